package gartavik

import android.content.Context
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.appinfra.AppInfraInterface
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface
import com.philips.platform.appinfra.logging.LoggingInterface

class AppInfraHolder private constructor() {
    /**
     * appInfra must be set first; a null result makes the String cast throw.
     */
    fun getMicrositeId(): String = appInfra?.appIdentity?.micrositeId as String

    fun getApiKey(): String = appInfra?.configInterface?.getPropertyForKey(
        "ApiKey",
        "ProductRegistration",
        AppConfigurationInterface.AppConfigurationError(),
    ) as String

    var appName: String = ""

    // Its JVM getter is renamed so that the static getAppInfra() below can keep its name.
    @get:JvmName("getAppInfraOrNull")
    var appInfra: AppInfraInterface? = null
    var logging: LoggingInterface? = null
        private set

    /**
     * Does nothing while appInfra is null, and logging stays null.
     */
    fun createLogging() {
        logging = appInfra?.logging?.createInstanceForComponent(
            "ppc",
            version,
        )
    }

    private val version: String
        get() = "2401.0.1733999358(e9e1d4903e)"

    companion object {
        /**
         * The single shared holder; callers set appInfra on it before use.
         */
        private val instance = AppInfraHolder()

        @JvmStatic
        fun getInstance(): AppInfraHolder = instance

        /**
         * Builds the app's AppInfra over the application context on the first call; later calls
         * keep the one already built.
         */
        @JvmStatic
        fun init(context: Context) {
            if (instance.appInfra == null) {
                instance.appInfra = AppInfra(context.applicationContext ?: context)
            }
        }

        /** The app's AppInfra; init must have run first. */
        @JvmStatic
        fun getAppInfra(): AppInfraInterface =
            checkNotNull(instance.appInfra) { "AppInfraHolder.init has not run" }
    }
}
