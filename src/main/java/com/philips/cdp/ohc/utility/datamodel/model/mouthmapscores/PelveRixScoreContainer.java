/*
 * Maps rows of the PelveRixScores table, alone or joined to Sessions, into PelveRixScores objects,
 * and deletes or bulk-inserts them through a ContentResolver. Row reads run a query, hand the
 * cursor to preparePelverixScoreList or preparePelverixScoreListMap, which call getPelveRixScore
 * once per row, and then close the cursor themselves. The average query instead reads its three
 * result columns by position. Most calls address the URI from getPelveRixScoreContainerUri, while
 * the two consolidated reads go to the session URI. Session filters are either written straight
 * into the selection text or given as ? placeholders bound in order from a String array.
 */
package com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads, inserts and deletes PelveRixScores rows through a ContentResolver. Every query method
 * returns null when the resolver is null.
 */
public class PelveRixScoreContainer {

    /**
     * Each column is looked up by name on every call, so the cursor's column order does not
     * matter. getColumnIndex gives -1 for a name the cursor lacks. The session id is read as an
     * int.
     */
    private PelveRixScores getPelveRixScore(Cursor cursor) {
        int locationScoreIndex = cursor.getColumnIndex("locationScore");

        int scrubbingScoreIndex = cursor.getColumnIndex("scrubbingScore");

        int pressureScoreIndex = cursor.getColumnIndex("pressureScore");

        int watsonSubSegmentIndex = cursor.getColumnIndex("watsonSubSegment");

        int elapsedTimeIndex = cursor.getColumnIndex("elapsedTime");

        int sessionIdIndex = cursor.getColumnIndex("session_id");

        PelveRixScores pelveRixScore = new PelveRixScores();
        pelveRixScore.locationScore = cursor.getFloat(locationScoreIndex);
        pelveRixScore.scrubbingScore = cursor.getFloat(scrubbingScoreIndex);
        pelveRixScore.pressureScore = cursor.getFloat(pressureScoreIndex);
        pelveRixScore.subSegment = cursor.getInt(watsonSubSegmentIndex);
        pelveRixScore.elapsedTime = cursor.getInt(elapsedTimeIndex);
        pelveRixScore.sessionId = cursor.getInt(sessionIdIndex);
        return pelveRixScore;
    }

    private ArrayList<PelveRixScores> preparePelverixScoreList(Cursor cursor) {
        ArrayList<PelveRixScores> pelveRixScoreList = new ArrayList<PelveRixScores>();
        // A null or empty cursor yields an empty list, not null. The count check guarantees that
        // moveToFirst lands on a row before the do-while reads it. The cursor is left open, and
        // the caller closes it.
        if (null != cursor && cursor.getCount() > 0) {
            PririrenLog.d("Model", "getPelveRix Scores Count" + cursor.getCount());
            cursor.moveToFirst();
            do {
                PelveRixScores pelveRixScore = getPelveRixScore(cursor);
                pelveRixScoreList.add(pelveRixScore);
            } while (cursor.moveToNext());
        }
        return pelveRixScoreList;
    }

    // Groups the scores by their session id.
    private SparseArray<ArrayList<PelveRixScores>> preparePelverixScoreListMap(Cursor cursor) {
        // Within each session the scores keep cursor order. A list is created only the first time
        // its session id appears, so ids 4, 9, 4 give two keys, with key 4 holding two entries.
        SparseArray<ArrayList<PelveRixScores>> pelveRixScoreList = new SparseArray<ArrayList<PelveRixScores>>();
        if (cursor != null && cursor.getCount() > 0) {
            PririrenLog.d("Model", "getPelveRix Scores Count" + cursor.getCount());
            cursor.moveToFirst();
            do {
                PelveRixScores pelveRixScore = getPelveRixScore(cursor);
                int sessionID = (int) pelveRixScore.sessionId;
                ArrayList<PelveRixScores> arrayList = pelveRixScoreList.get(sessionID);
                if (arrayList == null) {
                    arrayList = new ArrayList<PelveRixScores>();
                    pelveRixScoreList.put(sessionID, arrayList);
                }
                arrayList.add(pelveRixScore);
            } while (cursor.moveToNext());
        }
        return pelveRixScoreList;
    }

