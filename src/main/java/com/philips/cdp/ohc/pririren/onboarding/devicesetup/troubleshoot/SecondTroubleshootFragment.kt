/*
 * Shows the second connection-failure dialog with three controls. Back closes it; Try again
 * records a tracking event and then closes it; the settings text opens the Bluetooth settings
 * screen and leaves the dialog open. The class is open, so subclasses inherit these handlers and
 * this layout.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.analytics.events.TrackingEvents
import app.binding.TryAgainBinding
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R

open class SecondTroubleshootFragment : BaseDialogFragment() {

    private var binding: TryAgainBinding? = null

    private fun getBinding(): TryAgainBinding {
        return binding!!
    }


    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) = dismiss()

    private fun onRetryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The event is tracked before dismiss, which is the reverse of the order in the first
        // troubleshoot dialog.
        TrackingEvents.trackSpecialEvent("tryAgainToConnect")
        dismiss()
    }

    private fun onOpenBluetoothSettingsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Launches the system Bluetooth settings. The dialog is not dismissed, so returning from
        // settings brings the user back to it.
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        startActivity(intent)
    }

    override fun bindView(rootView: View) {
        binding = TryAgainBinding.bind(rootView)
    }

    override fun getPageName(): String = "Connection Fail 2"

    override fun getLayoutId(): Int = R.layout.fragment_second_troubleshoot

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(R.color.white, true)
    }

    override fun initUiOnViewCreated() {

        getBinding().toolbarBinding.backButton.setOnClickListener(this::onCloseClicked)

        getBinding().tryAgainButton.setOnClickListener(this::onRetryClicked)

        getBinding().goToSettingsText.setOnClickListener(this::onOpenBluetoothSettingsClicked)

    }

    override fun unbindView() {
        binding = null
    }
}
