/*
 * Decides how to react to a failed HSDP login, and passes session, profile and account calls on to
 * CoCoManager's plfPim, PririrenUtils or the LoginResultPresenter. onHsdpLoginFail reads an error
 * code from the exception. resolveRetryStatus turns that code, or the exception's cause, into an
 * HSDPRetryStatus through the ErrorRetryMapper. A when block then calls one of the caller's
 * callbacks. The only mutable state is retryOver: the first immediately recoverable failure
 * exchanges the token, and every later one logs the user out.
 */
package com.philips.cdp.ohc.pririren.userregistration

import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.plf.getErrorCode
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.authsatk.AuthSatkException
import com.philips.platform.authsatk.NoActiveExchangeException
import com.philips.platform.pif.DataInterface.USR.enums.Error
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.uappframework.launcher.UiLauncher
import login.PimLoginListener

class UserRegistrationViewModel(
    private val loginResultHandler: LoginResultPresenter,
    private val applicationCache: ApplicationCache,
    private val hsdpError: ErrorRetryMapper,
    private val coCoManager: CoCoManager
) : BaseViewModel() {

    /**
     * Set to true by the first handleRetry call, and nothing in this class sets it back to false.
     */
    private var retryOver = false

    /**
     * Reads the stored country code on every access and compares it to "CN" ignoring case, so "cn"
     * also counts.
     */
    private val isChina: Boolean
        get() = SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).generalPreference.countryCode.equals(
            "CN",
            ignoreCase = true
        )

    /**
     * True when nothing is cached or when the cached profile's id is one that applicationCache
     * reports as a dummy profile.
     */
    private val hasNoRealProfile: Boolean
        get() = applicationCache.profile == null || applicationCache.isDummyProfile(
            applicationCache.profile.id
        )


    private fun isNoActiveExchange(mSdkException: AuthSatkException): Boolean {
        // Only a cause of type NoActiveExchangeException gives true; a null cause falls through to
        // false.
        return mSdkException.cause?.let { it is NoActiveExchangeException } ?: run { false }
    }

    /**
     * Example: the first call runs onRetry; because retryOver is then true, a second call runs
     * onRetryOver.
     */
    private fun handleRetry(onRetryOver: () -> Unit, onRetry: () -> Unit) {
        if (retryOver) {
            onRetryOver()
        } else {
            onRetry()
        }
        // The flag is set after either branch, so only one immediate retry is ever attempted per
        // view model.
        retryOver = true
    }

    private fun resolveRetryStatus(
        sdkException: AuthSatkException,
        errorCode: Int?,
    ): Pair<HSDPRetryStatus, Int?> {
        logI(
            "UserRegistrationActivityViewModel",
            " HSDP exception: ${sdkException.message}, cause : ${sdkException.cause}, errorCode : $errorCode",
        )
        // An explicit error code takes priority. Without one, a missing active exchange maps to an
        // immediate retry with count 0. Anything else goes to the mapper with code 1009.
        return if (errorCode != null) {
            hsdpError.getRetryInfo(errorCode)
        } else if (isNoActiveExchange(sdkException)) {
            Pair(HSDPRetryStatus.HSDP_RECOVERABLE_IMMEDIATE, 0)
        } else {
            hsdpError.getRetryInfo(1009)
        }
    }

    fun onHsdpLoginFail(
        exception: AuthSatkException,
        hsdpRetryLater: (maxRetryCount: Int?, errorCode: Int?) -> Unit,
        refreshPIMAccessToken: () -> Unit,
        logoutUser: () -> Unit,
        exchangeToken: () -> Unit,
    ) {
        logI("UserRegistrationActivityViewModel", " onHSDPLoginFail ${exception.message} retryOver: $retryOver")
        val errorCode = exception.getErrorCode()
        val retryInfo = resolveRetryStatus(exception, errorCode)

            logI("UserRegistrationActivityViewModel", " onHSDPLoginFail ${retryInfo.first.name}")
            when (retryInfo.first) {
                // The pair's second value is passed as maxRetryCount, together with the original
                // errorCode, which may be null.
                HSDPRetryStatus.HSDP_RECOVERABLE_LATER -> hsdpRetryLater(retryInfo.second, errorCode)
                // An immediate HSDP recovery exchanges the token the first time and logs out after
                // that, as handleRetry decides.
                HSDPRetryStatus.HSDP_RECOVERABLE_IMMEDIATE -> handleRetry(logoutUser, exchangeToken)
                HSDPRetryStatus.PIM_RECOVERABLE_IMMEDIATE -> refreshPIMAccessToken()
                HSDPRetryStatus.NON_RECOVERABLE_LOGOUT -> logoutUser()
                else -> {}
            }

        }


    fun unregisterLoginListener() = coCoManager.plfPim.deregisterUserLoginListener()

    fun exchangeToken(onSuccess: () -> Unit, onFailure: (sdkException: AuthSatkException) -> Unit) = coCoManager.exchangeToken(onSuccess, onFailure)

    /**
     * Chooses the China-specific delete-account text when the stored country code is CN.
     */
    fun getDeleteAccountTextResId() =
        if (isChina) R.string.DELETE_ACCOUNT_TEXT_CHINA else R.string.DELETE_ACCOUNT_TEXT

    fun isAccountDeleted() = coCoManager.plfPim.deleteStatus


    fun refreshSession(
        refreshSuccess: () -> Unit,
        refreshFail: () -> Unit,
        onLogoutSuccess: () -> Unit,
        onLogoutFailed: (error: Error) -> Unit,
    ) = coCoManager.plfPim.refreshSession(
        refreshSuccess,
        refreshFail,
        onLogoutSuccess,
        onLogoutFailed
    )

    fun refreshUserInfo() = coCoManager.plfPim.refreshUserInfo()

    fun getEmail(): String = coCoManager.plfPim.email

    fun getEmailOrMobileNumber(): String = coCoManager.plfPim.emailOrMobileNumber

    fun isSessionValid(): Boolean = PririrenUtils.isUserLoggedIn3()

    fun launchPimFragment(
        uiLauncher: UiLauncher,
        userLoginListener: PimLoginListener,
        pimLaunchFlow: PIMLaunchFlow,
    ) = coCoManager.plfPim.launchFragment(uiLauncher, userLoginListener, pimLaunchFlow)

    fun logOut(logoutSessionListener : LogoutSessionListener) = coCoManager.plfPim.logOut(logoutSessionListener)

    /**
     * Tells the presenter whether the user has only a missing or dummy profile.
     */
    fun reportProfileStatus() = loginResultHandler.onUserRegistered(hasNoRealProfile)

    companion object
}
