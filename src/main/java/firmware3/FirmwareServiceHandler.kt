/*
 * Concrete firmware updater backed by a Bluetooth byte-streaming service, whose port is built from
 * the communication strategy. observeByteStream registers a listener on the service's stream, and
 * the port is attached only when that stream reports unsubscription. Received data and
 * subscription are only logged. Service availability requires a non-null handler that also reports
 * having the service.
 */
package firmware3

import app.ble.DebugLog
import com.philips.cdp.ohc.cbt.services.firmware.FirmwarePortWithMaxChunkSizeWorkAround
import com.philips.connectivity.bluetooth.api.NotificationSource
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy
import com.philips.connectivity.condor.core.port.firmware.FirmwarePort

open class FirmwareServiceHandler(
    private val communicationStrategy: BluetoothCommunicationStrategy,
    private val byteStreamingServiceHandler: ByteStreamingServiceHandler?
) : AbstractFirmwareUpdater() {
    fun observeByteStream() {
        // If the handler or its stream is null, no listener is added and this path never attaches
        // a port.
        byteStreamingServiceHandler?.stream?.run {
            DebugLog.info("BLE_CBT", "FirmwareServiceHandler: initialised")
            addListener(object : NotificationSource.NotificationListener {
                override fun onValueChanged(
                    byteStream: NotificationSource,
                    bytes: ByteArray
                ) {
                    DebugLog.info("BLE_CBT", "FirmwareServiceHandler: onDataReceived")
                }

                override fun onSubscribed(byteStream: NotificationSource) {
                    DebugLog.info("BLE_CBT", "FirmwareServiceHandler: onUnavailable")
                }

                override fun onUnsubscribed(byteStream: NotificationSource) {
                    DebugLog.info("BLE_CBT", "FirmwareServiceHandler: onAvailable")

                    // Each unsubscription calls attachPort again, which creates a new port and
                    // adds the port listener to it.
                    attachPort()

                }
            })

        } ?: DebugLog.error(
            "BLE_CBT",
            "byteStreamingServiceHandler: condorByteStream Unavailable"
        )
    }

    override fun isFirmwareServiceAvailable2(): Boolean {
        // The null check lets the smart cast call hasService on the constructor property.
        return (byteStreamingServiceHandler != null && byteStreamingServiceHandler.hasService()).also {
            DebugLog.info("FIRMWARE", "isFirmwareServiceAvailable(): $it")
        }
    }

    override fun createFirmwarePort(): FirmwarePort {
        return FirmwarePortWithMaxChunkSizeWorkAround(communicationStrategy)
    }
}
