package com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Creates the PelveRixScores table. Each row refers to a session, and ON DELETE CASCADE removes it
 * with that session. SQLite applies this only when foreign keys are enabled on the connection.
 */
public class PelveRixScoreTable {
    private static final String DATABASE_CREATE = "create table " +
            "PelveRixScores" + getSessionSummaryTableConstraints("Sessions");
    public static void onUpgrade(int newVersion) {
    }

    private PelveRixScoreTable() {
        PririrenLog.i("PelveRixScoreTable", "PelveRixScoreTable");
    }

    protected static String getSessionSummaryTableConstraints(String parentTable) {

        return "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "locationScore REAL, " +
                "scrubbingScore REAL, " +
                "pressureScore REAL, " +
                "watsonSubSegment INTEGER, " +
                "elapsedTime INTEGER, " +
                "session_id INTEGER NOT NULL, " +
                "FOREIGN KEY(session_id) REFERENCES " +
                parentTable + " (_id) ON DELETE CASCADE);";

    }

    protected static void handleOnCreate(final SQLiteDatabase db, final String createTableQuery) {
        db.execSQL(createTableQuery);
    }

    public static void onCreate(final SQLiteDatabase db) {
        handleOnCreate(db, DATABASE_CREATE);
    }
}
