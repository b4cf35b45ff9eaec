/*
 * Describes the WeeklyInsight table: four REAL average columns, a text week ID, and two integer
 * counters that default to 0. The _id auto-increments, and databases below version 25 are rebuilt
 * through onCreate. The companion also builds an UPDATE statement that changes only one row's week
 * ID.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightweekly

import android.net.Uri

import com.philips.cdp.ohc.utility.datamodel.model.BaseTable

import net.zetetic.database.sqlcipher.SQLiteDatabase

class InsightWeeklyTable : BaseTable() {

    override val columnData: Array<String> get() {
        val arrayList = ArrayList<String>()
        arrayList.add(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_FREQUENCY + " REAL")
        arrayList.add(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_PRESSURE + " REAL")
        arrayList.add(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_SCRUBBING + " REAL")
        arrayList.add(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_AVERAGE_TIME + " REAL")
        arrayList.add(InsightWeeklyTable.COLUMN_WEEKLY_BRUSHING_WEEK_ID + " TEXT")
        // Range and session count read 0 when an insert leaves them out.
        arrayList.add(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_RANGE + " INTEGER DEFAULT 0")
        arrayList.add(InsightWeeklyTable.COLUMN_WEEKLY_INSIGHT_SESSION_COUNT + " INTEGER DEFAULT 0")

        return arrayList.toTypedArray()

    }

    override val tableName: String get() {
        return TABLE_NAME
    }

    override val isColumnIdAutoIncrement: Boolean get() {
        return true
    }

    /**
     * Only versions below 25 are rebuilt; any later version keeps its table as it is.
     */
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 25)
            onCreate(database)
    }


    companion object {
        val URI: Uri = Uri.parse("content://com.philips.cdp.ohc.pririren.provider/" + TABLE_NAME)

        const val COLUMN_WEEKLY_INSIGHT_RANGE = "WeeklyInsightRange"

        const val COLUMN_WEEKLY_INSIGHT_AVERAGE_TIME = "WeeklyInsightAverageTime"
        const val COLUMN_WEEKLY_INSIGHT_AVERAGE_FREQUENCY = "WeeklyInsightAverageFrequency"
        const val COLUMN_WEEKLY_INSIGHT_AVERAGE_SCRUBBING = "WeeklyInsightAverageScrubbing"
        const val COLUMN_WEEKLY_INSIGHT_AVERAGE_PRESSURE = "WeeklyInsightAveragePressure"
        const val COLUMN_WEEKLY_BRUSHING_WEEK_ID = "WeeklyInsightBrushingWeekID"
        /**
         * The stored column is WeeklyPrisaVoCount, not a name derived from the constant, so raw
         * SQL must use that string.
         */
        const val COLUMN_WEEKLY_INSIGHT_SESSION_COUNT = "WeeklyPrisaVoCount"

        const val TABLE_NAME = "WeeklyInsight"

        /**
         * Sets synced back to 0, the flag PrisaVoMapContainer's sync query filters on. For id 7
         * and newWeekYear ab the result is UPDATE WeeklyInsight SET synced = 0,
         * WeeklyInsightBrushingWeekID = "ab"  WHERE _id = 7, and a value a"b becomes "a""b".
         */
        fun updateWeekYearOnly(id: Int, newWeekYear: String): String {
            // Double quotes are doubled so the value stays inside its quoted literal
            return "UPDATE WeeklyInsight SET synced = 0, " + InsightWeeklyTable.COLUMN_WEEKLY_BRUSHING_WEEK_ID + " = \"" + newWeekYear.replace("\"", "\"\"") + "\"" + " " +
                    " WHERE " + "_id" + " = " + id

        }
    }
}
