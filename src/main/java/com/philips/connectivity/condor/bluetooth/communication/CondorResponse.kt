/*
 * Parses a Condor generic or initialize response: it checks the message type, reads the first
 * payload byte as a status code and keeps the remaining bytes as the response payload. A wrong
 * type throws IllegalArgumentException, an empty payload throws InvalidPayloadFormatException, and
 * an unrecognised status throws InvalidStatusCodeException.
 */
package com.philips.connectivity.condor.bluetooth.communication

import com.philips.connectivity.condor.bluetooth.communication.exceptions.InvalidPayloadFormatException
import com.philips.connectivity.condor.bluetooth.communication.exceptions.InvalidStatusCodeException
import java.nio.ByteBuffer

class CondorResponse(message: CondorMessage) {

    private val messageType: MessageType?

    private val statusCode: StatusCode

    private var payload: ByteArray

    init {
        messageType = message.messageType

        if (messageType != MessageType.GenericResponse && messageType != MessageType.InitializeResponse) {
            throw IllegalArgumentException("Encountered an unexpected Condor Response Type: ${message.messageType}")
        }

        val messagePayload = message.payload
        if (messagePayload.isEmpty()) throw InvalidPayloadFormatException("Condor message payload is too short!")

        val payloadBuffer = ByteBuffer.wrap(messagePayload)
        val statusCode = payloadBuffer.get()

        this.statusCode = StatusCode.fromByte(statusCode)
        if (this.statusCode == StatusCode.Unknown)
            throw InvalidStatusCodeException("Condor response contains an unknown status code: ${statusCode}", statusCode.toInt())

        // Example: a payload of [s, a, b] gives the status from s and a payload of [a, b]; a
        // one-byte payload leaves an empty array.
        payload = ByteArray(payloadBuffer.remaining())
        payloadBuffer.get(payload)
    }

    fun getStatusCode(): StatusCode = statusCode

    fun getPayload(): ByteArray = payload
}
