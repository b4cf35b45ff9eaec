/*
 * Runs the Alexa reorder setup in the app host. setUp makes an onboarded user, runs
 * SmartReorderUser's setup and marks onboarding complete; each test then opens home and taps the
 * reorder offer in My brush head. The account-linking test lets a registered browser take the
 * linking page and feeds the redirect through SplashScreenActivity (splashRoutes) into home as a
 * new intent. It then waits for the result screen and the preferences the setup writes. The last
 * test checks how splashRoutes filters redirects by state, error and onboarding status.
 */
package com.philips.cdp.ohc.pririren.amazondart

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.binding.BrushSessionBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartResultBaseFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_.DartTeaserFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.dartresult.DartResultTypes
import com.philips.cdp.ohc.pririren.bhm.DartBhmFragment
import com.philips.cdp.ohc.pririren.dental_diary.ComposeNodes
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenActivity
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Reorder through the Alexa skill: the menu's "My brush head" offers it with the skill's teaser,
 * whose "Sign up now" opens Amazon's account linking; that returns through the app's link, the
 * splash screen hands it to home, and the skill setup runs against the backend stand-in.
 */
@RunWith(AppHostRunner::class)
class AlexaReorderSetupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use asks SharedPreferencesHelper for its instance afresh instead of
     * keeping one captured at construction.
     */
    private val prefs get() = SharedPreferencesHelper.getInstance(app)

    @Before
    fun setUp() {
        HomeAppHost.onboardedUser()
        SmartReorderUser.setUp()
        prefs.onboardingPreference.setOnBoardingComplete(true)
        prefs.generalPreference.appOpened = 1
    }

    @After
    fun tearDown() = HomeAppHost.closeHome()

    /**
     * Depth-first, returns every TextView under the view, the view itself included, in child
     * order; any other leaf view adds nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun myBrushHeadOffersTheSkillAndItsTeaserDraws() {
        val home = HomeAppHost.openHome()
        val bhm = SmartReorderUser.openMyBrushHead(home)
        assertTrue("$bhm", bhm is DartBhmFragment)

        val offer = BrushSessionBinding.bind(bhm!!.requireView()).notSubscribed
        assertTrue(offer.dartOrderContainer.isShown)
        assertEquals(app.getString(R.string.DART_SET_UP_REORDER), offer.orderContainerTitle.text.toString())
        offer.dartOrderContainer.performClick()
        // The teaser is reached asynchronously, so the test waits on the navigation's current
        // fragment before reading it below.
        assertTrue(HomeAppHost.await { MenuScreenHost.navigation.currentFragment is DartTeaserFragment })
        // Compose lays the teaser out and draws it, the offer's text view among it.
        val teaser = MenuScreenHost.navigation.currentFragment!!
        assertTrue(HomeAppHost.await { textViews(teaser.requireView()).isNotEmpty() })
    }

    @Test
    fun signUpNowOpensTheAccountLinkingPageOnceAndItsLinkEndsTheSetupWithTheSkillEnabled() {
        // A browser on the phone takes the account-linking page.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // The filter matches only https view intents with the default category, which is why the
        // only started component expected below is this browser.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
        }
        val controller = HomeAppHost.homeController()
        val home = controller.get()
        BrushSessionBinding.bind(SmartReorderUser.openMyBrushHead(home)!!.requireView()).notSubscribed.dartOrderContainer.performClick()
        assertTrue(HomeAppHost.await { MenuScreenHost.navigation.currentFragment is DartTeaserFragment })
        val teaser = MenuScreenHost.navigation.currentFragment!!.requireView()
        assertTrue(HomeAppHost.await { ComposeNodes.tagged(teaser, "dartTeaserSignUpNowButton").isNotEmpty() })
        ComposeNodes.click(teaser, "dartTeaserSignUpNowButton")

        // The signed-in user's ID token names the app's resources: the page opens, with no sign-in before it.
        SmartReorderUser.idleUntil(30) { shadowOf(home).peekNextStartedActivity() != null }
        // After the first start, two more seconds of idling on a condition that never holds give
        // any further starts time to arrive, so the list below would catch a second opening.
        SmartReorderUser.idleUntil(2) { false }
        // generateSequence stops at the first null, so this drains every started intent in order.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        assertEquals(listOf(browser), started.map { it.component })
        val page = started.single().data!!
        assertTrue("$page", page.path!!.endsWith("/account/linking/browser/ap/oa"))
        assertEquals(SmartReorderUser.ACCOUNT_LINK, page.getQueryParameter("redirect_uri"))

        // The user links the account in the browser, which returns through the app's link.
        controller.pause().stop()
        // The redirect carries the state read back from the opened page; the third test shows that
        // redirects with any other state carry no code on.
        val link = "${page.getQueryParameter("redirect_uri")}?code=amazon-code&state=${page.getQueryParameter("state")}"
        val back = splashRoutes(link)
        assertEquals(HomeActivity::class.java.name, back.component?.className)
        assertEquals(link, back.getStringExtra("amazon_authCode"))
        // The steps follow how a returning browser reaches the app: home is stopped, receives the
        // new intent and the browser's cancelled result, and only then starts and resumes to
        // continue the setup.
        controller.newIntent(back)
        shadowOf(home).receiveResult(started.single(), Activity.RESULT_CANCELED, null)
        controller.start().resume()
        SmartReorderUser.idleUntil(30) { MenuScreenHost.navigation.currentFragment is DartResultBaseFragment }

        val result = MenuScreenHost.navigation.currentFragment
        assertTrue("$result", result is DartResultBaseFragment)
        // The result screen's "type" argument holds the ordinal of a DartResultTypes value, so
        // SUCCESS is compared by ordinal.
        assertEquals(DartResultTypes.SUCCESS.ordinal, result!!.requireArguments().getInt("type"))
        assertTrue(prefs.dartPreference.isAmazonDartSkillEnabled)
        assertTrue(prefs.consentPreference.isCoachingConsentGiven)
        assertNotNull(prefs.dartPreference.lastDartConnectedHandleRelationShipId)
        // Neither the page nor a sign-in opened again.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /**
     * Builds the splash activity on a VIEW intent for the link and waits up to idleUntil's default
     * ten seconds for it to start an activity. It then returns that intent, or null if nothing was
     * started.
     */
    private fun splashRoutes(link: String): Intent {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        SmartReorderUser.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun onlyALinkWithTheAppsStateAndNoErrorCarriesTheCodeOn() {
        val base = SmartReorderUser.ACCOUNT_LINK
        // Only the state that the app put in its own linking page counts.
        prefs.dartPreference.setAccountLinkingState("issued")
        // With "issued" stored, two redirects with other states and one with the matching state
        // but an error each carry no code.
        assertNull(splashRoutes("$base?code=c&state=other").getStringExtra("amazon_authCode"))
        assertNull(splashRoutes("$base?code=c&state=xyz123").getStringExtra("amazon_authCode"))
        assertNull(splashRoutes("$base?error=access_denied&state=issued").getStringExtra("amazon_authCode"))
        // During onboarding the code goes to the onboarding's own setup step.
        prefs.onboardingPreference.setOnBoardingComplete(false)
        assertEquals("aurora://dartob", splashRoutes("$base?code=c&state=issued").action)
    }
}
