/*
 * Robolectric tests of SplashScreenActivity under UtilityAppContext. Before each test, Koin is
 * started, preferences are cleared, the home country is saved and set to US, and PayersConfig is
 * loaded. A test then adjusts preferences, the home country or remote config values, launches the
 * activity and idles the main looper. The route is read from the next started activity, and the
 * China dialogs and policy dialogs are found in the fragment manager and driven by calls or button
 * clicks.
 */
package com.philips.cdp.ohc.pririren.splash_screen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.resources.ViewIds
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.deltadental.DdLaunchActivity
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.henryschein.HsLaunchActivity
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.bcbs.BcBsLaunchActivity
import com.philips.cdp.ohc.pririren.splash_screen.tencent_privacy_policy.ChinaTencentJetpackDialog
import com.philips.cdp.ohc.pririren.splash_screen.tencent_privacy_policy.TencentPrivacyPolicyDialog
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceActivity
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The launcher screen: it checks the device, shows the Tencent privacy gate to users whose home
 * country is in the Tencent region, follows referral links, and routes on to onboarding, home or
 * insurance registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class SplashScreenActivityTest {
    private val app = ApplicationProvider.getApplicationContext<UtilityAppContext>()
    /**
     * A getter, so every use asks SharedPreferencesHelper for the instance again instead of
     * holding one.
     */
    private val prefs get() = SharedPreferencesHelper.getInstance(app)

    /** The home country the test found: the platform's service discovery outlives it, and the next test finds it again. */
    private var homeCountryBefore = ""

    /**
     * Koin is initialised first, before the lines below reach Module.dependencies, and the home
     * country is read before it is overwritten with US.
     */
    @Before fun startKoin() {
        Module.initKoin(app)
        // the preference and service-discovery singletons outlive a test's application
        prefs.clear()
        Module.dependencies.plfAppInfra.getHomeCountry { homeCountryBefore = it }
        homeCountry("US")
        PayersConfig.init(app)
    }

    /**
     * The saved home country is put back before Koin is stopped.
     */
    @After fun stop() {
        homeCountry(homeCountryBefore)
        stopKoin()
    }

    /**
     * Each round runs the main looper's queued tasks, then sleeps 20 ms so work from other threads
     * can post its result. The default of 20 rounds waits at least 400 ms.
     */
    private fun idle(rounds: Int = 20) = repeat(rounds) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * setup() takes the activity through create, start and resume, and the looper is idled so the
     * routing decisions run before the caller looks.
     */
    private fun launch(intent: Intent? = null): SplashScreenActivity {
        val controller = if (intent == null) Robolectric.buildActivity(SplashScreenActivity::class.java)
        else Robolectric.buildActivity(SplashScreenActivity::class.java, intent)
        return controller.setup().get().also { idle() }
    }

    /**
     * Class name of the next started activity, or null. Each call takes it off the shadow's queue,
     * so a second call sees a later start or null.
     */
    private fun next(activity: SplashScreenActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun homeCountry(code: String) = Module.dependencies.plfAppInfra.setHomeCountry(code)

    /** Remote config values the app reads (payer configuration, link parameters), as Firebase would serve them. */
    private fun remoteValues(values: Map<String, String>) {
        // Firebase is initialised and the app's RemoteConfig instance cleared so later reads see
        // the new defaults. The loop idles one round at a time until the defaults task completes.
        FirebaseApp.initializeApp(app)
        RemoteConfig.getInstance().clearInstance()
        val task: Task<Void> = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        while (!task.isComplete) idle(1)
    }

    @Test
    fun newUserOnAnUnrootedPhoneIsRoutedToOnboarding() {
        val activity = launch()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.jailbroken_view)!!.visibility)
        assertEquals(OnBoardingActivity::class.java.name, next(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardedUserIsRoutedHomeOnLaterLaunches() {
        // Onboarding is complete and appOpened is 1, so this is not a first launch.
        prefs.onboardingPreference.setOnBoardingComplete(true)
        prefs.generalPreference.appOpened = 1
        assertEquals(HomeActivity::class.java.name, next(launch()))
    }

    @Test
    fun onboardedUserOfAnUnfinishedPayerProgramIsRoutedToInsuranceRegistration() {
        // A payer configuration for program code "acme" is served under the key
        // "payerConfiguration_acme". PayersConfig is loaded again so it sees it.
        remoteValues(mapOf("payerConfiguration_acme" to """{"programCode":"acme","company":"Acme"}"""))
        prefs.insurancePreference.activeProgramCode = "acme"
        PayersConfig.init(app)
        prefs.onboardingPreference.setOnBoardingComplete(true)
        assertEquals(InsuranceRegistrationActivity::class.java.name, next(launch()))

        // Once that program's payer onboarding is marked complete, a fresh launch goes home
        // instead.
        prefs.insurancePreference.setPayersOnBoardingComplete("acme", true)
        assertEquals(HomeActivity::class.java.name, next(launch()))
    }

    @Test
    fun homeCountryOutsideTheTencentRegionRoutesWithoutTheGate() {
        // A non-gated home country shows no dialog fragment at all.
        homeCountry("DE")
        val activity = launch()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
        assertEquals(OnBoardingActivity::class.java.name, next(activity))
    }

    @Test
    fun newUserInTheTencentRegionGetsTheChinaDialogAndDisagreeClosesTheApp() {
        // With no read flags set, the China dialog carries the new-user text, and nothing starts
        // while it waits.
        homeCountry("CN")
        val activity = launch()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ChinaTencentJetpackDialog>().single()
        assertEquals(R.string.TENCENT_PRIVACY_POLICY_CHINA_NEW_USER, dialog.spannableContentId)
        assertNull(next(activity))

        // Disagreeing finishes the splash without starting any screen.
        dialog.onDisagreeClick()
        assertTrue(activity.isFinishing)
        assertNull(next(activity))
    }

    @Test
    fun upgradedUserInTheTencentRegionGetsTheUpgradeDialogAndTheHotlineCallsSupport() {
        homeCountry("CN")
        // Both read flags set make the user count as upgraded, which selects the upgrade text.
        prefs.generalPreference.privacyPolicyReadFlag = true
        prefs.generalPreference.termsAndConditionReadFlag = true
        val activity = launch()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ChinaTencentJetpackDialog>().single()
        assertEquals(R.string.TENCENT_PRIVACY_POLICY_CHINA_UPGRADED_USER, dialog.spannableContentId)

        // With CALL_PHONE granted, the hotline starts an ACTION_CALL intent with a tel URI.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE)
        dialog.onHotlineClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel", call.data?.scheme)
    }

    @Test
    fun theChinaDialogComesBackAfterARotationAndStillAnswers() {
        homeCountry("CN")
        // The controller is kept so that the activity can be recreated.
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        idle()
        // The system re-creates the shown dialog through its no-argument constructor.
        controller.recreate()
        idle()
        val activity = controller.get()
        // The checks allow more than one dialog after recreation, but each must carry the new-user
        // text, and the last one must still answer.
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<ChinaTencentJetpackDialog>()
        assertTrue(dialogs.isNotEmpty())
        assertTrue(dialogs.all { it.spannableContentId == R.string.TENCENT_PRIVACY_POLICY_CHINA_NEW_USER })

        dialogs.last().onDisagreeClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreeingToThePolicyClosesItAndAcceptsEvenAfterTheReminder() {
        // A plain FragmentActivity hosts the policy dialog on its own, without the splash routing.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        TencentPrivacyPolicyDialog(activity, activity.supportFragmentManager)
            .showPrivacyPolicy({ events += "accepted" }, { events += "declined" })
        fun click(id: Int) {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
                .requireView().findViewById<Button>(id)!!.performClick()
            idle(1)
        }

        // Cancel shows the reminder, the first confirm reopens the policy and the second accepts.
        // Only "accepted" is recorded, and no dialog remains.
        click(ViewIds.uid_dialog_negative_button)
        click(ViewIds.uid_dialog_positive_button)
        click(ViewIds.uid_dialog_positive_button)
        assertEquals(listOf("accepted"), events)
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun onboardedUserInTheTencentRegionGetsThePolicyAndCancellingTwiceClosesTheApp() {
        homeCountry("CN")
        prefs.onboardingPreference.setOnBoardingComplete(true)
        val activity = launch()
        fun dialogView() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        fun click(id: Int) { dialogView().findViewById<Button>(id)!!.performClick(); idle(2) }
        fun message() = dialogView().findViewById<TextView>(ViewIds.uid_alert_message)!!.text.toString()
        // Formats a policy string with the terms-of-use and privacy-notice titles as its two
        // arguments, as the dialog shows it.
        fun text(id: Int) = app.getString(id, app.getString(R.string.OB_TERMS_OF_USE), app.getString(R.string.OB_PRIVACY_NOTICE))

        assertEquals(text(R.string.TENCENT_PRIVACY_POLICY), message())
        click(ViewIds.uid_dialog_negative_button)
        // the first cancel shows the reminder; continuing reopens the policy
        assertEquals(text(R.string.TENCENT_FIRST_CANCEL_STRING), message())
        click(ViewIds.uid_dialog_positive_button)
        assertEquals(text(R.string.TENCENT_PRIVACY_POLICY), message())
        // The second cancel closes the app without starting any screen.
        click(ViewIds.uid_dialog_negative_button)
        assertTrue(activity.isFinishing)
        assertNull(next(activity))
    }

    @Test
    fun eachPartnerLinkOpensItsPartnersScreen() {
        // Each link id maps to the partner screen it must open. Remote values give each id a
        // "deeplink_<id>" entry, and each link launches a fresh splash.
        val links = mapOf("MUCFM2DzB1" to DdLaunchActivity::class.java.name, "iF42RUPvX3" to HsLaunchActivity::class.java.name,
            "AD39DRW75bb" to BcBsLaunchActivity::class.java.name)
        remoteValues(links.keys.associate { "deeplink_$it" to """{"insurance_id":"ins-$it","insurance_name":"Partner"}""" })
        for ((id, screen) in links) {
            val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.app.example/$id")))
            // Resolving a link takes longer than plain routing, so more idle rounds are given.
            idle(50)
            assertEquals(screen, next(activity))
        }
    }

    @Test
    fun partnerLinkWithoutRemoteParametersContinuesTheNormalRoute() {
        // With no remote parameters for the link, routing falls back to onboarding, but the link
        // is still stored as the referring link.
        remoteValues(emptyMap())
        val link = "https://links.app.example/MUCFM2DzB1"
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        idle(50)
        assertEquals(OnBoardingActivity::class.java.name, next(activity))
        assertEquals(link, prefs.insurancePreference.referringLink)
    }

    @Test
    fun welcomeInsuranceLinkOpensTheInsuranceScreenWithTheLinkParameters() {
        remoteValues(mapOf("deeplink_6BbuQEh7FI" to
            """{"insurance_id":"ins-7","insurance_name":"Acme Dental","welcome_url":"https://welcome.example/acme","~campaign":"spring","subgroup1":"g1"}"""))
        val link = "https://links.app.example/6BbuQEh7FI"
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        idle(50)

        // The insurance screen receives the welcome URL and a "navigator" intent for onboarding to
        // continue with. The insurance id and the link are saved in preferences.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InsuranceActivity::class.java.name, started.component?.className)
        assertEquals("https://welcome.example/acme", started.getStringExtra("welcome_url"))
        assertEquals(OnBoardingActivity::class.java.name,
            started.getParcelableExtra<Intent>("navigator")?.component?.className)
        assertEquals("ins-7", prefs.insurancePreference.onvzInsuranceId)
        assertEquals(link, prefs.insurancePreference.referringLink)
    }
}
