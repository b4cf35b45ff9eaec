/*
 * Decides whether a scanned peripheral and its advertisement satisfy a set of optional criteria:
 * service UUIDs, exact address, a name substring and masked manufacturer data. A null criterion is
 * ignored and every non-null one must pass, so a filter with all fields null matches everything.
 */
package com.philips.connectivity.bluetooth.gatt

import app.ble.gatt.AdvertisementData
import app.ble.gatt.Uuid
import app.serialization.UuidSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class ScanFilter(
    val serviceUUIDs: Set<@Serializable(UuidSerializer::class) Uuid>? = null,
    val peripheralAddress: String? = null,
    val name: String? = null,
    val manufacturerDataFilterOptions: ManufacturerDataFilterOptions? = null,
) {

    public fun matches(platformPeripheral: PlatformPeripheral, advertisementData: AdvertisementData): Boolean {
        // Passes when at least one advertised service UUID is in the set, so an empty set never
        // matches.
        val serviceFilter = serviceUUIDs == null || advertisementData.advertisedServices.intersect(serviceUUIDs).isNotEmpty()
        // Case-sensitive substring test on the advertised name, falling back to the peripheral's
        // own name when the advertisement carries none.
        val nameFilter = name == null || (advertisementData.advertisedName ?: platformPeripheral.name).contains(name)
        val addressFilter = peripheralAddress == null || peripheralAddress == platformPeripheral.address
        val manufacturerDataFilter = manufacturerDataFilterOptions == null || matchesManufacturerData(
            filterOptions = manufacturerDataFilterOptions,
            input = advertisementData.manufacturerData,
        )

        return serviceFilter && nameFilter && addressFilter && manufacturerDataFilter
    }

    private fun matchesManufacturerData(
        filterOptions: ManufacturerDataFilterOptions,
        input: ManufacturerData?,
    ): Boolean {
        // if the payload in the filter is bigger than the input, we don't have to check at all => no match
        if (input == null || input.payload.size < filterOptions.manufacturerData.payload.size) return false

        // if no manufacturer id matches => no match
        if (input.companyId != filterOptions.manufacturerData.companyId) return false

        // check all the mask comparison between input and filter
        for (i in filterOptions.payloadMask.indices) {
            val mask = filterOptions.payloadMask[i]
            // Only bits set in the mask are compared. For example, input 0xAB and filter 0xA7
            // under mask 0xF0 both give 0xA0 and pass. Payload bytes past the mask's length are
            // never checked.
            val inputMasked = (input.payload[i].toInt() and mask.toInt()).toByte()
            val filterMasked = (filterOptions.manufacturerData.payload[i].toInt() and mask.toInt()).toByte()
            if (inputMasked != filterMasked) return false
        }

        return true
    }
}
