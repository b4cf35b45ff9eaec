/*
 * Reads and writes weekly insight rows through a ContentResolver on InsightWeeklyTable.URI,
 * matching rows by the WeeklyInsightBrushingWeekID column. Query methods hand their cursor to
 * getInsightListFromCursor, which turns each row into an InsightWeekly and fills the shared
 * columns through getBaseColumnDataFromCursor from BaseContainer. Write methods take their
 * ContentValues from the InsightWeekly itself: contentValues for inserts,
 * getContentValueForCloudSync for the cloud update and getContentValueForUpdate for a week update.
 * Each method returns the resolver's own result: a row count, a list or the inserted Uri.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightweekly

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.philips.cdp.ohc.utility.datamodel.model.BaseContainer

class InsightWeeklyContainer(private val contentResolver: ContentResolver) : BaseContainer() {

    /**
     * Returns an empty list when the cursor is null or has no rows. The count check is needed
     * because the do-while reads a row before it tests moveToNext. The cursor is left open, so the
     * caller must close it.
     */
    private fun getInsightListFromCursor(cursor: Cursor?): ArrayList<InsightWeekly> {
        val insightWeeklyList = ArrayList<InsightWeekly>()
        var insightWeekly: InsightWeekly?
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            do {
                insightWeekly = InsightWeekly()
                insightWeekly.range = cursor.getInt(cursor.getColumnIndex("WeeklyInsightRange"))
                insightWeekly.sessionCount = cursor.getInt(cursor.getColumnIndex("WeeklyPrisaVoCount"))
                insightWeekly.avgTime = cursor.getFloat(cursor.getColumnIndex("WeeklyInsightAverageTime"))
                insightWeekly.avgFrequency = cursor.getFloat(cursor.getColumnIndex("WeeklyInsightAverageFrequency"))
                insightWeekly.avgScrubbing = cursor.getFloat(cursor.getColumnIndex("WeeklyInsightAverageScrubbing"))
                insightWeekly.avgPressure = cursor.getFloat(cursor.getColumnIndex("WeeklyInsightAveragePressure"))
                insightWeekly.brushingWeekID = cursor.getString(cursor.getColumnIndex("WeeklyInsightBrushingWeekID"))
                getBaseColumnDataFromCursor(insightWeekly, cursor)
                insightWeeklyList.add(insightWeekly)
            } while (cursor.moveToNext())
        }
        return insightWeeklyList
    }

    /**
     * Returns the number of rows deleted for that week ID, which is zero when none match.
     */
    fun deleteWeeklyInsight(brushingWeekID: String): Int {
        return contentResolver.delete(InsightWeeklyTable.URI, "WeeklyInsightBrushingWeekID =? ", arrayOf(brushingWeekID))
    }

    fun getInsightForWeekID(brushingWeekID: String): ArrayList<InsightWeekly> {
        var cursor: Cursor? = null
        // The finally block closes the cursor even if mapping a row throws. A null cursor is
        // skipped.
        try {
            cursor = contentResolver.query(InsightWeeklyTable.URI, null, "WeeklyInsightBrushingWeekID =? ", arrayOf(brushingWeekID), null)
            return getInsightListFromCursor(cursor)
        } finally {
            cursor?.close()
        }
    }

    /**
     * A getter rather than a stored value, so each access runs a new query for rows whose synced
     * column is 0.
     */
    val insightWeeklyToBeSynced: ArrayList<InsightWeekly>
        get() {
            val cursor = contentResolver.query(InsightWeeklyTable.URI, null, "synced =  0", null, null)

            val list = getInsightListFromCursor(cursor)
            cursor?.close()

            return list
        }

    /**
     * Makes no resolver call for an empty list and returns 0. Otherwise it fills one ContentValues
     * per insight in list order. For example, three insights give an array of size 3, and the
     * method returns the count that bulkInsert reports.
     */
    fun insertWeeklyBulkInsights(weeklyInsightList: ArrayList<InsightWeekly>): Int {
        var recordInserted = 0
        if (weeklyInsightList.isNotEmpty()) {
            val valuesArray = arrayOfNulls<ContentValues>(weeklyInsightList.size)
            var i = 0
            for (weeklyInsight in weeklyInsightList) {
                valuesArray[i] = weeklyInsight.contentValues
                i++
            }
            recordInserted = contentResolver.bulkInsert(InsightWeeklyTable.URI, valuesArray)
        }
        return recordInserted
    }

    fun insertWeeklyInsight(insightWeekly: InsightWeekly): Uri? {
        return contentResolver.insert(InsightWeeklyTable.URI, insightWeekly.contentValues)
    }

    /**
     * Matches the row by the insight's own brushingWeekID and writes only the cloud-sync values.
     * Returns the number of rows updated.
     */
    fun updateWeeklyInsightForCloud(insight: InsightWeekly): Int {
        return contentResolver.update(InsightWeeklyTable.URI,
                insight.getContentValueForCloudSync(),
                "WeeklyInsightBrushingWeekID =? ",
                arrayOf(insight.brushingWeekID))
    }

    /**
     * The week to match is passed separately from the insight. The row for brushingWeekID
     * therefore gets this insight's update values even if the insight's own brushingWeekID
     * differs.
     */
    fun updateWeeklyInsightForWeek(brushingWeekID: String, insight: InsightWeekly): Int {
        return contentResolver.update(InsightWeeklyTable.URI,
                insight.getContentValueForUpdate(),
                "WeeklyInsightBrushingWeekID=?",
                arrayOf(brushingWeekID))

    }
}
