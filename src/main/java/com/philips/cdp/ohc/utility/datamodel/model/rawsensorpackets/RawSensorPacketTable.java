/*
 * Creates and upgrades the SQLCipher table that stores each session's raw sensor packets as JSON
 * blobs keyed by session_id, along with the trigger that removes those rows when their Sessions
 * row is deleted.
 */
package com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets;

import com.philips.cdp.ohc.utility.datamodel.model.DbUtils;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class RawSensorPacketTable {

    /**
     * Database creation SQL statement
     */

    private static final String DATABASE_CREATE = "create table RawSensorPackets("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "RawSensorData BLOB, "
            + "session_id INTEGER not null, "
            + "active INTEGER DEFAULT 1, "
            + "synced INTEGER DEFAULT 0, "
            + "dc_id TEXT DEFAULT NULL, "
            + "version INTEGER DEFAULT 0, "
            + "CorrectionModel BLOB, "
            + "WatsonResult BLOB, "
            + "FOREIGN KEY(session_id) REFERENCES Sessions (_id) ON DELETE CASCADE"
            + ");";

    private RawSensorPacketTable() {
        PririrenLog.i("RawSensorPacketTable", "RawSensorPacketTable");
    }

    public static void onCreate(final SQLiteDatabase database) {
        // Packets are removed with their session in two ways. The foreign key cascades only when
        // SQLite foreign key enforcement is switched on, while the trigger deletes the rows before
        // any Sessions row is deleted regardless of that setting.
        database.execSQL(DATABASE_CREATE);
        //Trigger for deleting raw packets when deleting session
        database.execSQL("CREATE TRIGGER RAWPACKETS_TRIGGER BEFORE DELETE ON Sessions FOR EACH ROW BEGIN " +
                "DELETE FROM RawSensorPackets WHERE session_id = OLD._id; END;");


    }

    public static void onUpgrade(SQLiteDatabase database, int version) {
        // version is the old database version, and the checks are cumulative: from 1 all three
        // steps run, from 5 both ALTERs run, from 29 only WatsonResult is added, and from 30 on
        // nothing runs. SQLite rejects adding a column that already exists, so a table created by
        // onCreate must not pass through these steps.
        if (version == 1) {
            String[] alterTexts = DbUtils.getDataCoreTableAlterations("RawSensorPackets");
            for (String alterText : alterTexts) {
                database.execSQL(alterText);
            }
        }
        if (version < 6) {
            database.execSQL("ALTER TABLE RawSensorPackets ADD COLUMN CorrectionModel BLOB");
        }

        if (version < 30) {
            database.execSQL("ALTER TABLE RawSensorPackets ADD COLUMN WatsonResult BLOB");
        }
    }
}
