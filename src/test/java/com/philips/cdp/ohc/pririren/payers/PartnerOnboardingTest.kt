/*
 * Runs the whole app under AppHostRunner. Each test opens SplashScreenActivity with a VIEW intent
 * for a link, waits for the launch activity it starts, builds that activity from the same intent
 * and taps through the fragments shown in R.id.root_layout. setUp gives the device an internet
 * connection, loads three link configurations as Firebase Remote Config defaults and sets
 * RemoteConfig's fetch status. walk holds the shared path of the two partners that register; the
 * health plan, the unknown-id and the back-control tests take shorter routes. The payer programme
 * is cleared after each test.
 */
package com.philips.cdp.ohc.pririren.payers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.nordetro.ui.BcbsWelcomeFragment
import app.splash.ConsentMeaningFragment
import app.splash.DdConsentFragment
import app.splash.DdWelcomeFragment
import app.splash.RegistrationSuccessFragment
import app.nordetro.ui.DeltaDentalConsentFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.deltadental.DdLaunchActivity
import com.philips.cdp.ohc.pririren.henryschein.HsLaunchActivity
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.payers.bcbs.BcBsLaunchActivity
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenActivity
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pif.chi.datamodel.ConsentStates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import partner.PartnerConsentFragment
import partner.PartnerLoginFragment
import partner.PartnerWelcomeFragment

/**
 * The partner onboardings on the real app, each from its link through the splash screen: the
 * dental insurer's and the dental practice's (welcome, consent, user registration, then the
 * registered screen) and the health plan's (welcome, consent, then the app's own route).
 */
