package com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores

import android.content.ContentValues

/**
 * Holds the scores of one subsegment. These scores are used to determine how well a given subsegment has been
 * cleaned.
 */
class PelveRixScores(

    /**
     * Score for the location factor: the number of packets in this subsegment relative to
     * PelveRixScoresCalculator.MAX_PACKETS_PER_SUBSEGMENT. 0.0 means that this subsegment has not been stroked at all.
     */
    @JvmField
    var locationScore: Float = 0.toFloat(),

    /**
     * Score for the pressure factor. 1.0 means that no pressure has been applied on the brush head for all strokes in
     * a subsegment.
     */
    @JvmField
    var pressureScore: Float = 0.toFloat(),

    /**
     * Score for the scrubbing factor. 1.0 means that no scrubbing (back and forth movement) was detected in any
     * stroke in a subsegment.
     */
    @JvmField
    var scrubbingScore: Float = 0.toFloat(),

    @JvmField
    var elapsedTime: Long = 0,

    @JvmField
    var subSegment: Int=0,

    @JvmField
    var sessionId: Long=0)
{
    /**
     * Field-by-field copy, so the chewing adjustment in PelveRixScoresCalculator can change the
     * copies without touching the caller's scores.
     */
    fun copy(): PelveRixScores {
        return PelveRixScores(locationScore, pressureScore, scrubbingScore, elapsedTime, subSegment, sessionId)
    }

    /**
     * Keys are column names. subSegment is stored as "watsonSubSegment" and sessionId as
     * "session_id". A fresh ContentValues is built on every read, so changing it does not change
     * this object.
     */
    val contentValues: ContentValues
    get() {
        val values = ContentValues()
        values.put("locationScore", locationScore)
        values.put("scrubbingScore", scrubbingScore)
        values.put("pressureScore", pressureScore)
        values.put("watsonSubSegment", subSegment)
        values.put("elapsedTime", elapsedTime)
        values.put("session_id", sessionId)

        return values
    }

    /**
     * Shows only the scores and subSegment. elapsedTime and sessionId are left out.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()

        stringBuilder.append("PelveRixScores{")
                .append("locationScore=").append(locationScore)
                .append(", pressureScore=").append(pressureScore)
                .append(", scrubbingScore=").append(scrubbingScore)
                .append(", subSegment=").append(subSegment)
                .append("}")

        return stringBuilder.toString()
    }

    companion object {

        const val SCORE_INVALID = -1f

    }
}
