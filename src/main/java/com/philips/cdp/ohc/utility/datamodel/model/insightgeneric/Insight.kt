/*
 * Holds one Insight row with its sync fields. contentValues gives every column for an insert,
 * while getContentValueForUpdate writes only the editable fields and resets synced to 0.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightgeneric

import android.content.ContentValues
import com.philips.cdp.ohc.utility.datamodel.model.DataSync

/**
 * Insight entry stored in the Insight table.
 */

data class Insight(
        var bucketId: String? = null,
        var ruleId: String? = null,
        var contentFulId: String? = null,
        var timeStamp: Long = 0L,
        var insightVersion: Int? = null,
        var firstDayOfWeek: Int = 1
) : DataSync() {

    /**
     * id lives outside the constructor, so it is excluded from data-class equality. Containers set
     * it from _id on read and use it only in WHERE clauses.
     */
    var id: Int = 0

    override val contentValues: ContentValues
        get() = super.contentValues.apply {
            put("bucketId", bucketId)
            put("ruleId", ruleId)
            put("contentFulId", contentFulId)
            put("timeStamp", timeStamp)
            put("insightVersion", insightVersion)
            put("firstDayOfWeek", firstDayOfWeek)
        }

    /**
     * bucketId, ruleId and insightVersion are left out here, so an update never changes them.
     */
    override fun getContentValueForUpdate(): ContentValues {
        return super.getContentValueForUpdate().apply {
            put("contentFulId", contentFulId)
            put("timeStamp", timeStamp)
            put("firstDayOfWeek", firstDayOfWeek)
        }
    }

    override fun toString(): String {
        return "$id, $bucketId, $ruleId, $contentFulId, $timeStamp, $firstDayOfWeek"
    }
}
