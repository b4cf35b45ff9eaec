package com.philips.connectivity.bluetooth.api

import app.ble.gatt.AdvertisementData
import app.ble.gatt.Uuid
import bluetooth.scan.ScanSpec

/**
 * Scan filters are set through the inherited ScanConfigurable.setScanFilters.
 */
interface CentralManager : ScanConfigurable {

    /**
     * Every callback is abstract, so listeners must implement all four, unlike
     * Peripheral.PeripheralListener.
     */
    interface CentralManagerListener {

        fun onPeripheralDiscovered(peripheral: Peripheral, advertisementData: AdvertisementData)
        fun onScanStarted()
        fun onScanStopped()
        /**
         * description is passed separately from the error's own errorDescription and may be null.
         */
        fun onError(error: BLEError, description: String?)
    }

    val peripherals: List<ScanSpec>

    val isEnabled: Boolean

    fun addListener(listener: CentralManagerListener)

    fun removeListener(listener: CentralManagerListener)

    /**
     * Starts a scan to discover nearby remote peripherals.
     */
    fun startScan()

    /**
     * Stops any active scan that was started by startScan().
     */
    fun stopScan()

    /**
     * Creates a new peripheral instance.
     *
     * @param peripheralAddress The address (or identifier) of the peripheral.
     * @param peripheralPluginId The UUID of the plugin to use for the peripheral.
     *
     * @return The peripheral instance.
     */
    fun createPeripheral(peripheralAddress: String, peripheralPluginId: Uuid): Peripheral?

    /**
     * Restores peripherals from the given scan specs.
     *
     * @param peripheralScanSpecs A list of stored scan specs.
     */
    fun restorePeripherals(peripheralScanSpecs: List<ScanSpec>)
}
