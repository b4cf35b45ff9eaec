/*
 * Reads and writes PrisaVoMap rows through the ContentResolver at PrisaVoMapTable.URI. Each query
 * passes its cursor to getInsightMapListFromCursor, which builds one PrisaVoMap per row and lets
 * the base fill the shared columns, and the cursor is closed afterwards. Inserts send each item's
 * contentValues, and the cloud-sync update matches a single row by _id.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.philips.cdp.ohc.utility.datamodel.model.BaseContainer

class PrisaVoMapContainer(private val contentResolver: ContentResolver) : BaseContainer() {

    /**
     * Get List<PrisaVoMap> from Cursor Instance
     */
    private fun getInsightMapListFromCursor(cursor: Cursor): ArrayList<PrisaVoMap> {
        val insightMapArrayList = ArrayList<PrisaVoMap>()

        // Checking the count before moveToFirst keeps the do-while from reading an empty cursor,
        // so zero rows give an empty list.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                val insightMap = PrisaVoMap().apply {
                    // Columns are looked up by name, so the cursor must contain _id and both
                    // timestamp columns; the queries here pass a null projection, which returns
                    // every column.
                    id = cursor.getInt(cursor.getColumnIndex("_id"))
                    insightTimestamp = cursor.getLong(cursor.getColumnIndex(PrisaVoMapTable.INSIGHT_TIMESTAMP))
                    sessionTimestamp = cursor.getLong(cursor.getColumnIndex(PrisaVoMapTable.COLUMN_SESSION_TIMESTAMP))
                }
                getBaseColumnDataFromCursor(insightMap,cursor)
                insightMapArrayList.add(insightMap)

            } while (cursor.moveToNext())

        }
        return insightMapArrayList
    }


    /**
     * The timestamp is bound as a string argument, and a null cursor gives an empty list rather
     * than null.
     */
    fun getInsightMapBasedSessionTimeStamp(timeStamp: String): ArrayList<PrisaVoMap> {
        var listInsight = ArrayList<PrisaVoMap>()
        val whereClauses = "${PrisaVoMapTable.COLUMN_SESSION_TIMESTAMP} = ? "
        val whereArgs = arrayOf(timeStamp)
        val cursor = contentResolver.query(PrisaVoMapTable.URI, null,
                whereClauses, whereArgs, null)
        if (cursor != null) {
            listInsight = getInsightMapListFromCursor(cursor)
            cursor.close()
        }
        return listInsight
    }
    /**
     * Returns null when the query yields no cursor, but an empty list when no row is unsynced, so
     * callers must handle both results.
     */
    fun getSessionInsightToBeSynced(): ArrayList<PrisaVoMap>? {
        var prisaVoMaps: ArrayList<PrisaVoMap>? = null

        val whereClause = "synced =  0"
        val cursorInsight = contentResolver.query(PrisaVoMapTable.URI,
                null, whereClause, null, null)

        if (cursorInsight != null) {

            prisaVoMaps = getInsightMapListFromCursor(cursorInsight)
        }
        cursorInsight?.close()
        return prisaVoMaps

    }
    fun insertBulkSessionInsight(insightList: ArrayList<PrisaVoMap>): Int {

        var insertedRows = 0

        val size = insightList.size

        if (size > 0) {

            // The array is sized to the list so every slot is filled; three maps give three
            // ContentValues, and the provider's count is returned. An empty list skips the call
            // and returns 0.
            val cv = arrayOfNulls<ContentValues>(size)
            var i = 0

            for (response in insightList) {
                cv[i++] = response.contentValues
            }

            insertedRows = contentResolver.bulkInsert(PrisaVoMapTable.URI, cv)

        }

        return insertedRows
    }
    fun insertSessionInsight(prisaVoMap: PrisaVoMap): Uri? {

        return contentResolver.insert(PrisaVoMapTable.URI,
                prisaVoMap.contentValues)

    }

    fun updateSessionInsightMapForCloud(insight: PrisaVoMap): Int {
        // Update Data in DB where id is matched
        val cv = insight.getContentValueForCloudSync()
        // The numeric id is concatenated into the clause, so only the row with that _id changes,
        // and the number of updated rows is returned.
        val whereClause = "_id = " + insight.id
        return contentResolver.update(PrisaVoMapTable.URI, cv, whereClause, null)
    }
}
