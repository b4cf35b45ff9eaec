/*
 * Runs settings preference reads and writes against the SETTING_PREFERENCE content URI through a
 * ContentResolver the caller passes in, converting between SettingsPreference objects and rows.
 * Queries and deletes filter on the purpose column, and updates filter on key. Inserts go either
 * one at a time or as a single bulkInsert. Each method works synchronously and returns the
 * resolver's result directly.
 */
package com.philips.cdp.ohc.utility.datamodel.model.settingspreference;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class SettingsPreferenceContainer {

    /**
     * Looks up each column index by name, so any projection that includes key, value and purpose
     * works; the cursor must already sit on a row.
     */
    private SettingsPreference getSettingsPreference(final Cursor cursor){

        SettingsPreference settingsPreference = new SettingsPreference();
        int historyColumnId;

        historyColumnId = cursor.getColumnIndex("key");
        settingsPreference.setKey(cursor.getString(historyColumnId));

        historyColumnId = cursor.getColumnIndex("value");
        settingsPreference.setValue(cursor.getString(historyColumnId));

        historyColumnId = cursor.getColumnIndex("purpose");
        settingsPreference.setPurpose(cursor.getString(historyColumnId));

        return settingsPreference;
    }

    /**
     * Returns the number of rows the resolver removed, or 0 when no resolver is given.
     */
    public int deleteSettingPreferenceByPurpose(ContentResolver contentResolver, String purpose) {

        int result = 0;
        String selection = "purpose = ?";
        String[] selectionArgs = {purpose};

        if (contentResolver != null){
            result = contentResolver.delete(DBConstants.SETTING_PREFERENCE_CONTENT_URI, selection, selectionArgs);
        }

        return result;
    }

    /**
     * Returns null, not an empty list, when the resolver is null, the query gives no cursor or no
     * rows match, so callers must null-check.
     */
    public List<SettingsPreference> getSettingsInfoByPurpose(ContentResolver contentResolver, String purpose) {

        List<SettingsPreference> settingsPreferencesList = null;

        if (contentResolver != null){

            String selection = "purpose =? ";
            String[] selectionArgs = { purpose };
            Cursor cursorReturn = contentResolver.query(DBConstants.SETTING_PREFERENCE_CONTENT_URI, null, selection, selectionArgs, null);

            if (cursorReturn != null) {
                if(cursorReturn.getCount() > 0){

                    if (cursorReturn.moveToFirst()) {

                        settingsPreferencesList = new ArrayList<SettingsPreference>();

                        // A do-while is used because moveToFirst has already placed the cursor on
                        // the first row, which a plain while on moveToNext would skip.
                        do {
                            settingsPreferencesList.add(getSettingsPreference(cursorReturn));
                        } while (cursorReturn.moveToNext());
                    }
                }

                cursorReturn.close();
            }
        }

        return settingsPreferencesList;
    }

    public int storeBulkSettingPreference(List<SettingsPreference> settingsPreferences, ContentResolver contentResolver) {

        int count = 0;

        // A null or empty list returns 0 without calling the resolver.
        if (null != settingsPreferences && !settingsPreferences.isEmpty()) {
            ContentValues[] contentValues = new ContentValues[settingsPreferences.size()];
            for (SettingsPreference settingsPreference : settingsPreferences) {
                // Here count serves as the array index; after the loop it is overwritten by the
                // number of rows bulkInsert reports.
                contentValues[count++] = settingsPreference.getContentValues();
            }

            count = contentResolver.bulkInsert(DBConstants.SETTING_PREFERENCE_CONTENT_URI, contentValues);
        }

        return count;
    }

    public Uri storeSettingsPreference(ContentResolver contentResolver, SettingsPreference settingsPreference) {

        return contentResolver.insert(DBConstants.SETTING_PREFERENCE_CONTENT_URI, settingsPreference.getContentValues());
    }

    public int updateSettingPreference(ContentResolver contentResolver, SettingsPreference settingsPreference) {

        // Matches on key alone. Because SettingsPreferenceTable declares key UNIQUE, at most one
        // row can match.
        String whereClause = "key =? ";
        String[] selectionArgs = {settingsPreference.getKey()};

        int result =
                contentResolver.update(DBConstants.SETTING_PREFERENCE_CONTENT_URI,
                        settingsPreference.getContentValuesForUpdate(), whereClause,
                        selectionArgs);

        if (result <= 0) {
            PririrenLog.e("Model", "Error while updating AmazonDrsInfo!");
        }

        return result;
    }
}
