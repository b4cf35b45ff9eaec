/*
 * Represents one byte-streaming packet as a one-byte header followed by a payload, and converts it
 * to and from that wire form. The header holds the channel in bit 0x80, a start flag in 0x40 and
 * the sequence number in the low six bits. toBytes writes this layout and fromBytes reads it back.
 * Equality and hashing compare the payload by content.
 */
package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal

import kotlin.experimental.and

/**
 * Byte streaming packet that contains channel identity (0-1), sequence number, and a payload.
 */
@Suppress("MagicNumber")
data class ByteStreamingPacket(
    val channelIdentifier: Int,
    val isStartMessage: Boolean = false,
    val sequenceNumber: Int,
    val payload: ByteArray = byteArrayOf()
) {
    init {
        require(channelIdentifier == 0 || channelIdentifier == 1)
        require(sequenceNumber <= 0x40)
    }

    @Throws(Exception::class)
    private fun encodeHeader(): Byte = ((when (channelIdentifier) {
        0 -> 0x00
        1 -> 0x80
        else -> throw Exception("Channel identifier outside of allowed range!")
    }) or (if (isStartMessage) 0x40 else 0x00) or (sequenceNumber and 0x3F)).toByte()

    val serializedLength: Int get() = payload.size + 1

    @Throws(Exception::class)
    fun toBytes(): ByteArray = listOf(encodeHeader()).toByteArray() + payload

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ByteStreamingPacket

        if (channelIdentifier != other.channelIdentifier) return false
        if (isStartMessage != other.isStartMessage) return false
        if (sequenceNumber != other.sequenceNumber) return false
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channelIdentifier
        result = 31 * result + isStartMessage.hashCode()
        result = 31 * result + sequenceNumber
        result = 31 * result + payload.contentHashCode()
        return result
    }

    companion object {

        fun fromBytes(bytes: ByteArray): ByteStreamingPacket {
            val header = bytes.first()
            val channelIdentifier = if (header and (0x80).toByte() == 0x00.toByte()) 0 else 1
            val isStartMessage = header.toInt() and 0x40 != 0
            // A set start bit is kept only when the sequence number is 0, so header 0xC0 gives
            // channel 1 as a start, while 0x45 gives channel 0, sequence 5, not a start.
            val sequenceNumber = header and (0x3F).toByte()

            return ByteStreamingPacket(
                channelIdentifier,
                isStartMessage && sequenceNumber == 0.toByte(),
                sequenceNumber.toInt(),
                bytes.copyOfRange(1, bytes.size)
            )
        }
    }
}
