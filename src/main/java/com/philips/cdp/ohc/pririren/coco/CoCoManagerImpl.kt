/*
 * Coordinates the startup of platform components and consent. initializeCoCos runs in a fixed
 * order: PRX setup, then the UR/HSDP completion step that flags urInit and starts the ML model
 * download, then consent-manager init and fetchConsent. Progress is published through the shared
 * CocoStatus. Its consentInit moves to IN_PROGRESS and then to COMPLETE from the consent callback,
 * or straight to COMPLETE when the user is not logged in with a token. Token logs only say whether
 * a token is present.
 */
package com.philips.cdp.ohc.pririren.coco

import android.content.Context
import app.pytorch.MlDownloadService
import com.philips.cdp.ohc.pririren.Callback
import com.philips.cdp.ohc.pririren.backend.communication.pushnotification.Firebase
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.coco.plf.PlfAuthSatk
import com.philips.cdp.ohc.pririren.coco.plf.PlfPim
import com.philips.cdp.ohc.pririren.coco.plf.PlfPrxImpl
import com.philips.cdp.ohc.pririren.gdpr.consenthandlers.GdprLaunchHelper
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.platform.authsatk.AuthSatkException

class CoCoManagerImpl private constructor(
    private val context: Context,
    private val plfAppInfra: PlfAppInfra,
    override val plfPim: PlfPim,
    override val plfAuthSatk: PlfAuthSatk,
    private val cocoStatus: CocoStatus,
    private val zalvoriaConsentManager: ZalvoriaConsentManager) : PlfBase(), CoCoManager {

    companion object {
        /**
         * Builds a new instance on every call; no instance is cached here.
         */
        fun getInstance(
            context: Context,
            plfAppInfra: PlfAppInfra,
            plfPim: PlfPim,
            plfAuthSatk: PlfAuthSatk,
            cocoStatus: CocoStatus,
            zalvoriaConsentManager: ZalvoriaConsentManager
        ): CoCoManager {
            return CoCoManagerImpl(
                context, plfAppInfra, plfPim, plfAuthSatk, cocoStatus, zalvoriaConsentManager
            )
        }
    }

    init {
        logI("CoCoManager instance created")
    }

    private fun initAndFetchConsent() {
        startFBTrace("lib_consent_mgr_init")
        zalvoriaConsentManager.init(context)
        stopFBTrace("lib_consent_mgr_init")
        fetchConsent()
    }

    /**
     * Runs when the consent sync finishes: it registers for push notifications and only then marks
     * consent COMPLETE.
     */
    private val consentFetchCompleteListener = Callback {
        logI("Consent fetch complete")
        logI("After Consent fetch, PimAccessToken: ${if (plfPim.accessToken.isNullOrEmpty()) "<none>" else "<redacted>"} AuthsatkAccessToken: ${if (plfAuthSatk.accessToken.isNullOrEmpty()) "<none>" else "<redacted>"}")
        registerPushNotification()
        cocoStatus.consentInit.status = CocoStatus.Status.COMPLETE
    }

    override fun getConsentFetchCompleteListener(): Callback {
        return consentFetchCompleteListener
    }

    /**
     * Called synchronously right after PRX setup, so urInit becomes true as soon as
     * initializeCoCos reaches it.
     */
    private fun onURAndHSDPInitComplete() {
        logI("After UR complete, PimAccessToken: ${if (plfPim.accessToken.isNullOrEmpty()) "<none>" else "<redacted>"} AuthSatk access token: ${if (plfAuthSatk.accessToken.isNullOrEmpty()) "<none>" else "<redacted>"}")
        cocoStatus.urInit.status = true
        val mlDownloadService = MlDownloadService(context)
        mlDownloadService.startDownload()
    }

    private fun registerPushNotification() {
        val push = Firebase()
        push.firebasePushNotificationRegistration()
    }

    /**
     * Passes the current PIM identity and access token to the exchange; both are read at call
     * time.
     */
    override fun exchangeToken(onSuccess: () -> Unit, onFailure: (AuthSatkException) -> Unit) {
        logI("exchangeToken ...")

        plfAuthSatk.exchangeToken(
            plfPim.emailOrMobileNumber, plfPim.accessToken, onSuccess, onFailure
        )
    }

    /**
     * The login check decides whether consent waits for the sync callback or completes at once.
     */
    override fun fetchConsent() {
        if (PririrenUtils.isUserLoggedInWithToken()) {
            cocoStatus.consentInit.status = CocoStatus.Status.IN_PROGRESS
            GdprLaunchHelper.syncOnLaunch2(context, consentFetchCompleteListener)
        } else {
            cocoStatus.consentInit.status = CocoStatus.Status.COMPLETE
        }
    }

    override fun initializeCoCos() {
        logI("initializeCoCos ...")
        PlfPrxImpl.instance.initializePRX(context, plfAppInfra.appInfra)
        onURAndHSDPInitComplete()
        initAndFetchConsent()
    }

    override fun reInitPimAndHsdp() {
        logI("reInitPimAndHsdp ...")
        plfPim.initializePIM()
        plfAuthSatk.initHSDP()
    }

    /**
     * The first refreshSession callback chains into exchangeToken. The other three callbacks and a
     * failed exchange all end in onFailure, and the AuthSatkException is discarded.
     */
    override fun refreshPimAndExchangeToken(
        onSuccess: () -> Unit,
        onFailure: () -> Unit) {
        logI("refreshPimAndExchangeToken ...")
        plfPim.refreshSession({
            exchangeToken(
                onSuccess
            ) {
                onFailure()
            }
        }, {
            onFailure()
        }, {
            onFailure()
        }, {
            onFailure()
        })
    }
}
