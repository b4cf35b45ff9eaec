/*
 * Parses a change-indication message into a port path and its raw value bytes. All checks run in
 * the constructor: any other message type is rejected, as is a payload that lacks a zero-byte
 * separator, has an empty path before it or has no bytes after it. So every instance that exists
 * holds both parts.
 */
package app.condor

import com.philips.connectivity.condor.bluetooth.communication.CondorMessage
import com.philips.connectivity.condor.bluetooth.communication.MessageType
import com.philips.connectivity.condor.bluetooth.communication.exceptions.InvalidPayloadFormatException

class ChangeIndication(condorMessage: CondorMessage) {

    val portPath: String
    val values: ByteArray

    init {
        if (condorMessage.messageType != MessageType.ChangeIndicationRequest) {
            throw IllegalArgumentException("Encountered a message type that isn't a change indication! ${condorMessage.messageType}")
        }

        val payload = condorMessage.payload

        // The first zero byte splits the payload. For example, bytes 'a','b',0,7,0 give path "ab"
        // and values [7,0], because later zero bytes stay in the values.
        val separatorIndex = payload.indexOfFirst { it == 0.toByte() }

        if (separatorIndex == -1) {
            throw InvalidPayloadFormatException("Unexpected change indication payload format in: [${payload.decodeToString()}]")
        }

        portPath = payload.copyOfRange(0, separatorIndex).toString(Charsets.UTF_8)

        if (portPath.isEmpty()) {
            throw IllegalArgumentException("Change indication did not contain a port path!")
        }

        values = payload.copyOfRange(separatorIndex + 1, payload.size)

        if (values.isEmpty()) {
            throw IllegalArgumentException("Received a change indication without values!")
        }
    }
}
