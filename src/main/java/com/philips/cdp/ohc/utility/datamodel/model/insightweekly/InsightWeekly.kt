/*
 * One weekly insight row holding a brushing week ID, a range, a session count and four averages.
 * contentValues writes every field on top of the base columns. getContentValueForUpdate writes
 * only the four averages on top of the base update values, so an update leaves range, session
 * count and week ID as they are stored.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightweekly

import android.content.ContentValues

import com.philips.cdp.ohc.utility.datamodel.model.DataSync

class InsightWeekly : DataSync() {

    var brushingWeekID: String? = null


    var range: Int = 0

    var sessionCount: Int = 0

    /**
     * The four averages map to REAL columns and start at 0 until they are set.
     */
    var avgTime: Float = 0.toFloat()

    var avgFrequency: Float = 0.toFloat()

    var avgScrubbing: Float = 0.toFloat()
    var avgPressure: Float = 0.toFloat()

    /**
     * Range, session count and brushingWeekID are left out here, so changing them needs
     * contentValues or updateWeekYearOnly.
     */
    public override fun getContentValueForUpdate(): ContentValues {

        val cv = super.getContentValueForUpdate()

        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_TIME, avgTime)
        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_FREQUENCY,
                avgFrequency)
        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_SCRUBBING, avgScrubbing)
        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_PRESSURE, avgPressure)
        return cv

    }

    override val contentValues: ContentValues get() {

        val cv = super.contentValues
        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_RANGE, range)
        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_SESSION_COUNT, sessionCount)
        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_TIME, avgTime)
        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_FREQUENCY,
                avgFrequency)
        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_SCRUBBING, avgScrubbing)
        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_PRESSURE, avgPressure)
        cv.put(InsightWeeklyTable.COLUMN_WEEKLY_BRUSHING_WEEK_ID, brushingWeekID)
        return cv

    }


}
