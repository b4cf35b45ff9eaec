/*
 * Decides how many bytes to send next: the whole packet if it fits in the remaining buffer,
 * otherwise 0. For example, a 20-byte packet with 15 bytes left gives 0.
 */
package bytestream.protocol

import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.ChunkSizeCalculator

object PacketSizeLimiter : ChunkSizeCalculator {
    override fun computeChunkSize(
        remainingBufferSizeInBytes: Int, packetSizeInBytes: Int
    ): Int {
        return if (packetSizeInBytes > remainingBufferSizeInBytes) // Do not send a partial packet
            0
        else
            packetSizeInBytes
    }
}
