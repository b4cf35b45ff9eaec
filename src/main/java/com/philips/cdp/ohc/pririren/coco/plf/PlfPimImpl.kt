/*
 * Backs PlfPim with a PIMUserManager: the profile getters read its stored strings and flags, and
 * the actions check network reachability, several also sign-in state, before calling it or
 * answering at once. getInstance builds the object and calls initializePIM, which creates the user
 * manager; every getter and action needs that to have happened first. Network state is read afresh
 * from the app-infra REST client on each check. launchFragment keeps the login listener as shared
 * state and reports to it later on the main thread, so deregisterUserLoginListener can still
 * silence a pending report. Error-carrying failures hold either the user manager's not-signed-in
 * error or a local no-network error.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.platform.appinfra.AppInfraInterface
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.pif.DataInterface.USR.enums.Error
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener
import com.philips.platform.pif.DataInterface.USR.listeners.UpdateUserDetailsHandler
import com.philips.platform.pim.PIMAccountActivity
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import com.philips.platform.uappframework.launcher.FragmentLauncher
import com.philips.platform.uappframework.launcher.UiLauncher
import login.PimLoginListener

class PlfPimImpl private constructor(
    private val pimSettings: PIMSettings,
    private val appInfra: AppInfraInterface
) : PlfPim {

    companion object {
        /**
         * Error code of a call that needs the network while there is none.
         */
        const val NO_NETWORK = 7611

        /**
         * Each call builds a new instance; initializePIM runs here so the lateinit user manager is
         * set before any getter reads it.
         */
        fun getInstance(pimSettings: PIMSettings, appInfra: AppInfraInterface): PlfPim =
            PlfPimImpl(pimSettings, appInfra).also { it.initializePIM() }
    }

    /**
     * Set only by initializePIM; touching it earlier throws UninitializedPropertyAccessException,
     * and calling initializePIM again swaps in a fresh manager.
     */
    private lateinit var userManager: PIMUserManager
    /**
     * Read when the posted login report runs, not when it is queued, so clearing it in between
     * drops the report.
     */
    private var userLoginListener: PimLoginListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private val isOnline: Boolean
        get() = appInfra.restClient.isInternetReachable

    override val isUserLoggedIn: Boolean
        get() = userManager.isUserLoggedIn

    /**
     * An empty stored token comes back as null, so callers see either null or a non-empty string;
     * uuid does the same.
     */
    override val accessToken: String?
        get() = userManager.getString(PIMUserManager.ACCESS_TOKEN).ifEmpty { null }

    override val idToken: String
        get() = userManager.getString(PIMUserManager.ID_TOKEN)

    override val uuid: String?
        get() = userManager.getString(PIMUserManager.UUID_KEY).ifEmpty { null }

    override val email: String
        get() = userManager.getString(PIMUserManager.EMAIL)

    override val mobileNumber: String
        get() = userManager.getString(PIMUserManager.MOBILE_NUMBER)

    /**
     * Falls back to the mobile number only when the email is empty: email "" and mobile "12345"
     * gives "12345"; both empty gives "".
     */
    override val emailOrMobileNumber: String
        get() = email.ifEmpty { mobileNumber }

    override val name: String
        get() = userManager.getString(PIMUserManager.GIVEN_NAME)

    override val familyName: String
        get() = userManager.getString(PIMUserManager.FAMILY_NAME)

    override val deleteStatus: Boolean
        get() = userManager.getBoolean(PIMUserManager.DELETE_REQUESTED)

    override val marketingConsentStatus: Boolean
        get() = userManager.getBoolean(PIMUserManager.RECEIVE_MARKETING_EMAIL)

    /**
     * The user manager itself serves as the UserDataInterface.
     */
    override val userDataInterface: UserDataInterface
        get() = userManager

    override fun initializePIM() {
        logI("initializePIM ...")
        userManager = PIMUserManager(pimSettings)
    }

    /**
     * The listener hears the outcome on the main thread, after this call has returned. A signed-in
     * user's login launch (the profile's account management) opens the component's account page over
     * the caller instead, with no outcome; an account marked deleted signs in again and succeeds.
     */
    override fun launchFragment(uiLauncher: UiLauncher, userLoginListener: PimLoginListener, pimLaunchFlow: PIMLaunchFlow) {
        this.userLoginListener = userLoginListener
        // Read once so the login call and the reported outcome agree even if connectivity changes
        // while this method runs.
        val online = isOnline
        // All four must hold; offline, a signed-in user on the login flow falls through and gets
        // the no-network failure instead of the account page.
        if (online && pimLaunchFlow == PIMLaunchFlow.LOGIN && isUserLoggedIn && !deleteStatus) {
            // Precondition: on this path uiLauncher must be a FragmentLauncher, or the cast throws
            // ClassCastException.
            val activity = (uiLauncher as FragmentLauncher).fragmentActivity
            activity.startActivity(Intent(activity, PIMAccountActivity::class.java))
            // Returns before the post, so the listener stored above hears nothing for this launch.
            return
        }
        if (online) {
            userManager.login(pimLaunchFlow)
        }
        // Posting defers the report until after this call returns; success is reported whenever
        // online, without waiting on a result from login.
        mainHandler.post {
            val listener = this.userLoginListener ?: return@post
            if (online) listener.onPimLoginSuccess() else listener.onPimLoginFailed(noNetwork())
        }
    }

    override fun deregisterUserLoginListener() {
        userLoginListener = null
    }

    override fun logOut(onUserLogoutSuccess: () -> Unit, onUserLogoutFailure: (Error) -> Unit) {
        when {
            // Sign-in is checked before the network, so a signed-out user who is offline gets the
            // not-signed-in error.
            !userManager.isUserLoggedIn -> onUserLogoutFailure(userManager.notSignedIn())
            !isOnline -> onUserLogoutFailure(noNetwork())
            else -> {
                // Success is reported as soon as logout returns.
                userManager.logout()
                onUserLogoutSuccess()
            }
        }
    }

    /**
     * Adapts the listener to the lambda form, so both overloads go through the same checks.
     */
    override fun logOut(logoutSessionListener: LogoutSessionListener) =
        logOut({ logoutSessionListener.logoutSessionSuccess() }, { logoutSessionListener.logoutSessionFailed(it) })

    /**
     * Nothing is fetched: success follows directly once the user is signed in and online.
     */
    override fun fetchUserDetails(success: () -> Unit, failure: (Error) -> Unit) {
        when {
            !userManager.isUserLoggedIn -> failure(userManager.notSignedIn())
            !isOnline -> failure(noNetwork())
            else -> success()
        }
    }

    /**
     * Only logs the current sign-in state; it refreshes nothing.
     */
    override fun refreshUserInfo() {
        logI("refreshUserInfo: signed in ${userManager.isUserLoggedIn}")
    }

    override fun refreshSession(
        onSuccess: () -> Unit,
        onError: () -> Unit,
        logOutSuccess: () -> Unit,
        logoutFailure: (Error) -> Unit
    ) {
        // Offline goes to onError without trying; a refresh that returns false goes to
        // logOutSuccess, with no logout call made here.
        when {
            !isOnline -> onError()
            userManager.refreshSession() -> onSuccess()
            else -> logOutSuccess()
        }
    }

    override fun fetchMarketingConsentStatus(onSuccess: (Boolean) -> Unit, onError: (Error) -> Unit) {
        when {
            // The answer is the locally stored marketing flag, given after the same sign-in and
            // network checks as logOut.
            !userManager.isUserLoggedIn -> onError(userManager.notSignedIn())
            !isOnline -> onError(noNetwork())
            else -> onSuccess(marketingConsentStatus)
        }
    }

    override fun storeMarketingConsentStatus(updateUserDetailsHandler: UpdateUserDetailsHandler, status: Boolean) {
        // Here the network is checked first and sign-in is not checked directly; a false result
        // from update is reported with the not-signed-in error.
        when {
            !isOnline -> updateUserDetailsHandler.onUpdateFailedWithError(noNetwork())
            userManager.update(PIMUserManager.RECEIVE_MARKETING_EMAIL, status) -> updateUserDetailsHandler.onUpdateSuccess()
            else -> updateUserDetailsHandler.onUpdateFailedWithError(userManager.notSignedIn())
        }
    }

    /**
     * There is no earlier account store on this device to take users from, so migration reports
     * that no user was found.
     */
    override fun migrateJanrainUserToPIM(onUserMigrationSuccess: () -> Unit, onUserMigrationFailure: (Error) -> Unit) {
        onUserMigrationFailure(userManager.notSignedIn())
    }

    /**
     * Builds a new Error on each call, with NO_NETWORK as its code.
     */
    private fun noNetwork() = Error(NO_NETWORK, "No network connection")

    /**
     * Tags every log line with "Platform" through SyncLogger.
     */
    private fun logI(message: String) = SyncLogger.logInfo("Platform", message)
}
