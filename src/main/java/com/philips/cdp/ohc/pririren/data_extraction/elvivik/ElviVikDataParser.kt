/*
 * Decodes one session's byte array into an ElviVikData, combining fields read directly with values
 * taken from OfflineSessionParser. Any failure is logged and yields null.
 */
package com.philips.cdp.ohc.pririren.data_extraction.elvivik

import com.philips.cdp.ohc.pririren.RoutineIdToBrushMode
import com.philips.cdp.ohc.pririren.ble.OfflineSessionParser
import com.philips.cdp.ohc.pririren.utils.BytesReader
import com.philips.cdp.ohc.utility.log.PririrenLog

object ElviVikDataParser {

    private const val TAG = "BLE_DATA_EXTRACTION"

    fun parse(sessionId: Int, data: ByteArray): ElviVikData? {
        return try {
            // The routine id in byte 1 is later used as an index into
            // RoutineIdToBrushMode.entries. An id at or beyond the entry count throws
            // IndexOutOfBoundsException, which the catch turns into null.
            val routineId = BytesReader.readInt(data, 1, 1)
            val ringId = BytesReader.readInt(data, 11, 2)
            // A new OfflineSessionParser is built on every call, and it supplies the serial and
            // the routine length from the same array.
            val offlineSessionParser = OfflineSessionParser()
            val serial = offlineSessionParser.getElviVikSerial(data)
            val routineLength = offlineSessionParser.getRoutineLength(data)

            ElviVikData(
                sessionId = sessionId,
                elviVikUsageInSec = routineLength,
                elviVikSerialNumber = serial.toString(),
                elviVikFactoryMode = RoutineIdToBrushMode.entries[routineId].brushMode.name,
                elviVikRingId = ringId
            ).also {
                PririrenLog.i(TAG, "Parsed ElviVik data: $it")
            }
        }
        catch (e:Exception)
        {
            PririrenLog.i(TAG, "Exception occurred while parsing ElviVik data: ${e.message}")
            null
        }
    }
}
