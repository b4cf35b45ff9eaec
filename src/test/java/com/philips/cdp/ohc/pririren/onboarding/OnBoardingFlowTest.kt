/*
 * Walks onboarding in OnBoardingActivity under Robolectric and reads back where the flow stored
 * itself. setUp clears the enum skip flags, turns the network on and wipes the stored state and
 * path, so open() without resumeAt starts at the welcome tour; resumeAt writes a state and path
 * that only the next open() picks up. Every activity goes through launch, which records its
 * controller in opened, and closeScreens destroys them once consent work has ended. Signed-in
 * tests call signIn before resumeAt and open; the waiting helpers poll with AppUser.idleUntil,
 * while idle() only drains the main looper.
 */
package com.philips.cdp.ohc.pririren.onboarding

import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.dialog2.CustomAlertDialogFragment
import app.ids.ViewIds
import com.philips.cdp.ohc.pririren.coco.CocoStatus
import com.philips.cdp.ohc.pririren.utils.ProfileHelper
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import org.koin.java.KoinJavaComponent
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.c2me.dataact.FakeAndroidKeyStore
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.onboarding.browser.ObBrowserFragment
import com.philips.cdp.ohc.pririren.onboarding.datarestore.DataRestoreFragment
import com.philips.cdp.ohc.pririren.onboarding.extendedprivacy.ExtendedPrivacyFragment
import com.philips.cdp.ohc.pririren.onboarding.getStarted.AnalyticsConsentFragment
import com.philips.cdp.ohc.pririren.onboarding.getStarted.FullPageImageFragment
import com.philips.cdp.ohc.pririren.onboarding.getStarted.WelcomeFragment
import com.philips.cdp.ohc.pririren.onboarding.login.LoginFragment
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.pririren.onboarding.pathSelector.PathSelectorFragment
import com.philips.cdp.ohc.pririren.onboarding.preferredname.ObPreferredNameFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.DefaultConsentFetchFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.ConsentPagerAdapter
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.ConsentStoreFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.MandatoryConsentErrorFragment
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import backend.server.LocalBackend
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pim.PIMLaunchFlow
import android.content.ComponentName
import android.content.pm.PackageManager
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.connected.ConnectDeviceFragment
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching.SearchingDeviceFragment
import com.philips.cdp.ohc.pririren.onboarding.drs.ObDrsFragment
import com.philips.cdp.ohc.pririren.onboarding.locationforbgsync.LocationAlwaysAllowFragment
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.onBoarding.PayersOnBoardingSuccessFragment
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsurancePathSelectorFragment
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity
import com.philips.cdp.ohc.pririren.payers.insurance.consent.InsurancePrivacyOnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Onboarding as a new user walks it: OnBoardingActivity shows the state the navigator gives, and
 * each screen's action moves the flow on along its path. A later screen is opened the way the app
 * resumes an interrupted onboarding, from the state and path it stored. Each path the app starts
 * (device connection, insurance, venture, data restore, device switching, upgraded consents) is
 * walked on both sides of the device search; the search itself, on the stand-in handle, is
 * DeviceSearchTest's.
 */
