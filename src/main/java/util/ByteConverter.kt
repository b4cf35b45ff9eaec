package util

/**
 * Packs numbers into the little-endian byte order that the handle's characteristics use.
 */
object ByteConverter {
    fun toBytes(value: Int): ByteArray =
        byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte())

    fun toBytes(value: Short): ByteArray =
        byteArrayOf(value.toByte(), (value.toInt() shr 8).toByte())
}
