/*
 * Extension helpers that render bytes as uppercase hex and read strings, integers and shorts from
 * a possibly null array, returning null for a null array rather than reading.
 */
package zalvoria.ble

import bytereader.ByteReader
import com.philips.connectivity.bluetooth.services.common.ByteOrder
import java.nio.ByteBuffer

/** Bytes → HEX */
fun ByteArray.toHexString(): String = toHexStringRange(0, size)

/** Bytes → HEX for range [startIndex, startIndex + length) */
fun ByteArray.toHexStringRange(startIndex: Int, length: Int): String {
    // Each byte is masked to 0..255 and split into nibbles: 0xAF gives 175, 175 ushr 4 = 10 → 'A',
    // 175 and 15 = 15 → 'F'.
    val hex = "0123456789ABCDEF".toCharArray()
    val out = CharArray(length * 2)
    for (i in 0 until length) {
        val v = this[startIndex + i].toInt() and 0xFF
        out[i * 2]     = hex[v ushr 4]
        out[i * 2 + 1] = hex[v and 0x0F]
    }
    return String(out)
}

/** Null-safe string read starting at offset */
fun ByteArray?.readString(offset: Int = 0): String? =
    this?.let { ByteReader(it).readStringAt(offset) }

/** Null-safe integer read with optional byte order */
fun ByteArray?.readInteger(format: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Int? =
    this?.let { ByteReader(it).readNextWithOrder(format, byteOrder) }

/**
 * Reads only the first two bytes; fewer than two throws BufferUnderflowException.
 */
fun ByteArray?.readShort(
    byteOrder: java.nio.ByteOrder = java.nio.ByteOrder.LITTLE_ENDIAN
): Short? =
    this?.let {
        ByteBuffer.wrap(it)
            .order(byteOrder)
            .short
    }
