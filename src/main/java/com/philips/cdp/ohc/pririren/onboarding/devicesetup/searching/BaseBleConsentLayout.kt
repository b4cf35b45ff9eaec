/*
 * Builds a consent screen that takes the user through nearby-device access and then Bluetooth. It
 * inflates one layout into the given container and passes switch taps to the caller's lambdas. The
 * owner pushes state in through the BrushingLedListener callbacks. onLocationStatus sets
 * nearByFlag, which decides whether the nearby section or the Bluetooth section is visible, and
 * the Bluetooth and location callbacks re-run that visibility update. Switch listeners react only
 * when a visible switch is turned on, so the callbacks' own isChecked writes on hidden sections do
 * not fire the permission lambdas.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.analytics.events.TrackingEvents
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.brushing.live.BrushingLedListener
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.Switch

/**
 * Layout for bluetooth and location Setup consent
 */
internal class BaseBleConsentLayout(
    private val context: Context,
    container: ViewGroup,
    private val locationPermissionSwitchListener: () -> Unit,
    private val isBluetoothEnabled: () -> Boolean,
    private val privacyNoticeCB: () -> Unit,
    private val nearByPermissionSwitchListener: () -> Unit,
) : BrushingLedListener {

    /**
     * Inflating with a non-null root attaches the layout to container and returns container
     * itself, so rootView and container find the same child views.
     */
    private val rootView = View.inflate(context, R.layout.item_bluetooth_location_setup, container)
    /**
     * Stays false until onLocationStatus reports true; false shows the nearby step and true shows
     * the Bluetooth step.
     */
    private var nearByFlag = false

    init {

        val hyperLink = HyperLink()

        hyperLink.setHyperlink(
            container.findViewById(R.id.read_privacy_notice),
            rootView.context.resources.getString(R.string.READ_PRIVACY_NOTICE),
            rootView.context.resources.getString(R.string.OB_PRIVACY_NOTICE),
            R.color.uid_group_blue_level_45,
        ) {
            this.privacyNoticeCB()
        }

        rootView.findViewById<TextView>(R.id.go_to_location_Setting)
            .setOnClickListener {
                openLocationSettings()
            }

        // Only a shown switch moving to checked calls back; unchecking it, or a programmatic
        // change on a hidden switch, is ignored.
        rootView.findViewById<Switch>(R.id.location_permission_switch)
            .setOnCheckedChangeListener { view, isChecked ->
                if (view.isShown && isChecked) {
                    locationPermissionSwitchListener.invoke()
                }
            }

        rootView.findViewById<Switch>(R.id.near_by_switch)
            .setOnCheckedChangeListener { button, isChecked ->
                if (button.isShown && isChecked) {
                    nearByPermissionSwitchListener.invoke()
                }
            }


        rootView.findViewById<Switch>(R.id.bluetooth_switch)
            .setOnCheckedChangeListener { button, isChecked ->
                if (button.isShown && isChecked) {
                    // Resyncs the switch with the real adapter state first: if Bluetooth is off,
                    // the switch is set back to unchecked until the system reports it on. The
                    // enable request or permission prompt follows.
                    onBluetoothStatus(isBluetoothEnabled.invoke())
                    enableBluetooth()
                }
            }

        setupAllowAllTimeText()
        refreshSettings()
    }

    /**
     * BLUETOOTH_CONNECT is needed to show the system enable prompt; without it, the permission is
     * requested with request code 1 instead. The cast requires context to be an Activity.
     */
    private fun enableBluetooth() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 1,
            )
        }
    }

    private fun openLocationSettings() {
        context.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Records the page that matches the section updateSettingsVisibility just showed, since both
     * are keyed on the same flag.
     */
    private fun trackConsentAction() {
        if (!nearByFlag) {
            TrackingEvents.trackPage("Nearby Device Access")
        } else {
            TrackingEvents.trackPage("Turn on Bluetooth")
        }
    }

    private fun setupAllowAllTimeText() {
        ViewUtils.showView(rootView.findViewById(R.id.allow_all_time_textview))
        rootView.findViewById<TextView>(R.id.allow_all_time_textview).text =
            rootView.context.resources.getString(R.string.BLE_CONSENT_LOCATION_PERMISSION_MSG)
    }

    /**
     * Location settings and the lower title are hidden in both cases; only one of the nearby and
     * Bluetooth sections stays visible, with the title set to match.
     */
    private fun updateSettingsVisibility() {
        ViewUtils.hideView(rootView.findViewById(R.id.locationSettings))
        ViewUtils.hideView(rootView.findViewById(R.id.title_lower))
        if (!nearByFlag) {
            ViewUtils.hideView(rootView.findViewById(R.id.bluetoothSettings))
            ViewUtils.showView(rootView.findViewById(R.id.nearBySettings))
            rootView.findViewById<TextView>(R.id.title).setText(R.string.BLE_ANDROID_12_NEAR_BY_TITLE)
        } else {
            ViewUtils.hideView(rootView.findViewById(R.id.nearBySettings))
            ViewUtils.showView(rootView.findViewById(R.id.bluetoothSettings))
            rootView.findViewById<TextView>(R.id.title)
                .setText(R.string.BLE_ANDROID_12_BLUETOOTH_TITLE)
        }

    }

    private fun refreshSettings() {
        updateSettingsVisibility()
    }

    override fun onBluetoothStatus(bluetoothStatus: Boolean) {
        val bluetoothStatusTxt = if (bluetoothStatus) R.string.on_text else R.string.off_text
        refreshSettings()
        rootView.findViewById<TextView>(R.id.bluetoothStatus).text =
            rootView.context.getText(bluetoothStatusTxt)

        // Once Bluetooth is on, the switch stays checked and disabled so it cannot be turned off
        // here; when Bluetooth is off, the switch is unchecked and enabled again.
        rootView.findViewById<Switch>(R.id.bluetooth_switch).apply {
            isChecked = bluetoothStatus
            isEnabled = !bluetoothStatus
        }

    }

    /**
     * Only the text of the locationStatus view changes here; no switch or section visibility is
     * touched.
     */
    override fun onNearbyStatus(nearbyStatus: Boolean) {
        val bluetoothStatusTxt = if (nearbyStatus) R.string.on_text else R.string.off_text
        rootView.findViewById<TextView>(R.id.locationStatus).text =
            rootView.context.getText(bluetoothStatusTxt)
    }

    override fun onLocationStatus(locationStatus: Boolean) {
        // Must be set before refreshSettings and trackConsentAction, which both read it. Example:
        // true hides nearBySettings, shows bluetoothSettings, and leaves near_by_switch checked
        // and disabled.
        nearByFlag = locationStatus
        val locationStatusTxt = if (locationStatus) R.string.on_text else R.string.off_text
        refreshSettings()
        rootView.findViewById<TextView>(R.id.nearByStatus).text =
            rootView.context.getText(locationStatusTxt)


        rootView.findViewById<Switch>(R.id.near_by_switch).apply {
            isChecked = locationStatus
            isEnabled = !locationStatus
        }

        trackConsentAction()
    }

    /**
     * Drives location_permission_switch: a true status leaves it checked and locked, and false
     * leaves it unchecked and tappable.
     */
    override fun onNotificationStatus(status: Boolean) {

        rootView.findViewById<Switch>(R.id.location_permission_switch).apply {
            isEnabled = !status
            isChecked = status
        }
    }

    companion object {
        const val DEFAULT_MARGIN = 8
    }
}
