/*
 * Reads and writes content-like rows through an Android ContentResolver at ContentLikeTable.URI.
 * Queries by content id or by unsynced flag go through getListFromCursor, which turns each cursor
 * row into a ContentLike. Inserts and updates hand the entity's ContentValues to the resolver and
 * return its row URI or affected count.
 */
package com.philips.cdp.ohc.utility.datamodel.model.contentlike

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class ContentLikeContainer(private val resolver: ContentResolver) {

    private fun getListFromCursor(cursor: Cursor?) =
        arrayListOf<ContentLike>().apply {
            // A null cursor yields an empty list; a non-null cursor is closed after reading, so
            // callers receive a detached list.
            cursor?.apply {
                // Without this guard the do-while would read a row from an empty cursor.
                if (count > 0) {
                    moveToFirst()
                    do {
                        add(ContentLike().apply {
                            id = getInt(getColumnIndex("_id"))
                            contentId = getString(getColumnIndex("contentId"))
                            lastUpdateTime = getLong(getColumnIndex("lastUpdateTime"))
                            like = getInt(getColumnIndex("like"))
                            version = getInt(getColumnIndex("version"))
                            // Flags are stored as integers; any non-zero value reads as true.
                            isActive = getInt(getColumnIndex("active")) != 0
                            isSynced = getInt(getColumnIndex("synced")) != 0
                            guid = getString(getColumnIndex("dc_id"))
                        })
                    } while (moveToNext())
                }
                close()
            }
        }

    fun getOnBasedContentFulId(contentFulId: String) =
        getListFromCursor(resolver.query(ContentLikeTable.URI, null, "contentId = ? ", arrayOf(contentFulId), null)
        )

    fun getToBeSynced() = getListFromCursor(resolver.query(ContentLikeTable.URI, null, "synced =  0", null, null))

    //Insertion
    fun insert(table: ContentLike): Uri? = resolver.insert(ContentLikeTable.URI, table.contentValues)

    fun insertBulk(items: ArrayList<ContentLike>): Int {
        var insertCount = 0
        // An empty list skips the resolver call and returns 0.
        if (items.size > 0) {
            val valuesArray: Array<ContentValues?> = arrayOfNulls(items.size)
            for (i in items.indices) {
                valuesArray[i] = items[i].contentValues
            }
            insertCount = resolver.bulkInsert(ContentLikeTable.URI, valuesArray)
        }
        return insertCount
    }
    //Updates

    fun updateEntry(table: ContentLike): Int = resolver.update(ContentLikeTable.URI, table.getContentValueForUpdate(), "contentId = ?", arrayOf("${table.contentId}"))

    /**
     * Matches by row _id, unlike updateEntry's contentId match, so table.id must hold the stored
     * row id.
     */
    fun updateForCloud(table: ContentLike): Int = resolver.update(ContentLikeTable.URI, table.getContentValueForCloudSync(), "_id = ${table.id}", null)
}
