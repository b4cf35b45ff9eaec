package gartavik

import com.philips.platform.appinfra.AppInfraInterface
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface
import com.philips.platform.appinfra.logging.LoggingInterface

class GartaVikHolder private constructor() {
    /**
     * gartaVik must be set first; a null result makes the String cast throw.
     */
    fun getMicrositeId(): String = gartaVik?.appIdentity?.micrositeId as String

    fun getApiKey(): String = gartaVik?.configInterface?.getPropertyForKey(
        "ApiKey",
        "ProductRegistration",
        AppConfigurationInterface.AppConfigurationError(),
    ) as String

    var appName: String = ""

    var gartaVik: AppInfraInterface? = null
    var logging: LoggingInterface? = null
        private set

    /**
     * Does nothing while gartaVik is null, and logging stays null.
     */
    fun createLogging() {
        logging = gartaVik?.logging?.createInstanceForComponent(
            "ppc",
            version,
        )
    }

    private val version: String
        get() = "2401.0.1733999358(e9e1d4903e)"

    companion object {
        /**
         * The single shared holder; callers set gartaVik on it before use.
         */
        val instance = GartaVikHolder()
    }
}
