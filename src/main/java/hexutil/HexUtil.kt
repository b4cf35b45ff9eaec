package hexutil

import zalvoria.ble.toHexString

/**
 * Hex text of the bytes, each byte as two upper-case digits, joined by separator (none when null).
 */
fun ByteArray.toHexStringWithSeparator(separator: String?): String =
    toList().toHexStringFromList(separator ?: "")

fun List<Byte>.toHexStringFromList(separator: String): String =
    joinToString(separator) { byteArrayOf(it).toHexString() }

fun Byte.toUnsignedInt(): Int = toInt() and 0xFF

/**
 * The bytes as UTF-8 text.
 */
fun bytesToString(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)
