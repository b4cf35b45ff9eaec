/*
 * Runs the sign-in flow: on start it reads a launch flow from the intent and checks connectivity
 * and the session. It then either opens the PIM login fragment or goes straight to a token
 * exchange. Results from PIM login, token exchange, session refresh and logout come back through
 * listener callbacks and lambdas, and each one leads to another step or to a screen inflated into
 * the frame container. The activity ends when an EventBus login event sets its result, or on back,
 * a dialog or a button. Almost every step first checks for internet, and the offline dialog's
 * retry action re-enters that same step.
 */
package com.philips.cdp.ohc.pririren.userregistration

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.binding.UserRegistrationBinding
import com.philips.cdp.ohc.pririren.BaseCoreActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.utils.ViewUtils.hideView
import com.philips.cdp.ohc.pririren.utils.ViewUtils.showView
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.authsatk.AuthSatkException
import com.philips.platform.pif.DataInterface.USR.enums.Error
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.uappframework.launcher.FragmentLauncher
import eventbus.EventBusHelper
import eventbus.EventBusResponse
import org.greenrobot.eventbus.Subscribe
import login.PimLoginListener
import org.koin.androidx.viewmodel.ext.android.viewModel

open class UserRegistrationActivity : BaseCoreActivity(), PimLoginListener,
    LogoutSessionListener {

    /**
     * Set only in getViewBinding, so every view helper below throws if it is used before that has
     * run.
     */
    private lateinit var viewBinding: UserRegistrationBinding

    private val registrationHelper: UserRegistrationViewModel by viewModel()
    /**
     * Set to true when a logout starts and reset by launchLogin; while it is true,
     * onPimLoginFailed ignores errors so a logout does not raise error dialogs.
     */
    private var logOutInitiated = false
    /**
     * Set when a PIM login finds the account deleted; logoutSessionSuccess uses it to choose
     * between the deleted-account screen and the relogin screen.
     */
    private var deleteAccountRequested = false
    /**
     * Keeps LOGIN unless the intent carries a "UDI_OPTION" extra, and is passed to
     * launchPimFragment on every login launch.
     */
    private var launchFlow = PIMLaunchFlow.LOGIN
    /**
     * Lazy, so the dialogs are built on first use, after the activity and its fragment manager
     * exist.
     */
    private val userRegistrationDialogs by lazy { OnboardingDialogs(this, supportFragmentManager) }

    override fun getViewBinding(): UserRegistrationBinding {
        viewBinding = UserRegistrationBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // Registered before the flow starts so that login events sent during it reach
        // onEventReceived; it is unregistered in onDestroy.
        EventBusHelper.register(this)
        // The typed overload exists from API 33. Older versions use the deprecated one with a safe
        // cast, so an extra of the wrong type gives null and the default is kept.
        val flow = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("UDI_OPTION", PIMLaunchFlow::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("UDI_OPTION") as? PIMLaunchFlow
        }
        if (flow != null) {
            launchFlow = flow
        }
        proceed()
    }

    override fun getContainerId(): Int {
        return R.id.frame_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this lifecycle owner, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the login listener that launchPimFragment registered with this activity.
        registrationHelper.unregisterLoginListener()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    open fun onEventReceived(response: EventBusResponse) {
        logInfo(TAG, " onEventReceived : Login  status " + response.key)
        when (response.key) {
            // Only these two keys end the activity; any other key is just logged.
            EventBusKey.LOGIN_SUCCESS -> finishWithResult(Activity.RESULT_OK)
            EventBusKey.LOGIN_FAILED -> finishWithResult(Activity.RESULT_CANCELED)
            else -> {
                PririrenLog.i(TAG, "onEventReceived: $response")
            }
        }
    }

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // No result is set here, so the caller receives the default RESULT_CANCELED.
            override fun handleOnBackPressed() {
                logInfo(TAG, " onBackPressed.. Finish activity")
                finish()
            }
        }

    private fun exchangeToken() {
        showMessage(R.string.REGISTRATION_PLEASE_WAIT)
        // The first lambda runs on success and the second receives the AuthSatkException on
        // failure.
        registrationHelper.exchangeToken(
            { onHsdpLoginSuccess() },
            { onExchangeTokenError(it) }
        )
    }

    /**
     * With text "Try again later" and errCode 42 this returns "Try again later [42]"; a null code
     * returns the text unchanged.
     */
    private fun buildErrorMessage(id: Int, errCode: Int?): String {
        val builder = StringBuffer(getString(id))
        errCode?.let {
            builder.append(" [")
            builder.append(it)
            builder.append("]")
        }
        return builder.toString()
    }

    /**
     * Codes 7001 and 7614 finish at once, 7608 and 7612 show their own dialogs, and any other code
     * shows a generic message; each dialog's callback finishes the activity.
     */
    private fun handlePIMError(pimError: Error) {
        when (pimError.errCode) {
            7001 -> {
                finish()
            }

            7608 -> {
                userRegistrationDialogs.showBrowserNotSupported { finish() }
            }

            7612 -> {
                val message = getString(R.string.WECHAT_NOT_INSTALLED)
                userRegistrationDialogs.showError(message) { finish() }
            }

            7614 -> {
                finish()
            }

            else -> {
                val message = getString(R.string.OTHER_ERROR_DESCRIPTION)
                userRegistrationDialogs.showError(message) { finish() }
            }
        }
    }

    private fun clearContainer() {
        hideView(viewBinding.messageText)
        hideView(viewBinding.progressBar)
        viewBinding.frameContainer.removeAllViews()
    }

    /**
     * Replaces the container content with an error and a Try again button that rechecks
     * connectivity and then reruns the token exchange.
     */
    internal fun showRetryView(errorId: Int, errCode: Int?) {
        clearContainer()
        val view = layoutInflater.inflate(
            R.layout.fragment_hsdp_retry,
            viewBinding.frameContainer
        )
        view.findViewById<TextView>(R.id.errorMessage).text =
            buildErrorMessage(errorId, errCode)
        val tryAgainButton = view.findViewById<Button>(R.id.tryagainButton)
        tryAgainButton.setOnClickListener { onTryAgainButtonClick() }
    }

    private fun logoutUser() {
        logInfo(TAG, " logoutUser ")
        if (!registrationHelper.isInternetAvailable) {
            logInfo(TAG, " proceedWithExchangeToken blocked by internet off")
            userRegistrationDialogs.showOffline { logoutUser() }
        } else {
            // The flag is set before the call so that PIM failure callbacks fired during the
            // logout are suppressed.
            logOutInitiated = true
            registrationHelper.logOut(this /* LogoutSessionListener */)
        }
    }

    internal fun onExchangeTokenError(e: AuthSatkException) {
        logInfo(TAG, " onHSDPLoginFail ${e.message}")
        if (!registrationHelper.isInternetAvailable) {
            logInfo(TAG, " HSDP login failed blocked by internet off")
            userRegistrationDialogs.showOffline { proceedWithExchangeToken() }
        } else {
            // The view model picks the outcome through four callbacks: show a retry view, refresh
            // the PIM token, log out, or retry the exchange. The `!!` throws if the retry view
            // gets a null message id.
            registrationHelper.onHsdpLoginFail(
                e,
                { messageId, errCode -> showRetryView(messageId!!, errCode) },
                { refreshPIMAccessToken() },
                { logoutUser() }) { proceedWithExchangeToken() }
        }
    }

    /**
     * Does not finish the activity; that happens only when a LOGIN_SUCCESS or LOGIN_FAILED event
     * arrives.
     */
    internal fun onHsdpLoginSuccess() {
        logInfo(TAG, " onHSDPLoginSuccess ")
        AnalyticsTracker.trackAction("sendData", "LoginStatus", "Logged in")
        registrationHelper.reportProfileStatus()
    }


    private fun finishWithResult(i: Int) {
        // Stops a second setResult/finish when events arrive after the activity is already
        // finishing.
        if (isFinishing) {
            return
        }
        setResult(i)
        finish()
    }

    private fun onReloginBtnClick() {
        if (!registrationHelper.isInternetAvailable) {
            userRegistrationDialogs.showOffline { onReloginBtnClick() }
        } else {
            launchLogin()
        }
    }

    private fun onTryAgainButtonClick() {
        // The progress bar is shown before the connectivity check, so it stays visible behind the
        // offline dialog.
        showView(viewBinding.progressBar)
        if (!registrationHelper.isInternetAvailable) {
            userRegistrationDialogs.showOffline { onTryAgainButtonClick() }
        } else {
            proceedWithExchangeToken()
        }
    }

    private fun showPimLoginRetry() {
        clearContainer()
        val view =
            layoutInflater.inflate(
                R.layout.fragment_pimlogin_retry,
                viewBinding.frameContainer
            )
        val emailView = view.findViewById<TextView>(R.id.userInfo)
        // Shows the email from the view model so the user sees which account must sign in again.
        emailView.text = registrationHelper.getEmail()

        val reloginButton = view.findViewById<Button>(R.id.reloginButton)
        reloginButton.setOnClickListener { onReloginBtnClick() }
    }

    /**
     * Entry point called from initUi. A valid session on an account that is not deleted goes
     * straight to the exchange. Otherwise launchLogin is posted to the main looper, so it runs
     * after initUi returns.
     */
    private fun proceed() {
        if (!registrationHelper.isInternetAvailable) {
            userRegistrationDialogs.showOffline { proceed() }
        } else {
            if (registrationHelper.isSessionValid() && !registrationHelper.isAccountDeleted()) {
                proceedWithExchangeToken()
            } else {
                Handler(Looper.getMainLooper()).post { launchLogin() }
            }
        }
    }

    private fun proceedWithExchangeToken() {
        logInfo(TAG, " proceedWithExchangeToken ")
        if (!registrationHelper.isInternetAvailable) {
            logInfo(TAG, " proceedWithExchangeToken blocked by internet off")
            userRegistrationDialogs.showOffline { proceedWithExchangeToken() }
        } else {
            exchangeToken()
        }
    }

    private fun refreshPIMAccessToken() {
        // The callbacks run in this order: refresh success retries the exchange, refresh failure
        // logs out, a logout during refresh shows the relogin screen, and a failed logout during
        // refresh tries logoutUser again.
        registrationHelper.refreshSession(
            {
                logInfo(TAG, "refresh PIM Access Token success")
                proceedWithExchangeToken()
            },
            {
                logInfo(TAG, "refresh PIM Access Token failed")
                logoutUser()
            },
            {
                logInfo(TAG, "User log out during PIM refresh session")
                showPimLoginRetry()
            },
            {
                logInfo(TAG, "User log out failed  during PIM refresh session")
                logoutUser()
            })
    }

    private fun showMessage(message: Int) {
        // Clears any retry screen before showing the progress bar and the message.
        viewBinding.frameContainer.removeAllViews()
        showView(viewBinding.progressBar)
        viewBinding.messageText.setText(message)
        showView(viewBinding.messageText)
    }

    private fun showDeleteAccountRequested() {
        clearContainer()
        val view = layoutInflater.inflate(
            R.layout.delete_account_requested,
            viewBinding.frameContainer
        )
        val button = view.findViewById<Button>(R.id.gotItButton)
        button.setOnClickListener { finish() }

        //Fill the user's email or mobile number into the delete account text.
        val textView = view.findViewById<TextView>(R.id.delete_acct_desc)
        // The resource string takes one format argument, which is filled with the user's email or
        // mobile number.
        textView.text = getString(
            registrationHelper.getDeleteAccountTextResId(),
            registrationHelper.getEmailOrMobileNumber()
        )
    }

    protected fun launchLogin() {
        // Reset so that errors from this new login attempt are no longer suppressed.
        logOutInitiated = false;
        showMessage(R.string.PLEASE_WAIT)
        // The PIM UI is placed into frame_container, the same view the retry screens use.
        val launcher = FragmentLauncher(this, getContainerId(), null)
        registrationHelper.launchPimFragment(launcher, this, launchFlow)
    }

    override fun onPimLoginFailed(error: Error) {
        logInfo(
            TAG,
            " PIM login failed... isLogOutInitiated:$logOutInitiated, Error Details: ${error.errCode}, ${error.errDesc}"
        )
        if (!logOutInitiated) {
            // Posted to the main looper so that dialogs and finish run on the UI thread.
            Handler(Looper.getMainLooper()).post { handlePIMError(error) }

        }
    }

    override fun onPimLoginSuccess() {
        logInfo(TAG, " PIM login success")
        // A deleted account is logged out, which ends on the deleted-account screen, instead of
        // going on to the token exchange.
        if (registrationHelper.isAccountDeleted()) {
            deleteAccountRequested = true
            logoutUser()
        } else {
            proceedWithExchangeToken()
        }
        // Runs after either branch has started.
        registrationHelper.refreshUserInfo()
    }

    override fun logoutSessionFailed(error: Error) {
        logInfo(TAG, " User Logout failed ${error.errCode}")
        // While offline, the dialog retries the whole logout; while online, the error code is
        // shown on the retry screen.
        if (!registrationHelper.isInternetAvailable) {
            logInfo(TAG, " proceedWithExchangeToken blocked by internet off")
            userRegistrationDialogs.showOffline { logoutUser() }
        } else {
            showRetryView(R.string.HSDPAUTH_TRYAGAINLATER_MSG, error.errCode)
        }
    }

    override fun logoutSessionSuccess() {
        logInfo(TAG, "User Logout success")
        if (deleteAccountRequested) {
            showDeleteAccountRequested()
        } else {
            showPimLoginRetry()
        }
    }

    companion object {
        private const val TAG = "UserRegistrationActivity"
    }

}
