package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal

/**
 * Describes the interface to push/pull byte array payload to a user, remote client.
 */
interface PacketStream {

    /**
     * Interface definition for registering payload producers for payload management by a PacketStream.
     * This interface provides the handler for servicing a data provider request by the packet stream.
     */
    fun interface PayloadSource {

        /**
         * Fetch the next payload given the indicated payload size.
         *
         * A call to the PayloadSource must give any partial payload of the given maximum size.
         * This call can either an complete full payload or partial payload, and if no payload data is
         * available then return null. Caution should be to ensure the caller is not blocked whilst the
         * PayloadSource is trying to obtain next payload data. To that effect the caller and PayloadSource
         * should have a Coroutine association.
         *
         * @param[maxPayloadSizeInBytes] the maximum payload to be fetched in bytes.
         * @return the payload as a byte array else null if no payload available.
         */
        fun nextPayload(maxPayloadSizeInBytes: Int): ByteArray?
    }

    /**
     * Interface definition for receiving state updates and updates from a PacketStream.
     * This interface difference acts as a sink for PacketStream message.
     */
    interface PacketStreamListener {

        /**
         * On payload received by a packet stream, this method is called to supply the contents of the
         * payload to the listener. The packet stream should send the payload content only when there is
         * any payload available to be consumed.
         *
         * @param packetStream the packet stream.
         * @param payload the byte array payload from the packet stream for consumption.
         */
        fun onReceived(packetStream: PacketStream, payload: ByteArray)

        /**
         * Packet is available and ready for interaction.
         *
         * @param packetStream the packet stream.
         */
        fun onAvailable(packetStream: PacketStream)

        /**
         * Packet is not available.
         *
         * @param packetStream the packet stream.
         */
        fun onUnavailable(packetStream: PacketStream)
    }

    /**
     * Add a new listener for subsequent notifications from the packet stream.
     *
     * @param listener the listener to be added.
     */
    fun addListener(listener: PacketStreamListener)

    /**
     * Remove an existing listener for packet streams.
     *
     * @param listener the listener to be removed.
     */
    fun removeListener(listener: PacketStreamListener)

    /**
     * Associate a payload data source for the packet stream to pull data content.
     *
     * @param provider the payload provider.
     */
    fun setPayloadProvider(provider: PayloadSource)

    /**
     * Remove the associated payload data source.
     *
     * @param provider the payload provider.
     */
    fun removePayloadProvider(provider: PayloadSource)
    /**
     * Flush all pending payload to be sent. Packet Stream implementation should service any pending
     * pull of payload data. This operation can be no-op if the packet stream has no pending request for
     * payload. The PacketStream implementation can decide to service the pending request in whichever
     * manner it sees fit.
     */
    fun flush()

    /**
     * Check whether a PacketStream is available for packet based streaming.
     * A packet stream implementation should signal on the registered listeners about the availability.
     * This can use the state of the underlying transport.
     *
     * @return true if a packet stream is available; false otherwise.
     */
    val isAvailable: Boolean
}
