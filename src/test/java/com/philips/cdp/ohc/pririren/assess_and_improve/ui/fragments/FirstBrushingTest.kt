package com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments

import com.philips.cdp.ohc.pririren.assess_and_improve.view_models.FirstPrivaNexViewModel
import com.philips.cdp.ohc.pririren.blehome.HandleUserTest
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.get
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import standin.handle.StandInHandle

/**
 * A user's first brushing ("assess and improve"): the handle is switched on and the first-brushing intro
 * opens; once the session runs the first-brushing screen follows it, and when the handle stops after the
 * routine the first summary shows.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstBrushingTest : HandleUserTest() {
    @Test
    fun theFirstBrushingRunsFromTheIntroToItsSummary() {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        awaitFollowingTheHandle()

        // no session stored yet: the handle runs its two-minute routine and the first brushing begins
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(120, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        assertTrue(await { stack.isInBackStack(FirstBrushingIntroJetPackFragment::class.java) })
        assertTrue(await { stack.getTopFragment() is FirstBrushingJetPackFragment && stack.getTopFragment()!!.isResumed })

        // the routine's two minutes are done and the handle stops: the first summary shows
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(30, 0))
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(120, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(1))
        assertTrue(await { stack.getTopFragment() is FirstPrivaNexJetPackFragment && stack.getTopFragment()!!.isResumed })
    }

    @Test
    fun theFirstSummaryRecreatedByTheSystemStillFollowsTheSession() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        awaitFollowingTheHandle()
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(120, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        assertTrue(await { stack.getTopFragment() is FirstBrushingJetPackFragment && stack.getTopFragment()!!.isResumed })
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(30, 0))
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(120, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(1))
        assertTrue(await { stack.getTopFragment() is FirstPrivaNexJetPackFragment && stack.getTopFragment()!!.isResumed })
        // the summary of the brushing just done: its progress banner runs while the session is still open
        val summary = home.getViewModel<FirstPrivaNexViewModel>()
        assertTrue(summary.getCanAnimateProgressBar().value)

        // a rotation or process restore: the system builds the screen anew through its no-argument constructor, with its arguments
        val restored = home.supportFragmentManager.fragmentFactory.instantiate(home.classLoader, FirstPrivaNexJetPackFragment::class.java.name)
        restored.arguments = stack.getTopFragment()!!.arguments
        stack.replaceFragment(restored)
        assertTrue(await { restored.isResumed })
        assertTrue(summary.getCanAnimateProgressBar().value)
    }
}
