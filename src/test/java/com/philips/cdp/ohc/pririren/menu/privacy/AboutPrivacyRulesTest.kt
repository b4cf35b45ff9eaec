/*
 * Checks that the menu lists the privacy rules item only when the stored country code is "CN",
 * then opens that screen and follows two of its entries. The summary entry pushes a
 * WebViewFragment onto the activity's fragment stack, while the notice entry leaves the app
 * through an ACTION_VIEW intent whose path is checked. Koin is started before the test so the menu
 * view model can be taken from GlobalContext.
 */
package com.philips.cdp.ohc.pririren.menu.privacy

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.about.WebViewFragment
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.philips.cdp.ohc.pririren.menu.MenuFragmentViewModel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.robolectric.Shadows.shadowOf

/** The China menu's "Privacy rules" item: the list of privacy pages, each opening its page. */
@RunWith(AppHostRunner::class)
class AboutPrivacyRulesTest {
    /**
     * An empty compose rule starts no activity of its own; it finds the compose content of the
     * activity the test opens through MenuScreenHost.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        MenuScreenHost.startKoin()
    }

    /**
     * Reads the live data's current value on each call, so it sees the country code set just
     * before; the !! fails the test if no menu list has been published.
     */
    private fun menuListsPrivacyRules() = GlobalContext.get().get<MenuFragmentViewModel>()
        .getMenuItemsLiveData().value!!.any { it.classname == AboutPrivacyRules::class.java.name }

    @Test
    fun listsThePrivacyPagesAndOpensThem() {
        val activity = MenuScreenHost.activity()
        // The menu holds the item for a China user only.
        val general = SharedPreferencesHelper.getInstance(activity).generalPreference
        general.countryCode = "US"
        assertFalse(menuListsPrivacyRules())
        general.countryCode = "CN"
        assertTrue(menuListsPrivacyRules())

        val rules = MenuScreenHost.open<AboutPrivacyRules>(AboutPrivacyRules::class.java.name, activity)

        compose.onNodeWithText(rules.getString(R.string.PRIVACY_POLICY_SUMMARY)).performClick()
        MenuScreenHost.idle()
        assertTrue(MenuScreenHost.top(activity) is WebViewFragment)
        // Returning to the rules screen is needed before the second entry can be found and
        // clicked.
        activity.supportFragmentManager.popBackStackImmediate()

        compose.onNodeWithText(rules.getString(R.string.ABT_PRIVACY_NOTICE)).performClick()
        // Compose idling and main looper idling alternate so the click and the work it posts
        // settle before the started activity is read.
        compose.waitForIdle()
        MenuScreenHost.idle()
        compose.waitForIdle()
        val opened = shadowOf(activity.application).nextStartedActivity
        assertNotNull("no page opened", opened)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the path is compared, so the host the page comes from does not matter here.
        assertEquals("/privacy/notice", opened.data!!.path)
    }
}
