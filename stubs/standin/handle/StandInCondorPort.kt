// Stand-in for the handle's firmware port (part of the handle device, which can't be had here).
// It is the device side of the standard byte-streaming service the app talks Condor over: its
// protocol configuration gives the version (3) and both receive buffers in packets of 20 bytes, each
// a byte; it acknowledges the app's packets on RxAck (the handshake with the start flag, data by
// sequence number), and sends its own packets on Tx. Condor frames (two start bytes FE FF, a type byte, a
// 16-bit big-endian payload size, the payload) carry "product\0port\0json\0" requests; each gets a
// generic response: a status byte and the port's properties as JSON.
// The firmware port keeps its state machine: idle -> downloading (after "state":"downloading" with
// the image size) -> the "data" chunks (Base64) until the size is reached -> checking -> ready, or
// error when the image check fails -> "go" programs it -> idle with the new version, which its
// device information then reports; after answering the "go" it restarts (the link drops half a second
// later, it advertises again and the app connects anew). "cancel"
// stops a download with the state error; "idle" resets. A handle that can't take a download
// (canDownload false) says so in its properties and refuses one. An image is "version\0body"
// followed by the CRC-32 of everything before it (4 bytes, little endian).
package standin.handle

import android.util.Base64
import app.ble.gatt.Uuid
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32

class StandInCondorPort(private val handle: StandInHandle) {

    private val gson = Gson()
    private val incoming = ByteArrayOutputStream()
    private var expectedSequence = 1
    private var outgoingSequence = 0
    private var restarting = false

    /** The firmware the handle runs. */
    var version = "1.0.0"
        private set
    var state = "idle"
        private set
    private var size = 0
    private val image = ByteArrayOutputStream()
    private var statusMessage = ""

    /** Whether the handle takes a download now (its "candownload" property). */
    @Volatile
    var canDownload = true

    init {
        handle.setValue(SERVICE, PROT_CFG, byteArrayOf(3, RECEIVE_BUFFER_PACKETS, RECEIVE_BUFFER_PACKETS))
        handle.onWrite(SERVICE, RX) { h, _, _, bytes -> onPacket(h, bytes) }
    }

    @Synchronized
    private fun onPacket(h: StandInHandle, bytes: ByteArray) {
        if (bytes.isEmpty()) return
        val header = bytes[0].toInt() and 0xFF
        val channel = header and 0x80
        val start = header and 0x40 != 0
        val sequence = header and 0x3F
        if (start) {
            // the app opens a channel; its data starts at sequence 1
            if (channel == 0) expectedSequence = 1
            h.setValue(SERVICE, RX_ACK, byteArrayOf((channel or 0x40).toByte()))
            return
        }
        if (channel != 0 || sequence != expectedSequence) return
        expectedSequence = (expectedSequence + 1) % 64
        h.setValue(SERVICE, RX_ACK, byteArrayOf(sequence.toByte()))
        incoming.write(bytes, 1, bytes.size - 1)
        readFrames(h)
    }

    private fun readFrames(h: StandInHandle) {
        while (true) {
            val buffer = incoming.toByteArray()
            if (buffer.size < 5) return
            if (buffer[0] != START_1 || buffer[1] != START_2) {
                incoming.reset()
                incoming.write(buffer, 1, buffer.size - 1)
                continue
            }
            val payloadSize = ((buffer[3].toInt() and 0xFF) shl 8) or (buffer[4].toInt() and 0xFF)
            if (buffer.size < 5 + payloadSize) return
            val type = buffer[2].toInt()
            val payload = buffer.copyOfRange(5, 5 + payloadSize)
            incoming.reset()
            incoming.write(buffer, 5 + payloadSize, buffer.size - 5 - payloadSize)
            onFrame(h, type, payload)
        }
    }

    private fun onFrame(h: StandInHandle, type: Int, payload: ByteArray) {
        val parts = split(payload)
        val port = parts.getOrNull(1) ?: ""
        val answer = when (type) {
            GET_PROPS, SUBSCRIBE, UNSUBSCRIBE -> if (port == FIRMWARE) properties() else null
            PUT_PROPS -> if (port == FIRMWARE) put(h, gson.fromJson(parts.getOrNull(2) ?: "{}", JsonObject::class.java)) else null
            else -> null
        }
        if (type == CHANGE_INDICATION_RESPONSE) return
        val body = if (answer == null) byteArrayOf(NO_SUCH_PORT) else byteArrayOf(NO_ERROR) + answer.toByteArray()
        send(h, GENERIC_RESPONSE, body)
        if (restarting) {
            // the new firmware starts: the link drops and the channels start afresh
            restarting = false
            incoming.reset()
            expectedSequence = 1
            outgoingSequence = 0
            h.restart()
        }
    }

