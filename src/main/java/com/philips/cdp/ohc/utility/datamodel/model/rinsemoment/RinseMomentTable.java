/*
 * Holds static hooks that create and upgrade the rinse-moment table by handing the fixed table
 * name "RinseMoment" to MomentTable. The private constructor only logs, so nothing outside this
 * class can build an instance.
 */
package com.philips.cdp.ohc.utility.datamodel.model.rinsemoment;

import com.philips.cdp.ohc.utility.datamodel.model.MomentTable;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class RinseMomentTable {

    private RinseMomentTable() {
        PririrenLog.i("RinseMomentTable", "RinseMomentTable");
    }

    public static void onCreate(SQLiteDatabase db) {
        MomentTable.onCreate(db, "RinseMoment");
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion) {
        MomentTable.onUpgrade(db, "RinseMoment", oldVersion);
    }

}
