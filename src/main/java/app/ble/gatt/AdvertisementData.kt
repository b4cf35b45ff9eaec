/*
 * Holds the fields read from one BLE advertisement and gives it value semantics, so two instances
 * with the same content compare and hash alike. The service data map goes through its own helpers
 * in equals and hashCode, because ByteArray values compare by reference and the map's own equals
 * would treat equal bytes as different.
 */
package app.ble.gatt

import com.philips.connectivity.bluetooth.gatt.ManufacturerData

class AdvertisementData(
    val advertisedName: String?,
    private val txPowerLevel: Int?,
    private val isConnectable: Boolean?,
    val advertisedServices: Set<Uuid>,
    private val serviceData: Map<Uuid, ByteArray>?,
    val manufacturerData: ManufacturerData?,
    private val solicitedServices: Set<Uuid>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementData) return false

        if (advertisedName != other.advertisedName) return false
        if (txPowerLevel != other.txPowerLevel) return false
        if (isConnectable != other.isConnectable) return false
        if (advertisedServices != other.advertisedServices) return false
        if (!serviceDataEquals(serviceData, other.serviceData)) return false
        if (manufacturerData != other.manufacturerData) return false
        if (solicitedServices != other.solicitedServices) return false

        return true
    }

    override fun hashCode(): Int {
        var result = advertisedName?.hashCode() ?: 0
        result = 31 * result + (txPowerLevel?.hashCode() ?: 0)
        result = 31 * result + (isConnectable?.hashCode() ?: 0)
        result = 31 * result + advertisedServices.hashCode()
        result = 31 * result + serviceDataHash(serviceData)
        result = 31 * result + (manufacturerData?.hashCode() ?: 0)
        result = 31 * result + (solicitedServices?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdvertisementData(advertisedName=$advertisedName, txPowerLevel=$txPowerLevel, isConnectable=$isConnectable, " +
                "advertisedServices=$advertisedServices, serviceData=$serviceData, " +
                "manufacturerData=$manufacturerData, solicitedServices=$solicitedServices)"
    }

    /**
     * Two null maps are equal, and one null map never equals a non-null one; otherwise every key
     * of a must map in b to an array with the same bytes, and the size check makes this hold both
     * ways.
     */
    private fun serviceDataEquals(a: Map<Uuid, ByteArray>?, b: Map<Uuid, ByteArray>?): Boolean {
        if (a == null || b == null) return a === b
        if (a.size != b.size) return false
        return a.all { (key, value) -> b[key]?.contentEquals(value) == true }
    }

    /**
     * Summing the per-entry hashes makes the result independent of map order, which matches
     * serviceDataEquals; a null map and an empty map both hash to 0.
     */
    private fun serviceDataHash(data: Map<Uuid, ByteArray>?): Int =
        data?.entries?.sumOf { it.key.hashCode() xor it.value.contentHashCode() } ?: 0
}
