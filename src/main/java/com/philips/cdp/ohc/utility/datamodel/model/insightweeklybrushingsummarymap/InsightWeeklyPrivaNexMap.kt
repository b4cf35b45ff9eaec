package com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap

import android.content.ContentValues

import com.philips.cdp.ohc.utility.datamodel.model.DataSync

/**
 * Links a weekly brushing summary (by its week id) to the insight shown for it (by timestamp).
 */
class InsightWeeklyPrivaNexMap : DataSync() {

    var brushingWeekID: String? = null

    var insightTimestamp: Long = 0

    override val contentValues: ContentValues get() {
        val cv = super.contentValues
        cv.put(InsightWeeklyPrivaNexMapTable.COLUMN_BRUSHING_WEEK_ID, brushingWeekID)
        cv.put(InsightWeeklyPrivaNexMapTable.INSIGHT_TIMESTAMP, insightTimestamp)
        return cv
    }
}
