/*
 * Reads and writes Insight rows through a ContentResolver at InsightTable.URI. Writes take their
 * values from Insight's ContentValues getters. Every read goes through getInsightListFromCursor,
 * which maps each row to an Insight and closes the cursor. For syncing, insightToBeSynced lists
 * rows with synced = 0, and updateInsightForCloud writes version, guid and the synced flag back by
 * _id. Content edits reset synced to 0, so the row is picked up by the next sync.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightgeneric

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable.Companion.COLUMN_ACTIVE
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable.Companion.COLUMN_DC_ID
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable.Companion.COLUMN_ID
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable.Companion.COLUMN_SYNCED
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable.Companion.COLUMN_VERSION

class InsightContainer(private val resolver: ContentResolver) {

    val insightToBeSynced: ArrayList<Insight>
        get() {
            // A null projection asks for all columns, which the cursor mapper needs because it
            // reads every field by name.
            val selection = COLUMN_SYNCED + " =  0"
            return getInsightListFromCursor(resolver.query(
                    InsightTable.URI, null,
                    selection, null, null))
        }

    fun insertInsightOfTypeGeneric(insightGeneric: Insight): Uri? {

        return resolver.insert(InsightTable.URI
                , insightGeneric.contentValues)
    }


    /**
     * The values come from the Insight itself, so the caller must set isSynced, version and guid
     * before calling. The return value is the count of rows updated, which is 0 when id matches no
     * row.
     */
    fun updateInsightForCloud(insight: Insight): Int {
        val values = insight.getContentValueForCloudSync()
        val whereClause = COLUMN_ID + " = " + insight.id
        return resolver.update(InsightTable.URI, values, whereClause, null)
    }

    fun insertBulkInsights(insightList: ArrayList<Insight>): Int {
        val size = insightList.size
        // An empty list returns 0 without calling the provider. Otherwise the values keep the
        // list's order.
        return if (size > 0) {
            var i = 0
            val values = arrayOfNulls<ContentValues>(size)
            for (recipient in insightList) {
                values[i] = recipient.contentValues
                i += 1
            }
            resolver.bulkInsert(InsightTable.URI, values)
        } else {
            0
        }
    }

    fun deleteInsight(bucketId: String, timeStamp: Long): Int {
        val whereClause = "bucketId = ? AND timeStamp = ? "
        // timeStamp is passed as a decimal string bound argument. A row is deleted only if both
        // bucketId and timeStamp match.
        val whereArgs = arrayOf(bucketId, java.lang.Long.toString(timeStamp))
        return resolver.delete(InsightTable.URI, whereClause, whereArgs)
    }

    /**
     * This writes only contentFulId, timeStamp, firstDayOfWeek and synced = 0, for the row whose
     * _id equals insightGeneric.id.
     */
    fun updateInsightContents(insightGeneric: Insight): Int {
        return resolver.update(InsightTable.URI, insightGeneric.getContentValueForUpdate(),
                COLUMN_ID + " = " + insightGeneric.id, null)
    }

    private fun getInsightListFromCursor(cursor: Cursor?): ArrayList<Insight> {
        val insightList = ArrayList<Insight>()

        if (cursor != null) {
            // The count check is needed because a do-while runs its body once before testing.
            // Without it, an empty cursor would be read at an invalid position.
            if (cursor.count > 0) {
                cursor.moveToFirst()
                do {
                    val mInsightGeneric = Insight()
                    mInsightGeneric.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID))
                    mInsightGeneric.ruleId = cursor.getString(cursor.getColumnIndex("ruleId"))
                    mInsightGeneric.timeStamp = cursor.getLong(cursor.getColumnIndex("timeStamp"))
                    mInsightGeneric.contentFulId = cursor.getString(cursor.getColumnIndex("contentFulId"))
                    mInsightGeneric.insightVersion = cursor.getInt(cursor.getColumnIndex("insightVersion"))
                    mInsightGeneric.bucketId = cursor.getString(cursor.getColumnIndex("bucketId"))
                    mInsightGeneric.firstDayOfWeek = cursor.getInt(cursor.getColumnIndex("firstDayOfWeek"))
                    mInsightGeneric.version = cursor.getInt(cursor.getColumnIndex(COLUMN_VERSION))
                    mInsightGeneric.isActive = cursor.getInt(cursor.getColumnIndex(COLUMN_ACTIVE)) != 0
                    mInsightGeneric.isSynced = cursor.getInt(cursor.getColumnIndex(COLUMN_SYNCED)) != 0
                    mInsightGeneric.guid = cursor.getString(cursor.getColumnIndex(COLUMN_DC_ID))
                    insightList.add(mInsightGeneric)
                } while (cursor.moveToNext())
            }

            // The cursor is closed here, so callers receive only the built list. A null cursor
            // yields an empty list.
            cursor.close()
        }
        return insightList
    }

    fun resetWeeklyInsightFirstDayOfWeek(bucketIDs: List<String>): Int {
        val values = ContentValues()
        values.put("firstDayOfWeek", 0)
        values.put(COLUMN_SYNCED, 0)
        // Example: ["a","b"] gives bucketId IN ("a","b"). An empty list gives IN (""), which
        // matches only rows whose bucketId is the empty string.
        val whereClause = "bucketId IN (\"" + TextUtils.join("\",\"", bucketIDs) + "\")"
        return resolver.update(InsightTable.URI, values, whereClause, null)
    }

    fun getInsightFromInsightMapForBucketIDList(bucketIDs: List<String>, brushingWeekID: String): ArrayList<Insight> {
        // Matches Insight rows to map rows with the same timeStamp for the given brushing week,
        // limited to the listed buckets. The whole statement is passed as the selection, and the
        // week ID is its only bound argument.
        val joinWithMapQuery = "SELECT Insight.* from Insight INNER JOIN WeeklyInsightsPrivaNexMap" +
                " ON Insight.timeStamp == WeeklyInsightsPrivaNexMap.timeStamp AND " +
                "WeeklyInsightsPrivaNexMap.WeeklyInsightBrushingWeekID == ? AND Insight.bucketId " +
                "IN(\"" + TextUtils.join("\",\"", bucketIDs) + "\")"
        val whereArgs = arrayOf(brushingWeekID)

        return getInsightListFromCursor(resolver.query(InsightTable.URI, null, joinWithMapQuery, whereArgs, null))
    }

    fun getInsightBasedBucketIdAndTimeStamp(bucketId: String, timeStamp: Long): ArrayList<Insight> {
        // This uses the same two-column filter as deleteInsight but reads the rows. The result can
        // hold several entries when duplicates exist.
        val whereClause = "bucketId = ? AND timeStamp = ? "
        val whereArgs = arrayOf(bucketId, java.lang.Long.toString(timeStamp))
        return getInsightListFromCursor(resolver.query(
                InsightTable.URI, null,
                whereClause, whereArgs, null))
    }
}
