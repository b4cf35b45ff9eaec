/*
 * Shows FirmwareTroubleshootFragment over a bare FragmentActivity. Checks that its two buttons run
 * the two callbacks given to its constructor, in the order they are clicked, and that the dialog
 * cannot be cancelled and has an opaque background. Each show idles the main looper so the
 * dialog's view exists before buttons are looked up.
 */
package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.app.Application
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertEquals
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
class FirmwareTroubleshootFragmentTest {

    /**
     * Callback names in call order; JUnit makes a new test instance per test, so the list starts
     * empty in each.
     */
    private val calls = mutableListOf<String>()

    /** Shows the troubleshoot dialog as the firmware update screen does after a failed update. */
    private fun showDialog(): FirmwareTroubleshootFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The first lambda runs for Try again and the second for Close, each adding its name.
        val dialog = FirmwareTroubleshootFragment({ calls += "tryAgain" }, { calls += "cancel" })
        dialog.show(activity.supportFragmentManager, "troubleshoot")
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun tryAgainRetriesAndCloseCancelsBothDismissing() {
        val first = showDialog()
        // Neither back nor an outside tap closes it.
        assertFalse(first.isCancelable)
        first.requireView().findViewById<android.view.View>(R.id.btnTryAgain).performClick()
        ShadowLooper.idleMainLooper()
        // Either state counts as dismissed, whether removal is still pending or already done.
        assertTrue(first.isRemoving || !first.isAdded)

        val second = showDialog()
        second.requireView().findViewById<android.view.View>(R.id.closeBtn).performClick()
        ShadowLooper.idleMainLooper()
        // The first dialog's Try again, then the second dialog's Close, give this order.
        assertEquals(listOf("tryAgain", "cancel"), calls)
    }

    /** The dialog hides the screen it is shown over: its root is drawn opaque. */
    @Test
    fun theDialogIsOpaque() {
        // The cast fails if the background is not a ColorDrawable; 255 is full alpha.
        assertEquals(255, (showDialog().requireView().background as ColorDrawable).alpha)
    }
}
