/*
 * Holds the SQL that creates the DentalProfessionalVisit table and runs it when the database is
 * created. onUpgrade changes nothing for any version.
 */
package com.philips.cdp.ohc.utility.datamodel.model.dpvisit;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class EventTable {

    /**
     * Rows are removed with their Profile row through ON DELETE CASCADE when SQLite foreign keys
     * are enabled. eventID is declared INTEGER, though Event holds it as a String.
     */
    private static final String DATABASE_CREATE =
            "create table DentalProfessionalVisit(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "eventID INTEGER, " +
                    "profileID VARCHAR(32) NOT NULL, " +
                    "FOREIGN KEY(profileID) REFERENCES Profile" +
                    " (_id) ON DELETE CASCADE);";

    private EventTable() {
    }

    public static void onCreate(SQLiteDatabase database) {
        PririrenLog.d("Model", "Creating the DP Visit Table:" + DATABASE_CREATE);
        database.execSQL(DATABASE_CREATE);
    }

    public static void onUpgrade(int oldVersion) {
    }

}
