/*
 * Holds process-wide mutable settings for e-commerce calls: callers set the nullable fields, and
 * readApiKey reads the API key from app configuration through appInfra.
 */
package app.ecs

import com.android.volley.DefaultRetryPolicy
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface
import com.philips.platform.appinfra.logging.LoggingInterface
import com.philips.platform.ecs.microService.model.config.ECSConfig

object EcsSettings {
    var environment: String? = null
    var sectorCatalogKey: String? = null
    var appInfra: AppInfra? = null
    var logger: LoggingInterface? = null
    var sessionId: String? = null
    var locale: String? = null
    // Split once when the object is created, from the key's value at that time
    private val sector: String? = sectorCatalogKey?.split("_")?.get(0)
    private val catalog: String? = sectorCatalogKey?.split("_")?.get(1)

    /**
     * Volley timeout of 30000 ms, with no retries and no backoff multiplier.
     */
    val retryPolicy = DefaultRetryPolicy(
        30000,
        0,
        0f
    )
    private val configError = AppConfigurationInterface.AppConfigurationError()
     var ecsConfig = ECSConfig(
        null,
        null,
        false
    )

    /**
     * If appInfra or the value is null, or the value is not a String, the cast throws and null is
     * returned.
     */
    fun readApiKey(): String? = try {
        appInfra?.configInterface?.getPropertyForKey(
            "PIL_ECommerce_API_KEY",
            "MEC",
            configError
        ) as String
    } catch (e: Exception) {
        null
    }
}
