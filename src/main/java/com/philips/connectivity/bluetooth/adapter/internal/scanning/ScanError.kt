/*
 * Lists scan failure reasons, each with an integer code, and turns any of them into a BLEError
 * through toBLEError. Bluetooth off, missing permissions and location off map to the shared
 * CommonBLEError values. Every other reason is described by its own value through
 * toBLEErrorWithDescription.
 */
package com.philips.connectivity.bluetooth.adapter.internal.scanning

import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CommonBLEError
import com.philips.connectivity.bluetooth.api.ErrorType
import com.philips.connectivity.bluetooth.api.ErrorType.ErrorTypeHelper.toBLEErrorWithDescription

enum class ScanError(override val value: Int) : ErrorType {
    SCAN_FAILED_ALREADY_STARTED(1),
    SCAN_FAILED_APPLICATION_REGISTRATION_FAILED(2),
    SCAN_FAILED_INTERNAL_ERROR(3),
    SCAN_FAILED_FEATURE_UNSUPPORTED(4),
    SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES(5),
    SCAN_FAILED_SCANNING_TOO_FREQUENTLY(6),
    SCAN_FAILED_BLUETOOTH_OFF(10),
    SCAN_FAILED_MISSING_PERMISSIONS(11),
    /**
     * Entries are not in value order: 99 comes before 12, so an entry's ordinal does not follow
     * its value.
     */
    SCAN_FAILED_REASON_UNKNOWN(99),
    SCAN_FAILED_LOCATION_OFF(12);

    /**
     * For example, SCAN_FAILED_LOCATION_OFF yields CommonBLEError.LOCATION_OFF's error, while
     * SCAN_FAILED_INTERNAL_ERROR goes through the generic helper with the same extra description.
     */
    override fun toBLEError(additionalDescription: String?): BLEError {
        return when (this) {
            SCAN_FAILED_BLUETOOTH_OFF -> CommonBLEError.BLUETOOTH_OFF.toBLEError(additionalDescription)
            SCAN_FAILED_MISSING_PERMISSIONS -> CommonBLEError.MISSING_PERMISSIONS.toBLEError(additionalDescription)
            SCAN_FAILED_LOCATION_OFF -> CommonBLEError.LOCATION_OFF.toBLEError(additionalDescription)
            else -> toBLEErrorWithDescription(additionalDescription)
        }
    }

    companion object
}
