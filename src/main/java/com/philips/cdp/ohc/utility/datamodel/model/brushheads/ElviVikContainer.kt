/*
 * Keeps brush-head rows behind a ContentResolver, looked up by serial number, profile and model,
 * and ranks heads of one model as PRIMARY, SECONDARY or INACTIVE. Several public insert and update
 * methods run the private ranking helpers first, so existing rows are demoted before the incoming
 * row is written with its own status. Reads go through queryElviVikList or a single-row cursor,
 * and getElviVik turns each row into an ElviVik. Many writes clear the synced flag, and
 * getBrushHeadsToSync selects rows on that flag.
 */
package com.philips.cdp.ohc.utility.datamodel.model.brushheads

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Reads and writes brush-head rows through a ContentResolver. Status values are stored as
 * BRUSH_HEAD_STATUS ordinals. Every query goes through getElviVikContentUri, so overriding that
 * one method moves the whole class to another table.
 */
open class ElviVikContainer {

    /**
     * Despite its parameter names, this matches and rewrites the zone column, not status. Rows of
     * the profile whose zone equals fromStatus get toStatus, written as a string. It returns the
     * provider's count of updated rows.
     */
    private fun brushHeadsStatusToOrdered(profileId: String, mobileResolver: ContentResolver, fromStatus: Int, toStatus: Int): Int {
        val updateElviVikStatus: Array<String> = arrayOf("$fromStatus", profileId)
        val contentValues = ContentValues()
        contentValues.put("zone", Integer.toString(toStatus))
        return mobileResolver.update(getElviVikContentUri(), contentValues, "zone = ? AND profileID = ?", updateElviVikStatus)
    }


    /**
     * Counts every row with this modelId across all profiles and all statuses, DELETED and
     * INACTIVE included. It returns 0 when the provider gives back no cursor.
     */
    private fun getBrushHeadsBasedOnModelId(resolver: ContentResolver, modelId: Int): Int {
        var elviVikCount = 0
        val selectionArguments = arrayOf("$modelId")
        val cursor = resolver.query(getElviVikContentUri(), null, "modelId = ? ", selectionArguments, null)
        if (cursor != null) {
            elviVikCount = cursor.count
            cursor.close()
        }
        return elviVikCount
    }

    /**
     * When the cursor is null or has no rows, the caller's list comes back untouched. Every caller
     * passes null, so an empty result is null, not an empty list. Otherwise a fresh list holds the
     * rows in cursor order. Any ORDER BY is carried inside the selection text, because sortOrder
     * is passed as null.
     */
    private fun queryElviVikList(resolver: ContentResolver, elviVikArrayList: ArrayList<ElviVik>?, selection: String?, selectionArguments: Array<String>?): ArrayList<ElviVik>? {
        var brushHeads = elviVikArrayList
        val cursor = resolver.query(getElviVikContentUri(), null, selection, selectionArguments, null)

        if (cursor != null) {
            if (cursor.count > 0) {
                val innerElviVikList = ArrayList<ElviVik>()
                cursor.moveToFirst()
                do {
                    innerElviVikList.add(getElviVik(cursor))
                } while (cursor.moveToNext())
                brushHeads = innerElviVikList
            }
            cursor.close()
        }
        return brushHeads
    }

    /**
     * Ranking runs only when the stored row for this profile and serial is missing or not PRIMARY,
     * so updating the current primary leaves the other heads alone. The false flag means the old
     * secondary is retired only when the model has more than two rows.
     */
    private fun statusChangeRequired(resolver: ContentResolver, elviVik: ElviVik) {
        val profileId = elviVik.profileId
        val serialNumber = elviVik.serialNumber
        val mElviVik = getBHForSerialNumber(profileId, serialNumber, resolver)
        if (mElviVik == null || mElviVik.status != PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal) {
            verifyAndUpdateStatus(resolver, elviVik.modelId, false)
        }
    }

    /**
     * Matches on serial number alone, across all profiles. Clearing synced makes the row show up
     * again in getBrushHeadsToSync.
     */
    private fun updateBHDataBaseStatus(serialNumber: String, resolver: ContentResolver, status: Int) {
        val contentValues = ContentValues()
        contentValues.put("status", status)
        contentValues.put("synced", false)
        val selectionArguments = arrayOf(serialNumber)
        resolver.update(getElviVikContentUri(), contentValues, "serialNumber = ? ", selectionArguments)
    }

