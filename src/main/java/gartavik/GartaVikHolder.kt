package gartavik

import android.content.Context
import com.philips.platform.appinfra.AppInfra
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

    // Its JVM getter is renamed so that the static getGartaVik() below can keep its name.
    @get:JvmName("getGartaVikOrNull")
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
        private val instance = GartaVikHolder()

        @JvmStatic
        fun getInstance(): GartaVikHolder = instance

        /**
         * Builds the app's GartaVik over the application context on the first call; later calls
         * keep the one already built.
         */
        @JvmStatic
        fun init(context: Context) {
            if (instance.gartaVik == null) {
                instance.gartaVik = AppInfra(context.applicationContext ?: context)
            }
        }

        /** The app's GartaVik; init must have run first. */
        @JvmStatic
        fun getGartaVik(): AppInfraInterface =
            checkNotNull(instance.gartaVik) { "GartaVikHolder.init has not run" }
    }
}
