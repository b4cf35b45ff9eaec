/*
 * Performs insert, query and delete calls for visit events against DBConstants.DPVISIT_CONTENT_URI
 * through a ContentResolver. It returns the provider's raw results, a row Uri or a deleted count,
 * or a list of Event objects built from cursor rows. It holds no state, and EventContainerHelper
 * calls it when it handles its queued requests.
 */
package com.philips.cdp.ohc.utility.datamodel.model.dpvisit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class EventContainer {
    public EventContainer() {

    }

    /**
     * Matches on both profile and event id, so only that profile's row for the event is removed;
     * returns the number of rows deleted, 0 when none match.
     */
    public int deleteEventFromDB(ContentResolver contentResolver, String profileId, String eventId) {
        String where = "profileID =?  AND eventID=?";
        String[] selectionArgs = new String[]{
                profileId, eventId
        };

        return contentResolver.delete(DBConstants.DPVISIT_CONTENT_URI, where, selectionArgs);
    }

    private ArrayList<Event> getEventListFromDB(ContentResolver contentResolver, String profileId,
                                               String sqLiteQuery, String[] selectionArgs) {
        // Returns null when no resolver is given, but an empty list when the query yields a null
        // cursor or no rows.
        ArrayList<Event> eventList = null;

        if(null != contentResolver) {
            Cursor cursor = contentResolver.query(DBConstants.DPVISIT_CONTENT_URI, null,
                    sqLiteQuery, selectionArgs, null);

            eventList = new ArrayList<>();

            if (cursor != null) {

                PririrenLog.d("Model","Event Count: "+cursor.getCount());
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        Event event = new Event();
                        event.setEventId(cursor.getString(cursor.getColumnIndex("eventID")));
                        event.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                        // profileId is copied from the argument rather than read from the cursor,
                        // which is correct only because the query filters on that same profile.
                        event.setProfileId(profileId);

                        eventList.add(event);
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return eventList;
    }

    public List<Event> getEventListByProfileId(ContentResolver contentResolver, String profileId) {
        return getEventListFromDB(contentResolver, profileId, "profileID = ?", new String[]{profileId});
    }

    public Uri insertEvent(ContentResolver contentResolver, Event event) {
        return contentResolver.insert(DBConstants.DPVISIT_CONTENT_URI, event.getContentValues());
    }
}
