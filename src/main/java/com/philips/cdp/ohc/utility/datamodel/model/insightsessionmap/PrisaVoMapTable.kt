/*
 * Describes the PrisaVoMap table: two required integer timestamp columns and an _id that is not
 * auto-increment. Databases below version 25 are rebuilt through onCreate, and later versions are
 * left unchanged.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap

import android.net.Uri

import com.philips.cdp.ohc.utility.datamodel.model.BaseTable

import net.zetetic.database.sqlcipher.SQLiteDatabase

class PrisaVoMapTable : BaseTable() {


    override val columnData: Array<String> get() {
        val arrayList = ArrayList<String>()

        arrayList.add(COLUMN_SESSION_TIMESTAMP + " INTEGER NOT NULL")
        arrayList.add(INSIGHT_TIMESTAMP + " INTEGER NOT NULL")


        return arrayList.toTypedArray()

    }
    override val tableName: String get() {
        return TABLE_NAME
    }

    override val isColumnIdAutoIncrement: Boolean get() {
        return false
    }
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion < 25)
            onCreate(database)
    }




    companion object {
        val URI: Uri = Uri.parse("content://com.philips.cdp.ohc.pririren.provider/" + TABLE_NAME)
        /**
         * Same column string as Insight's timeStamp, so the two tables hold matching values under
         * one name.
         */
        const val INSIGHT_TIMESTAMP = "timeStamp"
        const val COLUMN_SESSION_TIMESTAMP = "session_timestamp"
        const val TABLE_NAME = "PrisaVoMap"
    }


}
