/*
 * Defines and evolves the Sessions table of the SQLCipher database. onCreate runs one CREATE TABLE
 * built from the full current column list. onUpgrade adds, one ALTER TABLE at a time, the columns
 * that older schema versions lacked. The two paths must stay in step, because a fresh table gets
 * every column at once while an upgraded one reaches the same shape only through the version
 * checks. Every member is static and the constructor is private.
 */
package com.philips.cdp.ohc.utility.datamodel.model.session;

import com.philips.cdp.ohc.utility.datamodel.model.DbUtils;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class SessionTable {

	/**
	 * Joins "create table Sessions" with the column list into one complete statement; this table
	 * name must match the one onUpgrade passes.
	 */
	private static final java.lang.String DATABASE_CREATE = "create table Sessions" + getSessionTableConstraints();

	private SessionTable() {
		PririrenLog.i("SessionTable", "SessionTable");
	}

	/**
	 * Already holds every column the upgrade path adds, so a newly created table needs no ALTER
	 * statements. Sessions rows cascade away with their Profile row when SQLite foreign key
	 * enforcement is on.
	 */
	protected static String getSessionTableConstraints() {
		return "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, session_id INTEGER, elviVikWear REAL, brushingMode VARCHAR(45), purpose INTEGER, sourceType VARCHAR(45), sourceId VARCHAR(45), mmVersion VARCHAR(45), mmScoreVersion INTEGER, fwVersion VARCHAR(45), algoVersion VARCHAR(45), startTime INTEGER, endTime INTEGER, duration INTEGER, downTime INTEGER, isConsolidated INTEGER DEFAULT 0 , profileID TEXT not null, active INTEGER DEFAULT 1, synced INTEGER DEFAULT 0, aurora_cloud_sync_status INTEGER DEFAULT 0, dc_id TEXT DEFAULT NULL, rfid TEXT DEFAULT 0, PressureCount INTEGER DEFAULT 0, version INTEGER DEFAULT 0, session_timestamp INTEGER NOT NULL, sessionInValidity INTEGER DEFAULT 0, handleIntensity INTEGER, adaptiveIntensity INTEGER, scrubbingFeedback INTEGER, pressureFeedback INTEGER, faultySessionId INTEGER DEFAULT -1, isBaseline INTEGER DEFAULT 0, scrubbingCount INTEGER DEFAULT -1, FOREIGN KEY(profileID) REFERENCES Profile (_id) ON DELETE CASCADE);";
	}

	protected static void handleOnCreate(SQLiteDatabase database, String tableConstraints) {
		database.execSQL(tableConstraints);
	}

	/**
	 * The checks are independent ifs rather than else-ifs, so every block whose threshold exceeds
	 * oldVersion runs, in ascending order. For example, oldVersion 33 runs the <34, <36 and <37
	 * blocks and adds seven columns, while oldVersion 1 runs them all. ALTER TABLE ADD COLUMN
	 * fails if the column already exists, so each block must run only for databases older than its
	 * threshold.
	 */
	protected static void handleUpgrade(SQLiteDatabase database, int oldVersion, String sessionTable){
		if (oldVersion < 2) {
			// Runs each statement DbUtils returns for this table, in array order, before downTime
			// is added.
			String handlerInfoTableChangeStatements [] = DbUtils.getDataCoreTableAlterations(sessionTable);
			for (String handlerInfoTableChangeStatement : handlerInfoTableChangeStatements) {
				database.execSQL(handlerInfoTableChangeStatement);
			}
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN downTime INTEGER DEFAULT 0");
		}
		if (oldVersion < 3) {
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN rfid TEXT DEFAULT 0");
		}

		if (oldVersion < 15) {
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN aurora_cloud_sync_status INTEGER DEFAULT 0");
		}

		if (oldVersion < 18) {
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN PressureCount INTEGER DEFAULT 0");
		}

		if (oldVersion < 25) {
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN session_timestamp INTEGER DEFAULT 0");
		}

		if (oldVersion < 32) {
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN sessionInValidity INTEGER DEFAULT 0");
		}

		if (oldVersion < 33) {
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN mmScoreVersion INTEGER DEFAULT 0");
		}
		if (oldVersion < 34) {
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN handleIntensity INTEGER DEFAULT -1");
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN scrubbingFeedback INTEGER DEFAULT -1");
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN adaptiveIntensity INTEGER DEFAULT -1");
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN pressureFeedback INTEGER DEFAULT -1");
		}
		if (oldVersion < 36) {
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN faultySessionId INTEGER DEFAULT -1");
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN isBaseline INTEGER DEFAULT 0");
		}
		// Kept as the last step so the version 37 column follows all earlier ones.
		handleUpgradeForVersionBelow37(database, oldVersion, sessionTable);
	}
	private static void handleUpgradeForVersionBelow37(SQLiteDatabase database, int oldVersion, String sessionTable) {
		if (oldVersion < 37) {
			database.execSQL("ALTER TABLE " + sessionTable + " " + "ADD COLUMN scrubbingCount INTEGER DEFAULT -1");
		}
	}
	public static void onCreate(SQLiteDatabase database) {
		handleOnCreate(database, DATABASE_CREATE);
	}

	/**
	 * Passes the same table name that DATABASE_CREATE uses.
	 */
	public static void onUpgrade(SQLiteDatabase database, int oldVersion) {
		handleUpgrade(database, oldVersion, "Sessions");
	}
}
