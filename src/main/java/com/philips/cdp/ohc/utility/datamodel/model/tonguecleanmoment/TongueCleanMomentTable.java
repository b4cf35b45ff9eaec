/*
 * Creates and upgrades the TongueCleanMoment table by passing that fixed table name to
 * MomentTable's shared routines; the class holds only static methods.
 */
package com.philips.cdp.ohc.utility.datamodel.model.tonguecleanmoment;

import com.philips.cdp.ohc.utility.datamodel.model.MomentTable;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class TongueCleanMomentTable {

    /**
     * Throwing here blocks instances, even through reflection.
     */
    private TongueCleanMomentTable() {
        throw new IllegalStateException("TongueCleanMomentTable class");
    }

    public static void onCreate(SQLiteDatabase database) {
        MomentTable.onCreate(database, "TongueCleanMoment");
    }

    public static void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        MomentTable.onUpgrade(sqLiteDatabase, "TongueCleanMoment", oldVersion);
    }
}
