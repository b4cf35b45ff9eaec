package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal

import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.ChunkSizeCalculator
import util.noop.EmptyActions

/**
 * Implementation creates [ByteStreamingChannel]s.
 */
class ByteStreamingChannelFactory {

    /**
     * Create a ByteStreamingChannel of specific size.
     *
     * @param packetSizeInBytes The packet size of the packet exchanged over the byte streaming channel.
     * @param outgoingBufferSizeInBytes The outgoing buffer size in bytes of the byte streaming channel.
     * @param incomingBufferSizeInBytes The incoming buffer size in bytes of the byte streaming channel.
     * @param bufferFillAlgorithm the algorithm to fill the internal buffers.
     * @param serviceHandler The service handler for establishing the byte streaming set-up.
     * @param channelIdentifier The byte streaming channel identity.
     */
    @Suppress("LongParameterList")
    fun createChannel(
        serviceHandler: ByteStreamingServiceHandler,
        channelIdentifier: Int,
        packetSizeInBytes: Int,
        outgoingBufferSizeInBytes: Int,
        incomingBufferSizeInBytes: Int,
        bufferFillAlgorithm: ChunkSizeCalculator
    ): ByteStreamingChannel {
        EmptyActions.perform()
        // Logs the requested sizes; they go to the channel as given, with no check here.
        AppLogger.logVerbose(
            TAG,
            "Creating ByteStreamingChannel with packetSizeInBytes [$packetSizeInBytes], " +
                "outgoingBufferSizeInBytes [$outgoingBufferSizeInBytes], " +
                "incomingBufferSizeInBytes [$incomingBufferSizeInBytes]"
        )

        // Each call builds a new channel; the factory keeps no reference to channels it has
        // created.
        return ByteStreamingChannel(
            serviceHandler,
            channelIdentifier,
            packetSizeInBytes,
            outgoingBufferSizeInBytes,
            incomingBufferSizeInBytes,
            bufferFillAlgorithm
        )
    }

    companion object {
        /**
         * Tag used for this factory's log output.
         */
        private const val TAG = "ByteStreamingChannelFactory"
    }
}
