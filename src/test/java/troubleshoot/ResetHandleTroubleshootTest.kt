/*
 * Builds a bare fragment activity under UtilityAppContext. It checks the reset dialog reached from
 * the IMU dialogs, which its close button should remove, and the troubleshoot fragment, whose
 * title should show the ALRT_MSG_CALIB_TRBLSHOOT string.
 */
package troubleshoot

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.troubleshoot.TroubleshootFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.UtilityAppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Handle reset help: the IMU lock-up dialog's troubleshoot action opens the reset dialog, which
 * its close button dismisses; the aurora://resetHandleTroubleShoot screen shows the reset steps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class ResetHandleTroubleshootTest {
    /**
     * A new activity for each test instance; setup() takes it through create, start and resume, so
     * fragments can be added to it.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * A getter, so each read returns the manager's current fragment list.
     */
    private val fragments get() = activity.supportFragmentManager.fragments

    @Test
    fun resetDialogOpensFromImuDialogsAndClosesWithItsButton() {
        ImuDialogs(activity, activity.supportFragmentManager).showResetHandleDialog()
        // The dialog is committed asynchronously, so the main looper is idled before the dialog is
        // looked up, and again after the click before the test checks that it is gone.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragments.filterIsInstance<ResetHandleDialog>().single()

        dialog.requireView().findViewById<android.view.View>(R.id.closeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragments.none { it is ResetHandleDialog })
    }

    @Test
    fun troubleshootScreenShowsTheResetSteps() {
        val fragment = TroubleshootFragment()
        // commitNow attaches the fragment at once, so its view exists for the lookup below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val title = fragment.requireView().findViewById<TextView>(R.id.mTitle)
        // Both sides are compared as plain strings, because getText can return styled text.
        assertEquals(activity.getText(R.string.ALRT_MSG_CALIB_TRBLSHOOT).toString(), title.text.toString())
    }
}
