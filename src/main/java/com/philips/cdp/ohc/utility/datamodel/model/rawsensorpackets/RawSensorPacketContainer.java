/*
 * Reads and writes rows of the RawSensorPackets table through a ContentResolver, turning each
 * row's three JSON blobs into a RawSensorPacketsContent and back. Lookups by session id and by
 * synced flag share the private cursor-to-content converter, which decodes each blob on its own so
 * that a missing or oversized blob leaves only that field null. Inserts take their column values
 * from RawSensorPacketsContent.getContentValues, and deletes go either by one session id or by a
 * caller-built id list. Each cursor opened here is closed before the method returns normally.
 */
package com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonResult;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.cdp.ohc.watson.model.WatsonCorrectionModel;

import java.util.ArrayList;
import java.util.List;

public class RawSensorPacketContainer {


    /**
     * Builds a RawSensorPacketsContent from the current cursor row.
     *
     * @param cursor cursor positioned on a raw packets row
     * @return the content, or null if the session id could not be read
     */


    private RawSensorPacketsContent cursorToRawSensorPacketsContent(Cursor cursor) {

        // The session id is read first. Any failure, such as getColumnIndex returning -1 for a
        // missing column, makes the whole row yield null; getRawPackets then returns null, and
        // getRawPacketsBySyncState skips the row.
        long querySessionID;
        try {
            querySessionID = cursor.getLong(cursor.getColumnIndex("session_id"));
        } catch (Exception e) {
            PririrenLog.printStackTrace(e);
            return null;
        }
        RawSensorPacketsContent rawSensorPacketsContent = new RawSensorPacketsContent();

        byte[] watsonResultData = cursor.getBlob(cursor.getColumnIndex("WatsonResult"));
        byte[] rawSensorData = cursor.getBlob(cursor.getColumnIndex("RawSensorData"));
        byte[] correctionModelData = cursor.getBlob(cursor.getColumnIndex("CorrectionModel"));


        // Each blob is decoded on its own, from bytes turned into a String with the platform
        // default charset, the same charset getBytes used when getContentValues wrote them. Only
        // OutOfMemoryError is caught here; it is logged, that field stays null, and the other
        // blobs are still read.
        if (rawSensorData != null) {
            Gson gson = new Gson();
            try {
                // The anonymous TypeToken subclass keeps the generic type
                // ArrayList<RawSensorPackets>, so Gson builds RawSensorPackets elements rather
                // than maps. A blob holding the text null, as written for a null list, yields a
                // null list.
                List<RawSensorPackets> rawSensorPacketsList = gson.fromJson(new String(rawSensorData), new TypeToken<ArrayList<RawSensorPackets>>() {
                }.getType());
                rawSensorPacketsContent.setRawSensorPacketsList(rawSensorPacketsList);
            } catch (OutOfMemoryError error) {
                PririrenLog.e("Model", "RawSensorData error : " + error.getMessage());
            }
        }

        if (watsonResultData != null) {
            Gson gson = new Gson();
            try {
                List<WatsonResult> watsonResultList = gson.fromJson(new String(watsonResultData), new TypeToken<ArrayList<WatsonResult>>() {
                }.getType());

                rawSensorPacketsContent.setWatsonResultList(watsonResultList);
            } catch (OutOfMemoryError error) {
                PririrenLog.e("Model", "WatsonResult error : " + error.getMessage());
            }
        }


        if (correctionModelData != null) {
            Gson gson = new Gson();
            try {
                WatsonCorrectionModel watsonCorrectionModel;
                {
                    watsonCorrectionModel = gson.fromJson(new String(correctionModelData), new TypeToken<WatsonCorrectionModel>() {
                    }.getType());
                    rawSensorPacketsContent.setWatsonCorrectionModel(watsonCorrectionModel);
                }
            } catch (OutOfMemoryError error) {
                PririrenLog.e("Model", "CorrectionModel error : " + error.getMessage());
            }
        }

        // The session id is set only after every blob has been tried, so any content returned
        // carries it even when all three blobs failed.
        rawSensorPacketsContent.setSessionID(querySessionID);

        return rawSensorPacketsContent;
    }


    /**
     * Returns only the first matching row even if several share the session id. Returns null when
     * the resolver or cursor is null, when no row matches, or when the session id cannot be read.
     */
    public RawSensorPacketsContent getRawPackets(ContentResolver resolver, int sessionId) {
        RawSensorPacketsContent rawSensorPacketsContent = null;

        // The id is concatenated straight into the selection, for example 42 gives session_id =
        // 42, and no selection arguments are used.
        String selectQuery = "session_id = " + sessionId;

        if (resolver != null) {
            Cursor cursor = resolver.query(DBConstants.RAWPACKETS_CONTENT_URI, null, selectQuery, null, null);

            if (cursor != null) {
                PririrenLog.d("Model", "getRawPackets Count " + cursor.getCount());
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    rawSensorPacketsContent = cursorToRawSensorPacketsContent(cursor);
                }
                cursor.close();
            }
        }
        return rawSensorPacketsContent;
    }


    /**
     * Returns null rather than an empty list when the resolver or cursor is null or no row has the
     * given synced value, so callers must check for null. Rows whose session id cannot be read are
     * left out of the list.
     */
    public List<RawSensorPacketsContent> getRawPacketsBySyncState(ContentResolver resolver, int synched) {
        List<RawSensorPacketsContent> rawSensorPacketsContents = null;

        String selectQuery = "synced = " + synched;

        if (resolver != null) {
            Cursor cursor = resolver.query(DBConstants.RAWPACKETS_CONTENT_URI, null, selectQuery, null, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    rawSensorPacketsContents = new ArrayList<>();
                    do {
                        RawSensorPacketsContent rawSensorPacketsContent = cursorToRawSensorPacketsContent(cursor);
                        if (rawSensorPacketsContent != null) {
                            rawSensorPacketsContents.add(rawSensorPacketsContent);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return rawSensorPacketsContents;
    }

    /**
     * The provider returns the URI of the new row, and this method passes it back unchanged.
     */
    public Uri insertRawPackets(ContentResolver resolver, RawSensorPacketsContent rawSensorPacketsContent) {

        //Inserting Record
        ContentValues values = rawSensorPacketsContent.getContentValues();
        return resolver.insert(DBConstants.RAWPACKETS_CONTENT_URI, values);
    }

    // Deletes the raw packets of a single session
    public int deleteRawPacketsContent(ContentResolver resolver, long sessionid) {

        // The id goes in as a bound argument. The result is the number of rows the provider
        // reports deleted, which is 0 when the session had none.
        String selection = "session_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(sessionid)};
        return resolver.delete(DBConstants.RAWPACKETS_CONTENT_URI, selection, selectionArgs);
    }

    /**
     * sessionIds is appended as raw SQL after IN, so it must already be a parenthesised comma
     * list: (3,7,9) gives session_id IN (3,7,9). Returns the deleted row count.
     */
    public int deleteRawSensorPacketBySessionIds(ContentResolver resolver, String sessionIds) {
        String selection = "session_id IN " + sessionIds;
        return resolver.delete(DBConstants.RAWPACKETS_CONTENT_URI, selection, null);
    }
}
