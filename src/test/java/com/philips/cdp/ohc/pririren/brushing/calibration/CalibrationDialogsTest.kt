/*
 * Checks, under Robolectric with a plain Application and a bare FragmentActivity, that the
 * troubleshoot dialog shown through CalibrationDialogs closes through its close button, removing
 * its fragment and running the caller's callback.
 */
package com.philips.cdp.ohc.pririren.brushing.calibration

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalibrationDialogsTest {

    /** Calibration trouble-shooting opens from the brushing screen; its close button dismisses it and tells the caller. */
    @Test
    fun troubleshootClosesThroughItsCloseButton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var dismissed = false

        CalibrationDialogs(activity, activity.supportFragmentManager).showTroubleshoot { dismissed = true }
        // Fragment transactions commit on the main looper, so idling it puts the shown fragment
        // into the manager before the lookup below.
        ShadowLooper.idleMainLooper()
        // single() fails the test if no troubleshoot fragment, or more than one, was added.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CalibrationTroubleshootFragment>().single()
        assertFalse(dismissed)

        fragment.requireView().findViewById<View>(R.id.closeBtn).performClick()
        // Idled again so the dismissal and its callback run before the checks.
        ShadowLooper.idleMainLooper()

        assertTrue(dismissed)
        assertTrue(activity.supportFragmentManager.fragments.none { it is CalibrationTroubleshootFragment })
    }
}
