/*
 * Handles an account-linking redirect at splash time. It builds the launch intent for the current
 * onboarding state. If the redirect's state parameter matches the stored linking state and no
 * error parameter is present, it sets one of two scheme actions and attaches the full redirect URI
 * as an extra; otherwise it starts the plain launch intent. detach and handleResponse only log.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.splash.DdRequestListener
import com.philips.cdp.ohc.pririren.splash_screen.SplashNavigator
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenView
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.json.JSONObject

class AccountLinkingDeepLinkHandler(
    private val splashScreenView: SplashScreenView?,
    private val presenter: SplashNavigator,
    private val amazonRedirect: String
) : DdRequestListener {

    private val logTag = "DartAccountLinkingDeepLinkHandler"

    override fun attach(context: Context) {
        PririrenLog.d(logTag, "redirect uri $amazonRedirect")
        val isOnboardingComplete = SharedPreferencesHelper.getInstance(splashScreenView?.getInstance())
            .onboardingPreference
            .isOnboardingComplete()
        val intent = presenter.getLaunchIntent(splashScreenView?.getInstance(), isOnboardingComplete)
        val expectedState = SharedPreferencesHelper.getInstance(splashScreenView?.getInstance())
            .dartPreference
            .accountLinkingState
        // Short-circuiting means hasAuthError, and its error reporting, runs only when the state
        // matches. For example, with stored state "abc" and a redirect carrying
        // state=abc&error=access_denied, the state is valid, the error blocks the extras and
        // nothing is reported.
        if (hasValidState(expectedState) && !hasAuthError()) {
            intent.action = schemeFor(isOnboardingComplete)
            // The whole redirect URI is attached, not just an extracted code.
            intent.putExtra("amazon_authCode", amazonRedirect)
        }
        // The intent is started in every case; only the action and extra depend on validation.
        splashScreenView?.startIntent(intent)
    }

    private fun schemeFor(isOnboardingComplete: Boolean): String =
        if (isOnboardingComplete) "aurora://dart" else "aurora://dartob"

    private fun hasValidState(expectedState: String?): Boolean {
        val states: MutableList<String> = Uri.parse(amazonRedirect).getQueryParameters("state")
        // Only the first state value is compared, and a null expected state never equals it.
        return states.isNotEmpty() && states[0] == expectedState
    }

    private val accessDeniedError = "access_denied"
    private fun hasAuthError(): Boolean {
        val errors: MutableList<String> = Uri.parse(amazonRedirect).getQueryParameters("error")
        return if (errors.isNotEmpty()) {
            val error: String = errors[0]
            reportError(error)
            true
        } else {
            false
        }
    }

    private fun reportError(error: String) {
        // access_denied, the standard OAuth denial code, is excluded from technical-error
        // reporting; any other error is sent.
        if (error != accessDeniedError) {
            AnalyticsTracker.sendTechnicalError(error)
        }
    }

    override fun detach(context: Context?) {
        PririrenLog.d(logTag, "$logTag : storeParametersOffline")
    }

    override fun handleResponse(response: JSONObject?) {
        PririrenLog.d(logTag, "$logTag :extractDeepLinkParameter ")
    }
}
