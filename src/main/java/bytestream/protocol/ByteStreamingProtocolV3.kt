/*
 * Sets up byte streaming over a service handler by having a channel factory build one channel that
 * uses 20-byte packets and buffer sizes counted in packets. It then forwards incoming packets and
 * acknowledgements to that channel. awaitReady must run first, because until then incomingChannel
 * is null and both forwarding methods silently do nothing.
 */
package bytestream.protocol

import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.ByteStreamingChannel
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.ByteStreamingChannelFactory
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.ByteStreamingPacket
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.ByteStreamingProtocol

/**
 * close(), sendControlMessage() and sendRawBytes() keep the default implementations of [ByteStreamingProtocol].
 */
open class ByteStreamingProtocolV3 internal constructor(
    private val serviceHandler: ByteStreamingServiceHandler,
    private val outgoingBufferSizeInNumberOfPackets: Int,
    private val incomingBufferSizeInNumberOfPackets: Int,
    private val channelFactory: ByteStreamingChannelFactory = ByteStreamingChannelFactory(),
) : ByteStreamingProtocol {

    companion object {
        private const val TAG = "ByteStreamingProtocolV3"
        /**
         * Bytes per packet, and the buffer sizes are multiplied by it: 4 outgoing packets give an
         * 80-byte buffer.
         */
        private const val SIZE_PACKET_SIZE = 20
    }

    /**
     * Within this class, only awaitReady assigns it. The internal setter lets code in the same
     * module replace it.
     */
    override var incomingChannel: ByteStreamingChannel? = null
        internal set
    override var outgoingChannel: ByteStreamingChannel? = null
        protected set

    override suspend fun awaitReady() {
        AppLogger.logVerbose(TAG, "Initializing ByteStreamingProtocolV3...")
        // The channel is given both buffer sizes in bytes and PacketSizeLimiter, which holds back
        // any packet that would not fit whole.
        incomingChannel = channelFactory.createChannel(
            serviceHandler,
            0,
            SIZE_PACKET_SIZE,
            outgoingBufferSizeInNumberOfPackets * SIZE_PACKET_SIZE,
            incomingBufferSizeInNumberOfPackets * SIZE_PACKET_SIZE,
            PacketSizeLimiter
        )
        // Initialization runs on the channel just stored, and the ?. operator skips it if the
        // factory returned null.
        incomingChannel?.initialize()
    }

    override fun setIncomingChannelListener(packet: ByteStreamingPacket) {
        incomingChannel?.onIncomingPacket(packet)
    }

    override fun setOutgoingChannelListener(packet: ByteStreamingPacket) {
        incomingChannel?.onAckOutgoingPacket(packet)
    }

    override fun sendDataMessage(bytes: ByteArray) {}
}
