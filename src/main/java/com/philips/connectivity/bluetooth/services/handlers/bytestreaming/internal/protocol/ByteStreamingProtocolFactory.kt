/*
 * Builds the ByteStreamingProtocol for a GATT service in one of two ways. If the service has the
 * protocol config characteristic, its header is read and, for version 3, a V3 protocol is built
 * with the header's buffer sizes. Otherwise, if both the server and client config characteristics
 * exist, the supported versions are written to the client config, and the code suspends until
 * onServerConfigurationReceived hands back a one-byte version or 5000 ms pass.
 * serverConfigContinuation carries that reply between the two paths, so the wait must be set up
 * before the reply comes in, since a reply arriving earlier is not kept.
 */
package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol

import app.ble.gatt.GattService
import zalvoria.ble.toHexString
import bytestream.protocol.ByteStreamingProtocolV3
import bytestream.protocol.PacketHeader
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.v4.ByteStreamingProtocolV4
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class ByteStreamingProtocolFactory {
    /**
     * Holds the pending negotiation wait, which is set in negotiateProtocolVersions and cleared
     * once onServerConfigurationReceived resumes it.
     */
    private var serverConfigContinuation: Continuation<Int>? = null

    private suspend fun createFromProtocolConfiguration(serviceHandler: ByteStreamingServiceHandler) : ByteStreamingProtocol? {
        val uuid = serviceHandler.protocolConfig ?: return null
        val packetHeaderBytes = serviceHandler.readCharacteristic(characteristicUUID = uuid)
        // Returns null if the header bytes cannot be parsed.
        val config= PacketHeader.parse(packetHeaderBytes) ?: return null

        when (config.version) {
            3 -> {
                val outgoingBufferSize = config.outgoingBufferSizeInNumberOfPackets
                val incomingBufferSize = config.incomingBufferSizeInNumberOfPackets
                AppLogger.logVerbose(TAG, "Creating ByteStreamingProtocolV3 with outgoing buffer size=[$outgoingBufferSize] and incoming buffer size=[$incomingBufferSize]")
                return ByteStreamingProtocolV3(serviceHandler, outgoingBufferSize, incomingBufferSize)
            }
            else -> {
                AppLogger.logError(TAG, "Unsupported protocol version [${config.version}]")
                return null
            }
        }
    }

    /**
     * coroutineScope returns only once the launched write has also finished. If no reply comes
     * within 5000 ms, withTimeout throws, and createProtocol does not catch this.
     */
    private suspend fun negotiateProtocolVersions(serviceHandler: ByteStreamingServiceHandler): Int = coroutineScope {
        launch {
            writeSupportedVersions(serviceHandler)
        }

        // Waits for the server configuration reply delivered through onServerConfigurationReceived
        withTimeout(5000) {
            suspendCancellableCoroutine<Int> {
                serverConfigContinuation = it
            }
        }
    }

    private suspend fun writeSupportedVersions(serviceHandler: ByteStreamingServiceHandler) {
        AppLogger.logVerbose(TAG, "Writing supported versions [${SUPPORTED_VERSIONS.toHexString()}]")
        // With no client config UUID, nothing is written and the wait can only end by timeout.
        serviceHandler.clientConfig?.let {
            serviceHandler.writeCharacteristic(characteristicUUID = it, bytes = SUPPORTED_VERSIONS, writeType = Characteristic.WriteType.WithoutResponse)
        }
    }

    suspend fun createProtocol(service: GattService, serviceHandler: ByteStreamingServiceHandler): ByteStreamingProtocol? {
        // The first characteristic whose UUID matches is taken, and a null UUID in the handler
        // matches none.
        val protocolConfigChar = service.characteristics.firstOrNull { it.uuid == serviceHandler.protocolConfig }
        val serverConfigChar = service.characteristics.firstOrNull { it.uuid == serviceHandler.serverConfig }
        val clientConfigChar = service.characteristics.firstOrNull { it.uuid == serviceHandler.clientConfig }

        // The protocol config path wins whenever that characteristic exists, even if both
        // negotiation characteristics are also present.
        if (protocolConfigChar != null) {
            AppLogger.logVerbose(TAG, "Creating a ByteStreamingProtocol based on protocol config characteristic.")
            return createFromProtocolConfiguration(serviceHandler)
        } else if (serverConfigChar != null && clientConfigChar != null) {
            AppLogger.logVerbose(TAG, "Creating a ByteStreamingProtocol based on negotiation (clientCfg & serverCfg characteristic).")
            val version = negotiateProtocolVersions(serviceHandler)
            when (version) {
                // Only version 4 is accepted. Any other reply, such as 3, gives null.
                4 -> return ByteStreamingProtocolV4(serviceHandler)
                else -> {
                    AppLogger.logWithDetail(TAG, "Unsupported protocol version [$version]")
                    return null
                }
            }
        } else {
            AppLogger.logWithDetail(TAG, "Unable to create ByteStreamingProtocol.")
            return null
        }
    }

    fun onServerConfigurationReceived(bytes: ByteArray) {
        AppLogger.logVerbose(TAG, "Received server configuration [${bytes.toHexString()}]")
        // A reply of any other length is ignored and the wait goes on.
        if (bytes.size != 1) {
            return
        }

        // The byte converts as a signed value, so 0x04 gives 4, while 0x80 and above give negative
        // numbers that never match.
        val version = bytes[0].toInt()
        serverConfigContinuation?.apply {
            resume(version)
        }
        // Clearing the field keeps a later reply from resuming the same continuation a second
        // time.
        serverConfigContinuation = null
    }

    companion object {
        private const val TAG = "ByteStreamingProtocolFactory"

        /**
         * One byte per version is written, giving 04 on the wire. Version 3 is not offered: it
         * takes its buffer sizes from the protocol config header, which negotiation does not have.
         */
        private val SUPPORTED_VERSIONS = byteArrayOf(
            4
        )
    }
}
