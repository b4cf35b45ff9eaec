/*
 * Holds the six per-jaw pressure, scrubbing and coverage values, each of which the parser reads
 * from one byte, for Gson to write under the annotated names.
 */
package com.philips.cdp.ohc.pririren.data_extraction.sessionsummery

import com.google.gson.annotations.SerializedName

class SessionSummaryData(
    @SerializedName("pressureUpperJaw") val pressureUpperJaw: Int,
    @SerializedName("scrubbingUpperJaw") val scrubbingUpperJaw: Int,
    @SerializedName("pressureLowerJaw") val pressureLowerJaw: Int,
    @SerializedName("coverageLowerJaw") val coverageLowerJaw: Int,
    @SerializedName("scrubbingLowerJaw") val scrubbingLowerJaw: Int,
    @SerializedName("coverageUpperJaw") val coverageUpperJaw: Int
)
