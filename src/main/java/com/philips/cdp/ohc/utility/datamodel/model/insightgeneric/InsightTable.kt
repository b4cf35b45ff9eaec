/*
 * Describes the Insight table's schema: its columns, its name, an auto-incrementing _id, and how
 * older databases are migrated. The companion holds the column names and the content URI used with
 * the provider. It also holds a raw query prefix that selects insights tied to one brushing week
 * through the WeeklyInsightsPrivaNexMap table.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightgeneric

import android.net.Uri

import com.philips.cdp.ohc.utility.datamodel.model.BaseTable

import net.zetetic.database.sqlcipher.SQLiteDatabase

class InsightTable : BaseTable() {

    override val columnData: Array<String> get() {
        val arrayList = ArrayList<String>()
        // bucketId, contentFulId and timeStamp are NOT NULL, so an insert without them fails,
        // while ruleId, insightVersion and firstDayOfWeek may be left null.
        arrayList.add(INSIGHT_BUCKET_ID + " TEXT NOT NULL")
        arrayList.add(INSIGHT_RULE_ID + " TEXT")
        arrayList.add(INSIGHT_CONTENTFUL_ID + " TEXT NOT NULL")
        arrayList.add(INSIGHT_TIMESTAMP + " INTEGER NOT NULL")
        arrayList.add(INSIGHT_RULE_VERSION + " INTEGER")
        arrayList.add(INSIGHT_FIRST_DAY_OF_WEEK + " INTEGER")

        return arrayList.toTypedArray()

    }

    override val tableName: String get() {
        return TABLE_NAME
    }

    override val isColumnIdAutoIncrement: Boolean get() {
        return true
    }

    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int) {
        // Versions below 25 go through onCreate, and versions 25 to 30 only gain the
        // firstDayOfWeek column, so a database at version 28 keeps its rows and each one reads
        // firstDayOfWeek as 1; version 31 and later are left unchanged.
        if (oldVersion < 25)
            onCreate(database)
        else if(oldVersion < 31) {
          database.execSQL( "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + INSIGHT_FIRST_DAY_OF_WEEK + " INTEGER DEFAULT " + "1")
        }
    }


    companion object {
        val URI: Uri = Uri.parse("content://com.philips.cdp.ohc.pririren.provider/" + TABLE_NAME)
        const val TABLE_NAME: String = "Insight"

        const val INSIGHT_BUCKET_ID: String = "bucketId"
        const val INSIGHT_RULE_ID: String = "ruleId"
        const val INSIGHT_CONTENTFUL_ID: String = "contentFulId"
        const val INSIGHT_TIMESTAMP: String = "timeStamp"
        const val INSIGHT_RULE_VERSION: String = "insightVersion"
        const val INSIGHT_FIRST_DAY_OF_WEEK: String = "firstDayOfWeek"

        /**
         * The text ends at IN with no list, so the caller must append a parenthesized list of
         * bucketId values, and the single ? binds the brushing week ID; rows match when their
         * timeStamp values are equal.
         */
        const val RAW_QUERY_INSIGHT_LIST_FROM_INSIGHT_MAP = "SELECT Insight.* from Insight INNER JOIN WeeklyInsightsPrivaNexMap ON Insight.timeStamp == WeeklyInsightsPrivaNexMap.timeStamp AND WeeklyInsightsPrivaNexMap.WeeklyInsightBrushingWeekID == ? AND Insight.bucketId IN"
    }
}
