/*
 * Delegates creation and upgrade of the FlossMoment table to MomentTable, passing the table name
 * so the shared moment table logic applies to it.
 */
package com.philips.cdp.ohc.utility.datamodel.model.flossmoment;

import com.philips.cdp.ohc.utility.datamodel.model.MomentTable;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class FlossMomentTable {

    private FlossMomentTable() {
    }

    public static void onCreate(SQLiteDatabase database) {
        MomentTable.onCreate(database, "FlossMoment");
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion) {
        MomentTable.onUpgrade(database, "FlossMoment", oldVersion);
    }
}