@RunWith(AppHostRunner::class)
class OnBoardingFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val preferences get() = SharedPreferencesHelper.getInstance(app)

    @Before
    fun setUp() {
        // The states' skip flags live on the enum constants: as in a new process, none is set yet.
        OnBoardingStates.entries.forEach { it.toBeSkipped = false }
        // Every test begins online. The offline tests switch the network off after this and before
        // they open the activity.
        AppUser.setOnline(true)
        // INVALID_STATE with no path is the same stored position a finished data restore leaves
        // behind, and the welcome tests open from it without calling resumeAt.
        preferences.onboardingPreference.onboardingNewCurrentState = OnBoardingStates.INVALID_STATE.state
        preferences.onboardingPreference.onBoardingCurrentPath = null
    }

    /**
     * Only preferences are written, so a call after open() has no effect on the screen already
     * shown. The path is stored by its enum name, which is the form the tests compare against.
     */
    private fun resumeAt(state: OnBoardingStates, path: OnBoardingPath = OnBoardingPath.DEVICE_CONNECTION) {
        preferences.onboardingPreference.onboardingNewCurrentState = state.state
        preferences.onboardingPreference.onBoardingCurrentPath = path.name
    }

    /**
     * The screens a test opened are closed after it: their view models and screens listen on the
     * process-wide event bus, and a later test's onboarding events would reach them. The consent
     * fetches they started end first: they call back into this test's Koin.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Consent work is waited for before the destruction and again after it, so nothing is still
     * running when the next test starts its own Koin.
     */
    @After
    fun closeScreens() {
        AppUser.idleUntilConsentWorkEnds()
        // Controllers are closed newest first, so an activity launched from another goes before
        // the one that launched it. runCatching keeps one controller that fails to pause, stop or
        // destroy from leaving the rest open.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        AppUser.idleUntilConsentWorkEnds()
    }

    /**
     * The controller joins opened before setup() runs, so an activity whose setup throws is still
     * closed after the test.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /**
     * The default intent carries launchFromConsent false and no path. The path tests pass their
     * own intent with an "OnBoardingPath" extra.
     */
    private fun open(intent: Intent = Intent(app, OnBoardingActivity::class.java).putExtra("launchFromConsent", false)): OnBoardingActivity {
        val activity = launch(OnBoardingActivity::class.java, intent)
        // Drains the main looper, so that work queued for the first screen has run before callers
        // read screen().
        idle()
        return activity
    }

    /**
     * Runs only what the main looper has queued now. Work on other threads, or work due later, is
     * left to AppUser.idleUntil.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns null until a fragment sits in the container, which makes the is-checks in the tests
     * fail rather than throw.
     */
    private fun OnBoardingActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Maps the stored number back to its enum constant with fromState, so assertions compare
     * constants rather than raw values.
     */
    private fun storedState() = OnBoardingStates.fromState(preferences.onboardingPreference.onboardingNewCurrentState)

    /**
     * Returns null when the screen has no dialog or its dialog has no view yet, which lets
     * idleUntil keep polling instead of throwing.
     */
    private fun dialogTitle(fragment: Fragment): CharSequence? =
        fragment.dialog()?.view?.findViewById<TextView>(ViewIds.uid_dialog_title)?.text

    /**
     * When the screen's child manager holds more than one dialog, the newest one is returned.
     */
    private fun Fragment.dialog(): DialogFragment? =
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    /**
     * The user signs in as the registration screen does it: the identity stand-in signs in, its
     * token is exchanged for a backend session, the profile is kept and the consents are fetched.
     */
    private fun signIn() {
        val coCoManager = AppUser.signIn()
        ProfileHelper.saveProfile(app)
        // The consent fetch that the sign-in starts has ended when its status comes to COMPLETE again.
        val consentInit = KoinJavaComponent.get<CocoStatus>(CocoStatus::class.java).consentInit
        // Counting starts only with the listener added after AppUser.signIn. The wait below needs
        // a second COMPLETE, so a single one does not end it. The listener is then removed under
        // the same key, so no later status change counts into this test.
        var completions = 0
        consentInit.addListener("signIn") { _, status -> if (status == CocoStatus.Status.COMPLETE) completions++ }
        coCoManager.fetchConsent()
        AppUser.idleUntil { completions > 1 }
        consentInit.removeListener("signIn")
    }

    /** The signed-in user's consent pages, once the fetch screen has them from the consent service. */
    private fun consentPages(activity: OnBoardingActivity): Fragment {
        // The store can take several looper turns and a round trip to the consent service to
        // appear. If the wait runs out, the assertion message names the screen shown and the
        // stored state.
        AppUser.idleUntil { activity.screen() is ConsentStoreFragment }
        val store = activity.screen()!!
        assertTrue("${store} in state ${storedState()}", store is ConsentStoreFragment)
        return store
    }

    private fun Fragment.page(index: Int): Fragment {
        // The pager's FragmentStateAdapter tags each page fragment with "f" followed by its item
        // id, and the tag here assumes that id is the position, so page 0 is "f0". Pages are built
        // as the pager lays them out, so the wait is for the page's view and not only for the
        // fragment.
        AppUser.idleUntil { childFragmentManager.findFragmentByTag("f$index")?.view != null }
        return childFragmentManager.findFragmentByTag("f$index") ?: error("page $index not shown; state ${storedState()}")
    }

    /** Each page is accepted in turn; the store moves on once the consent service has kept it. */
    private fun acceptEveryConsent(store: Fragment, pathState: OnBoardingStates) {
        // The page count is read once before the loop. Later pages are reached only by accepting
        // the earlier ones.
        val pager = store.requireView().findViewById<ViewPager2>(R.id.consent_container)
        val pages = pager.adapter!!.itemCount
        assertTrue(pages > 0)
        repeat(pages) { page ->
            store.page(page).requireView().findViewById<View>(R.id.accept_consent).performClick()
            // Each accept either moves the pager on or, on the last page, moves the stored state
            // off the path's consent state. With three pages, pages 0 and 1 end with currentItem
            // at 1 and 2, and page 2 ends when the state changes.
            AppUser.idleUntil { storedState() != pathState || pager.currentItem > page }
        }
    }

    @Test
    fun welcomeTourLeadsToTheAnalyticsConsent() {
        val activity = open()
        assertTrue(activity.screen() is WelcomeFragment)
        assertEquals(3, activity.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        // The tour lies under the button and its dots, not beneath them.
        assertTrue(activity.findViewById<View>(R.id.getStartedButton).bottom <= activity.findViewById<View>(R.id.pager_dots).top)
        // In view coordinates the button lies above the dots and the dots lie above the pager;
        // their edges may meet but not overlap.
        assertTrue(activity.findViewById<View>(R.id.pager_dots).bottom <= activity.findViewById<View>(R.id.view_pager).top)

        // MenuScreenHost.tapText looks for the label starting from the whole window's decor view.
        MenuScreenHost.tapText(activity.window.decorView, activity.getString(R.string.ONBG_GET_STARTED))

        assertTrue(activity.screen().toString(), activity.screen() is AnalyticsConsentFragment)
        assertEquals(OnBoardingStates.ANALYTICS_CONSENT, storedState())
    }

    @Test
    fun aTourPageRecreatedByTheSystemKeepsItsHeading() {
        val activity = open()
        // page is the Fragment extension above, run here on the welcome screen, whose child
        // manager holds the tour pages under the "f" tags.
        val shown = activity.screen()!!.page(0)
        val heading = shown.requireView().findViewById<TextView>(R.id.heading).text.toString()
        assertEquals(activity.getString(R.string.OB_ACTION_TIPS_BETTER_BRUSH), heading)
        // After a rotation or a process restore the pager's pages are built through the no-argument
        // constructor and get back the arguments they had.
        val manager = activity.supportFragmentManager
        // The factory builds the page through its no-argument constructor, as the system does on
        // recreation. The copied arguments are all the page gets, and commitNow creates its view
        // at once so the heading can be read right after.
        val page = manager.fragmentFactory.instantiate(activity.classLoader, FullPageImageFragment::class.java.name)
        page.arguments = shown.arguments
        manager.beginTransaction().replace(R.id.container, page).commitNow()
        assertEquals(heading, page.requireView().findViewById<TextView>(R.id.heading).text.toString())
    }

    @Test
    fun acceptingAnalyticsStoresTheAnswerAndOpensThePathSelector() {
        resumeAt(OnBoardingStates.ANALYTICS_CONSENT)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is AnalyticsConsentFragment)

        activity.findViewById<View>(R.id.accept_consent).performClick()
        idle()

        // The analytics answer is stored as a number: 0 after accepting, and in the refusal test 2
        // after the first refusal and 1 after the second.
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

        // The state and path are read with no idle after the click, so the click handler must
        // store the choice itself.
        activity.findViewById<View>(R.id.connectedProductLayout).performClick()

        // The search itself, on the stand-in handle: DeviceSearchTest.
        assertEquals(OnBoardingStates.DEVICE_SEARCHING, storedState())
        assertEquals(OnBoardingPath.DEVICE_CONNECTION.name, preferences.onboardingPreference.onBoardingCurrentPath)
    }

    @Test
    fun aConnectedBrushLeadsThroughTheBackgroundLocationStepToTheSignIn() {
        // The device search ends on the connected screen; the flow resumes there.
        resumeAt(OnBoardingStates.DEVICE_SELECTED)
        // From DEVICE_SELECTED the activity opens the connected screen directly, with no search.
        // The two taps then move through background location to sign-in, and the stored state is
        // checked only at the end.
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is ConnectDeviceFragment)

        MenuScreenHost.tapText(activity.window.decorView, activity.getString(R.string.BTN_NEXT))
        assertTrue(activity.screen().toString(), activity.screen() is LocationAlwaysAllowFragment)

        MenuScreenHost.tapText(activity.window.decorView, activity.getString(R.string.SKIP))
        assertTrue(activity.screen().toString(), activity.screen() is LoginFragment)
        assertEquals(OnBoardingStates.LOGIN, storedState())
    }

    @Test
    fun withoutNetworkTheLoginScreenLocksItsControls() {
        // Set after setUp's online switch and before open, so the login screen starts without a
        // network.
        AppUser.setOnline(false)
        resumeAt(OnBoardingStates.LOGIN)
        val activity = open()

        assertFalse(activity.findViewById<View>(R.id.checkBoxTermsCondition).isEnabled)
        assertFalse(activity.findViewById<View>(R.id.buttonCreateAccount).isEnabled)
        assertFalse(activity.findViewById<View>(R.id.textViewCountry).isEnabled)
        // nextStartedActivity is null, so opening the login screen offline started no other
        // activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun privacyConsentsOfASignedOutUserSendThemBackToTheLogin() {
        resumeAt(OnBoardingStates.PRIVACY_CONSENT)
        val activity = open()
        val screen = activity.screen()!!
        // With no signed-in user, the consent fetch screen shows a dialog, and its positive button
        // takes the flow back to the login step.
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
        val appInfra = KoinJavaComponent.get<PlfAppInfra>(PlfAppInfra::class.java)
        // The current home country comes through a callback and is kept before it is changed to
        // CN. The finally block puts it back even when an assertion fails.
        var homeCountry = ""
        appInfra.getHomeCountry { homeCountry = it }
        appInfra.setHomeCountry("CN")
        try {
            resumeAt(OnBoardingStates.EXTENDED_PRIVACY_POLICY)
            val activity = open()
            assertTrue(activity.screen().toString(), activity.screen() is ExtendedPrivacyFragment)

            activity.findViewById<View>(R.id.fwd_img).performClick()
            idle()

            assertTrue(preferences.generalPreference.privacyPolicyReadFlag)
            assertTrue(preferences.generalPreference.termsAndConditionReadFlag)
            assertEquals(OnBoardingStates.DATA_RESTORE, storedState())
        } finally {
            // The platform's service discovery outlives the test: the next one finds the country it had.
            appInfra.setHomeCountry(homeCountry)
        }
    }

    /** The delivery offer ends each path; leaving it for later completes onboarding and opens home. */
    private fun laterToTheDeliveryOfferOpensHome(activity: OnBoardingActivity) {
        // Shared by the name test and the venture test. It expects the delivery offer to be
        // showing already, and leaves the activity finishing with onboarding marked complete.
        assertTrue(activity.screen().toString(), activity.screen() is ObDrsFragment)
        activity.findViewById<View>(R.id.mayBeLaterButton).performClick()
        idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
        assertTrue(preferences.onboardingPreference.isOnboardingComplete())
    }

    @Test
    fun thePreferredNameIsStoredAndTheDeliveryOfferLeadsHome() {
        // Signed in first, because the name is also written to the cached profile's nickname,
        // which the check below reads.
        signIn()
        resumeAt(OnBoardingStates.PREFERRED_NAME)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is ObPreferredNameFragment)

        activity.findViewById<EditText>(R.id.preferred_name).setText("Sam")
        MenuScreenHost.tapText(activity.window.decorView, activity.getString(R.string.BTN_NEXT))

        assertEquals("Sam", preferences.onboardingPreference.preferredName)
        assertEquals("Sam", UtilityAppContext.getApplicationCache().profile.nickName)
        assertEquals(OnBoardingStates.DRS_SETUP, storedState())
        laterToTheDeliveryOfferOpensHome(activity)
    }

    @Test
    fun aKnownPreferredNameSkipsTheNameStep() {
        // With a name already stored, opening at the name step passes it without any tap, and the
        // stored state is already the delivery offer.
        preferences.onboardingPreference.preferredName = "Sam"
        resumeAt(OnBoardingStates.PREFERRED_NAME)
        open()

        assertEquals(OnBoardingStates.DRS_SETUP, storedState())
    }

    @Test
    fun upgradedConsentsOpenAsAScreenForAUserWhoHasADevice() {
        // The application cache holds a Device for the user. The intent carries only the path
        // extra, not launchFromConsent.
        UtilityAppContext.getApplicationCache().device = Device()
        val intent = Intent(app, OnBoardingActivity::class.java).putExtra("OnBoardingPath", OnBoardingPath.UPGRADED_CONSENTS)
        val activity = open(intent)

        assertTrue(activity.screen().toString(), activity.screen() is DefaultConsentFetchFragment)
        assertEquals(OnBoardingPath.UPGRADED_CONSENTS.name, preferences.onboardingPreference.onBoardingCurrentPath)
        // The consents open inside this activity, and no other activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backFromThePathSelectorReturnsToTheAnalyticsConsent() {
        resumeAt(OnBoardingStates.PATH_SELECTOR)
        val activity = open()

        // Back goes through the activity's OnBackPressedDispatcher, as a system back press does,
        // and the flow steps back one state.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        assertEquals(OnBoardingStates.ANALYTICS_CONSENT, storedState())
        assertTrue(activity.screen().toString(), activity.screen() is AnalyticsConsentFragment)
    }

    @Test
    fun aSignedInUsersConsentsAreFetchedAndStoredAndTheFlowMovesOn() {
        signIn()
        resumeAt(OnBoardingStates.PRIVACY_CONSENT)
        // While the consents are fetched, the screen says that the app waits (looked at as it shows: the fetch
        // may end before the screen is idle).
        val controller = Robolectric.buildActivity(OnBoardingActivity::class.java,
            Intent(app, OnBoardingActivity::class.java).putExtra("launchFromConsent", false)).also { opened.add(it) }.create()
        // The activity has only been created so far, so the callbacks are in place before any
        // fragment starts. waited is set by the first fetch-screen dialog seen starting, and no
        // later dialog is tapped.
        var waited = false
        // The true argument reports fragments of child managers too. The waiting dialog is one of
        // these, because it belongs to the fetch screen.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                if (f is DialogFragment && f.parentFragment is DefaultConsentFetchFragment && !waited) {
                    // The dialog's views live in its own window, so the text is looked for from
                    // that window's decor view rather than from the activity's.
                    MenuScreenHost.tapText(f.requireDialog().window!!.decorView, app.getString(R.string.PLEASE_WAIT))
                    waited = true
                }
            }
        }, true)
        // The remaining lifecycle steps run after the callbacks are in place, and the waiting
        // dialog must have started by the time visible() returns.
        val activity = controller.start().postCreate(null).resume().visible().get()
        assertTrue(waited)

        acceptEveryConsent(consentPages(activity), OnBoardingStates.PRIVACY_CONSENT)

        // The consent at index 0 reads version 3 once accepted, whereas the mandatory-decline test
        // expects 0 there.
        assertEquals(3, preferences.consentPreference.getConsentCurrentVersion(0))
        assertTrue(storedState().toString(), storedState() != OnBoardingStates.PRIVACY_CONSENT)
    }

    @Test
    fun aSignedInUsersConsentPagesCountTheOnboardingSteps() {
        signIn()
        resumeAt(OnBoardingStates.PRIVACY_CONSENT)
        val store = consentPages(open()) as ConsentStoreFragment

        assertTrue(preferences.onboardingPreference.totalStepsCount > 0)
        assertEquals(preferences.onboardingPreference.totalStepsCount, store.createUiState().totalSteps)
    }

    @Test
    fun decliningTheMandatoryConsentShowsWhyItIsNeededAndStoresNothing() {
        signIn()
        resumeAt(OnBoardingStates.PRIVACY_CONSENT)
        val activity = open()
        val store = consentPages(activity)
        val pager = store.requireView().findViewById<ViewPager2>(R.id.consent_container)
        // Optional consents (marketing, where the country has it) come before the personal one.
        val mandatory = (pager.adapter as ConsentPagerAdapter).items.indexOfFirst { !it.isOptional }
        // The optional pages are accepted first. With items [optional, mandatory], mandatory is 1,
        // so page 0 is accepted and page 1 rejected. A list with no mandatory item gives -1:
        // repeat then runs no iterations, and page(-1) waits for an "f-1" tag.
        repeat(mandatory) { page ->
            store.page(page).requireView().findViewById<View>(R.id.accept_consent).performClick()
            AppUser.idleUntil { pager.currentItem > page }
        }

        store.page(mandatory).requireView().findViewById<View>(R.id.reject_consent).performClick()
        idle()

        assertTrue(activity.screen().toString(), activity.screen() is MandatoryConsentErrorFragment)
        assertEquals(OnBoardingStates.PRIVACY_CONSENT, storedState())
        assertEquals(0, preferences.consentPreference.getConsentCurrentVersion(0))
    }

    @Test
    fun withoutNetworkTheConsentFetchOffersToTryAgain() {
        signIn()
        // The network goes off after signIn, which needs the backend, and before open, so the
        // fetch the screen starts meets no network.
        AppUser.setOnline(false)
        resumeAt(OnBoardingStates.PRIVACY_CONSENT)
        val activity = open()
        val screen = activity.screen()!!
        val offline = app.getString(R.string.csw_offline_title)

        AppUser.idleUntil { dialogTitle(screen) == offline }

        assertEquals(offline, dialogTitle(screen))
        assertEquals(OnBoardingStates.PRIVACY_CONSENT, storedState())
    }

    @Test
    fun upgradedConsentsAcceptedLeadBackHome() {
        signIn()
        // Onboarding is marked complete beforehand, as for a user who finished it earlier.
        // Accepting the upgraded consents then sends the user to home.
        preferences.onboardingPreference.setOnBoardingComplete(true)
        val intent = Intent(app, OnBoardingActivity::class.java).putExtra("OnBoardingPath", OnBoardingPath.UPGRADED_CONSENTS)
        val activity = open(intent)

        acceptEveryConsent(consentPages(activity), OnBoardingStates.PRIVACY_CONSENT)

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTermsAcceptedOnTheLoginScreenStayAcceptedAfterReadingThem() {
        resumeAt(OnBoardingStates.LOGIN)
        val activity = open()
        val box = activity.findViewById<CompoundButton>(R.id.checkBoxTermsCondition)
        box.performClick()
        assertTrue(preferences.generalPreference.termsAndConditionReadFlag)

        // "Terms of use" opens them in place of the login screen; back brings the login screen's view again.
        val terms = activity.findViewById<TextView>(R.id.textViewTermsAndCondition)
        (terms.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java).single() }.onClick(terms)
        // The terms link is the only ClickableSpan in the label's text. Its onClick was called
        // directly above, and single() fails if the text holds none or several.
        AppUser.idleUntil { activity.screen() is ObBrowserFragment }
        assertTrue(activity.screen().toString(), activity.screen() is ObBrowserFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        assertTrue(activity.screen().toString(), activity.screen() is LoginFragment)
        // A new CheckBox instance shows the login view was built again after back; it still comes
        // back checked, with the create button enabled.
        assertNotSame(box, activity.findViewById<CompoundButton>(R.id.checkBoxTermsCondition))
        assertTrue(activity.findViewById<CompoundButton>(R.id.checkBoxTermsCondition).isChecked)
        assertTrue(preferences.generalPreference.termsAndConditionReadFlag)
        assertTrue(activity.findViewById<View>(R.id.buttonCreateAccount).isEnabled)
    }

    /** The login screen's "create account" asks the registration screen to sign the user in. */
    private fun askToCreateAnAccount(activity: OnBoardingActivity): Intent {
        // The box is clicked once, so it has to start unchecked for the terms to be accepted
        // before the create button is pressed.
        activity.findViewById<View>(R.id.checkBoxTermsCondition).performClick()
        activity.findViewById<View>(R.id.buttonCreateAccount).performClick()
        idle()
        // nextStartedActivityForResult takes the request off Robolectric's list, so each caller
        // reads it once. The intent returned is the one the callers hand to the registration
        // activity.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UserRegistrationActivity::class.java.name, request.intent.component?.className)
        assertEquals(PIMLaunchFlow.CREATE, request.intent.getSerializableExtra("UDI_OPTION"))
        return request.intent
    }

    @Test
    fun creatingAnAccountSignsTheUserInAndMovesOnToThePrivacyConsents() {
        resumeAt(OnBoardingStates.LOGIN)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is LoginFragment)
        val request = askToCreateAnAccount(activity)

        // The registration activity is launched with the very intent the login screen asked for.
        val registration = launch(UserRegistrationActivity::class.java, request)
        AppUser.idleUntil { registration.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(registration).resultCode)
        assertTrue(PririrenUtils.isUserLoggedInWithToken())

        // receiveResult delivers RESULT_OK for that request, as if the registration had returned
        // to the onboarding activity.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        assertTrue(activity.screen().toString(), activity.screen() is DefaultConsentFetchFragment)
        assertEquals(OnBoardingStates.PRIVACY_CONSENT, storedState())
    }

    @Test
    fun whenTheSessionServiceCannotBeReachedTheSignInIsUndoneAndOfferedAgain() {
        resumeAt(OnBoardingStates.LOGIN)
        val request = askToCreateAnAccount(open())
        // The local backend is stopped after the login request and before the registration runs,
        // so the registration's backend call finds no service. The finally block starts it again
        // so later tests find it running.
        LocalBackend.stop()
        try {
            val registration = launch(UserRegistrationActivity::class.java, request)
            AppUser.idleUntil { registration.findViewById<View>(R.id.reloginButton) != null }

            assertTrue(registration.findViewById<View>(R.id.reloginButton) != null)
            assertFalse(registration.isFinishing)
            assertFalse(PririrenUtils.isUserLoggedInWithToken())

            // Once the service answers again, signing in again completes the registration.
            LocalBackend.start()
            registration.findViewById<View>(R.id.reloginButton).performClick()
            AppUser.idleUntil { registration.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(registration).resultCode)
        } finally {
            LocalBackend.start()
        }
    }

    @Test
    fun dataRestoreWithNothingToRestoreCompletesOnboardingAndOpensHome() {
        signIn()
        // The data restore is opened on the USER_TEST_DATA_RESTORE path. The screen runs by itself
        // with no tap, so the wait is for the activity to finish.
        resumeAt(OnBoardingStates.DATA_RESTORE, OnBoardingPath.USER_TEST_DATA_RESTORE)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is DataRestoreFragment)

        AppUser.idleUntil { activity.isFinishing }

        assertTrue(preferences.onboardingPreference.isDataRestoreUiDisplayed)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(preferences.onboardingPreference.isOnboardingComplete())
        // The finished flow forgets where it was, so a later start begins afresh.
        assertNull(preferences.onboardingPreference.onBoardingCurrentPath)
        assertEquals(OnBoardingStates.INVALID_STATE, storedState())
    }

    @Test
    fun insuranceUsersChooseTheirBrushOnTheInsuranceSelector() {
        // The insurance welcome leaves the flow on the insurance path at its selector.
        resumeAt(OnBoardingStates.INSURANCE_PATH_SELECTOR, OnBoardingPath.INSURANCE)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is InsurancePathSelectorFragment)

        // The insurance selector's state and path are read right after the click, with no idle.
        activity.findViewById<View>(R.id.connectedProductLayout).performClick()

        assertEquals(OnBoardingStates.INSURANCE_DEVICE_SEARCHING, storedState())
        assertEquals(OnBoardingPath.INSURANCE.name, preferences.onboardingPreference.onBoardingCurrentPath)
    }

    @Test
    fun theInsuranceConsentsFollowThePayersRegistration() {
        signIn()
        resumeAt(OnBoardingStates.INSURANCE_PRIVACY, OnBoardingPath.INSURANCE)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is InsurancePrivacyOnboardingFragment)

        // Once the consents are fetched, the payer's registration screen comes first.
        AppUser.idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InsuranceRegistrationActivity::class.java.name, request.intent.component?.className)
        // The registration result is delivered before the consent pages are awaited, because the
        // pages come after it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)

        acceptEveryConsent(consentPages(activity), OnBoardingStates.INSURANCE_PRIVACY)
        assertTrue(storedState().toString(), storedState() != OnBoardingStates.INSURANCE_PRIVACY)
    }

    @Test
    fun theInsurancePathEndsOnThePayersSuccessScreenAndThenHome() {
        // The insurance path is taken by a member of a payer's programme.
        AppUser.joinProgramme("ZK-1")
        // joinProgramme runs before the try block. The finally block clears the payer
        // configuration with enableConfigs(null) even when an assertion fails.
        try {
            // With a preferred name stored, opening at the name step passes straight to the
            // delivery offer, as in the known-name test.
            preferences.onboardingPreference.preferredName = "Sam"
            resumeAt(OnBoardingStates.PREFERRED_NAME, OnBoardingPath.INSURANCE)
            val activity = open()
            assertTrue(activity.screen().toString(), activity.screen() is ObDrsFragment)

            activity.findViewById<View>(R.id.mayBeLaterButton).performClick()
            idle()
            assertTrue(activity.screen().toString(), activity.screen() is PayersOnBoardingSuccessFragment)
            // The payer's completion flag is polled after the success screen shows, before its
            // button is tapped.
            AppUser.idleUntil { preferences.insurancePreference.isPayerOnBoardingComplete("ZK-1") }
            assertTrue(preferences.insurancePreference.isPayerOnBoardingComplete("ZK-1"))

            activity.findViewById<View>(R.id.payers_onboard_success_btn).performClick()
            idle()
            assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
            assertTrue(preferences.onboardingPreference.isOnboardingComplete())
        } finally {
            PayersConfig.enableConfigs(null)
        }
    }

    @Test
    fun aVentureUserStartsWithTheDeviceSearch() {
        // The partner's launch screen opens onboarding on the venture path once its sign-up succeeded.
        // The phone gives the BLE library Bluetooth LE and its key store.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        FakeAndroidKeyStore.install()
        // Bluetooth LE and the fake key store are set up before open, because on the venture path
        // the activity goes straight to the device search screen.
        val intent = Intent(app, OnBoardingActivity::class.java).putExtra("OnBoardingPath", OnBoardingPath.VENTURE)
        val activity = open(intent)

        assertTrue(activity.screen().toString(), activity.screen() is SearchingDeviceFragment)
        assertEquals(OnBoardingStates.DEVICE_SEARCHING, storedState())
        assertEquals(OnBoardingPath.VENTURE.name, preferences.onboardingPreference.onBoardingCurrentPath)
    }

    @Test
    fun theVenturePathAsksNoPreferredNameAfterTheDataRestore() {
        // The user has no name yet: on the device path the name step would come next, on this path the delivery offer.
        signIn()
        // The wait is for the stored state to leave the data restore step; after that, the
        // delivery offer is expected directly rather than the name step.
        resumeAt(OnBoardingStates.DATA_RESTORE, OnBoardingPath.VENTURE)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is DataRestoreFragment)

        AppUser.idleUntil { storedState() != OnBoardingStates.DATA_RESTORE }

        assertEquals(OnBoardingStates.DRS_SETUP, storedState())
        laterToTheDeliveryOfferOpensHome(activity)
    }

    @Test
    fun deviceSwitchingEndsWithTheBackgroundLocationStepAndHandsBackToHome() {
        // Home starts the switch for a result; after the new handle, the flow asks for background location.
        resumeAt(OnBoardingStates.LOCATION_PERMISSION_BG_SYNC, OnBoardingPath.DEVICE_SWITCHING)
        val activity = open()
        // Home is recorded as the caller after open() and before the skip, as when home starts the
        // switch for a result.
        shadowOf(activity).setCallingActivity(ComponentName(app, HomeActivity::class.java))
        assertTrue(activity.screen().toString(), activity.screen() is LocationAlwaysAllowFragment)

        activity.findViewById<View>(R.id.skipButton).performClick()
        idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutLocationAllTheTimeTheBackgroundLocationStepOffersTheSettings() {
        resumeAt(OnBoardingStates.LOCATION_PERMISSION_BG_SYNC, OnBoardingPath.DEVICE_SWITCHING)
        val activity = open()
        assertTrue(activity.screen().toString(), activity.screen() is LocationAlwaysAllowFragment)

        // Nothing in the test grants background location, so the step shows its link to the
        // location settings.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.goToLocationSetting).visibility)
    }
}