    public int deleteMMPacketsBySessionId(ContentResolver contentResolver, String sessionID) {
        // sessionID is placed into the clause as raw text with no selection args, so it must
        // already be a valid SQL literal, such as 12. The method returns the row count that delete
        // reports.
        String sessionClause = "session_id = " + sessionID;
        return contentResolver.delete(getPelveRixScoreContainerUri(), sessionClause, null);
    }


    public int deleteMMPacketsBySessionIds(ContentResolver contentResolver, String sessionIds) {
        // Only "IN " is prepended, so sessionIds must bring its own parentheses. For example,
        // "(3,7)" gives session_id IN (3,7).
        String sessionClause = "session_id IN " + sessionIds;
        return contentResolver.delete(getPelveRixScoreContainerUri(), sessionClause, null);

    }

    public List<PelveRixScoresAvg> getAvgPelveRixScoreUsingRawQuery(ContentResolver contentResolver,
                                                          String domain, long startTime, long endTime) {

        List<PelveRixScoresAvg> scoreAvg = null;
        // Averages the three scores over the valid sessions of one profile whose startTime lies in
        // [startTime, endTime], inclusive, giving one row per calendar day. startTime is divided
        // by 1000 to turn milliseconds into Unix seconds, and DATE groups those seconds in UTC.
        // The whole SELECT statement goes where a selection clause normally goes.
        String query = "SELECT AVG(locationScore) as locationScoreAvg, " +
                "AVG(scrubbingScore) as scrubbingScoreAvg, " +
                "AVG(pressureScore) as pressureScoreAvg from PelveRixScores INNER JOIN Sessions ON PelveRixScores.session_id == Sessions._id"
                + " AND Sessions.startTime >= ?" +
                " AND Sessions.startTime <= ?" +
                " AND Sessions.profileID == ?" +
                " AND Sessions.sessionInValidity = 0" +
                " GROUP BY DATE(Sessions.startTime / 1000, 'unixepoch')";
        // Bound to the three ? marks in order: start time, end time, then the profile id taken
        // from domain.
        String[] args = new String[3];
        args[0] = String.valueOf(startTime);
        args[1] = String.valueOf(endTime);
        args[2] = domain;

        if (null != contentResolver) {
            Cursor cursor = contentResolver.query(getPelveRixScoreContainerUri(), null, query, args, null);
            if (null != cursor) {
                // scoreAvg stays null when no day matches, so this method gives null rather than
                // an empty list.
                if (cursor.getCount() > 0) {
                    scoreAvg = new ArrayList<PelveRixScoresAvg>();
                    cursor.moveToFirst();
                    do {
                        double modifiedLocationScore;
                        double modifiedScrubbingScore;
                        double modifiedPressureScore;
                        PelveRixScoresAvg scores = new PelveRixScoresAvg();
                        // Columns are read by position 0, 1 and 2, which matches the SELECT order
                        // of location, scrubbing and pressure. Widening the float to double and
                        // casting it back leaves the value unchanged.
                        modifiedLocationScore = cursor.getFloat(0);
                        scores.setAvgLocationScore((float) modifiedLocationScore);
                        modifiedScrubbingScore = cursor.getFloat(1);
                        scores.setAvgScrubbingScore((float) modifiedScrubbingScore);
                        modifiedPressureScore = cursor.getFloat(2);
                        scores.setAvgPressureScore((float) modifiedPressureScore);
                        scoreAvg.add(scores);
                    } while (cursor.moveToNext());

                }
                cursor.close();
            }
        }
        return scoreAvg;
    }


    /**
     * Returns the scores of every valid session that is not yet consolidated and whose startTime
     * is at or after startTime.
     */
    public List<PelveRixScores> getConsolidatedPelveRixScoresFromTime(ContentResolver contentResolver, long startTime) {
        String value;

        ArrayList<PelveRixScores> pelveRixScoreList = null;
        if (null !=  contentResolver) {
            // This SELECT must name every column getPelveRixScore looks up. Dropping one breaks
            // the row mapping.
            String query = "SELECT "
                    + "locationScore"
                    + ", pressureScore"
                    + ", scrubbingScore"
                    + ", watsonSubSegment"
                    + ", elapsedTime"
                    + ", PelveRixScores.session_id"
                    + " from Sessions INNER JOIN PelveRixScores ON Sessions.startTime >= ?"
                    + " AND Sessions._id = "
            + "PelveRixScores.session_id"
            + " AND Sessions.isConsolidated = 0"
            + " AND Sessions.sessionInValidity = 0";
            value = String.valueOf(startTime);
            String[] args = new String[1];
            args[0] = value;

            // Sent to the session URI because the statement starts from Sessions. No matching rows
            // gives an empty list.
            Cursor cursor = contentResolver.query(DBConstants.SESSION_CONTENT_URI, null, query, args, null);
            pelveRixScoreList = preparePelverixScoreList(cursor);
            if (null != cursor) {
                cursor.close();
            }
        }
        return pelveRixScoreList;
    }