    /**
     * The caller must have moved cursor to the primary row already. That row drops to SECONDARY.
     * Then only the first row of innerCursor, the previous secondary if there is one, goes
     * INACTIVE, so the new primary, old primary and old secondary end up one rank apart.
     */
    private fun updatePrimarySelection(cursor: Cursor, resolver: ContentResolver, innerCursor: Cursor?) {
        val index = cursor.getColumnIndex("serialNumber")
        val serialNumber = cursor.getString(index)
        PririrenLog.d("Model", "Primary To Secondary SerialNumber: " + serialNumber)
        updateBHDataBaseStatus(serialNumber, resolver, PririrenConstants.BRUSH_HEAD_STATUS.SECONDARY.ordinal)
        if (innerCursor != null && innerCursor.count > 0) {
            innerCursor.moveToFirst()
            val secondaryIndex = innerCursor.getColumnIndex("serialNumber")
            val secondarySerialNumber = innerCursor.getString(secondaryIndex)
            PririrenLog.d("Model", "Secondary To InActive SerialNumber : " + secondarySerialNumber)
            updateBHDataBaseStatus(secondarySerialNumber, resolver, PririrenConstants.BRUSH_HEAD_STATUS.INACTIVE.ordinal)
        }
    }

    /**
     * With no existing secondary, the head becomes SECONDARY. With one, the head takes SECONDARY
     * only if it connected later, and the old one goes INACTIVE. Otherwise elviVik.status is
     * left as it came in.
     */
    private fun updateSecondarySelection(secondaryCursor: Cursor?, elviVik: ElviVik, resolver: ContentResolver) {
        // Only the first SECONDARY row is compared. A head whose lastConnectedTime equals the
        // stored secondary's does not replace it.
        if (secondaryCursor != null && secondaryCursor.count > 0) {
            secondaryCursor.moveToFirst()
            val previousSecondary = getElviVik(secondaryCursor)
            if (previousSecondary.lastConnectedTime < elviVik.lastConnectedTime) {
                elviVik.status = PririrenConstants.BRUSH_HEAD_STATUS.SECONDARY.ordinal
                val innerIndex = secondaryCursor.getColumnIndex("serialNumber")
                val innerserialNumber = secondaryCursor.getString(innerIndex)
                PririrenLog.d("Model", "Secondary To InActive SerialNumber : " + innerserialNumber)
                updateBHDataBaseStatus(innerserialNumber, resolver, PririrenConstants.BRUSH_HEAD_STATUS.INACTIVE.ordinal)
            }
        } else {
            elviVik.status = PririrenConstants.BRUSH_HEAD_STATUS.SECONDARY.ordinal
        }
    }

    /**
     * Both cursors are queried before any row is changed. The first PRIMARY row of the model
     * becomes SECONDARY. The first SECONDARY row becomes INACTIVE only when a primary existed, a
     * secondary exists and the count passes the threshold.
     */
    private fun verifyAndUpdateStatus(resolver: ContentResolver, modelId: Int, checkingPrimariesCount: Boolean) {
        val elviVikCount = getBrushHeadsBasedOnModelId(resolver, modelId)
        val selectionPrimary = "modelId = ? AND status =  " + PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal
        val selectionSecondary = "modelId = ? AND status =  " + PririrenConstants.BRUSH_HEAD_STATUS.SECONDARY.ordinal
        val elviVikModelId = arrayOf("$modelId")
        val primarycursor = resolver.query(getElviVikContentUri(), null, selectionPrimary, elviVikModelId, null)
        val secondarycursor = resolver.query(getElviVikContentUri(), null, selectionSecondary, elviVikModelId, null)

        if (primarycursor != null && primarycursor.count > 0) {
            primarycursor.moveToFirst()
            val index = primarycursor.getColumnIndex("serialNumber")
            val serialNumber = primarycursor.getString(index)
            PririrenLog.d("Model", "Primary To Secondary SerialNumber: " + serialNumber)
            updateBHDataBaseStatus(serialNumber, resolver, PririrenConstants.BRUSH_HEAD_STATUS.SECONDARY.ordinal)
            if (secondarycursor != null) {
                // The model count is taken before any insert. With checkingPrimariesCount true,
                // used by insertElviVikDetails before the new row exists, two stored rows are
                // enough. For example, one primary plus one secondary gives a count of 2, and the
                // secondary is retired. With false, as from statusChangeRequired, the same two
                // rows leave the secondary in place, and a third row is needed.
                if (((elviVikCount > 2) || (elviVikCount > 1 && checkingPrimariesCount)) && secondarycursor.count > 0) {
                    secondarycursor.moveToFirst()
                    val secondaryIndex = secondarycursor.getColumnIndex("serialNumber")
                    val secondarySerialNumber = secondarycursor.getString(secondaryIndex)
                    PririrenLog.d("Model", "Secondary To InActive Invoked : " + secondarySerialNumber)
                    updateBHDataBaseStatus(secondarySerialNumber, resolver, PririrenConstants.BRUSH_HEAD_STATUS.INACTIVE.ordinal)
                }
            }
        }
        if (primarycursor != null) {
            primarycursor.close()
        }
        if (secondarycursor != null) {
            secondarycursor.close()
        }
    }


