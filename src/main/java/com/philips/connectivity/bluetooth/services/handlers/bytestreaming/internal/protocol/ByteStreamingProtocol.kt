package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol

import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.ByteStreamingChannel
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.ByteStreamingPacket

interface ByteStreamingProtocol {
    val outgoingChannel: ByteStreamingChannel?

    val incomingChannel: ByteStreamingChannel?

    fun setOutgoingChannelListener(listener: ByteStreamingPacket)

    fun setIncomingChannelListener(listener: ByteStreamingPacket)

    fun sendDataMessage(data: ByteArray)

    suspend fun awaitReady()

    fun notifyOutgoing(bytes: ByteArray) {
        // Empty notifications are dropped before parse, so parse never sees zero bytes.
        if (bytes.isNotEmpty()) {
            setOutgoingChannelListener(ByteStreamingPacket.parse(bytes))
        }
    }

    fun notifyIncoming(bytes: ByteArray) {
        if (bytes.isNotEmpty()) {
            setIncomingChannelListener(ByteStreamingPacket.parse(bytes))
        }
    }

    /**
     * A channel that is null is skipped, so close is safe before the channels exist.
     */
    fun close() {
        outgoingChannel?.close()
        incomingChannel?.close()
    }
}
