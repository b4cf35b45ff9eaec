/*
 * Decodes one routine-session packet. The packet length picks a layout variant, which decides how
 * the mode byte maps to a brush mode and which optional bytes are read. A length or mode that
 * cannot be decoded returns null.
 */
package com.philips.cdp.ohc.pririren.data_extraction.routineSession

import com.philips.cdp.ohc.pririren.RoutineIdToBrushMode
import com.philips.cdp.ohc.pririren.data_extraction.DeviceInfoHelper
import com.philips.cdp.ohc.pririren.utils.BytesReader
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.log.PririrenLog

object RoutineSessionParser {
    /**
     * Any value outside 0 to 2, such as 5 or -1, falls back to Low.
     */
    private fun toIntensityLabel(value: Int): String =
        when (value) {
            0 -> "Low"
            1 -> "Medium"
            2 -> "High"
            else -> "Low"
        }
    fun parseRoutineSession(data: ByteArray): RoutineSessionData? {
        // The fixed fields use bytes 1 to 12: start time at 1 (4 bytes), session id at 5, duration
        // at 7 and routine length at 9 (2 bytes each), mode at 11 and intensity at 12. Byte 0 is
        // not read.
        if (data.size < 13) return null
        // The layout variant decides how the mode is decoded and which extra bytes are read
        val variant = DeviceInfoHelper.resolveTypeIndex(data.size)
        val startTime =  BytesReader.readInt(data, 1, 4)
        val sessionId =  BytesReader.readInt(data, 5, 2)

        val duration =  BytesReader.readInt(data, 7, 2)

        val routineLength =  BytesReader.readInt(data, 9, 2)
        val selectedRoutine =  BytesReader.readSignedShort(data,12,1)
        val selectedMode =  BytesReader.readSignedShort(data,11,1)
        val brushMode = if (variant == 1){
            PririrenUtils.getRoutineBrushMode(selectedMode).name
        }else{
            // The mode byte is used as an index into RoutineIdToBrushMode entries, so a negative
            // or too large index makes the whole parse return null.
            RoutineIdToBrushMode.entries.getOrNull(selectedMode)?.brushMode?.name ?: return null
        }
        var routineId:Int? = null
        var adaptiveIntensityCount:Int? = null
        var intensityChangeCount:Int? = null
        var pelveRixStartingPosition:Int? = null
        var brushingSessionTypeValue:Int? = null
        if (variant == 2){
            if (data.size < 16) return null
            routineId =  BytesReader.readSignedShort(data,13,1)
            adaptiveIntensityCount =  BytesReader.readSignedShort(data,14,1)
            intensityChangeCount =  BytesReader.readSignedShort(data,15,1)
        }
        else if (variant == 3){
            // Variant 3 reads only bytes 16 and 17, so bytes 13 to 15 stay unread and their fields
            // stay null.
            if (data.size < 18) return null
            pelveRixStartingPosition =  BytesReader.readSignedShort(data,16,1)
            brushingSessionTypeValue =  BytesReader.readSignedShort(data,17,1)
        }

        // startTime is in seconds, and multiplying by 1000L makes the product a Long. For example,
        // 3000000 becomes 3000000000 ms, which would overflow an Int.
        val data =  RoutineSessionData(
            sessionId = sessionId,
            intensity = toIntensityLabel(selectedRoutine),
            brushingDurationInSeconds = duration,
            sessionStartTime = PririrenDateUtils.formatMillis(startTime*1000L, "yyyy-MM-dd HH:mm:ss"),
            routineLength = routineLength,
            brushingMode = brushMode,
            routineId = routineId,
            adaptiveIntensityCount = adaptiveIntensityCount,
            intensityChangeCount = intensityChangeCount,
            pelveRixStartingPosition = pelveRixStartingPosition,
            brushingSessionType = brushingSessionTypeValue
        )
        PririrenLog.i("BLE_DATA_EXTRACTION","Parsed Routine data: $data")
        return data
    }
}
