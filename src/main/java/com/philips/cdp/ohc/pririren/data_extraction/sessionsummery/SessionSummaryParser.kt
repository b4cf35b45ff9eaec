/*
 * Reads six one-byte values at offsets 1 to 6 into a SessionSummaryData and leaves byte 0 unread.
 */
package com.philips.cdp.ohc.pririren.data_extraction.sessionsummery

import com.philips.cdp.ohc.pririren.utils.BytesReader
import com.philips.cdp.ohc.utility.log.PririrenLog

object SessionSummaryParser {

    fun parseSessionSummary(data: ByteArray): SessionSummaryData? {
        // Any exception during reading or construction is logged and turned into null, which the
        // handler drops, so a bad packet skips only that session.
        return try {
            SessionSummaryData(
                pressureUpperJaw = BytesReader.readInt(data, 1, 1),
                scrubbingUpperJaw = BytesReader.readInt(data, 2, 1),
                pressureLowerJaw = BytesReader.readInt(data, 3, 1),
                coverageLowerJaw = BytesReader.readInt(data, 4, 1),
                scrubbingLowerJaw = BytesReader.readInt(data, 5, 1),
                coverageUpperJaw = BytesReader.readInt(data, 6, 1)
            ).also {
                PririrenLog.i("BLE_DATA_EXTRACTION", "Parsed Session Summary data: $it")
            }
        } catch (e: Exception) {
            PririrenLog.i(
                "BLE_DATA_EXTRACTION",
                "Exception occurred while parsing Session Summary data: ${e.message}"
            )
            null
        }
    }
}
