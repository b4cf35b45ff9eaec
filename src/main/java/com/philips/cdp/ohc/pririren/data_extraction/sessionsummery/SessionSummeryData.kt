/*
 * Pairs a parsed summary with the session id it was handled for, for JSON output.
 */
package com.philips.cdp.ohc.pririren.data_extraction.sessionsummery

import com.google.gson.annotations.SerializedName

data class SessionSummeryData(
    @SerializedName("sessionId") val sessionID: Int,
    @SerializedName("summaryData") val summaryData: SessionSummaryData
)
