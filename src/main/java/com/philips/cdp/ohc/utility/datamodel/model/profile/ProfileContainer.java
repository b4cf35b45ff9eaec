/*
 * Reads and writes profile rows through a ContentResolver at the profile content URI. Every query
 * passes its cursor to getProfileArrayListFromCursor, which turns each row into a Profile. Every
 * update matches a single row by _id and differs only in which ContentValues the Profile supplies.
 * Storing a profile first re-links any unsynced insurance rows to it. Apart from storeProfile,
 * each public method returns 0 or null when the resolver is null.
 */
package com.philips.cdp.ohc.utility.datamodel.model.profile;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainer;
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class ProfileContainer {

    /**
     * Column indexes are looked up once by name before the rows are read. An empty cursor gives an
     * empty list, not null. The cursor is not closed here; the callers close it.
     */
    private ArrayList<Profile> getProfileArrayListFromCursor(Cursor cursor){
        ArrayList<Profile> arrayList = new ArrayList<Profile>();
        if(cursor.getCount() > 0 ){
            int _idIndex = cursor.getColumnIndex("_id");
            int profileNameIndex = cursor.getColumnIndex("name");
            int profileNickIndex = cursor.getColumnIndex("nick_name");
            int profileEmailIndex = cursor.getColumnIndex("email_id");
            int profilePointIndex = cursor.getColumnIndex("points");
            int profileTimeIndex = cursor.getColumnIndex("elviVikChangeTimestamp");
            int versionIndex = cursor.getColumnIndex("version");
            int activeIndex = cursor.getColumnIndex("active");
            int syncedIndex = cursor.getColumnIndex("synced");
            int guidIndex  = cursor.getColumnIndex("dc_id");
            // The cursor is moved to the first row before reading. The do-while can safely read
            // once before testing, because the count check above guarantees at least one row.
            cursor.moveToFirst();
            do {
                Profile profile = new Profile();
                profile.id = cursor.getString(_idIndex);
                profile.name = cursor.getString(profileNameIndex);
                profile.nickName = cursor.getString(profileNickIndex);
                profile.email = cursor.getString(profileEmailIndex);
                profile.points = cursor.getInt(profilePointIndex);
                profile.elviVikChangeTimestamp = cursor.getLong(profileTimeIndex);
                profile.setVersion(cursor.getInt(versionIndex));
                // The active and synced flags are stored as integers, and any nonzero value
                // becomes true. For example, active 1 gives true and 0 gives false.
                profile.setActive(cursor.getInt(activeIndex) != 0);
                profile.setSynced(cursor.getInt(syncedIndex) != 0);
                profile.setGuid(cursor.getString(guidIndex));
                arrayList.add(profile);

            }while(cursor.moveToNext());

        }
        return arrayList;
    }

    public Uri storeProfile(ContentResolver contentResolver, Profile profile) {
        /*
         * when insert a profile(New or login) and if any unsynced insurance are present,
         * the same will be associated to this profile
         */
        InsuranceContainer insuranceContainer = new InsuranceContainer();
        List<Insurance> insuranceList = insuranceContainer.getUnsyncedInsurance(contentResolver, null);
        if (insuranceList != null && !insuranceList.isEmpty()) {
            for (Insurance insurance : insuranceList) {
                String[] selectionArgs = new String[1];
                // The profile id is set on the insurance object before getContentValues is called,
                // so the update writes the new owner. Each update matches the insurance row by its
                // own _id.
                insurance.setProfileId(profile.id);
                selectionArgs[0] = String.valueOf(insurance.getId());
                contentResolver.update(DBConstants.INSURANCE_CONTENT_URI, insurance.getContentValues(),
                        "_id = ? ", selectionArgs);
            }
        }
        // The insurance updates above run before this insert.
        return contentResolver.insert(DBConstants.PROFILE_CONTENT_URI, profile.getContentValues());
    }

    /**
     * Rows are matched by name, not by _id, so every profile with the same name is deleted.
     * Returns the number of deleted rows.
     */
    public int removeProfile(ContentResolver contentResolver, Profile profile) {
        String where = "name=?";
        String[] selectionArgs = {profile.name};
        int deletedRows = 0;
        if (contentResolver != null) {
            deletedRows = contentResolver.delete(DBConstants.PROFILE_CONTENT_URI, where,
                    selectionArgs);
        }
        return deletedRows;
    }

    /**
     * Returns every profile row, with no filter or sort order. The result is null when the
     * resolver or the cursor is null, and an empty list when the table has no rows.
     */
    public List<Profile> getProfile(ContentResolver contentResolver) {
        Cursor cursor;
        List<Profile> profileList = null;
        if (contentResolver != null) {
            cursor = contentResolver.query(DBConstants.PROFILE_CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                profileList = getProfileArrayListFromCursor(cursor);
                cursor.close();
            }
        }
        return profileList;
    }

    /**
     * Writes only the values from getNameContentValues. Unlike the points and timestamp updates,
     * this method does not change the synced flag.
     */
    public int updateProfileNameChange(ContentResolver contentResolver, Profile profile) {
        int affectedRow = 0;
        if (contentResolver != null) {
            String where = "_id=?";
            String[] selectionArgs = {profile.id};
            affectedRow = contentResolver.update(DBConstants.PROFILE_CONTENT_URI,
                    profile.getNameContentValues(), where, selectionArgs);
        }
        return affectedRow;
    }

    public int updateElviVikChangeTimeStamp(ContentResolver contentResolver, Profile profile) {

        int affectedRow = 0;
        if (contentResolver != null) {
            String where = "_id=?";
            String[] selectionArgs = {profile.id};
            // The Profile passed in is left with synced set to false even when no row matches.
            profile.setSynced(false);
            affectedRow = contentResolver.update(DBConstants.PROFILE_CONTENT_URI,
                    profile.getElviVikTimeUpdateContentValues(), where, selectionArgs);
        }
        return affectedRow;
    }

    /**
     * Filters by _id only. Because _id is the primary key of the Profile table, the list holds at
     * most one profile.
     */
    public List<Profile> getActiveProfile(ContentResolver contentResolver, String id) {
        String where = "_id = ? ";
        String[] selectionArgs = {id};
        Cursor cursor;
        List<Profile> profileList = null;
        if (contentResolver != null) {
            cursor = contentResolver.query(DBConstants.PROFILE_CONTENT_URI, null, where, selectionArgs, null);
            if (cursor != null) {
                profileList = getProfileArrayListFromCursor(cursor);
                cursor.close();
            }
        }
        return profileList;
    }

    /* Sync */

    public int updateProfileDataCore(ContentResolver contentResolver, Profile profile) {

        // Writes the values from getDataCoreContentValues to the row with this profile's _id.
        int affectedRow = 0;
        if (contentResolver != null) {
            String where = "_id=?";
            String[] selectionArgs = {profile.id};
            affectedRow = contentResolver.update(DBConstants.PROFILE_CONTENT_URI,
                    profile.getDataCoreContentValues(), where, selectionArgs);
        }
        return affectedRow;
    }

    public int updateProfileSyncedStatus(ContentResolver contentResolver, Profile profile) {

        int affectedRow = 0;
        if (contentResolver != null) {
            String where = "_id=?";
            String[] selectionArgs = {profile.id};
            affectedRow = contentResolver.update(DBConstants.PROFILE_CONTENT_URI,
                    profile.getProfileSyncedStatusContentValues(), where, selectionArgs);
            // Any count other than exactly one, including zero when no row matches, is logged as
            // an error. The count is still returned to the caller.
            if (affectedRow != 1) {
                PririrenLog.e("Model", "Error while updating Profile synced status");
            }
        }
        return affectedRow;
    }

    public int updateProfileFromDataCore(ContentResolver contentResolver, Profile profile) {

        int affectedRow = 0;
        if (contentResolver != null) {
            String where = "_id=?";
            String[] selectionArgs = {profile.id};
            affectedRow = contentResolver.update(DBConstants.PROFILE_CONTENT_URI,
                    profile.getDataCoreUpdateContentValues(), where, selectionArgs);
            // The same not-exactly-one check applies here, and it logs the same message as the
            // synced-status update.
            if (affectedRow != 1) {
                PririrenLog.e("Model", "Error while updating Profile synced status");
            }
        }
        return affectedRow;
    }

    public int updateProfilePoints(ContentResolver contentResolver, Profile profile) {

        int affectedRow = 0;
        if (contentResolver != null) {
            String where = "_id=?";
            String[] selectionArgs = {profile.id};
            // As with the timestamp update, synced is cleared on the Profile object before the
            // points values are built.
            profile.setSynced(false);
            affectedRow = contentResolver.update(DBConstants.PROFILE_CONTENT_URI,
                    profile.getPointsUpdateContentValues(), where, selectionArgs);
        }
        return affectedRow;
    }

}
