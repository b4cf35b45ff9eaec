/*
 * Checks ScanFilter.matches against a StandInHandle named "Acme OHC" that advertises
 * HANDLE_SERVICE. The advertisement helper changes only the name, the services and the
 * manufacturer data, so each assertion tests one criterion, and every criterion a filter sets must
 * match.
 */
package com.philips.connectivity.bluetooth.gatt

import app.ble.gatt.AdvertisementData
import app.ble.gatt.Uuid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.handle.StandInHandle

/**
 * Which advertisements a scan filter lets through.
 */
class ScanFilterTest {

    private val handle = StandInHandle("C0:FF:EE:00:00:02", "Acme OHC", StandInHandle.HANDLE_SERVICE)

    private fun advertisement(name: String? = "Acme OHC", services: Set<Uuid> = setOf(StandInHandle.HANDLE_SERVICE), data: ManufacturerData? = null) =
        AdvertisementData(name, null, true, services, null, data, null)

    /**
     * Payload bytes are given as ints and each is truncated to a byte, so values such as 0xF0 need
     * no casts.
     */
    private fun manufacturer(companyId: Int, vararg payload: Int) =
        ManufacturerData(ManufacturerData.CompanyId(companyId), payload.map { it.toByte() })

    @Test
    fun companyIdIsLittleEndian() {
        // With two bytes the first is the low byte, so 0x34, 0x12 gives 0x1234. A single int is
        // kept as it is.
        assertEquals(0x1234, ManufacturerData.CompanyId(0x34, 0x12).value)
        assertEquals(0x01A9, ManufacturerData.CompanyId(0x01A9).value)
    }

    @Test
    fun serviceNameAndAddressMustAllMatch() {
        // The name "OHC" matches "Acme OHC", so a filter name need not equal the advertised name.
        val filter = ScanFilter(setOf(StandInHandle.HANDLE_SERVICE), name = "OHC")
        assertTrue(filter.matches(handle, advertisement()))
        assertFalse(filter.matches(handle, advertisement(services = setOf(StandInHandle.BATTERY_SERVICE))))
        assertFalse(filter.matches(handle, advertisement(name = "Other")))
        // without an advertised name the peripheral's own name counts
        assertTrue(filter.matches(handle, advertisement(name = null)))
        assertFalse(ScanFilter(peripheralAddress = "C0:FF:EE:00:00:03").matches(handle, advertisement()))
    }

    @Test
    fun manufacturerDataIsComparedUnderTheMask() {
        // The mask F0 00 compares only the high nibble of the first byte and ignores the second.
        // 0x3A masks to 0x30, as 0x35 does, so it passes even with an extra third byte, while 0x4A
        // masks to 0x40 and fails. A different company id fails, a payload shorter than the
        // filter's fails, and no data at all fails.
        val filter = ScanFilter(
            manufacturerDataFilterOptions = ManufacturerDataFilterOptions(manufacturer(0x01A9, 0x35, 0x00), listOf(0xF0.toByte(), 0x00))
        )
        assertTrue(filter.matches(handle, advertisement(data = manufacturer(0x01A9, 0x3A, 0x7F, 0x01))))
        assertFalse(filter.matches(handle, advertisement(data = manufacturer(0x01A9, 0x4A, 0x00))))
        assertFalse(filter.matches(handle, advertisement(data = manufacturer(0x01AA, 0x35, 0x00))))
        assertFalse(filter.matches(handle, advertisement(data = manufacturer(0x01A9, 0x35))))
        assertFalse(filter.matches(handle, advertisement(data = null)))
    }
}
