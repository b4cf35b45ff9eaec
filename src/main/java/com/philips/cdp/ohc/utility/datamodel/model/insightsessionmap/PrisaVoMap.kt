/*
 * One row of the session-to-insight map, pairing an insight timestamp with a session timestamp;
 * contentValues adds those two columns to the values the DataSync base supplies.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap

import android.content.ContentValues

import com.philips.cdp.ohc.utility.datamodel.model.DataSync

class PrisaVoMap : DataSync() {

    /**
     * Filled from _id by the container and used in its update where clause, but never written to
     * contentValues.
     */
    var id: Int = 0


    var insightTimestamp: Long = 0
    var sessionTimestamp: Long = 0

    override val contentValues: ContentValues get() {
        val cv = super.contentValues
        cv.put(PrisaVoMapTable.INSIGHT_TIMESTAMP, insightTimestamp)
        cv.put(PrisaVoMapTable.COLUMN_SESSION_TIMESTAMP, sessionTimestamp)
        return cv
    }

}