@RunWith(AppHostRunner::class)
class PartnerOnboardingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read calls getInstance again rather than keeping an object from
     * construction time.
     */
    private val prefs get() = SharedPreferencesHelper.getInstance(app)

    /** The payer programme is process-wide state: the next test starts without one. */
    @After
    fun leaveNoProgramme() = PayersConfig.enableConfigs(null)

    @Before
    fun setUp() {
        // Marks the active network as internet-capable in Robolectric's shadows, for code that
        // checks connectivity before acting.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Each key ends with the path of one test link, and its JSON names that link's partner and
        // ids.
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "deeplink_MUCFM2DzB1" to """{"insurance_id":"1000001","insurance_name":"deltadental"}""",
            "deeplink_iF42RUPvX3" to """{"hs_id":"2000001","partner_name":"henryschein_pilot"}""",
            "deeplink_AD39DRW75bb" to """{"insurance_id":"4000001","insurance_name":"Health Plan","remote_config_key":"HP-1"}"""))
        // The task finishes off the main thread, so the main looper is kept moving while waiting.
        while (!task.isComplete) idle(1)
        // Sets the fetch status LiveData directly instead of waiting for a fetch.
        RemoteConfig.getInstance().getFetchStatus().value = 1
    }

    /**
     * Each round drains the main looper and then sleeps 20 ms so background threads can post back;
     * the default 10 rounds give at least 200 ms.
     */
    private fun idle(rounds: Int = 10) = repeat(rounds) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * The fragment currently in root_layout, or null if there is none.
     */
    private fun FragmentActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.root_layout)

    /** Follows the link through the splash screen and opens the screen it starts. */
    private fun <T : Activity> open(link: String, screen: Class<T>): T {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // Waits up to 10 seconds of wall time; if the splash starts nothing, the assertion below
        // fails.
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) idle(1)
        // peekNextStartedActivity leaves the intent queued and nextStartedActivity takes it; that
        // same intent then builds the launch activity, so its data and extras arrive unchanged.
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(screen.name, started.component?.className)
        return Robolectric.buildActivity(screen, started).setup().get().also { idle() }
    }

    private fun FragmentActivity.click(id: Int) {
        // Clicks in the current fragment's view, then idles so the resulting transaction or
        // navigation completes.
        screen()!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Welcome, consent, registration asked for; the registration's result shows the given screen, which
     * sends the registration to the insurer's API (the backend stand-in) and, once taken, lets the user go on.
     */
    private fun walk(activity: FragmentActivity, welcome: Class<*>, consent: Class<*>, registered: Class<*>, agreement: String) {
        AppUser.signIn()
        // Each step checks the fragment class before tapping, so a wrong screen fails at the step
        // where it appears.
        assertTrue(welcome.isInstance(activity.screen()))
        activity.click(R.id.btn_continue)
        assertTrue(consent.isInstance(activity.screen()))
        // The consent text's links are the partner's user agreement and, last, "What does this mean", which opens the page that tells what is shared.
        val details = activity.screen()!!.requireView().findViewById<TextView>(R.id.text_details)
        // Gathers the ClickableSpans in text order, keyed by the text each covers; associateBy
        // keeps insertion order, so the key list can be compared in order.
        val links = (details.text as Spanned).run {
            getSpans(0, length, ClickableSpan::class.java).sortedBy { getSpanStart(it) }.associateBy { subSequence(getSpanStart(it), getSpanEnd(it)).toString() }
        }
        assertEquals(listOf(agreement, "What does this mean"), links.keys.toList())
        // Calls the span's onClick directly, as a tap on that text would.
        links.getValue("What does this mean").onClick(details)
        idle()
        assertTrue(activity.screen().toString(), activity.screen() is ConsentMeaningFragment)
        // Pops the explanation page to return to the consent screen before accepting.
        activity.supportFragmentManager.popBackStack()
        idle()
        activity.click(R.id.accept_continue_btn)
        // Accepting starts UserRegistrationActivity; receiveResult feeds RESULT_OK back as if
        // registration had finished.
        val registration = shadowOf(activity).nextStartedActivity
        assertEquals(UserRegistrationActivity::class.java.name, registration.component?.className)
        shadowOf(activity).receiveResult(registration, Activity.RESULT_OK, null)
        idle()
        assertTrue(activity.screen().toString(), registered.isInstance(activity.screen()))
        // The registered screen shows this progress view while the registration is sent; the
        // button is tapped only after it is GONE.
        val progress = activity.screen()!!.requireView().findViewById<View>(R.id.ur_notification_progress)
        AppUser.idleUntil { progress.visibility == View.GONE }
        assertEquals(View.GONE, progress.visibility)
        activity.click(R.id.registration_button)
        // The registered screen's button hands over to OnBoardingActivity.
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun dentalInsurerLinkLeadsThroughConsentAndRegistration() {
        val activity = open("https://links.app.example/MUCFM2DzB1", DdLaunchActivity::class.java)
        // The link's insurance_id is stored before any screen is tapped.
        assertEquals("1000001", prefs.insurancePreference.deltaDentalInsuranceId)
        walk(activity, DdWelcomeFragment::class.java, DdConsentFragment::class.java, RegistrationSuccessFragment::class.java, "Your plan's user agreement")
        assertEquals(PririrenConstants.DELTA_DENTAL_CONSENT_STATE.CONSENT_ACCEPTED.ordinal,
            prefs.consentPreference.deltaDentalConsentState)
        // Requires the state to have reached UR_COMPLETE, allowing any later state as well.
        assertTrue(prefs.insurancePreference.deltaDentalInsuranceState >= PririrenConstants.DELTA_DENTAL_STATE.UR_COMPLETE.ordinal)
    }

    @Test
    fun dentalPracticeLinkLeadsThroughConsentAndRegistration() {
        val activity = open("https://links.app.example/iF42RUPvX3", HsLaunchActivity::class.java)
        // Opening this link records the practice launch flag before any tap.
        assertTrue(prefs.insurancePreference.isLaunchedFromHenrySchein)
        walk(activity, PartnerWelcomeFragment::class.java, PartnerConsentFragment::class.java, PartnerLoginFragment::class.java, "Your dental practice's user agreement")
        assertEquals(PririrenConstants.HSL_CONSENT_STATE.CONSENT_ACCEPTED.ordinal, prefs.consentPreference.hsConsentState)
        assertTrue(prefs.insurancePreference.hsInsuranceState >= PririrenConstants.HS_STATE.UR_COMPLETE.ordinal)
    }

    @Test
    fun aDentalPracticeMemberWhoseIdIsUnknownIsToldSo() {
        // Gives this link an hs_id that leads to the membership failure waited for below.
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "deeplink_iF42RUPvX3" to """{"hs_id":"2999999","partner_name":"henryschein_pilot"}"""))
        while (!task.isComplete) idle(1)
        val activity = open("https://links.app.example/iF42RUPvX3", HsLaunchActivity::class.java)
        AppUser.signIn()
        activity.click(R.id.btn_continue)
        activity.click(R.id.accept_continue_btn)
        // Registration returns OK at once, so the failure comes from what follows it.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, null)
        // Depth-first collection of the text of every TextView under v.
        fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        // Texts in every attached DialogFragment's window, which is where the failure message
        // appears.
        fun shown() = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .flatMap { it.dialog?.window?.decorView?.let(::texts).orEmpty() }
        val failure = "Your dental plan could not confirm your membership. Try again later, or contact your dental practice or dental plan."
        // Waits for the message; the assertion then prints everything shown if it never appeared.
        AppUser.idleUntil { failure in shown() }
        assertTrue(shown().toString(), failure in shown())
    }

    @Test
    fun theConsentScreensTopLeftControlLeavesForTheHome() {
        val activity = open("https://links.app.example/iF42RUPvX3", HsLaunchActivity::class.java)
        // No sign-in here: only the consent screen's action bar is exercised.
        activity.click(R.id.btn_continue)
        assertTrue(activity.screen() is PartnerConsentFragment)
        assertEquals("Share with your dental practice", activity.findViewById<TextView>(R.id.hamburger_title).text.toString())
        // The action bar's first control is the back arrow, in the bar's top-left corner.
        val back = activity.findViewById<ImageView>(R.id.hamburger_menu_icon)
        // Requires the arrow to be visible, laid out with a width and showing an image, not merely
        // present in the tree.
        assertTrue(back.isShown && back.width > 0 && back.drawable != null)
        back.performClick()
        // Leaving goes to HomeActivity, not back to the welcome screen.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun healthPlanLinkAsksTheConsentAndThenGoesOnToOnboarding() {
        val activity = open("https://links.app.example/AD39DRW75bb", BcBsLaunchActivity::class.java)
        assertTrue(activity.screen() is BcbsWelcomeFragment)
        activity.click(R.id.btn_continue)
        // The health plan uses its own consent fragment class, not the one the dental insurer's
        // walk expects.
        assertTrue(activity.screen() is DeltaDentalConsentFragment)
        activity.click(R.id.accept_continue_btn)

        // Accepting stores the consent as active and the link's remote_config_key HP-1 as the
        // programme code without any registration step, then starts OnBoardingActivity and
        // finishes.
        assertEquals(ConsentStates.active.ordinal, prefs.consentPreference.bcbsConsentState)
        assertEquals("HP-1", prefs.insurancePreference.bcbsProgramCodeKey)
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
