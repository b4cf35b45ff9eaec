/*
 * Shows a Compose error screen for a Bluetooth privileged-permission problem inside a content
 * dialog. Creating the fragment aborts the connection through the view model shared with the host
 * activity. Destroying it asks that same view model to connect the handle again, so the connection
 * stays paused while the dialog exists. Two of the view's callbacks dismiss the dialog, and the
 * third opens the system Bluetooth settings.
 */
package com.philips.cdp.ohc.pririren.blehome

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.annotation.Keep
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.BaseContentDialogFragment
import com.philips.cdp.ohc.utility.log.PririrenLog

@Keep
open class PrivilegedPermissionErrorFragment : BaseContentDialogFragment() {


    companion object {}

    private val viewModel: BleActivityViewModel by activityViewModels()

    private fun openBluetoothSettings() {
        // If no activity can handle the settings intent, the exception is logged instead of
        // crashing the fragment.
        try {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        } catch (e: Exception) {
            PririrenLog.e("PrivilegedPermissionErrorFragment", "openBluetoothSettings: ${e.message}")
        }
    }

    override fun createContentView(): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            PrivilegedPermissionErrorView({ dismiss() }, { dismiss() }, {
                openBluetoothSettings()
            })
        }
        return composeView
    }

    override fun getPageName(): String = "Bluetooth privileged permission screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.abortConnection()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.tryConnectHandle()
    }
}