    private fun split(payload: ByteArray): List<String> {
        val parts = mutableListOf<String>()
        var from = 0
        for (i in payload.indices) {
            if (payload[i] == 0.toByte()) {
                parts.add(String(payload, from, i - from, Charsets.UTF_8))
                from = i + 1
            }
        }
        if (from < payload.size) parts.add(String(payload, from, payload.size - from, Charsets.UTF_8))
        return parts
    }

    private fun send(h: StandInHandle, type: Int, payload: ByteArray) {
        val frame = ByteBuffer.allocate(5 + payload.size)
            .put(START_1).put(START_2).put(type.toByte()).putShort(payload.size.toShort()).put(payload).array()
        frame.toList().chunked(MAX_PACKET_SIZE - 1).forEach { chunk ->
            h.setValue(SERVICE, TX, byteArrayOf(outgoingSequence.toByte()) + chunk.toByteArray())
            outgoingSequence = (outgoingSequence + 1) % 64
        }
    }

    private fun properties(): String = gson.toJson(
        mapOf(
            "state" to state, "progress" to image.size(), "size" to size, "version" to version,
            "maxchunksize" to MAX_CHUNK_SIZE, "canupgrade" to true, "candownload" to canDownload, "statusmsg" to statusMessage,
        )
    )

    private fun put(h: StandInHandle, request: JsonObject): String {
        request.get("state")?.asString?.let { requested ->
            when {
                requested == "downloading" && state == "idle" && canDownload -> {
                    size = request.get("size")?.asInt ?: 0
                    image.reset()
                    statusMessage = ""
                    state = "downloading"
                }
                requested == "go" && state == "ready" -> program(h)
                requested == "cancel" -> {
                    statusMessage = "cancelled"
                    state = "error"
                }
                requested == "idle" && state != "downloading" -> {
                    image.reset()
                    state = "idle"
                }
            }
        }
        request.get("data")?.asString?.let { data ->
            if (state == "downloading") {
                val chunk = Base64.decode(data, Base64.NO_WRAP)
                image.write(chunk, 0, minOf(chunk.size, size - image.size()))
                if (image.size() >= size) check()
            }
        }
        return properties()
    }

    /** The downloaded image is checked: its last four bytes are the CRC-32 of the rest. */
    private fun check() {
        state = "checking"
        val bytes = image.toByteArray()
        val crc = CRC32()
        if (bytes.size > 4) crc.update(bytes, 0, bytes.size - 4)
        val stored = if (bytes.size > 4) ByteBuffer.wrap(bytes, bytes.size - 4, 4).order(ByteOrder.LITTLE_ENDIAN).int else 0
        if (bytes.size > 4 && stored == crc.value.toInt()) {
            state = "ready"
        } else {
            statusMessage = "image check failed"
            state = "error"
        }
    }

    /** Programs the image; the handle then runs it and reports its version. */
    private fun program(h: StandInHandle) {
        state = "programming"
        val bytes = image.toByteArray()
        val end = bytes.indexOf(0.toByte()).takeIf { it > 0 } ?: 0
        if (end > 0) version = String(bytes, 0, end, Charsets.UTF_8)
        image.reset()
        state = "idle"
        h.setValue(StandInHandle.DEVICE_INFORMATION, StandInHandle.FIRMWARE_REVISION, version.toByteArray())
        restarting = true
    }

    companion object {
        val SERVICE: Uuid = Uuid.fromString("a651fff1-4074-4131-bce9-56d4261bc7b1")
        val RX: Uuid = Uuid.fromString("a6510001-4074-4131-bce9-56d4261bc7b1")
        val RX_ACK: Uuid = Uuid.fromString("a6510002-4074-4131-bce9-56d4261bc7b1")
        val TX: Uuid = Uuid.fromString("a6510003-4074-4131-bce9-56d4261bc7b1")
        val TX_ACK: Uuid = Uuid.fromString("a6510004-4074-4131-bce9-56d4261bc7b1")
        val PROT_CFG: Uuid = Uuid.fromString("a6510005-4074-4131-bce9-56d4261bc7b1")

        const val FIRMWARE = "firmware"
        private const val MAX_PACKET_SIZE = 20
        private const val RECEIVE_BUFFER_PACKETS: Byte = 10
        private const val MAX_CHUNK_SIZE = 64
        private const val START_1: Byte = -2
        private const val START_2: Byte = -1
        private const val PUT_PROPS = 3
        private const val GET_PROPS = 4
        private const val SUBSCRIBE = 5
        private const val UNSUBSCRIBE = 6
        private const val GENERIC_RESPONSE = 7
        private const val CHANGE_INDICATION_RESPONSE = 9
        private const val NO_ERROR: Byte = 0
        private const val NO_SUCH_PORT: Byte = 4

        /** A firmware image as this handle takes it: the version, a zero byte, the body, the CRC-32. */
        fun image(version: String, body: ByteArray): ByteArray {
            val content = version.toByteArray() + 0.toByte() + body
            val crc = CRC32().apply { update(content) }
            return content + ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(crc.value.toInt()).array()
        }
    }
}
