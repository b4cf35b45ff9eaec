/*
 * Shows the shop screen's offline dialog through CoCoDialogs in a bare Robolectric activity. It
 * checks the message text, then checks that the positive button removes the dialog fragment.
 */
package com.philips.cdp.ohc.pririren.coco.dialogs

import android.app.Application
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.resources.ViewIds
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoCoDialogsTest {

    /** The shop screen's offline dialog shows the offline message, and its OK button closes it. */
    @Test
    fun networkErrorDialogShowsTheOfflineMessageAndOkDismissesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CoCoDialogs(activity, activity.supportFragmentManager).showNetworkErrorDialog()
        // Idling the main looper lets the dialog fragment be added and its view be built before it
        // is looked up.
        ShadowLooper.idleMainLooper()

        // single() fails the test if no dialog fragment was added, or if more than one was.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val view = dialog.requireView()
        assertEquals(activity.getString(R.string.INTERNET_OFFLINE_ERROR_DESCRIPTION),
            view.findViewById<TextView>(ViewIds.uid_alert_message).text.toString())

        view.findViewById<Button>(ViewIds.uid_dialog_positive_button).performClick()
        // The dismissal also goes through the main looper, so the looper is idled again before
        // checking that no dialog fragment remains.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
    }
}
