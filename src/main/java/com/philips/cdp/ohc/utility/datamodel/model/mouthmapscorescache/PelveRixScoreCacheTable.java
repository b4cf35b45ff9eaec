/*
 * Defines the PelveRixScoresCache table with the score table's column definitions, built with
 * SessionsCache as their argument. It creates the table through the inherited creation routine,
 * both on first create and on upgrade from a version below 12.
 */
package com.philips.cdp.ohc.utility.datamodel.model.mouthmapscorescache;

import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoreTable;

import net.sqlcipher.database.SQLiteDatabase;

public class PelveRixScoreCacheTable extends PelveRixScoreTable {

    /**
     * Column definitions come from PelveRixScoreTable, called here with SessionsCache.
     */
    private static final String DATABASE_CREATE =
            "create table PelveRixScoresCache" + PelveRixScoreTable.getSessionSummaryTableConstraints("SessionsCache");

    public static void onCreate(SQLiteDatabase database) {
        // Passes the table name, the create statement and a trigger name to the inherited
        // handleOnCreate.
        handleOnCreate(database, "PelveRixScoresCache", DATABASE_CREATE, "MOUTHMAPSCORES_MOMENT_CACHE_TRIGGER");
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Databases already at version 12 or later keep their table, and newVersion is not
        // consulted.
        if (oldVersion < 12) {
            onCreate(database);
        }
    }
}
