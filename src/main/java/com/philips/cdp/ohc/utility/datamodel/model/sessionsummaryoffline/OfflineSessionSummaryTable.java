/*
 * Creates the OfflineSessionSummary table, whose rows point at Sessions through session_id. They
 * are removed with their session when SQLite foreign key enforcement is on. On existing databases,
 * the table is added at upgrade time only when oldVersion is below 12.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class OfflineSessionSummaryTable {

    /**
     * Passes "Sessions" as the parent table; the parameter lets another table reference a
     * different parent with the same columns.
     */
    private static final java.lang.String DATABASE_CREATE = "create table OfflineSessionSummary" + getSessionSummaryTableConstraints("Sessions");

    protected OfflineSessionSummaryTable() {
        PririrenLog.i("OfflineSessionSummaryTable", "OfflineSessionSummaryTable");
    }

    protected static String getSessionSummaryTableConstraints(String referenceTableName) {
        return "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE," +
                " ScrubbingUpper FLOAT," +
                " ScrubbingLower FLOAT," +
                " PressureUpper FLOAT," +
                " PressureLower FLOAT," +
                " CoverageUpper FLOAT," +
                " CoverageLower FLOAT," +
                " session_id INTEGER NOT NULL," +
                " FOREIGN KEY(session_id) REFERENCES " +
                referenceTableName + " (_id) ON DELETE CASCADE);";
    }

    protected static void handleOnCreate(SQLiteDatabase database, String tableConstraints) {
        database.execSQL(tableConstraints);
    }

    public static void onCreate(SQLiteDatabase database) {
        handleOnCreate(database, DATABASE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion) {
        // Uses a plain CREATE TABLE, so it must run only where the table does not yet exist:
        // oldVersion 11 creates it, and 12 or higher does nothing.
        if (oldVersion < 12) {
            onCreate(database);
        }
    }
}
