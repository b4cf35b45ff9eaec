package com.philips.cdp.ohc.utility.datamodel.model.brushheadscache;

import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikTable;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * {@code ElviVikCacheTable} handles database table "ElviVikCache" create and
 * update operation
 */
public class ElviVikCacheTable extends ElviVikTable {

    /**
     * Reuses the ElviVik column definitions, so the cache table has the same schema as the
     * ElviVik table.
     */
    private static final String DATABASE_CREATE =
            "create table ElviVikCache" + ElviVikTable.getElviVikTableConstraints();

    /**
     * ElviVikCache Table Creation.
     *
     * @param database
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Upgrade the ElviVikCache Table
     * <p>
     * If the old version number is smaller than 13, the ElviVikCache table
     * is created.
     * <p>
     * If the old version number is smaller than 19, the ASC status column is added.
     * <p>
     * If the old version number is smaller than 22, the ringId column is added.
     *
     * @param database   SQLiteDatabase
     * @param oldVersion int
     * @param newVersion int
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        if (oldVersion < 13) {
            onCreate(database);
        }

        // Existing rows get 0 through DEFAULT 0. An exception is logged and not rethrown, so the
        // ringId step still runs.
        if (oldVersion < 19) {
            try {
                database.execSQL("ALTER TABLE ElviVikCache ADD COLUMN aurora_cloud_sync_status INTEGER DEFAULT 0");
            } catch (Exception e) {
                PririrenLog.printStackTrace(e);
            }
        }

        if (oldVersion < 22) {
            try {
                database.execSQL("ALTER TABLE ElviVikCache ADD COLUMN ringId INTEGER DEFAULT 0");
            } catch (Exception e) {
                PririrenLog.printStackTrace(e);
            }
        }

    }

}
