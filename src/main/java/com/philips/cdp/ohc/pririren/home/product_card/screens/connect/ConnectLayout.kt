/*
 * Info view for the connection screen that binds the searching configuration, wires its close
 * action to the caller's callback and leaves its other action empty.
 */
package com.philips.cdp.ohc.pririren.home.product_card.screens.connect

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import datasync.BaseInfoView

class ConnectLayout(
    context: Context,
    container: ViewGroup,
    private val onCloseButtonClicked: () -> Unit,
    updateStatusBarColor: (Int, Boolean) -> Unit,
) : BaseInfoView(context, container, updateStatusBarColor) {

    private val handler = Handler(Looper.getMainLooper())

    fun clearCallbacks() {
        // A null token removes all pending callbacks and messages from this main-thread handler.
        handler.removeCallbacksAndMessages(null)
    }


    fun showDeviceSearchingUI() {
        bind(ConnectionScreenConfig.SearchingToothbrushConfig(), { onCloseButtonClicked() }, {})
    }
}
