/*
 * Abstracts a platform Bluetooth central. Callers check the adapter, register listeners, look up
 * peripherals by address and start or stop scans. Discoveries, adapter-state changes and errors
 * come back through Listener callbacks.
 */
package com.philips.connectivity.bluetooth.gatt

import app.ble.gatt.AdvertisementData
import com.philips.connectivity.bluetooth.api.BLEError

interface PlatformCentral {
    fun isEnabled(): Boolean

    val adapterState: BluetoothAdapterState

    // Central Listener API
    interface Listener {
        /**
         * The discovery and error callbacks default to doing nothing, so a listener only has to
         * implement onAdapterStateChanged.
         */
        fun onPeripheralDiscovered(platformPeripheral: PlatformPeripheral, advertisementData: AdvertisementData) {}
        fun onAdapterStateChanged(state: BluetoothAdapterState)
        fun onError(error: BLEError, message: String) {}
    }
    fun addListener(listener: Listener)

    // Peripheral API
    fun getPeripheral(peripheralAddress: String): PlatformPeripheral?

    // Scanning API
    fun startScan(filters: Set<ScanFilter>)
    fun stopScan()

    enum class BluetoothAdapterState {
        UNKNOWN,
        ON,
        OFF
    }
}
