/*
 * Tracks a Condor peripheral's connection, which counts as connected only after its byte stream
 * completes setup. On setup, if no communication strategy exists yet, a listener is attached to
 * the first byte-streaming handler's stream. When that listener's onUnsubscribed fires, a strategy
 * is obtained for the peripheral, services are registered, byteStreamReady is set and the outside
 * listener is told the device is connected. Disconnect and failure paths reset services and detach
 * the listener, which also clears the strategy, so createServices must only run while a strategy
 * is set.
 */
package condor

import app.ble.DebugLog
import app.cbt.device.CBTDeviceBase
import callbacks.BaseCallback
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.NotificationSource
import com.philips.connectivity.bluetooth.api.NotificationSource.NotificationListener
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy
import kotlin.reflect.KClass
import zalvoria.ble.ZalvoriaDevice

class CondorDevice(peripheral: Peripheral) : CBTDeviceBase(peripheral) {

    companion object {
        /**
         * Returns true only for a non-null id containing "Condor" with that exact case: "XCondor2"
         * gives true, "condor" or null gives false.
         */
        fun isCondorDevice(manufacturerId: String?): Boolean {
            return manufacturerId?.contains("Condor") ?: false
        }
    }

    private var strategy: BluetoothCommunicationStrategy? = null

    /**
     * Backs isConnected; set true only in handleSetupCompleted and cleared on a new connection or
     * when the stream listener is removed.
     */
    private var byteStreamReady = false

    override val name: String
        get() = "Condor"

    override val isConnected: Boolean
        get() = byteStreamReady

    /**
     * Services are reset and the listener detached before the base disconnect, so isConnected is
     * already false afterwards.
     */
    override fun disconnect2() {
        deviceServices?.resetServices()
        removeByteStreamListener2()
        super.disconnect2()
    }

    override fun createServices(): HashMap<KClass<out BaseCallback>, BaseCallback> {
        DebugLog.info("BLE_CONDOR", "getServices()")

        val communicationStrategy = strategy

        // Throws IllegalAccessError when no strategy is set, so services can only be built after
        // the stream has been handled or a strategy already exists.
        if (communicationStrategy == null) {
            DebugLog.error("BLE_CONDOR", "communicationStrategy unavailable")
            throw IllegalAccessError("communicationStrategy unavailable")
        } else {
            return CondorServiceRegistry(communicationStrategy, getPeripheral()).createServiceHandlers()
        }
    }

    override fun onConnectedDevice(device: ZalvoriaDevice) {
        // A fresh connection reports not connected until setup completes again.
        byteStreamReady = false
        DebugLog.info("BLE_CONDOR", "onConnected(): ${device.address}")
    }

    override fun onDeviceChanged(device: ZalvoriaDevice) {
        DebugLog.info("BLE_CONDOR", "onSetupComplete(): ${device.address}")
        DebugLog.info(
            "BLE_CONDOR",
            "onSetupComplete: ${getPeripheral().address}, communicationStrategy=$strategy, object: $this"
        )

        // With a strategy already present, setup completes at once without waiting on the stream.
        if (strategy != null) {
            handleSetupCompleted(device)
        } else {
            // no strategy yet: wait for the byte stream to become available
            removeByteStreamListener2()
            // Removing before adding keeps at most one registration of byteStreamListener; the
            // removal also clears byteStreamReady and strategy.
            addByteStreamListener2()
        }
    }

    override fun onDisconnected3() {
        deviceServices?.resetServices()
        removeByteStreamListener2()
        super.onDisconnected3()
    }

    override fun onFailedToConnect3(peripheral: Peripheral, error: BLEError) {
        deviceServices?.resetServices()
        removeByteStreamListener2()
        super.onFailedToConnect3(peripheral, error)
    }

    /**
     * Only the first ByteStreamingServiceHandler is used; with none, or with a null stream,
     * nothing is attached and setup cannot complete through the listener.
     */
    private fun addByteStreamListener2() {
        val serviceHandlers = getPeripheral().serviceHandlers
        val byteStreamingServiceHandlers =
            serviceHandlers.filterIsInstance<ByteStreamingServiceHandler>()
        val serviceHandler = byteStreamingServiceHandlers.firstOrNull()
        DebugLog.info("BLE_CONDOR", "addByteStreamListener() serviceHandler: $serviceHandler")
        DebugLog.info("BLE_CONDOR", "addByteStreamListener() byteStream: ${serviceHandler?.stream}")
        serviceHandler?.stream?.addListener(byteStreamListener)
    }

    private val byteStreamListener: NotificationListener =
        object : NotificationListener {
            override fun onValueChanged(byteStream: NotificationSource, bytes: ByteArray) {
                DebugLog.info("BLE_CONDOR", "onDataReceived")
            }

            override fun onSubscribed(byteStream: NotificationSource) {
                DebugLog.info("BLE_CONDOR", "byteStream unavailable")
            }

            override fun onUnsubscribed(byteStream: NotificationSource) {
                // Ignores later events once setup has completed, so services are not registered
                // twice.
                if (byteStreamReady) {
                    return
                }
                DebugLog.info("BLE_CONDOR", "byteStream onAvailable : $this")

                // An existing strategy is kept; one is fetched from the peripheral only when none
                // is set.
                if (strategy == null) {
                    strategy = BluetoothCommunicationStrategy.getInstance(getPeripheral())
                }
                // The device itself is passed to handleSetupCompleted, while the `this` in the log
                // above refers to the listener object.
                handleSetupCompleted(this@CondorDevice)
            }
        }

    /**
     * Services are registered before byteStreamReady turns true and before the listener hears
     * onConnected, so callers reacting to it find the services in place.
     */
    private fun handleSetupCompleted(device: ZalvoriaDevice) {
        DebugLog.info("BLE_CONDOR", "onHandleSetupCompleted(): ${device.address}")
        registerServices()
        byteStreamReady = true
        listener?.onConnected(device)
    }

    /**
     * Clearing strategy here means the next setup obtains it again from
     * BluetoothCommunicationStrategy.getInstance.
     */
    private fun removeByteStreamListener2() {
        DebugLog.info("BLE_CONDOR", "removeByteStreamListener()")
        byteStreamReady = false
        strategy = null
        val serviceHandlers = getPeripheral().serviceHandlers
        val byteStreamingServiceHandlers =
            serviceHandlers.filterIsInstance<ByteStreamingServiceHandler>()
        val serviceHandler = byteStreamingServiceHandlers.firstOrNull()
        serviceHandler?.stream?.removeListener(byteStreamListener)
    }
}
