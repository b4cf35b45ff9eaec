/*
 * Holds the SQL that creates the Profile table and applies the sync-column alterations on upgrade.
 * The class has only static members, and its private constructor blocks instances.
 */
package com.philips.cdp.ohc.utility.datamodel.model.profile;

import com.philips.cdp.ohc.utility.datamodel.model.DbUtils;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ProfileTable {

    private ProfileTable() {
    }

    ;

    /**
     * _id is a text primary key. active defaults to 1, synced to 0, version to 0 and dc_id to
     * null. ProfileContainer reads these columns by name.
     */
    private static final String DATABASE_CREATE = "create table Profile(_id TEXT NOT NULL PRIMARY KEY UNIQUE, name TEXT, nick_name TEXT, email_id TEXT, points INTEGER, elviVikChangeTimestamp INTEGER, active INTEGER DEFAULT 1, synced INTEGER DEFAULT 0, dc_id TEXT DEFAULT NULL, version INTEGER DEFAULT 0);";


    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /*
    * Upgrading from version 1 adds the data-sync columns to the Profile table
    * */
    public static void onUpgrade(SQLiteDatabase db, int dataSyncVersion) {
        // Only value 1 runs the alterations that DbUtils returns for "Profile", executed in order.
        // Every other value leaves the table unchanged.
        switch (dataSyncVersion) {

            case 0:
        		/* Do nothing */
                break;

            case 1:
                for (String e : DbUtils.getDataCoreTableAlterations("Profile")) {
                    db.execSQL(e);
                }
                break;

            default:
        		/* Do nothing */
                break;
        }
    }
}
