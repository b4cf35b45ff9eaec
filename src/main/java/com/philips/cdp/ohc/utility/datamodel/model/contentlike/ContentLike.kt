/*
 * Maps one ContentLike row: the data-class fields plus the inherited sync fields become
 * ContentValues for inserts and updates. getObject builds a new like entry stamped with the
 * current time.
 */
package com.philips.cdp.ohc.utility.datamodel.model.contentlike

import android.content.ContentValues
import com.philips.cdp.ohc.utility.datamodel.model.DataSync
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeTable.Companion.CONTENT_ID
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeTable.Companion.CONTENT_LAST_UPDATE_TIME
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeTable.Companion.CONTENT_LIKE

data class ContentLike(var contentId: String? = null, var lastUpdateTime: Long = 0, var like: Int = 0) : DataSync() {
    /**
     * Declared in the body, so id is not part of the data-class equals, hashCode or copy. It is
     * also never written into ContentValues.
     */
    var id: Int = 0

    /**
     * The base values already hold synced = 0, so every content update here also marks the row for
     * cloud sync again.
     */
    override fun getContentValueForUpdate() = addContentValues(super.getContentValueForUpdate())

    override val contentValues: ContentValues
        get() = addContentValues(super.contentValues)

    /**
     * This mutates the given map and returns the same instance. The caller's values are extended,
     * not copied.
     */
    private fun addContentValues(contentValues: ContentValues): ContentValues {
        contentValues.put(CONTENT_ID, contentId)
        contentValues.put(CONTENT_LAST_UPDATE_TIME, lastUpdateTime)
        contentValues.put(CONTENT_LIKE, like)
        return contentValues
    }

    override fun toString(): String {
        return "$id, $contentId, $lastUpdateTime, $like"
    }

    companion object {
        /**
         * status is stored as the like value, and lastUpdateTime is the wall-clock time at
         * creation.
         */
        fun getObject(contentFulId: String, status: Int): ContentLike = ContentLike(contentFulId, System.currentTimeMillis(), status)
    }
}
