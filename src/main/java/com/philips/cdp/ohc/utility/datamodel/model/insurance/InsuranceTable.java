/*
 * Holds the SQL for the Insurance table in an SQLCipher database. It creates the table with all
 * current columns for a new database, adds columns step by step when upgrading from older schema
 * versions, and exposes one ready-made query. All members are static, and the private constructor
 * keeps the class from being instantiated outside itself.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insurance;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class InsuranceTable {
    /*
     Insurance table creation SQL statement */
    private static final String DATABASE_CREATE = "create table Insurance("
            + "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, " +
            "InsuranceId TEXT , " +
            "InsuranceName TEXT, " +
            "ProgramCode TEXT DEFAULT NULL, " +
            "SubGroup1 TEXT, " +
            "SubGroup2 TEXT, " +
            "BcbsUserState TEXT, " +
            "DpAppointmentStatus TEXT, " +
            "BcbsUserResponse TEXT, " +
            "onboardTimeStamp INTEGER DEFAULT 0," +
            "profileID TEXT DEFAULT NULL, " +
            "Consent INTEGER, " +
            "ConsentStartTime INTEGER, " +
            "ConsentEndTime INTEGER, " +
            "ConsentEditTime INTEGER, " +
            "active INTEGER DEFAULT 1, " +
            "synced INTEGER DEFAULT 0, " +
            "dc_id TEXT DEFAULT NULL, " +
            "version INTEGER DEFAULT 0" +
            ");";

    /**
     * The ALTER statements below are used only by onUpgrade. Each one adds a column that
     * DATABASE_CREATE already declares.
     */
    private static final String ALTER_TABLE_ADD_SUBGROUP1 =
            "ALTER TABLE Insurance ADD COLUMN SubGroup1 TEXT";

    private static final String ALTER_TABLE_ADD_SUBGROUP2 =
            "ALTER TABLE Insurance ADD COLUMN SubGroup2 TEXT";

    private static final String ALTER_TABLE_ADD_2X_USER_STATE =
            "ALTER TABLE Insurance ADD COLUMN BcbsUserState TEXT";

    private static final String ALTER_TABLE_ADD_DP_APPOINTMENT =
            "ALTER TABLE Insurance ADD COLUMN DpAppointmentStatus TEXT";

    private static final String ALTER_TABLE_ADD_DP_RESPONSE =
            "ALTER TABLE Insurance ADD COLUMN BcbsUserResponse TEXT";

    private static final String ALTER_TABLE_ADD_PROGRAM_CODE =
            "ALTER TABLE Insurance ADD COLUMN ProgramCode TEXT";

    private static final String ALTER_TABLE_ADD_ONBG_TIME_STAMP =
            "ALTER TABLE Insurance ADD COLUMN onboardTimeStamp TEXT";

    private static final String TAG = "InsuranceTable";

    private InsuranceTable() {
        PririrenLog.i(TAG, TAG);
    }

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * The version checks are independent ifs, not else-ifs, so every step newer than oldVersion
     * runs in order. For example, oldVersion 24 runs the <25, <26 and <29 blocks and adds five
     * columns.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 10) {
            db.execSQL(DATABASE_CREATE);
            // The freshly created table already has every column added below
            return;
        }

        // Versions 10 to 22 also fall through all later blocks and receive every added column.
        if (oldVersion < 23) {
            db.execSQL(ALTER_TABLE_ADD_SUBGROUP1);
            db.execSQL(ALTER_TABLE_ADD_SUBGROUP2);
        }
        if (oldVersion < 25) {
            db.execSQL(ALTER_TABLE_ADD_2X_USER_STATE);
            db.execSQL(ALTER_TABLE_ADD_DP_APPOINTMENT);
            db.execSQL(ALTER_TABLE_ADD_DP_RESPONSE);
        }
        if (oldVersion < 26) {
            db.execSQL(ALTER_TABLE_ADD_PROGRAM_CODE);
        }
        if(oldVersion < 29){
            db.execSQL(ALTER_TABLE_ADD_ONBG_TIME_STAMP);
        }
    }

    /**
     * Selects every column of rows whose InsuranceName is 'ONVZ', with the most recent
     * ConsentEditTime first.
     */
    public static final String GET_ONVZ_CONSENT = "select * from Insurance where InsuranceName = 'ONVZ' " + "Order By ConsentEditTime DESC";
}
