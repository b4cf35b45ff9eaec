/*
 * Drives the about screen inside the menu host's activity: it checks the title and version, scans
 * every text view for a leftover format placeholder, taps the trademark row, checks the page
 * pushed on top, then clicks the terms-of-use row and inspects the activity it starts.
 * MenuScreenHost.startKoin runs before each test, ahead of any screen being opened.
 */
package com.philips.cdp.ohc.pririren.about

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import app.binding.AboutBinding
import app.binding.AboutTrademarkBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.robolectric.Shadows.shadowOf

/** The menu's "About" item: the about screen, its trademark page and the terms of use. */
@RunWith(AppHostRunner::class)
class AboutFragmentTest {
    @Before
    fun setUp() {
        MenuScreenHost.startKoin()
    }

    @Test
    fun showsAboutThenOpensTrademarksAndTheTermsOfUse() {
        val activity = MenuScreenHost.activity()
        val about = MenuScreenHost.open<AboutFragment>(AboutFragment::class.java.name, activity)
        val view = AboutBinding.bind(about.requireView())
        assertEquals(about.getString(R.string.ABOUT), view.titleBar.title.text.toString())
        // Only a non-empty version is required, so any build's version string passes.
        assertTrue(view.aboutVersion.text.isNotEmpty())
        // Its texts show as they are written: none holds a format placeholder.
        val shown = generateSequence(listOf(about.requireView())) { views ->
            views.filterIsInstance<ViewGroup>().flatMap { group -> (0 until group.childCount).map(group::getChildAt) }.ifEmpty { null }
        }.flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()
        // The sequence walks the views level by level: each step takes the children of the
        // previous level's view groups, and ifEmpty turns an empty level into null to end the
        // sequence. The list of texts is the failure message, so the failing text is named.
        assertTrue(shown.toString(), shown.none { "%" in it })

        // The last row, below the window's height: the screen scrolls to it.
        MenuScreenHost.tapText(view.root, about.getString(R.string.ABOUT_SCREEN_TRADEMARK))
        val trademarks = MenuScreenHost.top(activity)
        // The fragment is checked here before the !! below depends on it.
        assertTrue(trademarks is TrademarkFragment)
        assertEquals(
            about.getString(R.string.ABOUT_SCREEN_TRADEMARK),
            AboutTrademarkBinding.bind(trademarks!!.requireView()).toolbar.title.text.toString()
        )

        view.termsOfUseContainer.performClick()
        // The click's effects are posted, so the host is idled before the started activity is
        // read.
        MenuScreenHost.idle()
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the path is compared, so the terms page's host and query may vary.
        assertEquals("/terms/condition", opened.data!!.path)
    }
}
