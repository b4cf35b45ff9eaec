/*
 * Turns a summary packet into an OfflineSessionSummary holding upper and lower values for
 * scrubbing, pressure and coverage.
 */
package com.philips.cdp.ohc.pririren.ble

import com.philips.cdp.ohc.pririren.utils.BytesReader
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary

/**
 * Parser for summary data which is received in format of [b1, b2, b3, ....]
 */
open class OfflineSummaryParser : LegacyOfflineSessionParser() {

    /**
     * Returns null for null or fewer than 9 bytes. Otherwise byte 0 is skipped and bytes 1 to 6
     * each become one float field.
     */
    open fun parseSummary(bytes: ByteArray?): OfflineSessionSummary? {
        if (isInvalidLength(bytes, 9)) {
            return null
        } else {
            return OfflineSessionSummary().apply {
                scrubbingUpper = BytesReader.readInt(bytes, 1, 1).toFloat()
                scrubbingLower = BytesReader.readInt(bytes, 2, 1).toFloat()
                pressureUpper = BytesReader.readInt(bytes, 3, 1).toFloat()
                pressureLower = BytesReader.readInt(bytes, 4, 1).toFloat()
                coverageUpper = BytesReader.readInt(bytes, 5, 1).toFloat()
                coverageLower = BytesReader.readInt(bytes, 6, 1).toFloat()
            }
        }
    }
}
