/*
 * Defines the BaselineSession table in a SQLCipher database and migrates it. onCreate runs the
 * full create statement. onUpgrade either builds the table from scratch or adds the one later
 * column, depending on the old schema version.
 */
package com.philips.cdp.ohc.utility.datamodel.model.session

import net.zetetic.database.sqlcipher.SQLiteDatabase

object SessionBaselineTable {

    private val DATABASE_CREATE = "create table BaselineSession" +
            getSessionTableConstraints()

    private fun getSessionTableConstraints(): String {

        // profileID cannot be null and references Profile _id with ON DELETE CASCADE. When SQLite
        // foreign key enforcement is on, deleting a profile removes its baseline rows.
        return "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
                "session_id INTEGER, " +
                "elviVikWear REAL, " +
                "brushingMode VARCHAR(45), " +
                "purpose INTEGER, " +
                "sourceType VARCHAR(45), " +
                "sourceId VARCHAR(45), " +
                "mmVersion VARCHAR(45), " +
                "mmScoreVersion INTEGER, " +
                "fwVersion VARCHAR(45), " +
                "algoVersion VARCHAR(45), " +
                "startTime INTEGER, " +
                "endTime INTEGER, " +
                "duration INTEGER, " +
                "downTime INTEGER, " +
                "isConsolidated INTEGER DEFAULT 0 , " +
                "profileID TEXT not null, " +
                "active INTEGER DEFAULT 1, " +
                "synced INTEGER DEFAULT 0, " +
                "aurora_cloud_sync_status INTEGER DEFAULT 0, " +
                "dc_id TEXT DEFAULT NULL, " +
                "rfid TEXT DEFAULT 0, " +
                "PressureCount INTEGER DEFAULT 0, " +
                "version INTEGER DEFAULT 0, "+
                "session_timestamp INTEGER NOT NULL, " +
                "sessionInValidity INTEGER DEFAULT 0, " +
                "handleIntensity INTEGER, " +
                "adaptiveIntensity INTEGER, " +
                "scrubbingFeedback INTEGER, " +
                "pressureFeedback INTEGER, " +
                "faultySessionId INTEGER DEFAULT -1, " +
                "isBaseline INTEGER DEFAULT 0, " +
                "scrubbingCount INTEGER DEFAULT -1, " +
                "FOREIGN KEY(profileID) REFERENCES " +
                "Profile (_id) ON DELETE CASCADE);"
    }

    private fun handleOnCreate(database: SQLiteDatabase) {
        with(database) {
            execSQL(DATABASE_CREATE)
        }
    }

    private fun handleUpgrade(database: SQLiteDatabase, oldVersion: Int) {
        // The when takes only the first branch that matches. With oldVersion 30 the table is
        // created whole, and scrubbingCount is already in the create statement, so no ALTER runs.
        // With 36 only the column is added. With 37 or more nothing changes.
        when {
            oldVersion < 36 -> handleOnCreate(database)
            oldVersion < 37 -> {
                database.execSQL("ALTER TABLE BaselineSession ADD COLUMN scrubbingCount INTEGER DEFAULT -1")
            }
        }
    }

    fun onCreate(database: SQLiteDatabase) {
        handleOnCreate(database)
    }

    fun onUpgrade(
        database: SQLiteDatabase,
        oldVersion: Int
    ) {
        handleUpgrade(database, oldVersion)
    }
}