    /**
     * Deleting a PRIMARY first promotes every SECONDARY row of the same model to PRIMARY, with no
     * profile filter. The head itself is not removed: its row is marked DELETED and unsynced, so
     * it still turns up in queries that don't filter on status. The return value is the number of
     * rows updated, not a row id.
     */
    fun deleteElviVik(resolver: ContentResolver, elviVik: ElviVik): Int {
        if (elviVik.status == PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal) {
            val modelId = elviVik.modelId.toString()
            val secondaryStatus = PririrenConstants.BRUSH_HEAD_STATUS.SECONDARY.ordinal.toString()
            val selection = "modelId =? AND status =?"
            val elviVikModelId = arrayOf(modelId, secondaryStatus)
            val contentValues = ContentValues()
            contentValues.put("status", PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal)
            contentValues.put("synced", false)
            resolver.update(getElviVikContentUri(), contentValues, selection, elviVikModelId)
        }
        val deleteElviVikSerialNumber = arrayOf(elviVik.serialNumber.toString())
        val contentValues = ContentValues()
        contentValues.put("status", PririrenConstants.BRUSH_HEAD_STATUS.DELETED.ordinal)
        contentValues.put("synced", false)
        val rowId = resolver.update(getElviVikContentUri(), contentValues, "serialNumber =? ", deleteElviVikSerialNumber)
        return rowId
    }

    /**
     * Returns null both for a null resolver and for a table with no rows.
     */
    fun getAllBrushHeads(resolver: ContentResolver?): List<ElviVik>? {
        if (resolver != null) {
            return queryElviVikList(resolver, null, null, null)
        }
        return null
    }

    fun getAllBrushHeadsForProfile(resolver: ContentResolver?, profileId: String): List<ElviVik>? {
        if (resolver != null) {
            // The ORDER BY is appended to the WHERE text, so results come newest-connected first.
            val selectionElviVikAll = "profileID = ? ORDER BY lastConnectedTime DESC"
            val profileArgument = arrayOf(profileId)
            return queryElviVikList(resolver, null, selectionElviVikAll, profileArgument)
        }
        return null
    }

