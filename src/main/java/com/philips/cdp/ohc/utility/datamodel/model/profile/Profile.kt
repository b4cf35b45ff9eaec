package com.philips.cdp.ohc.utility.datamodel.model.profile

import android.content.ContentValues
import com.philips.cdp.ohc.utility.datamodel.model.DataSync

/**
 * version, guid, isActive and isSynced come from DataSync.
 */
open class Profile : DataSync() {

    /**
     * The id which is used as primary key in the profile.
     */
    @JvmField
    var id: String? = null
    /**
     * Name in the profile.
     */
    @JvmField
    var name: String? = null
    /**
     * Nick name used in the profile.
     */
    @JvmField
    var nickName: String? = null
    /**
     * Email id used in the profile.
     */
    @JvmField
    var email: String? = null
    /**
     * Points collected by the user.
     */
    @JvmField
    var points: Int = 0
    /**
     * Timestamp of the last brush head change.
     */
    @JvmField
    var elviVikChangeTimestamp: Long = 0

    /*
    Returns the content values used to update time of Brush Head Change.
    */
    val elviVikTimeUpdateContentValues: ContentValues
        get() {
            val contentValues = ContentValues()
            contentValues.put("elviVikChangeTimestamp", elviVikChangeTimestamp)
            // Booleans are stored as integers: 1 for true and 0 for false.
            contentValues.put("synced", if (isSynced) 1 else 0)
            return contentValues
        }

    /**
     * Full row for an insert. id goes to "_id" and guid goes to "dc_id". A null field is stored as
     * a null column value.
     */
    override val contentValues: ContentValues
        get() {
            val contentValues = ContentValues()
            contentValues.put("_id", id)
            contentValues.put("name", name)
            contentValues.put("nick_name", nickName)
            contentValues.put("email_id", email)
            contentValues.put("points", points)
            contentValues.put("elviVikChangeTimestamp", elviVikChangeTimestamp)
            contentValues.put("version", version)
            contentValues.put("dc_id", guid)
            contentValues.put("active", if (isActive) 1 else 0)
            contentValues.put("synced", if (isSynced) 1 else 0)
            return contentValues
        }

    /*
    Returns the content values used to update DataCore fields.
    */
    val dataCoreContentValues: ContentValues
        get() {
            // Holds only the sync columns, so an update with these leaves the profile fields
            // unchanged.
            val contentValues = ContentValues()
            contentValues.put("synced", if (isSynced) 1 else 0)
            contentValues.put("active", if (isActive) 1 else 0)
            contentValues.put("dc_id", guid)
            contentValues.put("version", version)
            return contentValues
        }

    /**
     * Holds points and the brush head timestamp together with the sync columns. Name and email are
     * left out.
     */
    val dataCoreUpdateContentValues: ContentValues
        get() {
            val contentValues = ContentValues()
            contentValues.put("points", points)
            contentValues.put("elviVikChangeTimestamp", elviVikChangeTimestamp)
            contentValues.put("synced", if (isSynced) 1 else 0)
            contentValues.put("dc_id", guid)
            contentValues.put("version", version)
            return contentValues
        }

    /**
     * Holds only the name columns. The synced flag is not touched by this update.
     */
    val nameContentValues: ContentValues
        get() {
            val contentValues = ContentValues()
            contentValues.put("name", name)
            contentValues.put("nick_name", nickName)
            return contentValues
        }

    /*
    Returns the content values used to update points.
    */
    val pointsUpdateContentValues: ContentValues
        get() {
            val contentValues = ContentValues()
            contentValues.put("points", points)
            contentValues.put("synced", if (isSynced) 1 else 0)
            return contentValues
        }

    /*
    Returns the content values used to update the synced status.
    */
    val profileSyncedStatusContentValues: ContentValues
        get() {
            val contentValues = ContentValues()
            contentValues.put("synced", if (isSynced) 1 else 0)
            return contentValues
        }
}
