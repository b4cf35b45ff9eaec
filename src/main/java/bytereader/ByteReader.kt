/*
 * Decodes 8, 16 and 32 bit signed and unsigned integers and trailing-trimmed strings from a byte
 * array. readNext and readNextWithOrder read at a shared cursor and then move it forward, while
 * readAt and readStringAt read at any position without moving it. The default byte order is little
 * endian, and the secondary constructor starts the cursor at zero.
 */
package bytereader

import android.bluetooth.BluetoothGattCharacteristic
import com.philips.connectivity.bluetooth.services.common.ByteOrder
import hexutil.bytesToString
import hexutil.toHexStringWithSeparator

class ByteReader(private var bytes: ByteArray, private var offset: Int, private var byteOrder: ByteOrder) {

	constructor(bytes: ByteArray) : this(bytes, 0, ByteOrder.LITTLE_ENDIAN)

	/**
	 * The cursor moves by the format size even when readAt returns null, so a failed read still
	 * skips ahead.
	 */
	fun readNext(formatType: Int): Int? {
		val result = readAt(formatType, offset, byteOrder)
		offset += formatSize(formatType)
		return result
	}

	fun readAt(formatType: Int, offset: Int, byteOrder: ByteOrder): Int? {
		// Out-of-range reads return null instead of throwing; for example, with 3 bytes, offset 2
		// and FORMAT_UINT16, 2 + 2 > 3 gives null.
		if (offset + formatSize(formatType) > bytes.size) return null
		return when (formatType) {
			BluetoothGattCharacteristic.FORMAT_UINT8 -> unsignedByte(bytes[offset])
			// unsignedShort treats its first argument as the low byte, so big endian passes the
			// bytes swapped.
			BluetoothGattCharacteristic.FORMAT_UINT16 -> if (byteOrder === ByteOrder.LITTLE_ENDIAN) unsignedShort(bytes[offset], bytes[offset + 1])
			else unsignedShort(bytes[offset + 1], bytes[offset])
			BluetoothGattCharacteristic.FORMAT_UINT32 -> if (byteOrder === ByteOrder.LITTLE_ENDIAN) unsignedInt(bytes[offset], bytes[offset + 1], bytes[offset + 2], bytes[offset + 3])
			else unsignedInt(bytes[offset + 3], bytes[offset + 2], bytes[offset + 1], bytes[offset])
			BluetoothGattCharacteristic.FORMAT_SINT8 -> signExtend(unsignedByte(bytes[offset]), 8)
			BluetoothGattCharacteristic.FORMAT_SINT16 -> if (byteOrder === ByteOrder.LITTLE_ENDIAN) signExtend(unsignedShort(bytes[offset], bytes[offset + 1]), 16)
			else signExtend(unsignedShort(bytes[offset + 1], bytes[offset]), 16)
			BluetoothGattCharacteristic.FORMAT_SINT32 -> if (byteOrder === ByteOrder.LITTLE_ENDIAN) signExtend(unsignedInt(bytes[offset], bytes[offset + 1], bytes[offset + 2], bytes[offset + 3]), 32)
			else signExtend(unsignedInt(bytes[offset + 3], bytes[offset + 2], bytes[offset + 1], bytes[offset]), 32)
			else -> null
		}
	}

	/**
	 * The given byteOrder applies to this read only; the stored order is unchanged.
	 */
	fun readNextWithOrder(formatType: Int, byteOrder: ByteOrder): Int? {
		val result = readAt(formatType, offset, byteOrder)
		offset += formatSize(formatType)
		return result
	}

	fun readNextString(): String? {
		return readStringAt(offset)
	}

	fun readStringAt(offset: Int): String? {
		// An offset equal to the size yields an empty copy and so an empty string; only a larger
		// offset returns null.
		if (offset > bytes.size) return null
		val bytes = ByteArray(bytes.size - offset)

		for (i in 0 until (this.bytes.size - offset)) {
			bytes[i] = this.bytes[(offset + i)]
		}
		var lastIndex = bytes.size

		// Only trailing NUL and space bytes are stripped; such bytes earlier in the string are
		// kept.
		while (lastIndex > 0 && (bytes[(lastIndex - 1)] == 0x00.toByte() || bytes[(lastIndex - 1)] == 0x20.toByte())) lastIndex--
		return bytesToString(bytes.copyOfRange(0, lastIndex))
	}

	private fun formatSize(formatType: Int): Int {
		// The low nibble of an Android GATT format constant is its byte count, for example
		// FORMAT_UINT16 (0x12) gives 2 and FORMAT_SINT32 (0x24) gives 4.
		return formatType and 0xf
	}

	private fun unsignedByte(b: Byte): Int {
		return b.toInt() and 0xFF
	}

	private fun unsignedShort(b0: Byte, b1: Byte): Int {
		return unsignedByte(b0) + (unsignedByte(b1) shl 8)
	}

	private fun unsignedInt(b0: Byte, b1: Byte, b2: Byte, b3: Byte): Int {
		return unsignedByte(b0) + (unsignedByte(b1) shl 8) + (unsignedByte(b2) shl 16) + (unsignedByte(b3) shl 24)
	}

	private fun signExtend(unsignedValue: Int, size: Int): Int {
		// Minus binds tighter than shl, so positive is the sign bit; for size 8 and 0xFE, positive
		// is 0x80, the low bits give 126, and the result is -(128 - 126) = -2.
		val positive = 1 shl size - 1
		return if ((unsignedValue and positive) == 0) unsignedValue else -1 * (positive - (unsignedValue and positive - 1))
	}

	override fun toString(): String {
		return bytes.toHexStringWithSeparator(null)
	}

	companion object
}
