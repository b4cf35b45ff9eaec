/*
 * Keeps an observable list of DeviceDetailsData built from a list of DeviceDetails, with the extra
 * last field set to true.
 */
package com.philips.c2me.dataact.devicefound

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.DeviceDetails
import kotlinx.coroutines.launch

class DeviceFoundViewModel(deviceDetails: SnapshotStateList<DeviceDetails>) : ViewModel() {

    val devices = SnapshotStateList<DeviceDetailsData>()

    init {
        devices.addAll(deviceDetails.toList().map {
            DeviceDetailsData(it.name, it.deviceId, it.image, it.isActiveDevice, it.isDeviceConnected, true)
        }.toList())
        observeDeviceChange(deviceDetails.toList())
        devices.size
    }

    /**
     * Maps the current devices back to DeviceDetails, dropping the extra flag, and compares the
     * result with configDevices using list equality. Only when they differ are the devices cleared
     * and rebuilt, with the flag set to true again.
     */
    fun observeDeviceChange(configDevices: List<DeviceDetails>) {
        // The check runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val previousConfigDevices = devices.map {
                DeviceDetails(it.name, it.deviceId, it.image, it.isActiveDevice, it.isDeviceConnected)
            }
            if (configDevices.toList() != previousConfigDevices.toList()) {
                devices.clear()
                devices.addAll(configDevices.map {
                    DeviceDetailsData(it.name, it.deviceId, it.image, it.isActiveDevice, it.isDeviceConnected, true)
                })
            }
        }
    }
}
