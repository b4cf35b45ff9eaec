package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.pif.DataInterface.USR.enums.Error
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener
import com.philips.platform.pif.DataInterface.USR.listeners.UpdateUserDetailsHandler
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.uappframework.launcher.UiLauncher
import login.PimLoginListener

/**
 * The user's identity (sign-in, profile, marketing opt-in). The details are empty while nobody is
 * signed in.
 */
interface PlfPim {
    val isUserLoggedIn: Boolean
    val accessToken: String?
    val idToken: String
    val uuid: String?
    val email: String
    val mobileNumber: String
    val emailOrMobileNumber: String
    val name: String
    val familyName: String
    val deleteStatus: Boolean
    val marketingConsentStatus: Boolean
    val userDataInterface: UserDataInterface

    fun initializePIM()

    fun launchFragment(uiLauncher: UiLauncher, userLoginListener: PimLoginListener, pimLaunchFlow: PIMLaunchFlow)

    fun deregisterUserLoginListener()

    fun logOut(onUserLogoutSuccess: () -> Unit, onUserLogoutFailure: (Error) -> Unit)

    fun logOut(logoutSessionListener: LogoutSessionListener)

    fun fetchUserDetails(success: () -> Unit, failure: (Error) -> Unit)

    fun refreshUserInfo()

    /**
     * onSuccess: a fresh session; onError: the session could not be refreshed now. A session that
     * can't be refreshed any more ends in a logout, reported by logOutSuccess or logoutFailure.
     */
    fun refreshSession(
        onSuccess: () -> Unit,
        onError: () -> Unit,
        logOutSuccess: () -> Unit,
        logoutFailure: (Error) -> Unit
    )

    fun fetchMarketingConsentStatus(onSuccess: (Boolean) -> Unit, onError: (Error) -> Unit)

    fun storeMarketingConsentStatus(updateUserDetailsHandler: UpdateUserDetailsHandler, status: Boolean)

    fun migrateJanrainUserToPIM(onUserMigrationSuccess: () -> Unit, onUserMigrationFailure: (Error) -> Unit)
}
