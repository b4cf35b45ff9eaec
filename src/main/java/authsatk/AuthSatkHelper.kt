/*
 * Builds what the authentication toolkit needs from the app infrastructure. createEventing gives a
 * logger that forwards each toolkit message to an app log component, with its level mapped one to
 * one. createConfiguration takes that logger, so createEventing is called first and its result
 * passed in. It adds a token store backed by secure storage, a request signer keyed from the
 * "hsdp" group of the app configuration, and the app name from that same group.
 */
package authsatk

import com.philips.platform.appinfra.AppInfraInterface
import com.philips.platform.appinfra.apisigning.HSDPPHSApiSigning
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface
import com.philips.platform.appinfra.logging.LoggingInterface
import com.philips.platform.appinfra.securestorage.SecureStorageInterface
import com.philips.platform.authsatk.AuthSatkConfiguration
import com.philips.platform.authsatk.LogLevel
import com.philips.platform.authsatk.Logger
import com.philips.platform.authsatk.StorageException
import com.philips.platform.authsatk.StorageKey
import com.philips.platform.authsatk.TokenStorage

object AuthSatkHelper {
    private const val GROUP_NAME_HSDP = "hsdp"

    /**
     * The toolkit's events go to the app's log under the "authsatk" component.
     */
    fun createEventing(appInfra: AppInfraInterface): Logger {
        val logging = appInfra.logging.createInstanceForComponent("authsatk", "1")
        return Logger { level, tag, message -> logging.log(level.toLoggingLevel(), tag, message) }
    }

    /**
     * The session is kept in secure storage; requests are signed with the hsdp keys of the app
     * configuration.
     */
    fun createConfiguration(appInfra: AppInfraInterface, eventing: Logger): AuthSatkConfiguration {
        val config = appInfra.configInterface
        val signer = HSDPPHSApiSigning(config.hsdpValue("sharedKey"), config.hsdpValue("secretKey"))
        return AuthSatkConfiguration(eventing, SecureTokenStorage(appInfra.secureStorage), signer, config.hsdpValue("appName"))
    }

    /**
     * The cast throws if the value is absent or not a string, so a missing hsdp key fails
     * createConfiguration at once.
     */
    private fun AppConfigurationInterface.hsdpValue(key: String) =
        getPropertyForKey(key, GROUP_NAME_HSDP, AppConfigurationInterface.AppConfigurationError()) as String

    /**
     * As an expression this when must cover every toolkit LogLevel, so a new level would have to
     * be mapped here before the code compiles.
     */
    private fun LogLevel.toLoggingLevel() = when (this) {
        LogLevel.VERBOSE -> LoggingInterface.LogLevel.VERBOSE
        LogLevel.DEBUG -> LoggingInterface.LogLevel.DEBUG
        LogLevel.INFO -> LoggingInterface.LogLevel.INFO
        LogLevel.ERROR -> LoggingInterface.LogLevel.ERROR
    }

    private class SecureTokenStorage(private val secureStorage: SecureStorageInterface) : TokenStorage {
        override fun get(key: StorageKey): String? =
            secureStorage.fetchValueForKey(storageKey(key), SecureStorageInterface.SecureStorageError())

        override fun put(key: StorageKey, value: String) {
            // storeValueForKey reports failure by returning false; throwing StorageException makes
            // a failed write reach the toolkit instead of passing silently.
            if (!secureStorage.storeValueForKey(storageKey(key), value, SecureStorageInterface.SecureStorageError())) {
                throw StorageException(key, "Secure storage refused the value")
            }
        }

        override fun remove(key: StorageKey) {
            secureStorage.removeValueForKey(storageKey(key))
        }

        /**
         * The prefix keeps these entries apart from other secure-storage keys; a key named X is
         * stored as authsatk.X.
         */
        private fun storageKey(key: StorageKey) = "authsatk.${key.name}"
    }
}
