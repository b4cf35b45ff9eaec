/*
 * Lets several subchannels share one PacketStream. This stream's listeners hear only payloads
 * tagged with its header, and its payload providers are wrapped so each outgoing payload is
 * tagged. One internal listener sits on the shared stream while this stream has listeners of its
 * own, and it forwards availability events with this stream as their source.
 */
package subchannel

import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.SubchannelId
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.SubchannelType
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.PacketStream
import java.util.concurrent.CopyOnWriteArraySet

/**
 * One subchannel of a shared packet stream: every payload starts with a header byte (bit 6 the
 * type, bits 0-5 the id); outgoing payloads get it, and only incoming payloads that carry it are
 * passed on, without it.
 */
class SubchannelStream(
    subchannelType: SubchannelType,
    subchannelId: SubchannelId,
    private val stream: PacketStream
) : PacketStream {

    /**
     * For example, a PROPOSITION subchannel with id 5 gives 0x40 or 0x05 = 0x45.
     */
    private val header: Byte =
        ((if (subchannelType == SubchannelType.PROPOSITION) 0x40 else 0x00) or subchannelId.value).toByte()

    private val listeners = CopyOnWriteArraySet<PacketStream.PacketStreamListener>()
    /**
     * Maps each caller's provider to its wrapper, so removal reaches the exact object the shared
     * stream holds.
     */
    private val sources = HashMap<PacketStream.PayloadSource, PacketStream.PayloadSource>()

    private val streamListener = object : PacketStream.PacketStreamListener {
        override fun onReceived(packetStream: PacketStream, payload: ByteArray) {
            if (payload.isNotEmpty() && payload[0] == header) {
                val data = payload.copyOfRange(1, payload.size)
                listeners.forEach { it.onReceived(this@SubchannelStream, data) }
            }
        }

        override fun onAvailable(packetStream: PacketStream) = listeners.forEach { it.onAvailable(this@SubchannelStream) }

        override fun onUnavailable(packetStream: PacketStream) = listeners.forEach { it.onUnavailable(this@SubchannelStream) }
    }

    override fun addListener(listener: PacketStream.PacketStreamListener) {
        // The internal listener is registered when the first listener arrives and removed in
        // removeListener once the last one leaves, so the shared stream holds it once at most.
        if (listeners.isEmpty()) stream.addListener(streamListener)
        listeners.add(listener)
    }

    override fun removeListener(listener: PacketStream.PacketStreamListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) stream.removeListener(streamListener)
    }

    override fun setPayloadProvider(provider: PacketStream.PayloadSource) {
        // Asks for one byte less than max to leave room for the header; with max 1 or less nothing
        // fits, so null is returned.
        val tagged = PacketStream.PayloadSource { max ->
            if (max <= 1) null else provider.nextPayload(max - 1)?.let { byteArrayOf(header) + it }
        }
        sources[provider] = tagged
        stream.setPayloadProvider(tagged)
    }

    override fun removePayloadProvider(provider: PacketStream.PayloadSource) {
        sources.remove(provider)?.let { stream.removePayloadProvider(it) }
    }

    override fun flush() = stream.flush()

    override val isAvailable: Boolean get() = stream.isAvailable
}
