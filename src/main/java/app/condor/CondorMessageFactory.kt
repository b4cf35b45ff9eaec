/*
 * Builds outgoing request messages whose payloads are zero-terminated strings: product, port and,
 * for put, subscribe and unsubscribe requests, a JSON body. Byte-array property values become
 * Base64 text before the map is serialized with the shared Gson instance. A put request carrying
 * the binary key instead sends product and port followed by the raw bytes.
 */
package app.condor

import android.util.Base64
import com.philips.connectivity.condor.bluetooth.communication.CondorMessage
import com.philips.connectivity.condor.bluetooth.communication.MessageType
import com.philips.connectivity.condor.core.util.GsonProvider

object CondorMessageFactory {

    private const val NULL_BYTE = 0x00.toByte()

    private fun encodeProperties(properties: Map<String, Any>): Map<String, Any> {
        return properties.mapValues { (_, v) ->
            if (v is ByteArray) {
                // NO_WRAP keeps the Base64 text on one line, so no newline ends up inside the JSON
                // string.
                String(Base64.encode(v, Base64.NO_WRAP))
            } else v
        }
    }

    /**
     * Unlike buildStringMessage, the data gets no trailing zero byte. For example, product "p",
     * port "q" and data [5] give the bytes p,0,q,0,5.
     */
    private fun buildBinaryMessage(product: String, port: String, data: ByteArray): ByteArray {
        return product.toByteArray() + NULL_BYTE +
                port.toByteArray() + NULL_BYTE +
                data
    }

    /**
     * Each string is followed by a zero byte, including the last. For example, "p" and "q" give
     * p,0,q,0.
     */
    private fun buildStringMessage(vararg strings: String): ByteArray {
        return strings
            .map { it.toByteArray() }
            .map { it + NULL_BYTE }
            .concatBytes()
    }

    /**
     * reduce throws on an empty list; every caller in this object passes at least two strings.
     */
    private fun List<ByteArray>.concatBytes(): ByteArray =
        reduce { acc, bytes -> acc + bytes }

    fun createGetPropsRequest(product: String, port: String): CondorMessage =
        CondorMessage(MessageType.GetPropsRequest, buildStringMessage(product, port))

    fun createPutPropsRequest(product: String, port: String, properties: Map<String, Any>): CondorMessage {
        // When this key is present, only its value is sent and every other map entry is dropped; a
        // value that is not a ByteArray makes the cast throw.
        val message = if (properties.containsKey("binary_condor_port_properties_key")) {
            buildBinaryMessage(product, port, properties["binary_condor_port_properties_key"] as ByteArray)
        } else {
            val json = GsonProvider.gson.toJson(encodeProperties(properties))
            buildStringMessage(product, port, json)
        }
        return CondorMessage(MessageType.PutPropsRequest, message)
    }

    fun createSubscribeRequest(product: String, port: String, properties: Map<String, Any>): CondorMessage {
        val json = GsonProvider.gson.toJson(encodeProperties(properties))
        return CondorMessage(MessageType.SubscribeRequest, buildStringMessage(product, port, json))
    }

    fun createUnsubscribeRequest(product: String, port: String, properties: Map<String, Any>): CondorMessage {
        val json = GsonProvider.gson.toJson(encodeProperties(properties))
        return CondorMessage(MessageType.UnsubscribeRequest, buildStringMessage(product, port, json))
    }
}
