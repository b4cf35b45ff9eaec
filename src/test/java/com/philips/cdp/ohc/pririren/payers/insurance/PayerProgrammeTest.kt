/*
 * Runs the app's payer programme flows end to end under Robolectric. Links go through the splash
 * screen, programme codes are typed into the onboarding screen, the welcome link's screen is
 * accepted, and the registration checks member ids and records the programme's consent. Before
 * each test, setUp marks the network as online, seeds remote config defaults with one programme
 * configuration and two link parameter sets, forces the fetch status and initialises PayersConfig
 * from them. Tests advance the main looper through idle and idleUntil, and followLink, signIn and
 * registrationFromTheWelcomeLink build the shared preconditions. After each test the payer consent
 * handlers are deregistered and the enabled configuration is cleared, because both live in
 * process-wide state.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.onvz.PayersValidationHandler
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.onBoarding.PayersOnBoardingSuccessFragment
import com.philips.cdp.ohc.pririren.payers.onBoarding.PayersSuccessFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.MandatoryConsentErrorFragment
import com.philips.cdp.ohc.pririren.payers.insurance.id_validation.InsuranceIdValidationFragment
import com.philips.cdp.ohc.pririren.payers.insurance.program_validation.ProgramValidationFragment
import com.philips.cdp.ohc.pririren.payers.insurance.welcome.InsuranceWelcomeFragment
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenActivity
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceActivity
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pif.chi.datamodel.ConsentStates
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import insurance.ConsentPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Joining a payer programme on the real app: the payer's links reach the splash screen, the
 * programme code screen accepts only a code the remote configuration knows, the welcome link's
 * screen records the consent and leads to the registration, where the insurer's member id is
 * checked against the insurer's API (the backend stand-in).
 */
@RunWith(AppHostRunner::class)
class PayerProgrammeTest {
    /**
     * The application context is resolved once per test instance, since JUnit creates a new
     * instance for every test.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A computed property: each use calls SharedPreferencesHelper.getInstance again instead of
     * keeping a reference taken when the class was constructed.
     */
    private val prefs get() = SharedPreferencesHelper.getInstance(app)

    /** The payer programme is process-wide state: the next test starts without one. */
    @After
    fun leaveNoProgramme() {
        // The consent manager outlives the test: the payer consent handlers the programme registered go.
        val types = PayersConsentStore().consentDefinitions.flatMap { it.types }
        // deregisterHandler is called only with a non-empty type list. If the store defines no
        // payer consents, nothing is deregistered.
        if (types.isNotEmpty()) ZalvoriaConsentManager.sharedInstance.getConsentManagerInterface().deregisterHandler(types)
        // Passing null leaves no programme enabled. payerLinkWithoutAProgrammeOpensTheStoreListing
        // asserts isProgramCodeMissing at its start, so it depends on this reset whichever test
        // ran before it.
        PayersConfig.enableConfigs(null)
    }

    /**
     * Runs before each test, so every test starts online and with the same remote values.
     */
    @Before
    fun setUp() {
        // Robolectric's shadow connectivity manager lets the test set which capabilities the
        // active network reports.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The INTERNET capability is attached to the current active network, so the app's
        // connectivity checks see it as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Each deeplink_ key ends with the last path segment of a link the tests pass to
        // followLink. The first set carries a welcome address and the remote config key of the
        // programme configured above. The second carries only an insurer name, and the tests show
        // that link ending at the store listing.
        remoteValues(mapOf(
            "payerConfiguration_ONVZ-CARE" to CONFIG,
            "deeplink_6BbuQEh7FI" to """{"insurance_id":"","insurance_name":"onvz","welcome_url":"https://welcome.example/onvz","remote_config_key":"ONVZ-CARE"}""",
            "deeplink_Is5rRXtl6eb" to """{"insurance_id":"","insurance_name":"onvz"}"""))
    }

