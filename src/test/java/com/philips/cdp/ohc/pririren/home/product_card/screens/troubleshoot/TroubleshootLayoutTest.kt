/*
 * Inflates a TroubleshootLayout into a bare FrameLayout, with callbacks that only append to two
 * lists. The single test calls the failed-connection, support and pairing steps in that order,
 * taps each step's bottom button and then the close button. It then compares the whole record of
 * taps and status-bar updates at once, so both lists depend on this order of calls.
 */
package com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The product card's troubleshoot screen: each step shows its own texts and status-bar colour, and
 * its main button leads to that step's action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TroubleshootLayoutTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val container = FrameLayout(context)
    /**
     * Names of the callbacks in the order they ran.
     */
    private val taps = mutableListOf<String>()
    /**
     * One entry per status-bar update: the colour resource and the flag passed with it.
     */
    private val statusBars = mutableListOf<Pair<Int, Boolean>>()

    private val layout = TroubleshootLayout(
        context, container,
        onCloseButtonClicked = { taps += "close" },
        onButtonClicked = { taps += "retry" },
        updateStatusBarColor = { color, light -> statusBars += color to light },
        showCustomerSupportWebView = { taps += "support" },
        onOpenBleSettingsButtonClicked = { taps += "bluetooth settings" },
    )

    /**
     * Reads from the container, so it sees whatever the last show call bound there.
     */
    private fun text(id: Int) = container.findViewById<TextView>(id).text.toString()

    /**
     * Looks the button up again on each tap, because each step binds its own bottom button.
     */
    private fun tapMainButton() = container.findViewById<Button>(R.id.bottomButton).performClick()

    @Test
    fun eachStepShowsItsTextsAndLeadsToItsOwnAction() {
        layout.showFailedConnectionUI()
        assertEquals(context.getString(R.string.DATA_SYNC_FAILURE_TITLE), text(R.id.txt_data_sync_title))
        assertEquals(context.getString(R.string.BRUS_TRY_AGAIN), text(R.id.bottomButton))
        // The failed-connection step animates its icon.
        assertEquals(View.VISIBLE, container.findViewById<View>(R.id.img_data_sync_gif).visibility)
        tapMainButton()

        layout.showSupportContactUI()
        assertEquals(context.getString(R.string.DATA_SYNC_SUPPORT_TITLE), text(R.id.txt_data_sync_title))
        assertEquals(View.GONE, container.findViewById<View>(R.id.img_data_sync_gif).visibility)
        tapMainButton()

        layout.showToothbrushPairingUI()
        tapMainButton()
        // Closing is recorded as the last tap, after the pairing step's button has opened the
        // Bluetooth settings callback.
        container.findViewById<View>(R.id.troubleshoot_close).performClick()

        // Rebinding replaces the bottom button instead of stacking a second one.
        assertEquals(1, container.findViewById<ViewGroup>(R.id.troubleshoot_container_bottom).childCount)
        assertEquals(listOf("retry", "support", "bluetooth settings", "close"), taps)
        // Three updates for three steps: the failed-connection step passes the reconnect
        // background with true, and the support and pairing steps both pass the Bluetooth
        // background with false.
        assertEquals(
            listOf(R.color.data_sync_reconnect_background to true, R.color.bluetooth_bg to false, R.color.bluetooth_bg to false),
            statusBars
        )
    }
}
