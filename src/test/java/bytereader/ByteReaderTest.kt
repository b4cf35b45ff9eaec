/*
 * Pins down how ByteReader decodes the GATT format constants. Values are little-endian by default
 * and big-endian on request, sign extension applies only to SINT formats, a value running past the
 * end reads as null, and strings are trimmed. The last test writes with ByteConverter and reads
 * back, so the two must agree on byte order.
 */
package bytereader

import android.bluetooth.BluetoothGattCharacteristic.FORMAT_SINT16
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_SINT8
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT16
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT32
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8
import com.philips.connectivity.bluetooth.services.common.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import util.ByteConverter

/**
 * The byte rules the handle's characteristics are read and written with.
 */
class ByteReaderTest {

    /**
     * toByte keeps only the low 8 bits of each Int, so 0xFF is stored as the byte -1.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun readsLittleEndianByDefaultAndBigEndianWhenAsked() {
        val reader = ByteReader(bytes(0x34, 0x12, 0x78, 0x56, 0x34, 0x12))
        // The bytes 34 12 read as 0x1234, and the reader moves on by 2. The next four bytes, 78 56
        // 34 12, then read as 0x12345678.
        assertEquals(0x1234, reader.readNext(FORMAT_UINT16))
        assertEquals(0x12345678, reader.readNext(FORMAT_UINT32))
        // The same two bytes read big-endian give 0x3412.
        assertEquals(0x3412, ByteReader(bytes(0x34, 0x12)).readNextWithOrder(FORMAT_UINT16, ByteOrder.BIG_ENDIAN))
    }

    @Test
    fun signedFormatsExtendTheSignUnsignedDoNot() {
        assertEquals(255, ByteReader(bytes(0xFF)).readNext(FORMAT_UINT8))
        assertEquals(-1, ByteReader(bytes(0xFF)).readNext(FORMAT_SINT8))
        // FE FF read little-endian is 0xFFFE, which is -2 as a signed 16-bit value.
        assertEquals(-2, ByteReader(bytes(0xFE, 0xFF)).readNext(FORMAT_SINT16))
    }

    @Test
    fun aValuePastTheEndIsNullAndStillAdvances() {
        val reader = ByteReader(bytes(0x01, 0x02, 0x03))
        // readAt does not move the position: the readNext that follows still starts at offset 0.
        assertNull(reader.readAt(FORMAT_UINT32, 0, ByteOrder.LITTLE_ENDIAN))
        assertEquals(0x0201, reader.readNext(FORMAT_UINT16))
        assertNull(reader.readNext(FORMAT_UINT16))
        // Only one byte was left, but the failed UINT16 read moved past it, so this one-byte read
        // is null as well.
        assertNull(reader.readNext(FORMAT_UINT8))
    }

    @Test
    fun stringsDropTrailingNulsAndSpaces() {
        val text = "HX9996".toByteArray() + bytes(0x20, 0x00, 0x00)
        // The trailing space and both NULs are dropped. readStringAt(2) skips "HX", a start equal
        // to the size gives an empty string, and one past it gives null.
        assertEquals("HX9996", ByteReader(text).readNextString())
        assertEquals("9996", ByteReader(text).readStringAt(2))
        assertEquals("", ByteReader(text).readStringAt(text.size))
        assertNull(ByteReader(text).readStringAt(text.size + 1))
    }

    @Test
    fun writtenNumbersReadBackUnchanged() {
        assertEquals(0x01020304, ByteReader(ByteConverter.toBytes(0x01020304)).readNext(FORMAT_UINT32))
        assertEquals(-2, ByteReader(ByteConverter.toBytes((-2).toShort())).readNext(FORMAT_SINT16))
    }
}
