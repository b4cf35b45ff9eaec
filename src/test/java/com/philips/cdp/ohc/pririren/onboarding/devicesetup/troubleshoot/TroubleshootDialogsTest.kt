/*
 * Shows each troubleshoot dialog in a bare FragmentActivity, taps its buttons by their text and
 * checks what follows. A dismiss-listener counter stands for search restarts, isAdded tells
 * whether the dialog is still showing, and the activity's shadow records the intents it started.
 * JUnit makes a new instance for each test, so every test gets a fresh activity and a counter at
 * zero.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot

import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import android.app.Application
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The connection-failure dialogs of the onboarding handle search, shown as SearchingDeviceFragment
 * shows them (showNow, then a dismiss listener that restarts the search).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TroubleshootDialogsTest {

    /**
     * setup drives the activity through create, start and resume, so a dialog can be committed to
     * its fragment manager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Counts calls of the dismiss listener, which the tests treat as restarts of the search.
     */
    private var searchRestarts = 0

    private fun show(dialog: BaseDialogFragment): View {
        // showNow commits at once, so the dialog's view exists when requireView is called below.
        dialog.showNow(activity.supportFragmentManager, null)
        dialog.setDismissListener { searchRestarts++ }
        return dialog.requireView()
    }

    @Test
    fun firstFailureOffersOnlyTryAgainWhichRestartsTheSearch() {
        val dialog = FirstTroubleshootFragment()
        val view = show(dialog)

        // With the close button hidden, Try again is the only button this test taps to leave the
        // dialog.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.closeBtn).visibility)
        MenuScreenHost.tapText(view, activity.getString(R.string.try_again_text))

        assertEquals(1, searchRestarts)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun secondFailureOpensBluetoothSettingsAndStaysUntilRetry() {
        val dialog = SecondTroubleshootFragment()
        val view = show(dialog)

        MenuScreenHost.tapText(view, activity.getString(R.string.GO_TO_SETTINGS))
        // nextStartedActivity returns the most recent intent recorded by the shadow activity.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Opening settings leaves the dialog shown and the search not restarted.
        assertTrue(dialog.isAdded)
        assertEquals(0, searchRestarts)

        MenuScreenHost.tapText(view, activity.getString(R.string.try_again_text))
        assertEquals(1, searchRestarts)
        assertFalse(dialog.isAdded)
    }
}
