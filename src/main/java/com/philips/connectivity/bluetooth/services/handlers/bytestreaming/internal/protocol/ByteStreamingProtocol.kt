/*
 * Defines the contract each byte-streaming protocol version fills in: two nullable channels, one
 * packet hand-off per direction, data sending and a suspend wait for readiness, plus default
 * helpers that build packets from bytes and shut both channels.
 */
package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol

import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.ByteStreamingChannel
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.ByteStreamingPacket

interface ByteStreamingProtocol {
    val outgoingChannel: ByteStreamingChannel?

    val incomingChannel: ByteStreamingChannel?

    fun setOutgoingChannelListener(packet: ByteStreamingPacket)

    fun setIncomingChannelListener(packet: ByteStreamingPacket)

    fun sendDataMessage(data: ByteArray)

    suspend fun awaitReady()

    /**
     * Non-empty bytes become a packet handed to the outgoing side, and an empty array is dropped
     * with no packet made.
     */
    fun sendRawBytes(bytes: ByteArray) {
        if (bytes.isNotEmpty()) {
            setOutgoingChannelListener(ByteStreamingPacket.fromBytes(bytes))
        }
    }

    fun sendControlMessage(bytes: ByteArray) {
        if (bytes.isNotEmpty()) {
            setIncomingChannelListener(ByteStreamingPacket.fromBytes(bytes))
        }
    }

    /**
     * Either channel may be null, so only those that exist are marked as errored.
     */
    fun close() {
        outgoingChannel?.markError()
        incomingChannel?.markError()
    }
}
