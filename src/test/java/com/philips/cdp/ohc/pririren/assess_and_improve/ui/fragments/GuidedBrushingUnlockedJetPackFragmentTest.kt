/*
 * Checks that GuidedBrushingUnlockedJetPackFragment, pushed through a real HomeNavigation on a
 * bare FragmentActivity, renders as a ComposeView, reports its page name and handles Back by
 * popping itself. Koin is started inside the test with only the HomeNavigation singleton, and
 * tearDown stops it so the next test can start Koin again.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The last screen of the first brushing ("guided brushing unlocked"), pushed by the summary's
 * Finish button through HomeNavigation as the app does it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuidedBrushingUnlockedJetPackFragmentTest {

    private val homeNavigation = HomeNavigation()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun opensAboveTheSummaryAndBackLeavesItThroughHomeNavigation() {
        startKoin { modules(module { single { homeNavigation } }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        // The two lambdas both return 0 and the two callbacks do nothing. android.R.id.content
        // makes the activity's root content view the fragment container.
        homeNavigation.initialize(manager, { 0 }, { 0 }, {}, {}, android.R.id.content)

        // A plain Fragment goes first so the screen under test sits above something. After Back,
        // the stack should hold just this entry.
        homeNavigation.navigateTo(Fragment())
        homeNavigation.navigateTo(GuidedBrushingUnlockedJetPackFragment())
        // Fragment transactions are posted to the main looper, and idling it commits them before
        // currentFragment is read.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = homeNavigation.currentFragment as GuidedBrushingUnlockedJetPackFragment
        assertTrue(screen.requireView() is ComposeView)
        assertEquals("GuidedBrushingUnlocked", screen.getPageName())

        // Back is consumed by the screen, which pops itself off the stack.
        assertTrue(screen.onBackPressed())
        shadowOf(Looper.getMainLooper()).idle()
        // There are two entries before Back and one after, so the screen's own pop removed only
        // itself.
        assertEquals(1, manager.backStackEntryCount)
    }
}
