/*
 * Inflates a consent panel into the given container and steps the user through permissions: the
 * nearby screen first, then the Bluetooth screen. BrushingLedListener callbacks store each status
 * and re-run refreshConsentState, which picks a screen config. applyConfig rebinds the header
 * colour, icon, texts, allow action and privacy link only when the config type changes. The nearby
 * allow action is a host lambda. The Bluetooth allow action asks to enable Bluetooth or requests
 * BLUETOOTH_CONNECT. The updateColor and updatePrivacyNotice lambdas let the host restyle itself
 * and fill the privacy label.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.AppAnalytics
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.loadImagePlaceholder
import com.philips.platform.uid.view.widget.Label

/**
 * context must be an Activity whenever BLUETOOTH_CONNECT is not yet granted, because
 * openBluetoothSettings casts it to request the permission.
 */
class InternalBleConsentLayout(
    private val context: Context,
    container: ViewGroup,
    private val nearByPermissionSwitchListener: () -> Unit,
    private val onCloseButtonClicked: () -> Unit,
    private val updateColor: (Int) -> Unit,
    private val updatePrivacyNotice: (Label) -> Unit,
) : BrushingLedListener {
    private val view: View =
        View.inflate(context, R.layout.internal_ble_consent_layout, container)
    /**
     * All flags start false, so the init block always opens on the nearby screen.
     */
    private var locationStatus = false
    private var bluetoothStatus = false
    private var notificationStatus = false
    private var nearbyStatus = false
    private var currentConfig: ConsentScreenConfig? = null

    companion object {}

    init {
        refreshConsentState()
        val closeButton = view.findViewById<ImageView>(R.id.closeBtn)
        closeButton.setOnClickListener { onCloseButtonClicked() }
    }

    // The nearby device consent is asked first, then Bluetooth
    private fun refreshConsentState() {
        // The nearby screen depends on locationStatus. When both location and Bluetooth are true,
        // neither branch runs and the last applied screen stays.
        if (!locationStatus) {
            showNearByUi()
        } else if (!bluetoothStatus) {
            showBleUi()
        }
    }

    private fun openBluetoothSettings() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // If permission is already granted, the system dialog to enable Bluetooth is launched.
            val intent = Intent(ACTION_REQUEST_ENABLE)
            context.startActivity(intent)
        } else {
            // Otherwise BLUETOOTH_CONNECT is requested with request code 1, and the result goes to
            // the activity's permission callback, not to this class.
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf<String>(Manifest.permission.BLUETOOTH_CONNECT),
                1
            )
        }
    }

    private fun trackConsentState() {
        // Uses the same order as refreshConsentState and runs only from onLocationStatus, so each
        // location update tracks the screen now shown.
        if (!locationStatus) {
            AppAnalytics.trackPage("Allow Nearby Device")
        } else if (!bluetoothStatus) {
            AppAnalytics.trackPage("Turn on Bluetooth2")
        }
    }

    private fun applyConfig(config: ConsentScreenConfig, onAllowClicked: () -> Unit) {
        // Classes are compared because each show call builds a new config object. For example,
        // repeated onBluetoothStatus(false) while the Bluetooth screen is up returns here, so the
        // views, the click listener and the host callbacks are set once per screen change.
        if (currentConfig?.javaClass == config.javaClass)
            return
        currentConfig = config
        view.run {
            findViewById<View>(R.id.permissionHeader)
                .setBackgroundColor(context.getColor(config.backgroundColor))
            findViewById<ImageView>(R.id.mainIcon)
                .loadImagePlaceholder(context, config.icon)
            findViewById<TextView>(R.id.titleText)
                .setText(config.titleText)
            findViewById<TextView>(R.id.description)
                .setText(config.description)
            findViewById<TextView>(R.id.button_allow)
                .setText(config.buttonText)
            findViewById<View>(R.id.button_allow).setOnClickListener {
                onAllowClicked()
            }
            // The host gets the config's colour so its own surroundings match the panel.
            updateColor(config.updatedBackgroundColor)
            applyPrivacyNotice(
                show = config.canShowPrivacyNotice,
                view = this
            )
        }
    }

    private fun showBleUi() = applyConfig(
        config = ConsentScreenConfig.BluetoothConsentConfig(),
        onAllowClicked = ::openBluetoothSettings,
    )

    private fun showNearByUi() = applyConfig(
        config = ConsentScreenConfig.NearbyConsentConfig(),
        onAllowClicked = nearByPermissionSwitchListener,
    )

    private fun applyPrivacyNotice(show: Boolean, view: View) {
        if (show) {
            view.findViewById<Label>(R.id.privacyNoticeLink).apply {
                visibility = View.VISIBLE
                // The label is made visible before the host fills it, so the host sees it shown.
                updatePrivacyNotice(this)
            }
        } else {
            val privacyNoticeLink = view.findViewById<View>(
                R.id.privacyNoticeLink
            )
            privacyNoticeLink.visibility = View.GONE
        }
    }

    override fun onBluetoothStatus(status: Boolean) {
        bluetoothStatus = status
        refreshConsentState()
    }

    override fun onNearbyStatus(status: Boolean) {
        nearbyStatus = status
        refreshConsentState()
    }

    override fun onLocationStatus(status: Boolean) {
        locationStatus = status
        refreshConsentState()
        trackConsentState()
    }

    override fun onNotificationStatus(status: Boolean) {
        notificationStatus = status
        refreshConsentState()
    }
}
