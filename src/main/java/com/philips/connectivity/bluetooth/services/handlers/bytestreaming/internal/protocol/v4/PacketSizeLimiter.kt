/*
 * Chooses each chunk's size as the smaller of the packet size and the remaining buffer space.
 */
package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.v4

import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.ChunkSizeCalculator

object PacketSizeLimiter : ChunkSizeCalculator {
    override fun computeChunkSize(remainingBufferSizeInBytes: Int, packetSizeInBytes: Int): Int {
        // Example: a 20-byte packet with 8 bytes of buffer left gives 8; when the two are equal,
        // the packet size is returned.
        return if (packetSizeInBytes <= remainingBufferSizeInBytes) {
            packetSizeInBytes
        } else {
            remainingBufferSizeInBytes
        }
    }
}
