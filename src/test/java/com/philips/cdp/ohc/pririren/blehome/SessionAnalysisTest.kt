package com.philips.cdp.ohc.pririren.blehome

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragment
import com.philips.cdp.ohc.pririren.brushing.summary.PrivaNexFragment2
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.koin.java.KoinJavaComponent.get
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import standin.handle.StandInHandle

/**
 * The on-device analysis during a live session: what the analysis library reports for the brushed
 * segments while the user brushes is kept with the session, and the session stored with the summary
 * counts the scrubbing the analysis found.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionAnalysisTest : HandleUserTest() {
    @Test
    fun theAnalysisOfTheSessionIsStoredWithIt() {
        SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext()).syncPreference
            .incrementOnlineStoredSessionsCount()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        awaitFollowingTheHandle()
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(120, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        assertTrue(await { stack.getTopFragment() is BrushingFragment })
        val brushing = stack.getTopFragment() as BrushingFragment

        // while the user brushes (the live screen counts the time), the analysis finds scrubbing in two of
        // three segment results
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(30, 0))
        val description = brushing.requireView().findViewById<TextView>(R.id.description)
        assertTrue(await { description.text == brushing.getString(R.string.BRUS_KEEP_BRUSHING) })
        analysisReports(1, scrubbing = true)
        analysisReports(2, scrubbing = false)
        analysisReports(3, scrubbing = true)

        // the routine is done and the handle stops: the summary shows and the stored session has the analysis
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(120, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(1))
        assertTrue(await { stack.getTopFragment() is PrivaNexFragment2 && stack.getTopFragment()!!.isResumed })
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val last = AtomicReference<Any?>()
        fun ask() {
            last.set(Unit)
            UtilityAppContext.getTaskHandler().sessionContainerHelper.getLastSession("1",
                { _, data -> last.set(data) }, app.contentResolver)
        }
        ask()
        val stored = await {
            // asked again until the session is stored as it ended
            val session = last.get()
            if (session !== Unit && (session as Session?)?.scrubbingCount != 2) ask()
            (session as? Session)?.scrubbingCount == 2
        }
        assertTrue("scrubbing of the last session: ${(last.get() as? Session)?.scrubbingCount}", stored)
    }
}
