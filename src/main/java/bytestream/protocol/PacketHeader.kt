/*
 * Parses a three-byte header into a version and two buffer sizes counted in packets, reading the
 * three values in order from one ByteReader.
 */
package bytestream.protocol

import bytereader.ByteReader

internal class PacketHeader private constructor(val version: Int, val incomingBufferSizeInNumberOfPackets: Int, val outgoingBufferSizeInNumberOfPackets: Int) {
    companion object {
        fun parse(bytes: ByteArray): PacketHeader? {
            // Any other length yields null. Because the constructor is private, parse is the only
            // way to get an instance.
            if (bytes.size != 3) return null
            val reader = ByteReader(bytes)
            val version: Int? = reader.readNext(17)
            val incomingBufferSizeInNumberOfPackets: Int? = reader.readNext(17)
            val outgoingBufferSizeInNumberOfPackets: Int? = reader.readNext(17)
            // The result is null if any read returned null, so callers never see a partly filled
            // header.
            return if (version == null || incomingBufferSizeInNumberOfPackets == null || outgoingBufferSizeInNumberOfPackets == null) null else PacketHeader(version, incomingBufferSizeInNumberOfPackets, outgoingBufferSizeInNumberOfPackets)
        }
    }
}
