/*
 * Checks ScanError.toBLEError. The bluetooth-off, missing-permission and location-off failures
 * become the matching CommonBLEError whether or not a message is given. Any other error keeps its
 * own enum value and its numeric code, 6 for scanning too frequently, and gets a description made
 * of the enum name, " / " and the given text.
 */
package com.philips.connectivity.bluetooth.adapter.internal.scanning

import com.philips.connectivity.bluetooth.api.CommonBLEError
import org.junit.Assert.assertEquals
import org.junit.Test

class ScanErrorTest {
    @Test
    fun bluetoothPermissionAndLocationFailuresBecomeCommonErrorsTheRestKeepTheirCode() {
        assertEquals(CommonBLEError.BLUETOOTH_OFF, ScanError.SCAN_FAILED_BLUETOOTH_OFF.toBLEError(null).originalEnumValue)
        assertEquals(CommonBLEError.MISSING_PERMISSIONS, ScanError.SCAN_FAILED_MISSING_PERMISSIONS.toBLEError("x").originalEnumValue)
        assertEquals(CommonBLEError.LOCATION_OFF, ScanError.SCAN_FAILED_LOCATION_OFF.toBLEError(null).originalEnumValue)

        val tooFrequent = ScanError.SCAN_FAILED_SCANNING_TOO_FREQUENTLY.toBLEError("retry later")
        assertEquals(ScanError.SCAN_FAILED_SCANNING_TOO_FREQUENTLY, tooFrequent.originalEnumValue)
        assertEquals(6, tooFrequent.errorCode)
        assertEquals("SCAN_FAILED_SCANNING_TOO_FREQUENTLY / retry later", tooFrequent.errorDescription)
    }
}
