/*
 * Holds the HSDP toolkit and runs token exchange and refresh through it. getInstance starts
 * discovery at once. Until the success callback runs, satk stays null, authSatk throws, and
 * exchange and refresh fail straight away through their error callbacks. The access token and user
 * id are read from the configuration's token storage on every access.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import android.os.Handler
import android.os.Looper
import auth.AccessTokenCallback
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.platform.appinfra.AppInfraInterface
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import com.philips.platform.authsatk.AuthSatk
import com.philips.platform.authsatk.AuthSatkConfiguration
import com.philips.platform.authsatk.AuthSatkException
import com.philips.platform.authsatk.LogLevel
import com.philips.platform.authsatk.Logger
import com.philips.platform.authsatk.StorageKey

/**
 * The toolkit is built once service discovery has given the session service's URL (initHSDP);
 * the session itself is read from the configuration's storage, so it is known before that.
 */
class PlfAuthSatkImpl private constructor(
    private val appInfra: AppInfraInterface,
    private val eventing: Logger,
    private val configuration: AuthSatkConfiguration
) : PlfAuthSatk {

    companion object {
        const val SERVICE_ID = "iam.base.url"

        fun getInstance(appInfra: AppInfraInterface, eventing: Logger, configuration: AuthSatkConfiguration): PlfAuthSatk =
            PlfAuthSatkImpl(appInfra, eventing, configuration).also { it.initHSDP() }
    }

    /**
     * Null until a discovery lookup succeeds with a non-empty URL. A failed or empty lookup leaves
     * it null until initHSDP runs again.
     */
    private var satk: AuthSatk? = null

    override val authSatk: AuthSatk
        get() = satk ?: throw IllegalStateException("HSDP is not initialised")

    override val accessToken: String
        get() = configuration.tokenStorage[StorageKey.ACCESS_TOKEN] ?: ""

    override val userId: String
        get() = configuration.tokenStorage[StorageKey.USER_ID] ?: ""

    override fun initHSDP() {
        logI("initHSDP ...")
        appInfra.serviceDiscovery.getServicesWithCountryPreference(listOf(SERVICE_ID),
            object : ServiceDiscoveryInterface.OnGetServiceUrlMapListener {
                override fun onSuccess(urlMap: Map<String, ServiceDiscoveryService>) {
                    // The configUrls of the SERVICE_ID entry. A missing entry gives null and is
                    // logged the same way as an empty URL.
                    val url = urlMap[SERVICE_ID]?.configUrls
                    if (url.isNullOrEmpty()) {
                        logI("initHSDP: no URL for $SERVICE_ID")
                    } else {
                        satk = configuration.createAuthSatk(url)
                    }
                }

                override fun onError(error: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES, message: String) {
                    logI("initHSDP failed: $error $message")
                }
            }, null)
    }

    override fun exchangeToken(
        loginId: String,
        accessToken: String?,
        onTokenExchangeSuccess: () -> Unit,
        onTokenExchangeFailed: (AuthSatkException) -> Unit
    ) {
        // Read once into a local, so the null check and the call use the same toolkit even if
        // discovery assigns satk in between.
        val toolkit = satk
        if (toolkit == null || accessToken.isNullOrEmpty()) {
            // A missing toolkit is reported before a missing token; with neither present, the
            // message names HSDP. This failure runs synchronously on the caller's thread, while
            // toolkit results are posted to the main thread by callbackOf.
            onTokenExchangeFailed(AuthSatkException(if (toolkit == null) "HSDP is not initialised" else "No sign-in token"))
            return
        }
        eventing.log(LogLevel.INFO, "PlfAuthSatk", "Exchange token for the signed-in user")
        toolkit.exchangeToken(loginId, accessToken, callbackOf(onTokenExchangeSuccess, onTokenExchangeFailed))
    }

    override fun refreshToken(onSuccess: () -> Unit, onFailure: (AuthSatkException) -> Unit) {
        refreshToken(callbackOf(onSuccess, onFailure))
    }

    override fun refreshToken(callback: AccessTokenCallback) {
        val toolkit = satk
        if (toolkit == null) {
            // In the lambda overload this callback comes from callbackOf, so onFailure runs later
            // on the main thread. A caller passing its own AccessTokenCallback gets the error
            // synchronously on the calling thread.
            callback.onError(AuthSatkException("HSDP is not initialised"))
        } else {
            toolkit.refreshToken(callback)
        }
    }

    /**
     * The toolkit answers on its worker thread; the app's lambdas run on the main thread.
     */
    private fun callbackOf(onSuccess: () -> Unit, onFailure: (AuthSatkException) -> Unit) =
        object : AccessTokenCallback {
            private val mainHandler = Handler(Looper.getMainLooper())

            override fun onSuccess() {
                mainHandler.post { onSuccess() }
            }

            override fun onError(e: AuthSatkException) {
                mainHandler.post { onFailure(e) }
            }
        }

    private fun logI(message: String) = SyncLogger.logInfo("Platform", message)
}
