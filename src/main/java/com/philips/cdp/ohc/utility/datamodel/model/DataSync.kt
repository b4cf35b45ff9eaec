package com.philips.cdp.ohc.utility.datamodel.model

import android.content.ContentValues
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable.Companion.COLUMN_ACTIVE
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable.Companion.COLUMN_DC_ID
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable.Companion.COLUMN_SYNCED
import com.philips.cdp.ohc.utility.datamodel.model.BaseTable.Companion.COLUMN_VERSION

/**
 * DataSync is a class to handle fields used to track data for syncing with the cloud.
 */
open class DataSync {
    /**
     * GUID to track [Database entry and Cloud entry] of this specific resource.
     */
    var guid: String? = null
    /**
     * Flag to indicate whether this entry is already synced to Cloud or not.
     */
    var isSynced: Boolean = false
    /**
     * Last version associated with this entry.
     */
    var version: Int = 0
    /**
     * Flag to indicate whether this entry is still active or not.
     */
    var isActive: Boolean = true

    /**
     * Retrieve [ContentValues] for all sync fields.
     */
    open val contentValues: ContentValues
        get() = ContentValues().apply {
            // Keys match the shared columns in BaseTable. Booleans are stored as 1 or 0 for the
            // INTEGER columns.
            put(COLUMN_VERSION, version)
            put(COLUMN_DC_ID, guid)
            put(COLUMN_SYNCED, if (isSynced) 1 else 0)
            put(COLUMN_ACTIVE, if (isActive) 1 else 0)
        }


    /**
     * Only the synced flag is reset to 0, so the updated row shows up again among unsynced rows.
     * Subclasses add their changed fields.
     */
    open fun getContentValueForUpdate(): ContentValues = ContentValues().apply {
        put(COLUMN_SYNCED, 0)
    }

    /**
     * Retrieve [ContentValues] this will trigger update in Cloud side.
     *
     * @return content values
     */
    open fun getContentValueForCloudSync(): ContentValues = ContentValues().apply {
        // Unlike contentValues, this leaves out the active flag, so the stored value is kept.
        put(COLUMN_VERSION, version)
        put(COLUMN_DC_ID, guid)
        put(COLUMN_SYNCED, if (isSynced) 1 else 0)
    }
}
