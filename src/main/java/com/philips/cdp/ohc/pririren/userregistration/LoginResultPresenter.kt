/*
 * Runs the follow-up work after a user registers or logs in. onUserRegistered first logs the
 * account details. On a first login it registers for push, sets the local Firebase consent to
 * false and records the success. On a later login it compares the user id held by the auth layer
 * with the cached profile id; if they differ, it performs a full app reset whose callback records
 * the success, refreshes regular-use data and opens onboarding. Both paths then fetch consents and
 * post a login success or failure event, depending on whether a token is present.
 */
package com.philips.cdp.ohc.pririren.userregistration

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.pushnotification.Firebase
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.gdpr.AppResetUtil
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.ProfileHelper
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

class LoginResultPresenter(
    private val context: Context,
    private var sharedPreferencesHelper: SharedPreferencesHelper,
    private val coCoManager: CoCoManager,
    private val firebase: Firebase,
    private val regularUseDataRepo: RegularUseDataRepo,
    private val consentManager: ZalvoriaConsentManager
) {
    companion object {
        private const val TAG = "LoginResultPresenter"
    }

    private var loginListener: io.reactivex.disposables.Disposable? = null

    private fun checkGdprConsent() {
        // The ids are compared with Kotlin equality. When they match nothing else happens here, so
        // a returning user with the same id skips tracking and onboarding.
        val hadUserID = coCoManager.plfAuthSatk.userId
        val haveUserID = AppServices.getCache().profile.id
        if (hadUserID != haveUserID) {
            AppResetUtil.performFullReset(context) {
                onGdprAccepted()
            }
        }
    }

    private fun onGdprAccepted() {
        trackLoginSuccess()
        regularUseDataRepo.refresh()
        AppResetUtil.openOnboarding(context)
    }

    private fun publishLoginEvent() {
        if (PririrenUtils.isUserLoggedInWithToken()) {
            eventbus.postEvent(EventBusKey.LOGIN_SUCCESS, null)
        } else {
            eventbus.postEvent(EventBusKey.LOGIN_FAILED, null)
        }
    }

    private fun onLoginSuccess() {
        registerPushNotifications()
        disableFirebaseConsent()
        trackLoginSuccess()
    }

    private fun logLoginDetails(isFirstLogin: Boolean){
        log("------ User Registration Success isFirstLogin: ------- $isFirstLogin")
        log("------ User Registration Success isUserLogIn: ${PririrenUtils.isUserLoggedInWithToken()} ------")
        log("Name: ${coCoManager.plfPim.name}")
        log("Family Name: ${coCoManager.plfPim.familyName}")
        log("Email: ${coCoManager.plfPim.email}")
        log("Mobile number: ${coCoManager.plfPim.mobileNumber}")
        log("Janrain UUID: ${coCoManager.plfPim.uuid}")
        // Tokens are secrets: only their presence is logged
        log("Janrain Access Token: ${if (coCoManager.plfPim.accessToken.isNullOrEmpty()) "none" else "<hidden>"}")
        log("HSDP UUID: ${coCoManager.plfAuthSatk.userId}")
        log("HSDP Access Token : ${if (coCoManager.plfAuthSatk.accessToken.isNullOrEmpty()) "none" else "<hidden>"}")
    }

    private fun registerPushNotifications() {
        firebase.firebasePushNotificationRegistration()
    }

    /**
     * Used by both the first-login path and the post-reset path. With a token it saves the profile
     * and stamps the backend refresh time with the current millis; without one it reports the
     * missing data to analytics.
     */
    private fun trackLoginSuccess() {
        if (PririrenUtils.isUserLoggedInWithToken()) {
            ProfileHelper.saveProfile(context)
            AppServices.getBackendService(context).setRefreshTime(System.currentTimeMillis())
        } else {
            trackMissingHsdpInfo()
        }
        loginListener?.dispose()
    }

    /**
     * The local Firebase consent is stored as false before remote consents are fetched.
     */
    private fun disableFirebaseConsent() {
        sharedPreferencesHelper.consentPreference.firebaseConsent = false
        consentManager.fetchRemoteConfigConsents()
    }

    private fun trackMissingHsdpInfo() {
        AnalyticsTracker.trackAction("sendData", "technicalError", "HSDP info  null with successful Login")
    }

    fun log(message: String) {
        PririrenLog.d(TAG, message)
    }

    fun onUserRegistered(isFirstLogin: Boolean) {
        logLoginDetails(isFirstLogin)
        if (isFirstLogin) {
            onLoginSuccess()
        } else {
            checkGdprConsent()
        }
        // These two calls run after either branch, including when the ids matched and no reset
        // happened.
        coCoManager.fetchConsent()
        publishLoginEvent()
    }
}
