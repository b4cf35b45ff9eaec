package com.philips.cdp.ohc.pririren.blehome

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.brushing.live.TongueCareBrushingFragment
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.koin.java.KoinJavaComponent.get
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import standin.handle.StandInHandle

/**
 * A tongue-care routine: the user starts the handle's 20-second tongue-care routine; the app opens the
 * tongue-care screen, whose timer counts the routine down, and the cleaning is stored when the handle stops.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TongueCareTest : HandleUserTest() {
    @Test
    fun theTongueCareRoutineRunsOnItsScreenAndIsStored() {
        SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext()).syncPreference
            .incrementOnlineStoredSessionsCount()
        // the handle is set to its tongue-care mode (routine 3)
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.ROUTINE_IDS, byteArrayOf(3))
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        awaitFollowingTheHandle()

        // the handle runs its 20-second tongue-care routine
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.ROUTINE_LENGTH, byteArrayOf(20, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(2))
        assertTrue(await { stack.getTopFragment() is TongueCareBrushingFragment && stack.getTopFragment()!!.isResumed })
        val tongueCare = stack.getTopFragment() as TongueCareBrushingFragment
        val timer = tongueCare.requireView().findViewById<TextView>(R.id.txt_tongueclean_timer)
        assertEquals("0:20", timer.text.toString())

        // 12 s cleaned: the timer counts down
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(12, 0))
        assertTrue(await { timer.text.toString() == "0:08" })

        // the routine's 20 s are done and the handle stops: the tongue-cleaning session is stored with them
        handle.setValue(StandInHandle.ROUTINE_SERVICE, StandInHandle.BRUSHING_TIME, byteArrayOf(20, 0))
        handle.setValue(StandInHandle.HANDLE_SERVICE, StandInHandle.HANDLE_STATE, byteArrayOf(1))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val durations = AtomicReference<List<Int>?>()
        fun ask() {
            durations.set(null)
            UtilityAppContext.getTaskHandler().sessionContainerHelper.getTongueCleanSessionsByWithinTimeStamp(0, Long.MAX_VALUE,
                { _, data -> durations.set((data as List<*>).map { (it as Session).duration }) }, app.contentResolver)
        }
        ask()
        val stored = await {
            val answer = durations.get()
            // asked again until the stored session is among the answer
            if (answer != null && 20 !in answer) ask()
            answer?.contains(20) == true
        }
        assertTrue("tongue-cleaning sessions: ${durations.get()}", stored)
    }
}
