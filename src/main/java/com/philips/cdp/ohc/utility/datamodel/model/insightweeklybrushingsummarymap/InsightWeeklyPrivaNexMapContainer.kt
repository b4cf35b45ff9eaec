package com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.philips.cdp.ohc.utility.datamodel.model.BaseContainer

/**
 * Wraps content resolver calls on InsightWeeklyPrivaNexMapTable.URI. A row is found by the
 * pair of brushing week ID and timestamp.
 */
class InsightWeeklyPrivaNexMapContainer(private val contentResolver: ContentResolver) : BaseContainer() {

    /**
     * used for deleting weekly brushing insight detail
     *
     * @param brushingWeekID   - insight BrusshingWeek Id
     * @param insightTimestamp - insight time stamp
     * @return Count of rows affected
     */
    fun deleteInsightMap(brushingWeekID: String, insightTimestamp: Long): Int {
        // Both parts of the key must match, so a row whose timestamp has been changed is no longer
        // found under the old value.
        val selection = "WeeklyInsightBrushingWeekID = ? AND timeStamp = ? "
        val selectionArgs = arrayOf(brushingWeekID, insightTimestamp.toString())
        val uri = InsightWeeklyPrivaNexMapTable.URI
        return contentResolver.delete(uri, selection, selectionArgs)
    }

    /**
     * Used to get all the insight list to be synced
     *
     * @return list of insights not yet synced, or null if the query failed
     */
    fun getWeeklyPrivaNexInsightsToSync(): ArrayList<InsightWeeklyPrivaNexMap>? {
        // Rows with synced 0 are the ones waiting to go to the cloud. The value is a literal, so
        // no selection args are passed.
        val selection = "synced =  0"
        val cursor = contentResolver.query(
                InsightWeeklyPrivaNexMapTable.URI,
                null,
                selection, null, null
        )
        // Stays null only if the query gives no cursor. An empty list means there is nothing to
        // sync, so callers can tell the two apart.
        var insightList: ArrayList<InsightWeeklyPrivaNexMap>? = null
        if (cursor != null) {
            insightList = getInsightMapListFromCursor(cursor)
        }
        cursor?.close()
        return insightList
    }

    /**
     * Used to store list of insight details insight details to DB
     *
     * @param insightWeeklyPrivaNexMap - list of Insight map to be inserted
     * @return Count of rows inserted
     */
    fun insertWeeklyBulkInsights(insightWeeklyPrivaNexMap: ArrayList<InsightWeeklyPrivaNexMap>): Int {
        val listSize = insightWeeklyPrivaNexMap.size
        var rowsAffected = 0
        // An empty list skips bulkInsert and returns 0.
        if (listSize > 0) {
            // Sized to the list, and every slot is filled before bulkInsert is called.
            val valuesList = arrayOfNulls<ContentValues>(listSize)
            var index = 0
            for (insightMap in insightWeeklyPrivaNexMap) {
                valuesList[index] = insightMap.contentValues
                index++
            }
            val uri = InsightWeeklyPrivaNexMapTable.URI
            rowsAffected = contentResolver.bulkInsert(uri, valuesList)
        }
        return rowsAffected
    }

    /**
     * Used to store the insight detail to DB
     *
     * @param insightWeeklyPrivaNexMap - Insight map to be inserted
     * @return Uri object or Id
     */
    fun insertWeeklyInsightSummary(insightWeeklyPrivaNexMap: InsightWeeklyPrivaNexMap): Uri? {
        return contentResolver.insert(
                InsightWeeklyPrivaNexMapTable.URI,
                insightWeeklyPrivaNexMap.contentValues
        )
    }

    /**
     * used for updating weekly brushing insight timestamp
     *
     * @param brushingWeekID      - weekly insight brushing ID
     * @param oldInsightTimestamp - old timestamp
     * @param newInsightTimestamp - new insight timestamp
     * @return Count or number of rows update
     */
    fun updateWeeklySummaryInsightTimestamp(brushingWeekID: String, oldInsightTimestamp: Long, newInsightTimestamp: Long): Int {
        val values = ContentValues()
        values.put("timeStamp", newInsightTimestamp)
        // A new timestamp marks the row unsynced, so the next sync query picks it up again.
        values.put("synced", 0)
        val selection = "WeeklyInsightBrushingWeekID = ? AND timeStamp = ? "
        // Matched on the old timestamp. If no row has it, nothing changes and 0 is returned.
        val selectionArgs = arrayOf(brushingWeekID, oldInsightTimestamp.toString())
        val uri = InsightWeeklyPrivaNexMapTable.URI
        return contentResolver.update(uri, values, selection, selectionArgs)
    }

    /**
     * Used to update the insight to be synced
     *
     * @param insight - Insight map to be updated
     * @return Count of rows updated
     */
    fun updateWeeklysummaryInsightForCloud(insight: InsightWeeklyPrivaNexMap): Int {
        val values = insight.getContentValueForCloudSync()
        val selection = "WeeklyInsightBrushingWeekID = ? AND timeStamp = ? "
        // Uses the insight's own timestamp as the key. If that row's timestamp changed after the
        // insight was read, 0 rows are updated.
        val selectionArgs = arrayOf(insight.brushingWeekID, insight.insightTimestamp.toString())
        val uri = InsightWeeklyPrivaNexMapTable.URI
        return contentResolver.update(uri, values, selection, selectionArgs)
    }

    /**
     * To get Insight object list from Cursor
     *
     * @param insightCursor - DB Cursor
     * @return ArrayList of Insight objects
     */
    private fun getInsightMapListFromCursor(insightCursor: Cursor): ArrayList<InsightWeeklyPrivaNexMap> {
        val insightList = ArrayList<InsightWeeklyPrivaNexMap>()
        // moveToFirst is only reached when there are rows, because the do-while reads the current
        // row before it checks moveToNext.
        if (insightCursor.count > 0) {
            insightCursor.moveToFirst()
            do {
                val insightMap = InsightWeeklyPrivaNexMap()
                insightMap.brushingWeekID = insightCursor.getString(insightCursor.getColumnIndex("WeeklyInsightBrushingWeekID"))
                insightMap.insightTimestamp = insightCursor.getLong(insightCursor.getColumnIndex("timeStamp"))
                getBaseColumnDataFromCursor(insightMap, insightCursor)
                insightList.add(insightMap)
            } while (insightCursor.moveToNext())

        }
        return insightList
    }
}
