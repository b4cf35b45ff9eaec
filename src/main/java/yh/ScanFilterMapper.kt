/*
 * Converts the library's scan filter into Android scan filters. Each service UUID gets its own
 * filter with the same device address and manufacturer data, so a device that matches any one UUID
 * passes. Without UUIDs, a single filter carries the address and manufacturer data, or the list is
 * empty when neither is set.
 */
package yh

import android.os.ParcelUuid
import com.philips.connectivity.bluetooth.gatt.ManufacturerDataFilterOptions
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import java.util.UUID
import android.bluetooth.le.ScanFilter as AndroidScanFilter

/**
 * When options is null, the builder comes back unchanged, so no manufacturer data filter is added.
 */
private fun applyManufacturerData(
    builder: AndroidScanFilter.Builder,
    options: ManufacturerDataFilterOptions?
): AndroidScanFilter.Builder {
    if (options == null) {
        return builder
    }
    builder.setManufacturerData(
        options.manufacturerData.companyId.value,
        options.manufacturerData.payload.toByteArray(),
        options.payloadMask.toByteArray()
    )
    return builder
}

fun ScanFilter.toAndroidScanFilters(): List<AndroidScanFilter> {
    // Converts each value through its string form, so a malformed value makes UUID.fromString
    // throw.
    val serviceUuidList = serviceUUIDs
        ?.map { UUID.fromString(it.toString()) }
        ?.map { ParcelUuid(it) }

    return if (serviceUuidList == null) {
        if (peripheralAddress == null && manufacturerDataFilterOptions == null) {
            emptyList()
        } else {
            listOf(
                applyManufacturerData(
                    AndroidScanFilter.Builder().setDeviceAddress(peripheralAddress),
                    manufacturerDataFilterOptions
                ).build()
            )
        }
    } else {
        serviceUuidList.map { serviceUuid ->
            applyManufacturerData(
                AndroidScanFilter.Builder()
                    .setServiceUuid(serviceUuid)
                    .setDeviceAddress(peripheralAddress),
                manufacturerDataFilterOptions
            ).build()
        }
    }
}
