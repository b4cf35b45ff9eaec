/*
 * Copies the bookkeeping columns of the cursor's current row into dataSync: version, active flag,
 * synced flag and the dc_id guid.
 */
package com.philips.cdp.ohc.utility.datamodel.model

import android.database.Cursor

open class BaseContainer {
    fun getBaseColumnDataFromCursor(dataSync: DataSync, cursor: Cursor) {
        val versionColumn = cursor.getColumnIndex("version")
        dataSync.version = cursor.getInt(versionColumn)
        val activeColumn = cursor.getColumnIndex("active")
        // A nonzero integer counts as true, so 0 is false and 1 or 2 are true.
        dataSync.isActive = cursor.getInt(activeColumn) != 0
        val syncColumn = cursor.getColumnIndex("synced")
        dataSync.isSynced = cursor.getInt(syncColumn) != 0
        val colId = cursor.getColumnIndex("dc_id")
        dataSync.guid = cursor.getString(colId)
    }

}
