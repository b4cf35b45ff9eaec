/*
 * Replaces whatever the container holds with the Bluetooth and location consent views, wiring
 * their callbacks to the fragment and the view model. The init block seeds the views with the
 * current LiveData values right away, and each cast fails if a value is still null. Location
 * permission counts as granted for any result except DENY.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching

import android.widget.FrameLayout
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.locationhelper.LocationPermissionResult

/**
 * Layout for bluetooth and location Setup consent
 */
internal class BleConsentLayout(
    private val fragment: SearchingDeviceFragment,
    private val container: FrameLayout,
    private val searchingViewModel: SearchingViewModel,
) {

    init {
        container.removeAllViews()
        val baseBleConsentLayout = BaseBleConsentLayout(
            fragment.requireContext(),
            container,
            ::requestLocationPermission,
            ::readBluetoothEnabled,
            ::openPrivacyNotice,
            ::requestNearByPermission,
        )

        with(baseBleConsentLayout) {
            onBluetoothStatus(searchingViewModel.bluetoothEnabled.value as Boolean)
            onNearbyStatus(searchingViewModel.locationProviderEnabled.value as Boolean)
            // Called after the Bluetooth status so that the nearby flag set here decides which
            // section ends up visible. nearByProviderEnabled feeds onLocationStatus, while
            // locationProviderEnabled feeds onNearbyStatus.
            onLocationStatus(searchingViewModel.nearByProviderEnabled.value as Boolean)
            onNotificationStatus(
                searchingViewModel.locationPermissionResult.value as LocationPermissionResult != LocationPermissionResult.DENY
            )
        }
    }

    /**
     * Read afresh on each Bluetooth switch tap, so it reflects the view model's latest value
     * rather than the one seen at construction.
     */
    private fun readBluetoothEnabled() = searchingViewModel.bluetoothEnabled.value as Boolean

    private fun openPrivacyNotice() {
        fragment.openUrlWithServiceId(
            "privacy.notice",
            R.string.ABT_PRIVACY_NOTICE,
        )
    }

    private fun requestLocationPermission() {
        fragment.requestLocationPermission()
    }

    private fun requestNearByPermission() {
        fragment.requestNearByPermission()
    }
}