    /**
     * Same as getConsolidatedPelveRixScoresFromTime, but with an upper bound. Both ends are
     * inclusive, so a session that starts exactly at endTime is included.
     */
    public List<PelveRixScores> getConsolidatedPelverixScoresWithinTime(ContentResolver contentResolver, long startTime, long endTime) {
        ArrayList<PelveRixScores> pelveRixScoreList = null;
        if (null !=  contentResolver) {
           String query = "SELECT "
                    + "locationScore"
                    + ", pressureScore"
                    + ", scrubbingScore"
                    + ", watsonSubSegment"
                    + ", elapsedTime"
                    + ", PelveRixScores.session_id"
                    + " from Sessions INNER JOIN PelveRixScores"
                    + " ON Sessions.startTime >= ?"
                    + " AND Sessions.startTime <= ?"
                    + " AND Sessions._id = "
                    + "PelveRixScores.session_id"
                    + " AND Sessions.isConsolidated = 0"
                    + " AND Sessions.sessionInValidity = 0";
            String[] args = new String[2];
            args[0] = String.valueOf(startTime);
            args[1] = String.valueOf(endTime);

           Cursor cursor = contentResolver.query(DBConstants.SESSION_CONTENT_URI, null, query, args, null);
            pelveRixScoreList = preparePelverixScoreList(cursor);
            if (null != cursor) {
                cursor.close();
            }
        }
        return pelveRixScoreList;
    }

    public List<PelveRixScores> getPelveRixPacketBySessionId(ContentResolver contentResolver,
                                                             int sessionID) {
        // The int is appended as text, so 42 gives session_id = 42.
        String sessionClause = "session_id = " + sessionID;
        ArrayList<PelveRixScores> pelveRixScoreList = null;
        if (null != contentResolver) {
            Cursor cursor = contentResolver.query(getPelveRixScoreContainerUri(), null,
                    sessionClause, null, null);
            pelveRixScoreList = preparePelverixScoreList(cursor);
            if (null != cursor) {
                cursor.close();
            }
        }
        return pelveRixScoreList;

    }

    /**
     * Returns a SparseArray keyed by session id. A session with no rows gets no key, and an empty
     * SparseArray comes back when nothing matches.
     */
    SparseArray<ArrayList<PelveRixScores>> getPelveRixPacketBySessionIds(ContentResolver contentResolver,
                                                                         int[] sessionIDs) {
        String sessionClause;
        SparseArray<ArrayList<PelveRixScores>> pelveRixScoreList = null;
        // For {3, 7} this yields ('3','7').
        String args = buildSelectionArgsForInClause(sessionIDs);
        PririrenLog.d("PelveRix", "args: " + args);
        sessionClause = "session_id IN " + args;
        if (null != contentResolver) {
            Cursor cursor = contentResolver.query(getPelveRixScoreContainerUri(), null,
                    sessionClause, null, null);
            pelveRixScoreList = preparePelverixScoreListMap(cursor);
            if (null != cursor) {
                cursor.close();
            }
        }
        return pelveRixScoreList;

    }

    /**
     * Quotes every element and puts commas only between elements. An empty array gives ().
     */
    private String buildSelectionArgsForInClause(int[] array) {
        StringBuilder inClause = new StringBuilder();
        inClause.append("(");
        int arrayLength = array.length;
        for (int i = 0; i < arrayLength; i++) {
            inClause.append("'").append(array[i]).append("'");
            if (i + 1 < arrayLength) {
                inClause.append(",");
            }
        }
        inClause.append(")");
        return inClause.toString();
    }


