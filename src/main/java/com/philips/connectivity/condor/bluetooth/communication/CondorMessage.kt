package com.philips.connectivity.condor.bluetooth.communication

import com.philips.connectivity.condor.bluetooth.communication.exceptions.IncompleteMessageException
import com.philips.connectivity.condor.bluetooth.communication.exceptions.StartBytesNotFoundException
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer

/**
 * Frame: two start bytes, a type byte, a big-endian unsigned 16-bit payload size, then the
 * payload.
 */
class CondorMessage {

    val messageType: MessageType?

    val payload: ByteArray


    constructor(messageBuffer: ByteBuffer) {
        try {
            // The second byte is read only if the first matches. A mismatch leaves the buffer
            // advanced by one or two bytes, but a consumed byte equal to the first start byte
            // is left unread.
            if (messageBuffer.get() != START_BYTE_1 || messageBuffer.get() != START_BYTE_2) {
                if (messageBuffer.get(messageBuffer.position() - 1) == START_BYTE_1) {
                    messageBuffer.position(messageBuffer.position() - 1)
                }
                throw StartBytesNotFoundException()
            }
            this.messageType = MessageType.fromByte(messageBuffer.get())
            // Masked to unsigned, giving a range of 0 to 65535.
            val payloadSize = messageBuffer.short.toInt() and 0xFFFF
            payload = ByteArray(payloadSize)
            messageBuffer.get(payload)
        } catch (e: BufferUnderflowException) {
            // A short buffer, whether in the header or the payload, becomes
            // IncompleteMessageException so the stream waits for more bytes.
            throw IncompleteMessageException(e)
        }
    }

    constructor(messageType: MessageType, payload: ByteArray) {
        this.messageType = messageType
        this.payload = payload
    }

    fun getSize(): Int {
        // Five header bytes plus the payload; a 2-byte payload gives 7.
        return 2 + 1 + payload.size + 2
    }

    fun toBytes(): ByteArray {
        // The message consists of( START_BYTES(2), MESSAGE_TYPE(1), PAYLOAD_SIZE(2), PAYLOAD(N) )
        val boltMessage = ByteBuffer.allocate(getSize())
        boltMessage.put(START_BYTE_1)
        boltMessage.put(START_BYTE_2)
        // A null type is written as 0.
        boltMessage.put(messageType?.value ?: 0.toByte())
        boltMessage.putShort(payload.size.toShort())
        boltMessage.put(payload)
        return boltMessage.array()
    }

    companion object {

        private const val START_BYTE_1: Byte = -2

        private const val START_BYTE_2: Byte = -1
    }

}
