/*
 * Reads and writes on-boarding answers through a ContentResolver at the on-boarding content URI,
 * running each query on the calling thread. getOnBoarding loads every row into a map keyed by
 * question index. storeOnBoarding uses that map to choose between update and insert, and on update
 * also clears and saves the profile's synced flag. storeBulkOnBoarding inserts a whole list in one
 * bulkInsert call.
 */
package com.philips.cdp.ohc.utility.datamodel.model.onboarding;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.datamodel.model.profile.ProfileContainer;
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * OnBoardingContainer : reads and stores on-boarding answers
 */
public class OnBoardingContainer {

    /**
     * Returns null when contentResolver is null, and an empty map when the query gives no cursor
     * or no rows. Otherwise it returns one entry per row keyed by QuestionIndex, where a repeated
     * index would keep only the last row read.
     */
    public HashMap<Integer, OnBoarding> getOnBoarding(ContentResolver contentResolver) {
        HashMap<Integer, OnBoarding> onBoardingHashMap = null;
        if (contentResolver != null) {
            Cursor cursor = contentResolver.query(DBConstants.ON_BOARDING_CONTENT_URI, null, null, null, null);
            onBoardingHashMap = new HashMap<>();
            if (cursor != null) {
                // The count check is needed because the do-while reads the first row before
                // moveToNext is ever tested.
                if (cursor.getCount() > 0) {
                    int columnIndexId = cursor.getColumnIndex("_id");
                    int columnIndexQuestionIndex = cursor.getColumnIndex("QuestionIndex");
                    int columnIndexAnswerIndex = cursor.getColumnIndex("AnswerIndex");
                    cursor.moveToFirst();
                    do {
                        OnBoarding onBoarding = new OnBoarding();
                        onBoarding.set_id(cursor.getInt(columnIndexId));
                        onBoarding.setQuestionIndex(cursor.getInt(columnIndexQuestionIndex));
                        onBoarding.setAnswerIndex(cursor.getString(columnIndexAnswerIndex));
                        onBoardingHashMap.put(onBoarding.getQuestionIndex(), onBoarding);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }

        return onBoardingHashMap;
    }

    /**
     * Converts each answer to ContentValues in list order and returns the count bulkInsert
     * reports. An empty list returns 0 without touching the resolver, and a null list throws on
     * size().
     */
    public int storeBulkOnBoarding(final ContentResolver contentResolver, ArrayList<OnBoarding> onBoardings) {

        int insertedCount = 0;
        int bulkCount = onBoardings.size();
        if (bulkCount > 0) {
            final ContentValues[] onBoardingContentValues = new ContentValues[bulkCount];
            int i = 0;
            for (OnBoarding onBoarding : onBoardings) {
                onBoardingContentValues[i++] = onBoarding.getContentValues();
            }
            insertedCount = contentResolver.bulkInsert(
                    DBConstants.ON_BOARDING_CONTENT_URI, onBoardingContentValues);
        }
        return insertedCount;
    }

    /**
     * Loads the existing answers first. If the question already has a row, it updates that row by
     * QuestionIndex and returns null, and otherwise it inserts and returns the new row's URI. For
     * example, storing question 3 twice inserts the first time and updates the second.
     */
    public Uri storeOnBoarding(final ContentResolver contentResolver, OnBoarding onBoarding, Profile profile) {
        HashMap<Integer, OnBoarding> hashMap = getOnBoarding(contentResolver);
        // The index is an int, so the clause reads, for example, QuestionIndex=3.
        String where = "QuestionIndex" + "=" + onBoarding.getQuestionIndex();

        // hashMap is null only when contentResolver is null, and that case falls through to
        // insert.
        if(hashMap != null && hashMap.containsKey(onBoarding.getQuestionIndex())){
            int updatedCount = contentResolver.update(DBConstants.ON_BOARDING_CONTENT_URI, onBoarding.getContentValues(), where, null);
            if (updatedCount <= 0) {
                PririrenLog.e("Model", "Error while updating OnBoarding questionaires!");
            }

            // Only on the update path, profile must be non-null. Changing an existing answer marks
            // the profile as not synced and saves that flag, and a saved row count other than 1 is
            // only logged.
            if (profile.isSynced()) {
                profile.setSynced(false);
                ProfileContainer profileContainer = new ProfileContainer();
                int updatedRowCount = profileContainer.updateProfileSyncedStatus(contentResolver, profile);
                if (updatedRowCount != 1) {
                    PririrenLog.e("Model", "Error while updating OnBoarding questionaires!");
                }
            }
            return null;
        } else {
            return contentResolver.insert(DBConstants.ON_BOARDING_CONTENT_URI, onBoarding.getContentValues());
        }
    }
}