    /**
     * Each round drains the main looper, then sleeps 20 ms so work on other threads can post back.
     * The default of 10 rounds adds about 200 ms of sleep.
     */
    private fun idle(rounds: Int = 10) = repeat(rounds) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * Polls done between single idle rounds, for up to 10 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // On timeout it returns silently, so the assertion that follows the call is what reports
        // the failure.
        while (!done() && System.currentTimeMillis() < end) idle(1)
    }

    /** The payer configuration and link parameters, as remote config serves them after its fetch. */
    private fun remoteValues(values: Map<String, String>) {
        // setDefaultsAsync is asynchronous, and its Task is polled until complete.
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        // The app's own fetch at start fails offline; after it, the values count as fetched.
        idleUntil { task.isComplete && RemoteConfig.getInstance().getFetchStatus().value != -1 }
        // The fetch status is written only after the wait, once it has moved off -1. The value 1
        // is what the existing comment calls fetched.
        RemoteConfig.getInstance().getFetchStatus().value = 1
        // init runs last, once the defaults and the fetch status are in place, so PayersConfig
        // reads the configuration seeded above.
        PayersConfig.init(app)
    }

    /**
     * Returns the fragment currently in root_layout, or null if that container holds none.
     */
    private fun FragmentActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.root_layout)

    /** The screen the splash opens for a link. */
    private fun followLink(link: String): Intent {
        // The splash is launched as a VIEW intent whose data is the link, and setup() takes it
        // through create, start and resume.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // peekNextStartedActivity only looks at the queue. The following nextStartedActivity call
        // removes the intent and returns it.
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    private fun signIn() {
        val coCoManager = KoinJavaComponent.get<CoCoManager>(CoCoManager::class.java)
        // Login uses the CREATE flow. The token exchange below then runs for that session.
        PIMUserManager(PIMSettings(app)).login(PIMLaunchFlow.CREATE)
        var exchanged: Any? = null
        // The success callback stores true and the failure callback stores its argument. exchanged
        // therefore stays null until one of them fires, and on failure the assertion shows the
        // error value.
        coCoManager.exchangeToken({ exchanged = true }, { exchanged = it })
        idleUntil { exchanged != null }
        assertEquals(true, exchanged)
    }

    @Test
    fun payerLinkWithoutAProgrammeOpensTheStoreListing() {
        // setUp enables no programme, so none is active when the link is followed.
        assertTrue(PayersConfig.isProgramCodeMissing)
        val store = followLink("https://links.app.example/Is5rRXtl6eb")
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The link without a welcome address opens a store listing rather than an app screen.
        assertEquals("play.google.com", store.data?.host)
        // The link is stored as the referring link even though the app does not act on it further.
        assertEquals("https://links.app.example/Is5rRXtl6eb", prefs.insurancePreference.referringLink)
    }

    @Test
    fun aMembersPayerLinkOpensTheStoreListingToo() {
        // enableProgram returns true for a code present in the seeded configuration.
        assertTrue(PayersConfig.enableProgram("ONVZ-CARE"))
        val store = followLink("https://links.app.example/Is5rRXtl6eb")
        assertEquals("play.google.com", store.data?.host)
    }

    @Test
    fun wrongProgrammeCodeIsRefusedAndAKnownOneJoinsTheProgramme() {
        // Built without an intent, so the activity opens on its first screen, the programme code
        // screen.
        val activity = Robolectric.buildActivity(InsuranceOnBoardingActivity::class.java).setup().get()
        idle()
        assertTrue(activity.screen() is ProgramValidationFragment)
        val code = activity.findViewById<EditText>(R.id.edtProgramCode)
        val button = activity.findViewById<View>(R.id.btnContinue)

        // An unknown code shows the error view and leaves both isProgramCodeMissing and
        // activeProgramCode unchanged.
        code.setText("NOPE-123")
        button.performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtError).visibility)
        assertTrue(PayersConfig.isProgramCodeMissing)
        assertNull(PayersConfig.activeProgramCode)

        // The same field and button are reused, so this also shows that a rejection does not lock
        // the screen.
        code.setText("ONVZ-CARE")
        button.performClick()
        // The wait ends once the welcome screen replaces the code screen. The code is then stored
        // in preferences and the configuration's company name is active.
        idleUntil { activity.screen() is InsuranceWelcomeFragment }
        assertEquals("ONVZ-CARE", prefs.insurancePreference.payersProgramCode)
        assertEquals("onvz", PayersConfig.enabledConfiguration?.companyName)
        assertTrue(activity.screen() is InsuranceWelcomeFragment)
    }

    @Test
    fun insurancePathEndsOnThePayerSuccessScreenWhichCompletesTheProgramme() {
        PayersConfig.enableConfigs("ONVZ-CARE")
        // The path and state are written before the activity is built, so OnBoardingActivity
        // starts on the payer success step rather than at the beginning.
        prefs.onboardingPreference.onBoardingCurrentPath = OnBoardingPath.INSURANCE.name
        prefs.onboardingPreference.onboardingNewCurrentState = OnBoardingStates.PAYERS_ONBOARD_COMPLETE.state
        val intent = Intent(app, OnBoardingActivity::class.java).putExtra("launchFromConsent", false)
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        // Completion is recorded per programme code, and the wait ends once this code's entry is
        // set.
        idleUntil { prefs.insurancePreference.isPayerOnBoardingComplete("ONVZ-CARE") }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is PayersOnBoardingSuccessFragment)
        assertTrue(prefs.insurancePreference.isPayerOnBoardingComplete("ONVZ-CARE"))

        // The success button starts HomeActivity and marks the whole onboarding complete.
        activity.findViewById<View>(R.id.payers_onboard_success_btn).performClick()
        idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(prefs.onboardingPreference.isOnboardingComplete())
    }

    @Test
    fun acceptingTheWelcomeLinksScreenRecordsTheConsentAndLeadsToRegistration() {
        // Onboarding is marked complete before the link is followed. With that, the splash starts
        // InsuranceActivity for the welcome link.
        prefs.onboardingPreference.setOnBoardingComplete(true)
        val welcome = followLink("https://links.app.example/6BbuQEh7FI")
        assertEquals(InsuranceActivity::class.java.name, welcome.component?.className)

        val activity = Robolectric.buildActivity(InsuranceActivity::class.java, welcome).setup().get()
        idle()
        // Continue records the consent state, makes the link's programme active and requires id
        // validation before it starts the registration.
        activity.findViewById<View>(R.id.btn_continue).performClick()
        idle()

        assertEquals(ConsentStates.active.ordinal, prefs.consentPreference.onvzConsentState)
        assertEquals("ONVZ-CARE", PayersConfig.activeProgramCode)
        assertTrue(PayersValidationHandler.isRequiredValidation(app))
        assertEquals(InsuranceRegistrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The welcome activity finishes after starting the registration, so back does not return
        // to it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registrationRefusesAnEmptyOrUnknownMemberIdAndAcceptsTheInsurersMember() {
        prefs.onboardingPreference.setOnBoardingComplete(true)
        // The programme is enabled and validation required directly, without going through the
        // welcome link.
        assertTrue(PayersConfig.enableProgram("ONVZ-CARE"))
        PayersValidationHandler.setValidationRequired(app)
        signIn()
        // The programme's consent text, which the app's start has synced into the content store.
        val locale = prefs.contentfulPreference.localeForVaultDb
        // runBlocking runs each fetch to completion inside the poll. The id is the
        // ConsentTextContentulId from CONFIG.
        idleUntil { runBlocking { InsuranceViewModelContainer().fetchContent("Payers_Consent_ONVZ-CARE", locale) } != null }

        val activity = Robolectric.buildActivity(InsuranceRegistrationActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is InsuranceIdValidationFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_container) is InsuranceIdValidationFragment)
        val id = activity.findViewById<EditText>(R.id.edtInsuranceId)
        val button = activity.findViewById<TextView>(R.id.btnContinue)
        val error = activity.findViewById<TextView>(R.id.txtError)
        // The screen shows the programme's own words for the member ID.
        idleUntil { button.text.toString() == "Check member ID" }
        assertEquals("Check member ID", button.text.toString())
        // Typing and then clearing shows that emptying the field disables the button again, not
        // only that it starts disabled.
        id.setText("3")
        id.setText("")
        assertFalse(button.isEnabled)

        // An id the insurer does not know shows the error text and leaves validation still
        // required.
        id.setText("12-X")
        button.performClick()
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("This member ID is not known to your health insurer. Check it and try again.", error.text.toString())
        assertTrue(PayersValidationHandler.isRequiredValidation(app))

        // A known member id clears the validation requirement. The registration then moves on to
        // the consent step.
        id.setText("3000001")
        button.performClick()
        idleUntil { !PayersValidationHandler.isRequiredValidation(app) }
        assertFalse(PayersValidationHandler.isRequiredValidation(app))
        // The consent step shows the programme's consent, and accepting it stores it.
        val accept = { activity.findViewById<View>(R.id.accept_consent) }
        idleUntil { accept()?.isShown == true }
        assertEquals("Share your brushing with your health insurer", activity.findViewById<TextView>(R.id.consent_title).text.toString())
        accept().performClick()
        // The consent type matches consentType in CONFIG.
        idleUntil { ConsentPreferences.getConsentState("onvz_care_consent") == ConsentStates.active.ordinal }
        assertEquals(ConsentStates.active.ordinal, ConsentPreferences.getConsentState("onvz_care_consent"))
    }

    /** The welcome link's screen, accepted: the registration it starts (the user signed in before or after the link), with the consent text synced. */
    private fun registrationFromTheWelcomeLink(signedInFirst: Boolean = true): InsuranceRegistrationActivity {
        prefs.onboardingPreference.setOnBoardingComplete(true)
        if (signedInFirst) signIn()
        // The intent the splash starts for the welcome link is fed straight into a new
        // InsuranceActivity.
        val welcome = Robolectric.buildActivity(InsuranceActivity::class.java, followLink("https://links.app.example/6BbuQEh7FI")).setup().get()
        idle()
        welcome.findViewById<View>(R.id.btn_continue).performClick()
        idle()
        // Taken from the welcome activity's started intents, so the registration is built with the
        // extras the app set.
        val registration = shadowOf(welcome).nextStartedActivity
        // Signed in after the link, the consents are fetched as the login does.
        if (!signedInFirst) { signIn(); KoinJavaComponent.get<CoCoManager>(CoCoManager::class.java).fetchConsent(); idle(50) }
        val locale = prefs.contentfulPreference.localeForVaultDb
        idleUntil { runBlocking { InsuranceViewModelContainer().fetchContent("Payers_Consent_ONVZ-CARE", locale) } != null }
        val activity = Robolectric.buildActivity(InsuranceRegistrationActivity::class.java, registration).setup().get()
        // Waits until the registration has inflated the id screen before typing into it.
        idleUntil { activity.findViewById<EditText>(R.id.edtInsuranceId) != null }
        activity.findViewById<EditText>(R.id.edtInsuranceId).setText("3000001")
        activity.findViewById<View>(R.id.btnContinue).performClick()
        // Waits until the accept button is actually shown, not merely inflated.
        idleUntil { activity.findViewById<View>(R.id.accept_consent)?.isShown == true }
        return activity
    }

    @Test
    fun signedInBeforeTheLinkAcceptingTheProgrammesConsentStoresItAndEndsOnSuccess() {
        // Uses the default path, where signIn runs before the link is followed.
        acceptEndsOnSuccessWithTheConsentStored(registrationFromTheWelcomeLink())
    }

    @Test
    fun signedInAfterTheLinkAcceptingStoresTheWelcomesAndTheProgrammesConsents() {
        // The welcome's consent waits for the sign-in; the consent step's store sends it too.
        acceptEndsOnSuccessWithTheConsentStored(registrationFromTheWelcomeLink(signedInFirst = false))
    }

    /** Accept on the consent step stores the programme's consent, and the registration ends on its success screen. */
    private fun acceptEndsOnSuccessWithTheConsentStored(activity: InsuranceRegistrationActivity) {
        activity.findViewById<View>(R.id.accept_consent).performClick()
        // Waits for the success fragment to replace the consent step in frame_container.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is PayersSuccessFragment }
        // The message is the fragment currently shown, so a failure names the screen the
        // registration stopped on.
        assertTrue("${activity.supportFragmentManager.findFragmentById(R.id.frame_container)}",
            activity.supportFragmentManager.findFragmentById(R.id.frame_container) is PayersSuccessFragment)
        assertEquals(ConsentStates.active.ordinal, ConsentPreferences.getConsentState("onvz_care_consent"))
    }

    @Test
    fun decliningTheMandatoryConsentInRegistrationShowsWhyItIsNeeded() {
        val activity = registrationFromTheWelcomeLink()
        // Rejecting a mandatory consent shows MandatoryConsentErrorFragment and leaves the
        // registration open.
        activity.findViewById<View>(R.id.reject_consent).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is MandatoryConsentErrorFragment && it.isVisible })
        assertFalse(activity.isFinishing)
    }

    /** "Read privacy notice" on the shown screen opens the notice over it, and back closes it. */
    private fun readThePrivacyNotice(activity: InsuranceRegistrationActivity) {
        val link = activity.findViewById<TextView>(R.id.privacy_notice_hyperlink)
        (link.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java).single() }.onClick(link)
        idle()
        // getLatestDialog returns the most recently shown dialog, which is the notice just opened.
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        assertEquals("Privacy notice", notice.findViewById<TextView>(R.id.title).text.toString())
        // The back key, which goes to the window on top.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { notice.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        idle()
        assertFalse(notice.isShowing)
        // After back closes the notice, the link is still visible and the activity is not
        // finishing.
        assertTrue(link.isShown && !activity.isFinishing)
    }

    @Test
    fun thePrivacyNoticeOpensFromTheConsentStepAndItsDeclineMessage() {
        val activity = registrationFromTheWelcomeLink()
        // Opened first from the consent step, then again from the decline message shown after
        // rejecting.
        readThePrivacyNotice(activity)
        activity.findViewById<View>(R.id.reject_consent).performClick()
        idle()
        readThePrivacyNotice(activity)
    }

    companion object {
        /**
         * Runs once before all tests in the class, so every test shares one fresh content store.
         */
        @BeforeClass
        @JvmStatic
        fun freshContentStore() = HomeAppHost.freshContentStore()

        /**
         * The programme configuration stored under payerConfiguration_ONVZ-CARE. Its programCode,
         * consentType and ConsentTextContentulId are the values the tests enable, read back from
         * ConsentPreferences and wait for in the content store.
         */
        private const val CONFIG = """{"company":"onvz","programCode":"ONVZ-CARE","programType":"FAST","consentType":"onvz_care_consent",
            "isIdValidationRequired":true,"isPayerConsentRequired":true,"layoutType":0,
            "contentfulIds":{"WelcomePageContentulId":"Payers_Welcome_ONVZ-CARE","IdValidationContentulId":"Payers_IdValidation_ONVZ-CARE"},
            "consents":[{"consentType":"onvz_care_consent","isEnabled":true,"version":1,"contentfulIds":{
            "ConsentTextContentulId":"Payers_Consent_ONVZ-CARE","WhatDoesItMeanContentulId":"Payers_ConsentMeaning_ONVZ-CARE",
            "ConsentNotificationId":"Payers_Reconsent_ONVZ-CARE","ConsentNotificationDetailId":"Payers_ReconsentNotice_ONVZ-CARE"}}]}"""
    }
}
