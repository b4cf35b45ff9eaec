/*
 * Turns a map of raw diagnostic values, keyed by DiagnosticsType ordinals, into a
 * DiagnosticServiceData. parseDiagnosticServiceData looks up each key, casts the entry to the type
 * it expects and hands it to a small decoder. Error values go through flag decoding, flash and
 * charger values are sliced into bytes, and status and sensor codes are looked up as labels. A
 * missing or null entry leaves the matching field null, and the object keeps no state between
 * calls.
 */
package com.philips.cdp.ohc.pririren.data_extraction.diagnosticService

import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DiagnosticsType
import com.philips.cdp.ohc.pririren.utils.BytesReader
import app.ble.FlagDecoder
import java.nio.ByteBuffer

object DiagnosticsParser {
    private fun decodeCommandStatus(bitValue: Int?): List<String>? =
        bitValue?.let {
            // A label is kept when the status byte equals its code. For example, 0xFF
            // yields only the functional label.
            mapOf(
                0xFF to "External Flash functional",
                0x9F to "Command unsuccessful"
            ).filterKeys { key -> (it and 0xFF) == key }.values.toList()
        }

    /**
     * Reads the first four bytes as status, manufacturer id, device id and memory density. A null
     * array or one shorter than four bytes gives null, and any bytes past the fourth are ignored.
     */
    private fun parseExternalFlash(array: ByteArray?): ExternalFlashData? =
        array?.takeIf { it.size >= 4 }?.run {
            ExternalFlashData().apply {
                // get(0) is a signed byte, so 0xFF arrives here as -1, and decodeCommandStatus
                // masks it back to 255 before comparing.
                commandStatus = decodeCommandStatus(get(0).toInt())
                // Each byte is masked to its unsigned value; for example,
                // 0x80 gives 128.
                manufacturersId = get(1).toInt() and 0xFF
                deviceIdNumber = get(2).toInt() and 0xFF
                deviceMemoryDensity = get(3).toInt() and 0xFF
            }
        }

    /**
     * Splits the Int into four big-endian bytes, then passes bytes 0 to 1 and byte 2 to
     * BytesReader. For example, 0x0E100300 becomes [0x0E, 0x10, 0x03, 0x00], so 0x0E and 0x10 are
     * read for the battery and 0x03 for the count.
     */
    private fun parseInvalidChargerDetection(value: Int?): InvalidChargerData? {
        value?.let {
            val bytes = it.toBytes()
            val battery = BytesReader.readShort(bytes, 0, 2)
            val invalidChargerDetectCount = BytesReader.readShort(bytes, 2, 1)
            return InvalidChargerData().apply {
                batteryinMilliVolts = battery
                this.invalidChargerDetectCount = invalidChargerDetectCount
            }
        } ?: return null
    }

    /**
     * Compares the raw Int without masking, so only 0, 1, 2 or 255 match a label. Any other value,
     * including -1, gives an empty list rather than null.
     */
    private fun parsePressureSensor(bitValue: Int?): List<String>? =
        bitValue?.let {
            mapOf(
                0x00 to "AS5510",
                0x01 to "MXM1120",
                0x02 to "Optical Pressure Sensor",
                0xFF to "Command unsuccessful"
            ).filterKeys { key -> it == key }.values.toList()
        }

    /**
     * ByteBuffer writes big-endian by default, so the most significant byte lands at index 0.
     */
    private fun Int.toBytes(): ByteArray =
        ByteBuffer.allocate(Int.SIZE_BYTES).run {
            putInt(this@toBytes)
            array()
        }

    /**
     * Keys are enum ordinals, so reordering DiagnosticsType changes which entry each field reads.
     * A present entry of another type makes its cast throw ClassCastException.
     */
    fun parseDiagnosticServiceData(data: Map<Int, Any?>): DiagnosticServiceData {
        return DiagnosticServiceData().apply {
            errorValuePersistent =
                FlagDecoder.decodeChargerErrors(data[DiagnosticsType.ERROR_VALUE_PERSISTENT.ordinal] as Int?)
            errorValueVolatile =
                FlagDecoder.decodeChargerErrors(data[DiagnosticsType.ERROR_VALUE_VOLATILE.ordinal] as Int?)
            invalidChargerCount =
                parseInvalidChargerDetection(data[DiagnosticsType.INVALID_CHARGER_COUNT.ordinal] as Int?)
            // Stored as received, with no decoding.
            proximityValue = data[DiagnosticsType.PROXIMITY_VALUE.ordinal] as ByteArray?
            externalFlash = parseExternalFlash(data[DiagnosticsType.EXTERNAL_FLASH.ordinal] as ByteArray?)
            pressureSensor = parsePressureSensor(data[DiagnosticsType.PRESSURE_SENSOR.ordinal] as Int?)
            debugInformation = data[DiagnosticsType.DEBUG_INFORMATION.ordinal] as String?
        }
    }
}
