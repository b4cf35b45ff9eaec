/*
 * Maps fields of an Android advertisement record into the app's own UUID and manufacturer data
 * types, returning null when the data is absent or the API level does not support it.
 */
package yh

import android.annotation.SuppressLint
import android.bluetooth.le.ScanRecord
import android.os.Build
import app.ble.gatt.Uuid
import app.device.SdkVersionHolder
import com.philips.connectivity.bluetooth.gatt.ManufacturerData

fun ScanRecord.toServiceDataMap(): Map<Uuid, ByteArray>? =
    serviceData
        ?.mapKeys { (uuid, _) -> Uuid.fromString(uuid.uuid.toString()) }

/**
 * Requires API 29
 */
@SuppressLint("NewApi")
fun ScanRecord.toServiceSolicitationUuids(): Set<Uuid>? =
    if (SdkVersionHolder.sdkVersion >= Build.VERSION_CODES.Q) {
        // Below API 29 this branch is skipped and the function returns null.
        serviceSolicitationUuids
            .filterNotNull()
            .map { uuid -> Uuid.fromString(uuid.uuid.toString()) }
            .toSet()
    } else null

fun ScanRecord.toManufacturerData(): ManufacturerData? {
    val maybeManufacturerSpecificData = manufacturerSpecificData
    return if (maybeManufacturerSpecificData.size() == 0) {
        null
    } else {
        // Only index 0 is kept. SparseArray sorts its keys, so with company IDs 10 and 20 the
        // entry for 10 wins and 20 is dropped.
        val companyId = maybeManufacturerSpecificData.keyAt(0)
        val data = maybeManufacturerSpecificData.get(companyId)

        ManufacturerData(ManufacturerData.CompanyId(companyId), data.toList())
    }
}
