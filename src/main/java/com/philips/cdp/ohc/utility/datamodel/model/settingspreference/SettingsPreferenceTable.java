/*
 * Creates the SettingsPreference table in a SQLCipher database, both on first creation and when
 * upgrading from a schema older than 13.
 */
package com.philips.cdp.ohc.utility.datamodel.model.settingspreference;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class SettingsPreferenceTable {

    private static final String DATABASE_TABLE = "SettingsPreference";

    private static final String DATABASE_CREATE = "create table " + DATABASE_TABLE + getTableConstraints();

    private SettingsPreferenceTable() {

        PririrenLog.i("SettingsPreferenceTable", "SettingsPreferenceTable");

    }

    private static String getTableConstraints() {

        // Key is UNIQUE and NOT NULL, so each key occupies exactly one row.
        return "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, key TEXT NOT null UNIQUE, value TEXT, purpose TEXT NOT null );";
    }

    public static void onCreate(SQLiteDatabase database) {

        database.execSQL(DATABASE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion) {

        // For example, oldVersion 12 runs the create statement, while 13 or higher leaves the
        // existing table alone.
        if (oldVersion < 13) {

            onCreate(database);
        }

    }
}
