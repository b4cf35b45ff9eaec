/*
 * Reads, writes and deletes rows of the offline session summary table through a ContentResolver.
 * Every call targets the URI from getOfflineSessionSummaryContentUri, which a subclass can
 * override to aim the same logic at another table. cursorToOfflineSessionSummary maps query
 * results to OfflineSessionSummary objects.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class OfflineSessionSummaryContainer {

    /**
     * Maps the cursor's current row, so the caller must have moved onto a row first. Queries here
     * pass a null projection, so every named column is present.
     */
    private OfflineSessionSummary cursorToOfflineSessionSummary(Cursor cursor) {
        OfflineSessionSummary offlineSessionSummary = new OfflineSessionSummary();
        offlineSessionSummary.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        offlineSessionSummary.setScrubbingUpper(cursor.getFloat(cursor.getColumnIndex
                ("ScrubbingUpper")));
        offlineSessionSummary.setScrubbingLower(cursor.getFloat(cursor.getColumnIndex
                ("ScrubbingLower")));
        offlineSessionSummary.setPressureUpper(cursor.getFloat(cursor.getColumnIndex
                ("PressureUpper")));
        offlineSessionSummary.setPressureLower(cursor.getFloat(cursor.getColumnIndex
                ("PressureLower")));
        offlineSessionSummary.setCoverageUpper(cursor.getFloat(cursor.getColumnIndex
                ("CoverageUpper")));
        offlineSessionSummary.setCoverageLower(cursor.getFloat(cursor.getColumnIndex
                ("CoverageLower")));
        offlineSessionSummary.setSessionId(cursor.getInt(cursor.getColumnIndex("session_id")));

        return offlineSessionSummary;
    }

    /**
     * ids is appended unchanged after IN, so it must already be a parenthesised list: "(3,7)"
     * yields "session_id IN (3,7)". Returns the number of rows deleted.
     */
    public int deleteOfflineSessionSummaryBySessionIds(ContentResolver contentResolver, String ids) {
        String colection = "session_id IN " + ids;
        return contentResolver.delete(getOfflineSessionSummaryContentUri(), colection, null);
    }

    /**
     * Matches the summary's own _id, not its session_id, through a bound argument; returns the
     * count removed, which is 0 if nothing matched.
     */
    public int deleteSessionSummaryForGivenId(int id, ContentResolver contentResolver) {
        String deleteSelection = "_id = ? ";
        String[] deleteSelectionArgs = {String.valueOf(id)};
        int deletedRowCount = contentResolver.delete(getOfflineSessionSummaryContentUri(), deleteSelection, deleteSelectionArgs);
        return deletedRowCount;
    }

    protected Uri getOfflineSessionSummaryContentUri() {
        return DBConstants.OFFLINE_SESSION_SUMMARY_CONTENT_URI;
    }

    public OfflineSessionSummary getSessionsSummaryForSession(ContentResolver contentResolver, Session session) {
        OfflineSessionSummary offlineSessionSummary = null;
        String selection = "session_id = ?";
        // The session's long id is bound as text for the match.
        String[] selectionArgs = {Long.toString(session.getId())};

        Cursor cursor = contentResolver.query(getOfflineSessionSummaryContentUri(), null, selection, selectionArgs, null);

        if (cursor != null) {
            PririrenLog.d("Model", "**** Got Count in all offlineSessionSummary = " + cursor.getCount());
            // No sort order is given, so if several rows share a session id, whichever the cursor
            // yields first is returned. No match, or a null cursor, leaves the result null.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                offlineSessionSummary = cursorToOfflineSessionSummary(cursor);
            }
            // Closed whenever a cursor was returned, whether or not it held rows.
            cursor.close();
        }
        return offlineSessionSummary;

    }

    /**
     * Returns the URI of the new row as reported by the provider.
     */
    public Uri storeOfflineSessionSummery(ContentResolver contentResolver, OfflineSessionSummary offlineSessionSummary) {
        return contentResolver.insert(getOfflineSessionSummaryContentUri(), offlineSessionSummary.getContentValues());
    }


}
