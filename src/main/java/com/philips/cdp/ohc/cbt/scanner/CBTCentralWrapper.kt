/*
 * Wraps the process-wide Bluetooth central. On construction it sets up the shared central once,
 * restores peripherals for the profile list, and routes tag events into error logging and
 * BleEventManager reports. Scans are started and stopped here, with a timeout posted on a Handler.
 * Each discovered Peripheral is turned into one cached device object, which is a CondorDevice or a
 * CBTDevice depending on its service UUID. Adapter-state changes go to the listener inherited from
 * CentralWrapper, and the companion keeps one instance, which CBTScanner uses.
 */
package com.philips.cdp.ohc.cbt.scanner

import android.content.Context
import android.os.Handler
import android.os.Looper
import bluetooth.BluetoothSharedInstance
import app.cbt.device.CBTDevice
import app.cbt.device.CBTDeviceBase
import com.philips.connectivity.bluetooth.adapter.AndroidCentral
import com.philips.connectivity.bluetooth.api.CentralManager
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.gatt.PlatformCentral
import com.philips.connectivity.tagging.TagEventCode
import condor.CondorDevice
import app.ble.DebugLog
import ble.events.BleEventManager
import kotlinx.coroutines.asCoroutineDispatcher
import philips.ohc.profile.OhcDeviceProfile
import logging2.LogcatSink
import logging2.Logger
import bluetooth.scan.ScanSpec
import device.toothbrush.ToothbrushDevice as CondorDeviceProfile
import scan.CentralWrapper
import zalvoria.ble.ZalvoriaDevice
import app.tagging.TagEvent
import app.tagging.TagEventDispatcher
import app.tagging.TagEventListener
import java.util.Locale
import java.util.concurrent.Executors

