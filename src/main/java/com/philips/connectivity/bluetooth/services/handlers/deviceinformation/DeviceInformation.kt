/*
 * Holds the text fields a device reports about itself, plus an optional PnPID, in a form
 * kotlinx.serialization can encode. Two instances are equal when all nine properties match, and
 * hashCode is built from the same properties so the two stay consistent. Every property is a
 * mutable var, so changing one alters the hash of an object already stored in a hash-based set or
 * map.
 */
package com.philips.connectivity.bluetooth.services.handlers.deviceinformation

import kotlinx.serialization.Serializable

/**
 * This is a value type.
 */
@Serializable
class DeviceInformation(
    var manufacturer: String? = null,
    var modelNumber: String? = null,
    var serialNumber: String? = null,
    var hardwareRevision: String? = null,
    var firmwareRevision: String? = null,
    var softwareRevision: String? = null,
    var systemID: String? = null,
    var pnpID: PnPID? = null,
    var regulatoryCertificationDataList: String? = null,
) {
    /**
     * Returns false at the first mismatching property; != is null-safe, so two nulls count as
     * equal, and pnpID is compared through PnPID's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInformation) return false

        if (manufacturer != other.manufacturer) return false
        if (modelNumber != other.modelNumber) return false
        if (serialNumber != other.serialNumber) return false
        if (hardwareRevision != other.hardwareRevision) return false
        if (firmwareRevision != other.firmwareRevision) return false
        if (softwareRevision != other.softwareRevision) return false
        if (systemID != other.systemID) return false
        if (pnpID != other.pnpID) return false
        if (regulatoryCertificationDataList != other.regulatoryCertificationDataList) return false

        return true
    }

    /**
     * Folds each property in with multiplier 31, counting null as 0; for example, with only
     * regulatoryCertificationDataList set to "a", the result is 97.
     */
    override fun hashCode(): Int {
        var result = manufacturer?.hashCode() ?: 0
        result = 31 * result + (modelNumber?.hashCode() ?: 0)
        result = 31 * result + (serialNumber?.hashCode() ?: 0)
        result = 31 * result + (hardwareRevision?.hashCode() ?: 0)
        result = 31 * result + (firmwareRevision?.hashCode() ?: 0)
        result = 31 * result + (softwareRevision?.hashCode() ?: 0)
        result = 31 * result + (systemID?.hashCode() ?: 0)
        result = 31 * result + (pnpID?.hashCode() ?: 0)
        result = 31 * result + (regulatoryCertificationDataList?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists one property per line, but pnpID is not included in the output.
     */
    override fun toString(): String {
        return "manufacturer: $manufacturer\n" +
            "modelNumber: $modelNumber\n" +
            "serialNumber: $serialNumber\n" +
            "hardwareRevision: $hardwareRevision\n" +
            "firmwareRevision: $firmwareRevision\n" +
            "softwareRevisions: $softwareRevision\n" +
            "systemID: $systemID\n" +
            "regulatoryCertificationData: $regulatoryCertificationDataList"
    }
}
