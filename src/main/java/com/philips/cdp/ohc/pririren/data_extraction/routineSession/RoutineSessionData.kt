/*
 * Holds one decoded routine session, which Gson writes as JSON under the annotated names. Every
 * field is nullable because the parser fills routineId and the two counts only for layout variant
 * 2, and the last two only for variant 3.
 */
package com.philips.cdp.ohc.pririren.data_extraction.routineSession

import com.google.gson.annotations.SerializedName

data class RoutineSessionData(
    @SerializedName("sessionId") val sessionId: Int?,
    @SerializedName("intensity") val intensity: String?,
    @SerializedName("brushingDurationInSeconds") val brushingDurationInSeconds: Int?,
    @SerializedName("sessionStartTime") val sessionStartTime: String?,
    @SerializedName("routineLength") val routineLength: Int?,
    @SerializedName("brushingMode") val brushingMode: String?,
    @SerializedName("routineId") val routineId: Int?,
    @SerializedName("adaptiveIntensityCount") val adaptiveIntensityCount: Int?,
    @SerializedName("intensityChangeCount") val intensityChangeCount: Int?,
    @SerializedName("pelveRixStartingPosition") val pelveRixStartingPosition: Int?,
    @SerializedName("brushingSessionType") val brushingSessionType: Int?,
)
