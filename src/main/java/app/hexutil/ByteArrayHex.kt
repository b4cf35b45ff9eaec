/*
 * Extension functions that turn bytes into text: one char per byte, or uppercase two-digit hex
 * with an optional separator placed only between bytes.
 */
package app.hexutil

fun ByteArray.bytesToString(): String {
    var result = ""
    for (element in this) {
        // The byte is sign-extended before conversion, so -1 becomes the char U+FFFF, not U+00FF.
        result = result + element.toInt().toChar()
    }
    return result
}

/**
 * Masking drops the sign extension, so -1 becomes 255.
 */
fun Byte.toUnsignedInt() = this.toInt() and 0xff

fun Byte.toHexByte(): String {
    val hex = this.toUnsignedInt().toString(16).uppercase()
    // Pads single digits to keep every byte two characters wide, so 0x0A gives "0A".
    return if (this.toUnsignedInt() < 0x10) "0$hex" else hex
}

fun ByteArray.toHexString(): String =
    this.joinToString(separator = "") { it.toHexByte() }

fun List<Byte>.toHexStringFromList(separator: String?): String {
    var result = ""
    for (i in this.indices) {
        result = result + this[i].toHexByte()
        // A null separator just concatenates, and ":" on bytes 1 and 2 gives "01:02".
        if (separator != null && i < this.size - 1) {
            result += separator
        }
    }
    return result
}

fun ByteArray.toHexStringWithSeparator(separator: String?): String {
    var result = ""
    for (i in this.indices) {
        result = result + this[i].toHexByte()
        if (separator != null && i < this.size - 1) {
            result += separator
        }
    }
    return result
}