    /**
     * Matches on both profile and serial. If several rows match, only the first is returned. It
     * gives null when nothing is found or the resolver is null.
     */
    fun getBHForSerialNumber(profileId: String, serialNumber: String, resolver: ContentResolver?): ElviVik? {
        var elviVik: ElviVik? = null
        if (resolver != null) {
            val selectionArguments = arrayOf(profileId, serialNumber)
            val cursor = resolver.query(getElviVikContentUri(), null, "profileID = ? AND serialNumber = ? ", selectionArguments, null)
            if (cursor != null) {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    elviVik = getElviVik(cursor)
                }
                cursor.close()
            }
        }
        return elviVik
    }

    fun getBHListForModelId(profileId: String, modelId: Int, resolver: ContentResolver?): ArrayList<ElviVik>? {
        if (resolver != null) {
            val selectionElviVikModelIdAll = "profileID = ? AND modelId = ? "
            val modelIdArgument = arrayOf(profileId, modelId.toString())
            return queryElviVikList(resolver, null, selectionElviVikModelIdAll, modelIdArgument)
        }
        return null
    }

    /**
     * Same as getBHForSerialNumber, but it matches serial number in any profile.
     */
    fun getBHOnlyBySerialNumber(serialNumber: String, resolver: ContentResolver?): ElviVik? {
        var elviVik: ElviVik? = null
        if (resolver != null) {
            val selectionArguments = arrayOf(serialNumber)
            val cursor = resolver.query(getElviVikContentUri(), null, "serialNumber = ? ", selectionArguments, null)
            if (cursor != null) {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    elviVik = getElviVik(cursor)
                }
                cursor.close()
            }
        }
        return elviVik
    }

    /**
     * Maps one row at the cursor's current position into a new ElviVik. It does not move the
     * cursor. The active and synced columns become true for any non-zero value. The dc_id column
     * fills guid, and elviVikPercent fills usedPercentage.
     */
    fun getElviVik(cursor: Cursor): ElviVik {
        val profileIndex = cursor.getColumnIndex("profileID")
        val serialId = cursor.getColumnIndex("serialNumber")
        val lifeTimeLimitId = cursor.getColumnIndex("lifeTimeLimit")
        val lifeTimeUsageId = cursor.getColumnIndex("lifeTimeUsage")
        val statusId = cursor.getColumnIndex("status")
        val modelId = cursor.getColumnIndex("modelId")
        val ringId = cursor.getColumnIndex("ringId")
        val versionId = cursor.getColumnIndex("version")
        val activeId = cursor.getColumnIndex("active")
        val syncedId = cursor.getColumnIndex("synced")
        val dc_id = cursor.getColumnIndex("dc_id")
        val lastConnectedTime = cursor.getColumnIndex("lastConnectedTime")
        val elviVikPercent = cursor.getColumnIndex("elviVikPercent")
        val elviVikZone = cursor.getColumnIndex("zone")
        val elviVik = ElviVik()

        elviVik.profileId = cursor.getString(profileIndex)
        elviVik.serialNumber = cursor.getString(serialId)
        elviVik.lifeTimeLimit = cursor.getInt(lifeTimeLimitId)
        elviVik.lifeTimeUsage = cursor.getInt(lifeTimeUsageId)
        elviVik.status = cursor.getInt(statusId)
        elviVik.modelId = cursor.getInt(modelId)
        elviVik.ringId = cursor.getInt(ringId)
        elviVik.version = cursor.getInt(versionId)
        elviVik.isActive = cursor.getInt(activeId) != 0
        elviVik.isSynced = cursor.getInt(syncedId) != 0
        elviVik.guid = cursor.getString(dc_id)
        elviVik.usedPercentage = cursor.getFloat(elviVikPercent)
        elviVik.lastConnectedTime = cursor.getLong(lastConnectedTime)
        elviVik.elviVikZone = cursor.getInt(elviVikZone)
        return elviVik
    }

    open fun getElviVikContentUri(): Uri {
        return DBConstants.ELVIVIK_CONTENT_URI
    }

    fun getBrushHeadsBasedOnStatus(resolver: ContentResolver?, profileId: String, status: PririrenConstants.BRUSH_HEAD_STATUS): ArrayList<ElviVik>? {
        if (resolver != null) {
            val selectionElviVikStatusAll = "profileID = ? AND status = ?  ORDER BY lastConnectedTime DESC"
            // The enum is stored as its ordinal, so the argument is the ordinal rendered as a
            // string.
            val statusArguments = arrayOf(profileId, "" + status.ordinal)
            return queryElviVikList(resolver, null, selectionElviVikStatusAll, statusArguments)
        }
        return null
    }

    fun getBrushHeadsBasedOnZone(resolver: ContentResolver?, profileId: String, zone: Int): ArrayList<ElviVik>? {
        if (resolver != null) {
            val selection = "profileID = ? AND zone = ?  ORDER BY lastConnectedTime DESC"
            val args = arrayOf(profileId, "" + zone)
            return queryElviVikList(resolver, null, selection, args)
        }
        return null
    }

    fun getBrushHeadsForProfileId(resolver: ContentResolver?, profileId: String): ArrayList<ElviVik>? {
        val deleteElviVikProfile = arrayOf(profileId)
        if (resolver != null) {
            return queryElviVikList(resolver, null, "profileID =? ", deleteElviVikProfile)
        }
        return null
    }

    /**
     * Selects the profile's rows whose synced column is 0, which the write methods here produce by
     * clearing synced. Unlike the other getters, this one takes a non-null resolver.
     */
    fun getBrushHeadsToSync(mobileResolver: ContentResolver, profileId: String): ArrayList<ElviVik>? {
        val selectionElviVikSynced = "profileID = ? AND synced = 0"
        val syncedArgument = arrayOf(profileId)
        return queryElviVikList(mobileResolver, null, selectionElviVikSynced, syncedArgument)
    }

    fun getLastConnectedElviVikForProfileID(resolver: ContentResolver?, profileId: String): ElviVik? {
        var elviVik: ElviVik? = null
        if (resolver != null) {
            // Rows stamped later than the current clock are left out. For example, at now=1000
            // with rows at 900 and 1200, the row at 900 is returned.
            val time = System.currentTimeMillis()
            val selectionProfileAll = "profileID = ? AND lastConnectedTime <= " + time + " ORDER BY lastConnectedTime DESC"
            val profileArgument = arrayOf(profileId)
            val cursor = resolver.query(getElviVikContentUri(), null, selectionProfileAll, profileArgument, null)
            if (cursor != null) {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    elviVik = getElviVik(cursor)
                }
                cursor.close()
            }
        }
        return elviVik
    }

    /**
     * Each head in the list is ranked against the stored PRIMARY and SECONDARY rows of its model,
     * across all profiles, and then inserted. Earlier heads in the same list are already in the
     * table when later ones are ranked. The return value counts only inserts for which the
     * provider returned a Uri.
     */
    fun insertAndUpdateElviVikListStatus(elviVikList: List<ElviVik>, mobileResolver: ContentResolver): Int {
        var itemsInsertedCount = 0
        for (elviVik in elviVikList) {
            val modelId = "" + elviVik.modelId
            val selectionPrimary = "modelId = ? AND status =  " + PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal
            val selectionSecondary = "modelId = ? AND status =  " + PririrenConstants.BRUSH_HEAD_STATUS.SECONDARY.ordinal
            val modelIdValue = arrayOf(modelId)
            val primarycursor = mobileResolver.query(getElviVikContentUri(), null, selectionPrimary, modelIdValue, null)
            val secondarycursor = mobileResolver.query(getElviVikContentUri(), null, selectionSecondary, modelIdValue, null)
            if (primarycursor != null && primarycursor.count > 0) {
                primarycursor.moveToFirst()
                val primaryElviVik = getElviVik(primarycursor)
                // A strictly newer connection takes PRIMARY. For example, a stored primary at 100
                // and an incoming head at 150 make the incoming head PRIMARY, the old one
                // SECONDARY and the old secondary INACTIVE. An incoming head at 100 or less goes
                // through the secondary check instead.
                if (primaryElviVik.lastConnectedTime < elviVik.lastConnectedTime) {
                    elviVik.status = PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal
                    updatePrimarySelection(primarycursor, mobileResolver, secondarycursor)
                } else {
                    updateSecondarySelection(secondarycursor, elviVik, mobileResolver)
                }
            } else {
                // With no stored primary for the model, the incoming head becomes PRIMARY, and no
                // existing row is changed.
                elviVik.status = PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal
            }
            if (primarycursor != null) {
                primarycursor.close()
            }
            if (secondarycursor != null) {
                secondarycursor.close()
            }
            // The insert uses elviVik.contentValues, read after status has been set above, so the
            // chosen rank is what gets written.
            val uri = mobileResolver.insert(getElviVikContentUri(), elviVik.contentValues)
            if (uri != null) {
                itemsInsertedCount++
            }
        }
        return itemsInsertedCount
    }

    /**
     * Returns null without writing when profileId is null, or when the profile already holds this
     * serial number, compared ignoring case. Ranking runs only after that duplicate check, so a
     * rejected duplicate never demotes existing heads.
     */
    fun insertElviVikDetails(resolver: ContentResolver, elviVik: ElviVik): Uri? {
        val profileId = elviVik.profileId
        var insertId: Uri? = null
        if (profileId != null) {
            val elviVikList = getBrushHeadsForProfileId(resolver, profileId)
            if (elviVikList != null) {
                for (handle in elviVikList) {
                    if (handle.serialNumber.equals(elviVik.serialNumber, ignoreCase = true)) {
                        PririrenLog.d("Buffer", "Serial number of exists")
                        return null
                    }
                }
            }
            verifyAndUpdateStatus(resolver, elviVik.modelId, true)
            insertId = resolver.insert(getElviVikContentUri(), elviVik.contentValues)
        }
        return insertId
    }

    /**
     * Writes all rows in one bulkInsert call, with no duplicate check and no status ranking. An
     * empty list returns 0 and never calls the provider.
     */
    fun insertBulkBrushHeads(resolver: ContentResolver, elviVikArrayList: ArrayList<ElviVik>): Int {
        var rowId = 0
        if (elviVikArrayList.size > 0) {
            val contentValues = arrayOfNulls<ContentValues>(elviVikArrayList.size)
            for (i in elviVikArrayList.indices) {
                contentValues[i] = elviVikArrayList[i].contentValues
            }
            rowId = resolver.bulkInsert(getElviVikContentUri(), contentValues)
        }
        return rowId
    }

    // Moves zone 2 heads to zone 5 and zone 1 heads to zone 4 for the profile.
    fun updateAllBrushHeadsStatusToOrdered(profileId: String, resolver: ContentResolver): Int {
        val primary = brushHeadsStatusToOrdered(profileId, resolver, 2, 5)
        val secondary = brushHeadsStatusToOrdered(profileId, resolver, 1, 4)
        return (primary + secondary)
    }

    /**
     * Matches on serial number only, across profiles, and writes contentValuesForCloud as given.
     * It does not touch isSynced itself. A null resolver returns 0.
     */
    fun updateBHForCloud(elviVik: ElviVik, resolver: ContentResolver?): Int {
        if (resolver != null) {
            val contentValues = elviVik.contentValuesForCloud
            val serialNumber = elviVik.serialNumber.toString()
            val selectionArguments = arrayOf(serialNumber)
            return resolver.update(getElviVikContentUri(), contentValues, "serialNumber = ?", selectionArguments)
        }
        return 0
    }

    /**
     * Ranking runs before the row is written, so other heads of the model may already be demoted
     * when this update happens. isSynced is cleared on the object before bhUpdatedContentValues is
     * taken from it. Only a row matching both serial and modelId is updated.
     */
    fun updateElviVik(resolver: ContentResolver, elviVik: ElviVik): Int {
        statusChangeRequired(resolver, elviVik)
        elviVik.isSynced = false
        val updateElviVikArgument = arrayOf(elviVik.serialNumber, "" + elviVik.modelId)
        val updateElviVik = resolver.update(getElviVikContentUri(), elviVik.bhUpdatedContentValues, "serialNumber = ? AND modelId = ? ", updateElviVikArgument)
        return updateElviVik
    }

    /**
     * Writes an absolute usage value, not an increment, and clears synced so the change is picked
     * up by getBrushHeadsToSync.
     */
    fun updateElviVikLifeTimeUsage(resolver: ContentResolver, serialNumber: String, usageValue: Int): Int {
        val updateElviVikSerialNumber = arrayOf(serialNumber)
        val values = ContentValues()
        values.put("lifeTimeUsage", usageValue)
        values.put("synced", false)
        return resolver.update(getElviVikContentUri(), values, "serialNumber = ? ", updateElviVikSerialNumber)
    }

    fun updateElviVikUsesPercent(resolver: ContentResolver, elviVik: ElviVik): Int {
        // This follows the same order as updateElviVik: status ranking first, then the sync flag
        // is cleared, then the update runs.
        statusChangeRequired(resolver, elviVik)
        elviVik.isSynced = false
        // The argument order is modelId and then serial, which matches the order of placeholders
        // in the selection below.
        val updateElviVikArgument = arrayOf("" + elviVik.modelId, elviVik.serialNumber)
        val updateElviVik = resolver.update(getElviVikContentUri(), elviVik.bhPercentUpdatedContentValues, "modelId = ? AND serialNumber = ? ", updateElviVikArgument)
        return updateElviVik
    }

    /**
     * Sets zone on every row with this serial number, in any profile, and returns the number of
     * rows changed.
     */
    fun updateElviVikZone(resolver: ContentResolver, serialNumber: String,
                            elviVikZone: Int): Int {
        val updateSerialNumber = arrayOf(serialNumber)
        val values = ContentValues()
        values.put("zone", elviVikZone)
        values.put("synced", false)
        val result = resolver.update(getElviVikContentUri(), values, "serialNumber = ? ", updateSerialNumber)
        return result
    }
}
