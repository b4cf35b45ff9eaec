package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ids.ViewIds
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.core.view.allViews
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareUpdateDialogsTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val dialogs = FirmwareUpdateDialogs(activity, activity.supportFragmentManager)

    private fun shownDialog(): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()

    /** The progress dialog as an update runs: the percentage follows, and a new version starts it at 0. */
    @Test
    fun progressFollowsTheUpdateAndStartsAgainForANewVersion() {
        dialogs.showProgress()
        dialogs.updateProgress(42)
        val view = shownDialog()!!.requireView()
        val percentage = view.findViewById<TextView>(R.id.downloading_percentage_text)
        assertEquals("Updating… 42 percent", percentage.text.toString())

        dialogs.showFirmwareVersion("2.1")
        assertEquals("Updating to version 2.1",
            view.findViewById<TextView>(R.id.firmware_version_text).text.toString())
        assertEquals("Updating… 0 percent", percentage.text.toString())
    }

    /** The shown dialog's words are [message], all their lines inside their label, above Try again. */
    private fun assertSaysWhole(message: Int) {
        ShadowLooper.idleMainLooper()
        val view = shownDialog()!!.requireView()
        val words = view.allViews.filterIsInstance<TextView>().single { it.text == activity.getString(message) }
        assertTrue("${words.width}x${words.height} px, ${words.lineCount} lines",
            words.layout.height <= words.height - words.totalPaddingTop - words.totalPaddingBottom)
        assertEquals(activity.getString(R.string.BRUS_TRY_AGAIN),
            view.findViewById<TextView>(ViewIds.uid_dialog_positive_button).text.toString())
    }

    /** The update failed: at 360x640 dp (drawn as on a device) the dialog says so, its words whole, above Try again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFailedUpdateSaysItDidNotFinish() {
        dialogs.showFailure({}, null)
        assertSaysWhole(R.string.FWUP_FAILED)
    }

    /** The update was interrupted: at 360x640 dp (drawn as on a device) the dialog says so, its words whole, above Try again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anInterruptedUpdateSaysSo() {
        dialogs.showInterruptedRetry({}, {})
        assertSaysWhole(R.string.FWUP_INTERRUPTED)
    }

    /** No handle found: "Try again" runs the retry and closes the dialog; "Connect later" only closes it. */
    @Test
    fun noHandleFoundRetriesOnlyOnTryAgain() {
        var retries = 0
        dialogs.showNoHandFound { retries++ }
        val first = shownDialog()!!
        assertEquals(activity.getString(R.string.BRUS_NO_HAND_FOUND),
            first.requireView().findViewById<TextView>(ViewIds.uid_dialog_title).text.toString())
        first.requireView().findViewById<TextView>(ViewIds.uid_dialog_positive_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, retries)
        assertNull(shownDialog())

        dialogs.showNoHandFound { retries++ }
        shownDialog()!!.requireView().findViewById<TextView>(ViewIds.uid_dialog_negative_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, retries)
        assertNull(shownDialog())
    }
}
