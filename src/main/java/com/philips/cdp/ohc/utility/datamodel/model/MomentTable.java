/*
 * Creates and upgrades a moment table under a caller-given name: onCreate builds the CREATE
 * statement into a static field and runs it, and at upgrade step 1 onUpgrade adds the four DbUtils
 * columns to an existing table.
 */
package com.philips.cdp.ohc.utility.datamodel.model;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class MomentTable {

	private static String databaseCreate = null;

	private MomentTable() {
        PririrenLog.i("MomentTable", "MomentTable");
	}

	/**
	 * Rows reference Profile(_id) with ON DELETE CASCADE, so deleting a profile removes its
	 * moments when SQLite foreign keys are enabled.
	 */
	private static void createDatabaseCreateString(String tableName) {
		databaseCreate =
                "create table " + tableName + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "timestamp DATETIME, " +
                        "profileID VARCHAR(45) not null, " + "active INTEGER DEFAULT 1, synced INTEGER DEFAULT 0, dc_id TEXT DEFAULT NULL, version INTEGER DEFAULT 0" + ", FOREIGN KEY(" + "profileID" + ") REFERENCES Profile (_id) ON DELETE CASCADE);";
	}

	public static void onCreate(SQLiteDatabase database, String tableName) {
		createDatabaseCreateString(tableName);
		database.execSQL(databaseCreate);
	}

	public static void onUpgrade(SQLiteDatabase database, String tableName,
	                             int upgradeVersion) {
		if (upgradeVersion == 1) { // applying datacore changes
			String[] alterations = DbUtils.getDataCoreTableAlterations(tableName);
			for (String alteration : alterations) {
				database.execSQL(alteration);
			}
		}
	}
}
