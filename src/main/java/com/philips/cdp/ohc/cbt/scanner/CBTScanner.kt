/*
 * Adapts CBTCentralWrapper to the Scanner base class as one shared instance. getOrCreateInstance
 * builds the scanner, then wires it to the shared wrapper by registering scanListener on the
 * central and starting adapter-state observation. Discovered peripherals go from the central to
 * scanListener, through the wrapper's device cache, to the ScanCallback. startScan and stopScan
 * consult the base class before driving the central scan.
 */
package com.philips.cdp.ohc.cbt.scanner

import android.content.Context
import app.ble.gatt.AdvertisementData
import bluetooth.BluetoothSharedInstance
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CentralManager
import com.philips.connectivity.bluetooth.api.Peripheral
import app.ble.DebugLog
import ble.events.BleEventManager
import scan.ScanCallback
import scan.Scanner
import zalvoria.ble.ZalvoriaDevice

open class CBTScanner(private val context: Context, private val talviRix: TalviRix) : Scanner() {

    companion object {
        private var instance: CBTScanner? = null
        /**
         * Held in the companion, so it stays null until the first scanner is wired and is then
         * shared.
         */
        private var centralWrapper: CBTCentralWrapper? = null

        fun getOrCreateInstance(context: Context, talviRix: TalviRix): CBTScanner {
            synchronized(this) {
                if (instance == null) {
                    instance = CBTScanner(context, talviRix)
                    // Runs after construction, so scanListener, declared below, is already
                    // initialized when it is registered.
                    instance!!.initCentralWrapper()
                }
                return instance!!
            }
        }
    }

    private fun initCentralWrapper() {
        DebugLog.info("BLE_CBT", "initCentralWrapper")
        val wrapper = CBTCentralWrapper.getOrCreateInstance(context, talviRix)
        wrapper.registerListener(scanListener)
        wrapper.observeBluetoothState()
        centralWrapper = wrapper
    }

    private val scanListener: CentralManager.CentralManagerListener = object : CentralManager.CentralManagerListener {
        override fun onScanStopped() {
            DebugLog.info("BLE_CBT", "onScanStopped()")
            BleEventManager.logEvent("BLE_CBT", "onScanStopped()")
            setScanningState(false)
            resetScanState()
        }

        override fun onScanStarted() {
            BleEventManager.logEvent("BLE_CBT", "onScanStarted()")
            DebugLog.info("BLE_CBT", "onScanStarted()")
        }

        override fun onError(error: BLEError, message: String?) {
            BleEventManager.logEvent("BLE_CBT", "onScanError: $error message: $message")
            reportError(error.errorCode, message)
            setScanningState(false)
            DebugLog.info("BLE_CBT", "onScanError() error=$error")
        }

        override fun onPeripheralDiscovered(
            peripheral: Peripheral,
            advertisementData: AdvertisementData
        ) {
            DebugLog.info(
                "BLE_CBT",
                "CBT deviceFound response : type= {" + peripheral.name + "}, name=" + peripheral.name + ",address= {" + peripheral.address + ", service= {" + peripheral.characteristics.toString() + "}}"
            )
            // Peripherals with an empty address or name are dropped before any device is created.
            if (peripheral.address.isEmpty() || peripheral.name.isEmpty()) {
                return
            }
            DebugLog.info("BLE_CBT", ">>>>>>>> CBT deviceFound")
            // Devices are created and reported only while the base class reports an active scan.
            if (isScanActive) {
                DebugLog.info("BLE_CBT","scanned peripheral id: ${peripheral.bondState.serviceUuid}")
                val device = centralWrapper!!.getOrCreateDevice(peripheral)
                callback?.onDeviceDiscovered(device)
            }
        }
    }

    override fun findDevice(address: String?, manufacturerId: String?): ZalvoriaDevice? {
        return centralWrapper?.createDeviceFromAddress(address, manufacturerId)
    }

    override fun isEnabled(): Boolean {
        return centralWrapper?.isBluetoothOn ?: false
    }

    /**
     * The same callback becomes the wrapper's listener, so adapter on/off notifications reach it
     * too.
     */
    override fun setCallback(callback: ScanCallback?) {
        super.setCallback(callback)
        centralWrapper?.setListener(callback)
    }

    /**
     * The central scan starts only when the base class accepts the request; its answer is returned
     * either way.
     */
    override fun startScan(timeout: Long): Boolean {
        val valid = super.startScan(timeout)
        if (valid) {
            centralWrapper?.startCentralScan(timeout)
        }
        return valid
    }

    /**
     * When isScanning is false, scanListener is detached before the stop. It is added back at the
     * end in every case.
     */
    override fun stopScan() {
        DebugLog.info("BLE_CBT", ">>>>>>>> Stop scanning: $isScanning")
        if (!isScanning) {
            BluetoothSharedInstance.getCentral().removeListener(scanListener)
        }
        super.stopScan()
        centralWrapper?.stopCentralScan()
        BluetoothSharedInstance.getCentral().addListener(scanListener)
    }
}
