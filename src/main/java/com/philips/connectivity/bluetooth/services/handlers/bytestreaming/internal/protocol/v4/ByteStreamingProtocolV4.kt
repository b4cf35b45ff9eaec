/*
 * Sets up a two-channel byte-streaming link and routes packets to those channels. awaitReady
 * writes a fixed four-byte value to the server config characteristic without response, then
 * suspends until sendDataMessage passes in the server's config bytes. Those bytes are parsed into
 * a ChannelConfig. If parsing fails, the failure is logged, tagged and published on the shared
 * event bus, and no channels are created. Otherwise both channels are built with a shared
 * packet-size cap and then initialized, and the two listener methods route each packet by its
 * channel identifier to one of them.
 */
package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.v4

import zalvoria.ble.toHexString
import app.tagging.TagEventDispatcher
import com.philips.connectivity.bluetooth.api.CharacteristicError
import com.philips.connectivity.bluetooth.api.bus.SharedEventBus
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.ByteStreamingChannel
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.ByteStreamingChannelFactory
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.ByteStreamingPacket
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.ByteStreamingProtocol
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.math.min
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

open class ByteStreamingProtocolV4 internal constructor(
    private val serviceHandler: ByteStreamingServiceHandler,
    private val channelFactory: ByteStreamingChannelFactory = ByteStreamingChannelFactory()
) : ByteStreamingProtocol {
    override var incomingChannel: ByteStreamingChannel? = null
    override var outgoingChannel: ByteStreamingChannel? = null
    /**
     * Holds the suspended awaitReady until the next sendDataMessage arrives; it is null whenever
     * nothing waits, so any message received then is only logged.
     */
    private var configContinuation: Continuation<ByteArray>? = null

    /**
     * Identifiers other than 0 or 1 are dropped, as are packets that arrive while their channel is
     * still null, that is, before awaitReady creates it or after a failed parse.
     */
    override fun setIncomingChannelListener(packet: ByteStreamingPacket) {
        when (packet.channelIdentifier) {
            0 -> incomingChannel?.onIncomingPacket(packet)
            1 -> outgoingChannel?.onIncomingPacket(packet)
        }
    }

    /**
     * Acknowledgements follow the same routing, with the same drop cases.
     */
    override fun setOutgoingChannelListener(packet: ByteStreamingPacket) {
        when (packet.channelIdentifier) {
            0 -> incomingChannel?.onAckOutgoingPacket(packet)
            1 -> outgoingChannel?.onAckOutgoingPacket(packet)
        }
    }

    /**
     * coroutineScope keeps awaitReady from returning until the launched write has also finished.
     */
    override suspend fun awaitReady(): Unit = coroutineScope {
        AppLogger.logVerbose("ByteStreamingProtocolV4", "Initializing ByteStreamingProtocolV4...")
        // The write runs as a child coroutine, so this coroutine can go on to register
        // configContinuation without first waiting for the write.
        launch {
            // With no serverConfig set, nothing is written, but awaitReady still suspends until
            // sendDataMessage is called.
            serviceHandler.serverConfig?.let { characteristic ->
                serviceHandler.writeCharacteristic(
                    characteristicUUID = characteristic,
                    bytes = placeholderBytes,
                    writeType = Characteristic.WriteType.WithoutResponse
                )
            }
        }
        // Resumed by sendDataMessage once the server config arrives.
        val rawConfig = suspendCancellableCoroutine<ByteArray> {
            configContinuation = it
        }
        // parse returns null for any length other than six bytes.
        val config = ChannelConfig.parse(rawConfig)
        if (config == null) {
            val errorMessage = "Could not parse channel configuration from server config update!"
            AppLogger.logWithDetail("ByteStreamingProtocolV4", errorMessage)
            TagEventDispatcher.dispatch(
                TagEventComponent.ConnectivityBluetooth,
                "ByteStreamingProtocolV4",
                TagEventCode.BYTE_STREAMING_NONPARSABLE_SERVER_CONFIG,
                mapOf("ERROR_MESSAGE" to errorMessage)
            )
            SharedEventBus.publish(serviceHandler.peripheral, CharacteristicError.CHARACTERISTIC_UPDATE_NONPARSABLE_BYTES)
            // Returning here leaves both channels null, so the listener methods drop every later
            // packet.
            return@coroutineScope
        }
        val peripheral = serviceHandler.peripheral
        // Example: an MTU of 247 with a config maximum of 512 gives 247 for both channels.
        val maxPacketSize = min(peripheral.mtu, config.maxPacketSize)
        val sizeCalculator = PacketSizeLimiter

        // The two channels differ only in identifier and receive buffer size; all other arguments
        // are the same.
        incomingChannel = channelFactory.createChannel(
                serviceHandler, 0, maxPacketSize, config.channel0ReceiveBufferSize, 1, sizeCalculator)
        outgoingChannel = channelFactory.createChannel(
                serviceHandler, 1, maxPacketSize, config.channel1ReceiveBufferSize, 1, sizeCalculator)

        incomingChannel?.initialize()
        outgoingChannel?.initialize()
    }

    override fun sendDataMessage(message: ByteArray) {
        AppLogger.logVerbose("ByteStreamingProtocolV4", "onServerConfig: [" + message.toHexString() + "]")
        // The field is cleared after resuming, because a continuation must not be resumed twice;
        // later messages are only logged.
        val configContinuation = configContinuation
        configContinuation?.resume(message)
        this.configContinuation = null
    }

    companion object {
        private val placeholderBytes = byteArrayOf(-1, -1, -1, -1)
    }
}
