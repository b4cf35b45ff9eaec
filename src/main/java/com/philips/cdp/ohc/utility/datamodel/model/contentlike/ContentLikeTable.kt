/*
 * Defines the ContentLike table: an autoincrement _id, three required content columns, and
 * BaseTable's sync columns. It also exposes the table's content URI.
 */
package com.philips.cdp.ohc.utility.datamodel.model.contentlike

import android.net.Uri
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable
import net.zetetic.database.sqlcipher.SQLiteDatabase

class ContentLikeTable : BaseTable() {

    override val tableName: String = TABLE_NAME

    override val columnData: Array<String>
        get() = arrayOf(CONTENT_ID + " TEXT NOT NULL"
                , CONTENT_LAST_UPDATE_TIME + " INTEGER NOT NULL", CONTENT_LIKE + " INTEGER NOT NULL")

    override val isColumnIdAutoIncrement: Boolean
        get() = true

    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int) {
        // The table is created only when upgrading from a version below 28. Databases at 28 or
        // later already have it, and running the plain CREATE statement again would fail.
        if (oldVersion < 28) {
            onCreate(database)
        }
    }

    companion object {

        const val TABLE_NAME = "ContentLike"
        val URI: Uri = Uri.parse(BASE_URI + TABLE_NAME)

        const val CONTENT_ID = "contentId"
        const val CONTENT_LAST_UPDATE_TIME = "lastUpdateTime"
        const val CONTENT_LIKE = "like"
    }
}