open class CBTCentralWrapper(private val context: Context, private val talviRix: TalviRix) :
    CentralWrapper() {

    /**
     * Created on first use with the looper of whichever thread first touches it. That thread must
     * have a Looper or the !! throws, and scan timeouts then run on that thread.
     */
    private val timeoutHandler: Handler by lazy {
        Handler(Looper.myLooper()!!)
    }

    /**
     * Keyed by Peripheral, so reuse depends on Peripheral equality. It is filled only through
     * getOrCreateDevice under its lock, and nothing in this class removes entries.
     */
    private val cachedDevices: MutableMap<Peripheral, ZalvoriaDevice> = HashMap()

    companion object {
        private var instance: CBTCentralWrapper? = null
        private val ignoredEventCodes = setOf(TagEventCode.PERIPHERAL_DISCONNECTED)

        // Locks on the companion; after the first call the arguments are ignored and the existing
        // instance is returned.
        fun getOrCreateInstance(context: Context, talviRix: TalviRix): CBTCentralWrapper {
            synchronized(this) {
                if (instance == null) {
                    instance = CBTCentralWrapper(context, talviRix)
                }
                return instance!!
            }
        }
    }

    /**
     * Runs during construction, so getPlugins is called before any subclass initializer and
     * overrides must not depend on subclass state.
     */
    init {
        initAndroidCentral()
    }

    private fun initAndroidCentral() {
        DebugLog.info("BLE_CBT", "initAndroidCentral")

        // The lambdas hand the scan, connect and error decisions to talviRix instead of fixing
        // values here.
        val platformCentral = AndroidCentral.Builder(context)
            .setUnfilteredScanningForced { talviRix.isScanAllowed() }
            .setAndroid12GattClientForced { talviRix.isConnectAllowed() }
            .setExceptionHandler { talviRix.handleUncaughtError(it) }
            .build()
        // A single-thread executor runs all coroutine work from the shared instance in order, on
        // one thread.
        // A central the process already holds (one can be set up only once) is kept.
        if (!BluetoothSharedInstance.isInitialized()) BluetoothSharedInstance.initialize(
            platformCentral,
            callbackDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        )

        BluetoothSharedInstance.getCentral().restorePeripherals(getPlugins().filterNotNull())

        if (DebugLog.isEnabled) {
            Logger.addSink(LogcatSink)
        }

        // PERIPHERAL_DISCONNECTED events are dropped. Every other event is checked for the two
        // uncaught-error cases, logged, and reported as a failure with its tag and metadata
        // strings.
        TagEventDispatcher.addListener(object : TagEventListener {
            override fun onTagEvent(tagEvent: TagEvent) {
                if (!ignoredEventCodes.contains(tagEvent.code)) {
                    reportUncaughtError(tagEvent)
                    val failure = logTagEvent(tagEvent)
                    BleEventManager.reportFailure(failure.first, failure.second)
                }
            }
        })
    }

    /**
     * Builds "component_class_code" from the event, e.g. component A, class B and code C give
     * "A_B_C". Each metadata value becomes its toString, or the list is empty when metadata is
     * null.
     */
    private fun logTagEvent(tagEvent: TagEvent): Pair<String, List<String>> {
        val className = tagEvent.className
        val errorCode = tagEvent.code.name
        val component = tagEvent.component.name
        val errorTag = "$component" + "_" + "$className" + "_" + "$errorCode"
        val metadata = ArrayList<String>()
        tagEvent.metaData?.values?.forEach { value: Any -> metadata.add(value.toString()) }
        DebugLog.error("BLE_CBT", "$errorTag-> $metadata")
        return Pair(errorTag, metadata)
    }

    /**
     * Only ERROR_UNCAUGHT_EXCEPTION events qualify, and at most one notification is sent per
     * event. It is code 1 when any value contains "PRIVILEGED" in any case, else code 2 when any
     * value contains "DeadObject" with exact case. The whole value collection is sent as the
     * detail text.
     */
    private fun reportUncaughtError(tagEvent: TagEvent) {
        when (tagEvent.code) {
            TagEventCode.ERROR_UNCAUGHT_EXCEPTION -> {
                val values = tagEvent.metaData?.values
                if (values != null && values.isNotEmpty()) {
                    for (value in values) {
                        if (value.toString().uppercase(Locale.ROOT).contains("PRIVILEGED")) {
                            BleEventManager.notifyError(
                                1,
                                "Privileged Permission Required",
                                values.toString()
                            )
                            // Returning here keeps a privileged-permission event from also being
                            // reported as a dead object.
                            return
                        }
                    }
                }
                if (values != null && values.isNotEmpty()) {
                    for (value in values) {
                        if (value.toString().contains("DeadObject")) {
                            BleEventManager.notifyError(
                                2, "Dead Object Exception",
                                values.toString()
                            )
                            break
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Profiles handed to restorePeripherals; nulls are allowed because the caller filters them
     * out.
     */
    protected open fun getPlugins(): List<ScanSpec?> {
        DebugLog.info("BLE_CBT", "getPlugins()")
        return listOf(
            OhcDeviceProfile(),
            CondorDeviceProfile()
        )
    }

    /**
     * Only a bond-state service UUID equal to the Condor primary UUID yields CondorDevice; any
     * other UUID yields CBTDevice.
     */
    private fun createPeripheralDevice(peripheral: Peripheral): CBTDeviceBase {
        // Peripherals matching the Condor profile get the Condor implementation
        return if (peripheral.bondState.serviceUuid == CondorDeviceProfile.PRIMARY_UUID) {
            DebugLog.info(
                "BLE_CBT:CBTCentralWrapper",
                "creating CondorPeripheral for ${peripheral.address}:${peripheral.hashCode()}"
            )
            CondorDevice(peripheral)
        } else {
            DebugLog.info(
                "BLE_CBT:CBTCentralWrapper",
                "creating CBTLegacyPeripheral for ${peripheral.address}:${peripheral.hashCode()}"
            )
            CBTDevice(peripheral)
        }
    }

    private fun getCachedDevice(peripheral: Peripheral): ZalvoriaDevice? {
        val device = cachedDevices[peripheral]
        DebugLog.info("BLE_CBT:CBTCentralWrapper", "getCachedZalvoriaDevice for " + peripheral.address + ":" + peripheral.hashCode() + " = " + device)
        return device
    }

    private fun cacheDevice(cbtDevice: CBTDeviceBase): ZalvoriaDevice {
        cachedDevices[cbtDevice.getPeripheral()] = cbtDevice
        return cbtDevice
    }

    /**
     * The lock makes lookup and insert one step, so two threads asking for the same peripheral get
     * the same device object.
     */
    fun getOrCreateDevice(peripheral: Peripheral): ZalvoriaDevice {
        synchronized(this) {
            return getCachedDevice(peripheral) ?: cacheDevice(createPeripheralDevice((peripheral)))
        }
    }

    /**
     * Clearing pending callbacks first means a new scan restarts the timer instead of queuing a
     * second stop. The timeout is in milliseconds, so 10000 stops the scan ten seconds later.
     */
    private fun setScanTimeout(timeout: Long) {
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed({
            stopCentralScan()
        }, timeout)
    }

    /**
     * True only for ON; OFF and UNKNOWN both read as off.
     */
    val isBluetoothOn: Boolean
        get() = PlatformCentral.BluetoothAdapterState.ON == BluetoothSharedInstance.getPlatformCentral().adapterState

    fun observeBluetoothState() {
        BluetoothSharedInstance.getPlatformCentral().addListener(object : PlatformCentral.Listener {
            override fun onAdapterStateChanged(bluetoothAdapterState: PlatformCentral.BluetoothAdapterState) {
                when (bluetoothAdapterState) {
                    // UNKNOWN is treated like OFF, so the listener hears onBluetoothDisabled for
                    // both; nothing is sent when no listener is set.
                    PlatformCentral.BluetoothAdapterState.UNKNOWN -> {
                        DebugLog.info("BLE_CBT", ">>>>>>>> Notifying Bluetooth UNKNOWN")
                        listener?.onBluetoothDisabled()
                    }

                    PlatformCentral.BluetoothAdapterState.OFF -> {
                        DebugLog.info("BLE_CBT", ">>>>>>>> Notifying Bluetooth OFF")
                        listener?.onBluetoothDisabled()
                    }

                    PlatformCentral.BluetoothAdapterState.ON -> {
                        DebugLog.info("BLE_CBT", ">>>>>>>> Notifying Bluetooth ON")
                        listener?.onBluetoothEnabled()
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Cancels any pending timeout first, so a manual stop leaves no later stop queued.
     */
    fun stopCentralScan() {
        timeoutHandler.removeCallbacksAndMessages(null)
        DebugLog.info("BLE_CBT", "stopCentralScan")
        BleEventManager.logEvent("BLE_CBT", "stopCentralScan")

        BluetoothSharedInstance.getCentral().stopScan()
    }

    /**
     * If the central reports enabled, stopCentralScan runs first and drops the old timeout; the
     * new timeout is posted only after startScan.
     */
    fun startCentralScan(timeout: Long) {
        val central = BluetoothSharedInstance.getCentral()
        if (central.isEnabled) {
            DebugLog.info("BLE_CBT", "stopping running scan")
            stopCentralScan()
        }

        DebugLog.info("BLE_CBT", "startCentralScan")
        BleEventManager.logEvent("BLE_CBT", "startCentralScan")
        central.startScan()

        setScanTimeout(timeout)
    }

    fun registerListener(listener: CentralManager.CentralManagerListener) {
        BluetoothSharedInstance.getCentral().addListener(listener)
    }

    /**
     * Returns null for a null address or when the central gives no peripheral. Otherwise
     * manufacturerId picks the service UUID, and the result goes through the device cache, so an
     * equal peripheral reuses its device.
     */
    open fun createDeviceFromAddress(address: String?, manufacturerId: String?): ZalvoriaDevice? {
        return if (address != null) {
            val peripheral = BluetoothSharedInstance.getCentral().createPeripheral(
                address,
                if (CondorDevice.isCondorDevice(manufacturerId)) CondorDeviceProfile.PRIMARY_UUID else OhcDeviceProfile.serviceUuid
            )

            if (peripheral != null) {
                DebugLog.info(
                    "BLE_CBT:CBTCentralWrapper",
                    "createZalvoriaDeviceFromAddress found: ${peripheral.address}"
                )
                return getOrCreateDevice(peripheral)
            } else {
                null
            }
        } else {
            null
        }
    }

}
