package com.philips.cdp.ohc.pririren.onboarding

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.dialog2.CustomAlertDialogFragment
import app.ids.ViewIds
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.CocoStatus
import com.philips.cdp.ohc.pririren.utils.ProfileHelper
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import com.philips.cdp.ohc.pririren.coco.plf.PlfGartaVik
import org.koin.java.KoinJavaComponent
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.onboarding.datarestore.DataRestoreFragment
import com.philips.cdp.ohc.pririren.onboarding.extendedprivacy.ExtendedPrivacyFragment
import com.philips.cdp.ohc.pririren.onboarding.getStarted.AnalyticsConsentFragment
import com.philips.cdp.ohc.pririren.onboarding.getStarted.WelcomeFragment
import com.philips.cdp.ohc.pririren.onboarding.login.LoginFragment
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.pririren.onboarding.pathSelector.PathSelectorFragment
import com.philips.cdp.ohc.pririren.onboarding.preferredname.ObPreferredNameFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.DefaultConsentFetchFragment
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pim.PIMLaunchFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Onboarding as a new user walks it: OnBoardingActivity shows the state the navigator gives, and
 * each screen's action moves the flow on along its path. A later screen is opened the way the app
 * resumes an interrupted onboarding, from the state and path it stored.
 */
@RunWith(AppHostRunner::class)
class OnBoardingFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val preferences get() = SharedPreferencesHelper.getInstance(app)

    @Before
    fun setUp() {
        setOnline(true)
        preferences.onboardingPreference.onboardingNewCurrentState = OnBoardingStates.INVALID_STATE.state
        preferences.onboardingPreference.onBoardingCurrentPath = null
    }

    private fun setOnline(online: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun resumeAt(state: OnBoardingStates, path: OnBoardingPath = OnBoardingPath.DEVICE_CONNECTION) {
        preferences.onboardingPreference.onboardingNewCurrentState = state.state
        preferences.onboardingPreference.onBoardingCurrentPath = path.name
    }

    private fun open(intent: Intent = Intent(app, OnBoardingActivity::class.java).putExtra("launchFromConsent", false)): OnBoardingActivity {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun OnBoardingActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    private fun storedState() = OnBoardingStates.fromState(preferences.onboardingPreference.onboardingNewCurrentState)

    private fun dialogTitle(fragment: Fragment): CharSequence? =
        fragment.dialog()?.view?.findViewById<TextView>(ViewIds.uid_dialog_title)?.text

    /** Work on other threads (the restore, the backend stand-in) reports back through the main looper. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun Fragment.dialog(): DialogFragment? =
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    /**
     * The user signs in as the registration screen does it: the identity stand-in signs in, its
     * token is exchanged for a backend session, the profile is kept and the consents are fetched.
     */
    private fun signIn() {
        val coCoManager = KoinJavaComponent.get<CoCoManager>(CoCoManager::class.java)
        PIMUserManager(PIMSettings(app)).login(PIMLaunchFlow.CREATE)
        var exchanged: Any? = null
        coCoManager.exchangeToken({ exchanged = true }, { exchanged = it })
        idleUntil { exchanged != null }
        assertEquals(true, exchanged)
        ProfileHelper.saveProfile(app)
        // The consent fetch that the sign-in starts has ended when its status comes to COMPLETE again.
        val consentInit = KoinJavaComponent.get<CocoStatus>(CocoStatus::class.java).consentInit
        var completions = 0
        consentInit.addListener("signIn") { _, status -> if (status == CocoStatus.Status.COMPLETE) completions++ }
        coCoManager.fetchConsent()
        idleUntil { completions > 1 }
        consentInit.removeListener("signIn")
    }

    @Test
    fun welcomeTourLeadsToTheAnalyticsConsent() {
        val activity = open()
        assertTrue(activity.screen() is WelcomeFragment)
        assertEquals(3, activity.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)

        activity.findViewById<View>(R.id.getStartedButton).performClick()
        idle()

        assertTrue(activity.screen().toString(), activity.screen() is AnalyticsConsentFragment)
        assertEquals(OnBoardingStates.ANALYTICS_CONSENT, storedState())
    }

    @Test
    fun acceptingAnalyticsStoresTheAnswerAndOpensThePathSelector() {
        resumeAt(OnBoardingStates.ANALYTICS_CONSENT)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is AnalyticsConsentFragment)

        activity.findViewById<View>(R.id.accept_consent).performClick()
        idle()

        assertEquals(0, preferences.onboardingPreference.analyticsStatus)
        assertTrue(activity.screen().toString(), activity.screen() is PathSelectorFragment)
        assertEquals(OnBoardingStates.PATH_SELECTOR, storedState())
    }

    @Test
    fun aFirstRefusalOfAnalyticsAsksToReconsiderBeforeMovingOn() {
        resumeAt(OnBoardingStates.ANALYTICS_CONSENT)
        val activity = open()
        val screen = activity.screen()!!

        activity.findViewById<View>(R.id.reject_consent).performClick()
        idle()
        assertEquals(2, preferences.onboardingPreference.analyticsStatus)
        assertTrue(screen.dialog() is CustomAlertDialogFragment)
        assertEquals(OnBoardingStates.ANALYTICS_CONSENT, storedState())

        // Refusing again after the dialog is stored as a final refusal, and the flow moves on.
        activity.findViewById<View>(R.id.reject_consent).performClick()
        idle()
        assertEquals(1, preferences.onboardingPreference.analyticsStatus)
        assertEquals(OnBoardingStates.PATH_SELECTOR, storedState())
    }

    @Test
    fun choosingTheConnectedBrushStartsTheDeviceSearch() {
        resumeAt(OnBoardingStates.PATH_SELECTOR)
        val activity = open()
        assertTrue(activity.screen() is PathSelectorFragment)

        activity.findViewById<View>(R.id.connectedProductLayout).performClick()

        // The searching screen itself needs the BLE session (SessionManager2), not checked here.
        assertEquals(OnBoardingStates.DEVICE_SEARCHING, storedState())
        assertEquals(OnBoardingPath.DEVICE_CONNECTION.name, preferences.onboardingPreference.onBoardingCurrentPath)
    }

    @Test
    fun withoutNetworkTheLoginScreenLocksItsControls() {
        setOnline(false)
        resumeAt(OnBoardingStates.LOGIN)
        val activity = open()

        assertFalse(activity.findViewById<View>(R.id.checkBoxTermsCondition).isEnabled)
        assertFalse(activity.findViewById<View>(R.id.buttonCreateAccount).isEnabled)
        assertFalse(activity.findViewById<View>(R.id.textViewCountry).isEnabled)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun privacyConsentsOfASignedOutUserSendThemBackToTheLogin() {
        resumeAt(OnBoardingStates.PRIVACY_CONSENT)
        val activity = open()
        val screen = activity.screen()!!
        assertTrue(screen.toString(), screen is DefaultConsentFetchFragment)
        val dialog = screen.dialog()!!
        assertTrue(dialog.toString(), dialog is CustomAlertDialogFragment)

        dialog.requireView().findViewById<View>(ViewIds.uid_dialog_positive_button).performClick()
        idle()

        assertEquals(OnBoardingStates.LOGIN, storedState())
        assertTrue(activity.screen().toString(), activity.screen() is LoginFragment)
    }

    @Test
    fun acceptingTheExtendedPrivacyPolicyStoresBothReadFlags() {
        // China's users read the privacy notice and terms of use in full before they go on.
        KoinJavaComponent.get<PlfGartaVik>(PlfGartaVik::class.java).setHomeCountry("CN")
        resumeAt(OnBoardingStates.EXTENDED_PRIVACY_POLICY)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is ExtendedPrivacyFragment)

        activity.findViewById<View>(R.id.fwd_img).performClick()
        idle()

        assertTrue(preferences.generalPreference.privacyPolicyReadFlag)
        assertTrue(preferences.generalPreference.termsAndConditionReadFlag)
        assertEquals(OnBoardingStates.DATA_RESTORE, storedState())
    }

    @Test
    fun thePreferredNameIsStoredAndTheFlowMovesOn() {
        signIn()
        resumeAt(OnBoardingStates.PREFERRED_NAME)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is ObPreferredNameFragment)

        activity.findViewById<EditText>(R.id.preferred_name).setText("Sam")
        activity.findViewById<View>(R.id.next_button).performClick()
        idle()

        assertEquals("Sam", preferences.onboardingPreference.preferredName)
        assertEquals("Sam", UtilityAppContext.getApplicationCache().profile.nickName)
        assertEquals(OnBoardingStates.DRS_SETUP, storedState())
    }

    @Test
    fun aKnownPreferredNameSkipsTheNameStep() {
        preferences.onboardingPreference.preferredName = "Sam"
        resumeAt(OnBoardingStates.PREFERRED_NAME)
        open()

        assertEquals(OnBoardingStates.DRS_SETUP, storedState())
    }

    @Test
    fun upgradedConsentsOpenAsAScreenForAUserWhoHasADevice() {
        UtilityAppContext.getApplicationCache().device = Device()
        val intent = Intent(app, OnBoardingActivity::class.java).putExtra("OnBoardingPath", OnBoardingPath.UPGRADED_CONSENTS)
        val activity = open(intent)

        assertTrue(activity.screen().toString(), activity.screen() is DefaultConsentFetchFragment)
        assertEquals(OnBoardingPath.UPGRADED_CONSENTS.name, preferences.onboardingPreference.onBoardingCurrentPath)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun reachingTheEndCompletesOnboardingAndOpensHome() {
        resumeAt(OnBoardingStates.DATA_RESTORE, OnBoardingPath.USER_TEST_DATA_RESTORE)
        preferences.onboardingPreference.isDataRestoreUiDisplayed = true
        val activity = open()

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        assertTrue(preferences.onboardingPreference.isOnboardingComplete())
        // The finished flow forgets where it was, so a later start begins afresh.
        assertNull(preferences.onboardingPreference.onBoardingCurrentPath)
        assertEquals(OnBoardingStates.INVALID_STATE, storedState())
    }

    @Test
    fun backFromThePathSelectorReturnsToTheAnalyticsConsent() {
        resumeAt(OnBoardingStates.PATH_SELECTOR)
        val activity = open()

        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        assertEquals(OnBoardingStates.ANALYTICS_CONSENT, storedState())
        assertTrue(activity.screen().toString(), activity.screen() is AnalyticsConsentFragment)
    }
}
