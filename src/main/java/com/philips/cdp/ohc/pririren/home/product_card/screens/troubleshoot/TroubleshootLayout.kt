/*
 * Shows one of five troubleshooting screens in a single view by passing a new
 * TroubleshootScreenConfig to the inherited bind call along with two click handlers. The close
 * action always goes to onCloseButtonClicked. The main button goes to one of three callbacks
 * supplied at construction, so the caller decides what each screen's button does.
 */
package com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot

import android.content.Context
import android.view.ViewGroup
import datasync.BaseInfoView

class TroubleshootLayout(
    context: Context,
    container: ViewGroup,
    private val onCloseButtonClicked: () -> Unit,
    private val onButtonClicked: () -> Unit,
    updateStatusBarColor: (Int, Boolean) -> Unit,
    private val showCustomerSupportWebView: () -> Unit,
    private val onOpenBleSettingsButtonClicked: () -> Unit,
) : BaseInfoView(context, container, updateStatusBarColor) {

    fun showBluetoothResetUI() {
        // Bluetooth reset, failed connection and toothbrush reset all send their main button to
        // the same onButtonClicked callback, so the callback alone cannot tell which of these
        // screens was clicked.
        bind(
            uiInfo = TroubleshootScreenConfig.BluetoothResetConfig(),
            onCloseClick = { onCloseButtonClicked() },
            onButtonClick = { onButtonClicked() }
        )
    }
    fun showFailedConnectionUI() {
        bind(
            uiInfo = TroubleshootScreenConfig.FailedConnectionConfig(),
            onCloseClick = { onCloseButtonClicked() },
            onButtonClick = { onButtonClicked() }
        )
    }
    fun showSupportContactUI() {
        bind(
            uiInfo = TroubleshootScreenConfig.CustomerSupportConfig(),
            onCloseClick = { onCloseButtonClicked() },
            onButtonClick = { showCustomerSupportWebView() }
        )
    }
    fun showToothbrushPairingUI() {
        bind(
            uiInfo = TroubleshootScreenConfig.ToothbrushPairingConfig(),
            onCloseClick = { onCloseButtonClicked() },
            onButtonClick = { onOpenBleSettingsButtonClicked() }
        )
    }
    fun showToothbrushResetUI() {
        bind(
            uiInfo = TroubleshootScreenConfig.ToothbrushResetConfig(),
            onCloseClick = { onCloseButtonClicked() },
            onButtonClick = { onButtonClicked() }
        )
    }
}
