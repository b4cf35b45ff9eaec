package com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap

import android.net.Uri

import com.philips.cdp.ohc.utility.datamodel.model.BaseTable

import net.zetetic.database.sqlcipher.SQLiteDatabase

class InsightWeeklyPrivaNexMapTable : BaseTable() {

    override val columnData: Array<String> get() {
        return arrayOf(COLUMN_BRUSHING_WEEK_ID + " TEXT NOT NULL", INSIGHT_TIMESTAMP + " INTEGER NOT NULL")
    }

    override val tableName: String get() {
        return TABLE_NAME
    }

    override val isColumnIdAutoIncrement: Boolean get() {
        return true
    }

    /**
     * Created with the other insight tables at version 25; later versions leave it as it is.
     */
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 25)
            onCreate(database)
    }

    companion object {
        val URI: Uri = Uri.parse(BASE_URI + "WeeklyInsightsPrivaNexMap")
        const val TABLE_NAME = "WeeklyInsightsPrivaNexMap"
        const val COLUMN_BRUSHING_WEEK_ID = "WeeklyInsightBrushingWeekID"
        const val INSIGHT_TIMESTAMP = "timeStamp"

        /** Bind the new "week|year" value, then the row id; also marks the row unsynced. */
        const val UPDATE_WEEK_YEAR_ONLY = "UPDATE $TABLE_NAME SET synced = 0, $COLUMN_BRUSHING_WEEK_ID = ? WHERE _id = ?"
    }
}
