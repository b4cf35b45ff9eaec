/*
 * Checks, in an activity built by Robolectric, that ErrorDialogs puts the deep-clean "not
 * supported" dialog into the activity's support fragment manager and returns a view. ErrorDialogs
 * gets the activity and its fragment manager.
 */
package com.philips.cdp.ohc.pririren.brushing.error

import android.app.Application
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorDialogsTest {

    /** The brushing screen's "not supported" dialog is shown in the activity and hands back its inflated layout. */
    @Test
    fun notSupportedDialogIsShownWithItsLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialogs = ErrorDialogs(activity, activity.supportFragmentManager)

        val view = dialogs.showDeepCleanNotSupported()
        // Runs the work queued on the main looper, such as a committed fragment transaction.
        // Without it the fragment list checked below may still be empty.
        ShadowLooper.idleMainLooper()

        assertNotNull(view)
        assertTrue(activity.supportFragmentManager.fragments.isNotEmpty())
    }
}
