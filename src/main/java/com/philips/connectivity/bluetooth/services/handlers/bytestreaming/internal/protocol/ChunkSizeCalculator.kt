package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol

/**
 * Both inputs and the returned chunk size are byte counts.
 */
interface ChunkSizeCalculator {
    /**
     * Computes the chunk size for the given remaining buffer size and packet size.
     */
    fun computeChunkSize(remainingBufferSizeInBytes: Int, packetSizeInBytes: Int): Int
}