    public List<PelveRixScores> getPelveRixPacketUsingRawQuery(ContentResolver contentResolver,
                                                          String domain, long startTime, int numOfPackets) {
        ArrayList<PelveRixScores> packets = null;
        // Returns whole score rows for the valid sessions of one profile that start at or after
        // startTime, with the newest session first.
        String selectionClause = "SELECT PelveRixScores.*"
                + " from PelveRixScores INNER JOIN Sessions ON " +
                "PelveRixScores.session_id"
                +" == Sessions._id AND " +
                "Sessions.startTime >= ?" +
                " AND Sessions.profileID == ?" +
                " AND Sessions.sessionInValidity = 0";
        String[] args;
        // A positive numOfPackets appends LIMIT ?, bound as the third argument. So 5 returns at
        // most five score rows, not five sessions. Zero or less returns every matching row.
        if (numOfPackets > 0) {
            args = new String[3];
            args[0] = String.valueOf(startTime);
            args[1] = domain;
            args[2] = String.valueOf(numOfPackets);
            selectionClause = selectionClause+" "+"ORDER BY Sessions.startTime DESC LIMIT ?";

        } else {
            args = new String[2];
            args[0] = String.valueOf(startTime);
            args[1] = domain;
            selectionClause = selectionClause+" "+"ORDER BY Sessions.startTime DESC";
        }
        if (null != contentResolver) {
            Cursor cursor = contentResolver.query(getPelveRixScoreContainerUri(), null, selectionClause,args, null);
            packets =  preparePelverixScoreList(cursor);
            if(null != cursor) {
                cursor.close();
            }
        }
        return packets;

    }

    /**
     * There is no selection, so every row at the score URI is read.
     */
    public List<PelveRixScores> getPelveRixPacketsAll(ContentResolver contentResolver) {
        ArrayList<PelveRixScores> pelveRixScoreList = null;
        if (null != contentResolver) {
             Cursor cursor = contentResolver.query(getPelveRixScoreContainerUri(), null,
                     null, null, null);
            pelveRixScoreList = preparePelverixScoreList(cursor);
            if(null != cursor) {
                cursor.close();
            }
        }
        return pelveRixScoreList;
    }

    /**
     * Every call except the two consolidated reads takes its URI from here, so a subclass can
     * override this to aim them elsewhere.
     */
    protected Uri getPelveRixScoreContainerUri() {
        return DBConstants.MOUTHMAPSCORES_CONTENT_URI;
    }


    /**
     * sessionIDList must not be null when contentResolver is present, because the for-each loop
     * walks it.
     */
    public List<PelveRixScores> getPelverixScoresForCloudSync(List<Long> sessionIDList, ContentResolver contentResolver){
        boolean isFirstItem = true;
        ArrayList<PelveRixScores> pelveRixScoreList = null;
        if (contentResolver != null){
            StringBuilder builder = new StringBuilder();
            builder.append("(");
            // Builds an unquoted list: [5, 9] gives (5,9). The flag puts commas only between
            // items, and an empty list gives ().
            for (Long field : sessionIDList) {
                if (isFirstItem) {
                    isFirstItem = false;
                } else {
                    builder.append(',');
                }
                builder.append(field);
            }
            builder.append(")");

            Cursor cursor;
            String sessionIDClause = "session_id IN "+builder.toString();
            cursor = contentResolver.query(getPelveRixScoreContainerUri(),null,sessionIDClause,null,null);
            pelveRixScoreList = preparePelverixScoreList(cursor);
            if(null != cursor) {
                cursor.close();
            }
        }
        return pelveRixScoreList;

    }


    /**
     * An empty list returns 0 without calling the resolver. packets must not be null, and
     * contentResolver must not be null when the list is non-empty. Each item becomes one
     * ContentValues in list order, and the method returns the count that bulkInsert reports.
     */
    public int insertBulkPelveRixPackets(ContentResolver contentResolver, final List<PelveRixScores> packets) {
            int numberOfRows = 0;
            int size = packets.size();
            if (size > 0) {
                ContentValues contentValues[] = new ContentValues[size];
                int index = 0;
                for (PelveRixScores scores : packets) {
                    contentValues[index++] = scores.getContentValues();
                }
                numberOfRows = contentResolver.bulkInsert(getPelveRixScoreContainerUri(), contentValues);
            }
            return numberOfRows;
        }
}
