/*
 * Runs moment queries, inserts, updates and deletes against one content URI, using a
 * ContentResolver passed into each call. Reads go through getMomentsFromDB, which maps each cursor
 * row to a Moment. Writes return the provider's affected-row count or the inserted Uri. Rows are
 * filtered by profileID, by millisecond timestamp, and by the active and synced flags.
 * Deactivation clears both flags, so a deactivated row is picked up again by
 * getMomentToSyncWithCloud.
 */
package com.philips.cdp.ohc.utility.datamodel.model.moment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class MomentContainer {

    /**
     * Fixed at construction. Every call targets this uri, and getTablename maps it to a table
     * name.
     */
    private Uri uri;

    public MomentContainer(Uri uri) {
        this.uri = uri;
    }

    /**
     * Returns null only when resolver is null. Otherwise it returns a list, which is empty if the
     * cursor is null or has no rows. profileId is not read from the cursor but copied onto every
     * Moment, so each result carries the caller's value whether or not the selection filtered on
     * it.
     */
    private List<Moment> getMomentsFromDB(final ContentResolver resolver, String profileId, String selection, String[] selectionArgs, String sortOrder) {
        if (resolver != null) {
            Cursor cursor = resolver.query(uri,
                    null,
                    selection,
                    selectionArgs,
                    sortOrder);
            List<Moment> momentList = new ArrayList<Moment>();
            if (cursor != null && cursor.getCount() > 0) {
                PririrenLog.d("Model" , "Moment Count: "+cursor.getCount());
                // moveToFirst must come before the do-while so that the first row is read; the
                // count check above guarantees at least one row.
                cursor.moveToFirst();
                do {
                    Moment moment = new Moment();
                    moment.setTimeStamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                    moment.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    moment.setProfileId(profileId);
                    moment.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                    moment.setActive(cursor.getInt(cursor.getColumnIndex("active")) == 0 ? false : true);
                    moment.setSynced(cursor.getInt(cursor.getColumnIndex("synced")) == 0 ? false : true);
                    moment.setGuid(cursor.getString(cursor.getColumnIndex("dc_id")));
                    momentList.add(moment);
                } while (cursor.moveToNext());
            }
            // Closed on every path with a non-null cursor, including an empty one.
            if (cursor != null) {
                cursor.close();
            }
            return momentList;
        }
        return null;
    }

    /**
     * Maps the three known moment URIs to their table names for the query text in
     * getMomentCountWIthDistinctDate. Any other uri gives null.
     */
    private String getTablename() {
        if (uri.equals(DBConstants.RINSE_MOMENT_CONTENT_URI)) {
            return "RinseMoment";
        } else if (uri.equals(DBConstants.TONGUE_CLEAN_MOMENT_CONTENT_URI)) {
            return "TongueCleanMoment";
        } else if(uri.equals(DBConstants.FLOSSMOMENT_CONTENT_URI)) {
            return "FlossMoment";
        }
        return null;
    }

    /**
     * Matches rows by the dc_id column and writes the deactivation values, returning the number of
     * rows updated.
     */
    public int deactivateMomentByMomentGUID(final ContentResolver resolver, String guid) {
        ContentValues values = getContentValuesForDeactivation();
        String selection = "dc_id = ?";
        String[] selectionArgs = {guid};
        return resolver.update(uri, values, selection, selectionArgs);
    }

    public int deleteMomentByMomentId(final ContentResolver resolver, int momentId) {
        String selection = "_id = ? ";
        String[] selectionArgs = {String.valueOf(momentId)};
        return resolver.delete(uri, selection, selectionArgs);
    }

    /**
     * BETWEEN is inclusive at both ends, so moments stamped exactly at startTimeStamp or
     * endTimeStamp are deleted too.
     */
    public int deleteMomentInRange(final ContentResolver resolver, String profileId, long startTimeStamp, long endTimeStamp) {
        String selection = "profileID =?  AND timestamp BETWEEN ? AND ?";
        String[] selectionArgs = {profileId,String.valueOf(startTimeStamp), String.valueOf(endTimeStamp)};
        return resolver.delete(uri, selection, selectionArgs);
    }

    /**
     * Removes rows older than the given timestamp that are already synced (synced > 0). Unsynced
     * rows are kept whatever their age, and no profile filter applies.
     */
    public int deleteMomentsPostDate(final ContentResolver resolver,long deleteMomentTimeStamp) {
        String selection = "timestamp < " + deleteMomentTimeStamp +" AND synced >  0 ";
        return resolver.delete(uri, selection, null);
    }

    /**
     * Clearing synced along with active makes a deactivated row show up again in
     * getMomentToSyncWithCloud.
     */
    public ContentValues getContentValuesForDeactivation(){
        ContentValues values = new ContentValues();
        values.put("synced",0);
        values.put("active",0);
        return values;
    }

    /**
     * Returns a list of the rows with that _id, or null if resolver is null.
     */
    public List<Moment> getMoment(final ContentResolver resolver, String profileId, int momentId) {

        String selection = "_id = ?";
        String[] selectionArgs = {String.valueOf(momentId)};
        return getMomentsFromDB(resolver, profileId, selection, selectionArgs, null);
    }

    public int getMomentCountWIthDistinctDate(final ContentResolver resolver, String profileId, long startTimeStamp, long endTimeStamp) {

        // DATE(timestamp / 1000, 'unixepoch') turns a millisecond timestamp into its UTC calendar
        // day, so the grouping yields one row per day that has at least one active moment. For
        // example, stamps 0 and 3600000 fall on the same day and count once, while 86400000 falls
        // on the next day.
        String query = "SELECT * FROM " + getTablename() + " WHERE active = 1 AND timestamp >= ? AND timestamp <= ? AND profileID = ? "+" GROUP BY DATE(timestamp / 1000, 'unixepoch')";
        // Stays 0 when resolver or the cursor is null.
        int count = 0;
        if (resolver != null) {
            // The result is the cursor's row count, which is the number of day groups, not the
            // number of moments.
            Cursor cursor = resolver.query(uri, null, query, new String[]{String.valueOf(startTimeStamp), String.valueOf(endTimeStamp), profileId}, null);
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Returns only active rows, in ascending timestamp order, with both bounds inclusive.
     */
    public List<Moment> getMomentInRange(final ContentResolver resolver, String profileId, long startTimeStamp, long endTimeStamp) {
        String selection = "profileID = ? AND active = 1  AND timestamp BETWEEN ? AND ?";
        String[] selectionArgs = {profileId, String.valueOf(startTimeStamp), String.valueOf(endTimeStamp)};
        return getMomentsFromDB(resolver, profileId, selection, selectionArgs, "timestamp ASC");
    }

    /**
     * Picks the profile's unsynced rows whether or not they are active, so deactivated moments are
     * included.
     */
    public List<Moment> getMomentToSyncWithCloud(final ContentResolver resolver, String profileId) {
        String selection = "profileID = ? AND synced = 0";
        String[] selectionArgs = {profileId};
        return getMomentsFromDB(resolver, profileId, selection, selectionArgs, null);
    }

    public Uri storeMoment(final ContentResolver resolver, Moment moment) {
        return resolver.insert(uri, moment.getContentValues());
    }

    /**
     * Matches on the moment's _id and writes only the sync fields from getDataCoreContentValues.
     * Returns 0 if resolver is null.
     */
    public int updateMomentFromCloud(final ContentResolver resolver, Moment moment) {
        int updateCount = 0;
        if (resolver != null) {
            String selection = "_id=?";
            String[] selectionArgs = {String.valueOf(moment.getId())};
            updateCount = resolver.update(uri, moment.getDataCoreContentValues(), selection, selectionArgs);
        }
        return updateCount;
    }
}
