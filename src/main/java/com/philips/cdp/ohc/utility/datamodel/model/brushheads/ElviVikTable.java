package com.philips.cdp.ohc.utility.datamodel.model.brushheads;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * The table containing the Brush Head data.
 */
public class ElviVikTable {

    // Database creation SQL statement
    private static final String DATABASE_CREATE = "create table ElviVik" +
            getElviVikTableConstraints();

    /**
     * The class is used only through static members; the protected constructor keeps it from being
     * instantiated outside its package and lets the cache table extend it.
     */
    protected ElviVikTable() {
        PririrenLog.i("ElviVikTable", "ElviVikTable");
    }

    /**
     * This column list must stay in step with the ALTER statements in onUpgrade. serialNumber is
     * the key, and deleting a profile deletes its brush heads.
     */
    protected static String getElviVikTableConstraints() {
        return "(serialNumber TEXT NOT NULL PRIMARY KEY UNIQUE, profileID VARCHAR(32) not null, lifeTimeLimit INTEGER, lifeTimeUsage INTEGER, status INTEGER, modelId INTEGER, ringId INTEGER DEFAULT 0, lastConnectedTime INTEGER, active INTEGER DEFAULT 1, synced INTEGER DEFAULT 0, dc_id TEXT DEFAULT NULL, aurora_cloud_sync_status INTEGER DEFAULT 0, version INTEGER DEFAULT 0, elviVikPercent DOUBLE DEFAULT 0, zone INTEGER DEFAULT 0, FOREIGN KEY(profileID) REFERENCES Profile (_id) ON DELETE CASCADE);";
    }


    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    /**
     * The blocks are not exclusive. A database older than version 3 gets the whole table and
     * stops there; any other old database runs every later block whose condition its version
     * meets, in order.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 3) {
            onCreate(db);
            return;
        } else if (oldVersion == 3) {
            db.execSQL("ALTER TABLE ElviVik ADD COLUMN elviVikPercent DOUBLE DEFAULT 0");
        }

        if (oldVersion >= 3 && oldVersion < 13) {
            db.execSQL("ALTER TABLE ElviVik ADD COLUMN zone DOUBLE DEFAULT 0");
        }
        if (oldVersion < 15) {
            db.execSQL("ALTER TABLE ElviVik ADD COLUMN aurora_cloud_sync_status INTEGER DEFAULT 0");
        }
        if (oldVersion < 22) {
            db.execSQL("ALTER TABLE ElviVik ADD COLUMN ringId INTEGER DEFAULT 0");
        }
    }
}
