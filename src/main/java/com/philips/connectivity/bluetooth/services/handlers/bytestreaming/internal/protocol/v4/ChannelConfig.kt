/*
 * Holds the packet size limit and the two channels' receive buffer sizes, read in that order from
 * the server's config bytes.
 */
package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.v4

import bytereader.ByteReader

class ChannelConfig(
    val maxPacketSize: Int,
    val channel0ReceiveBufferSize: Int,
    val channel1ReceiveBufferSize: Int
) {
    companion object {
        fun parse(value: ByteArray): ChannelConfig? {
            // Any length other than six, or any field the reader returns null for, makes parse
            // return null, which awaitReady treats as a failed setup.
            return if (value.size == 6) {
                var reader = ByteReader(value)
                val maxPacketSize = reader.readNext(18)
                val channel0ReceiveBufferSize = reader.readNext(18)
                val channel1ReceiveBufferSize = reader.readNext(18)
                if (maxPacketSize != null && channel0ReceiveBufferSize != null && channel1ReceiveBufferSize != null) {
                    ChannelConfig(maxPacketSize, channel0ReceiveBufferSize, channel1ReceiveBufferSize)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
}
