/*
 * Pairs manufacturer data with a byte mask over its payload for scan filtering.
 */
package com.philips.connectivity.bluetooth.gatt

import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerDataFilterOptions(
    val manufacturerData: ManufacturerData,
    val payloadMask: List<Byte>
) {
    init {
        // A 3-byte payload with a 2-byte mask throws IllegalArgumentException.
        require(manufacturerData.payload.size == payloadMask.size)
    }
}
