/*
 * Defines the SessionsCache table and its schema migrations; it reuses the session table's column
 * constraints and creates the table, with a trigger, through the inherited handleOnCreate.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessioncache;

import com.philips.cdp.ohc.utility.datamodel.model.session.SessionTable;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import net.sqlcipher.database.SQLiteDatabase;

public class SessionCacheTable extends SessionTable
{
    private static final String DATABASE_CREATE = "create table SessionsCache" + getSessionTableConstraints();

    public static void onCreate(SQLiteDatabase mDataBase)
    {
        handleOnCreate(mDataBase, "SessionsCache", DATABASE_CREATE, "SESSION_CACHE_TRIGGER");
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade from below version 3 creates the whole table; the version 19 and 25 steps
        // then run on that new table too.
        if (oldVersion < 3)
            onCreate(db);
        if (oldVersion < 19)
        {
            // A failure in either ALTER, such as a column that already exists, is logged and
            // swallowed, so the version 25 step still runs.
            try
            {
                db.execSQL("ALTER TABLE SessionsCache ADD COLUMN aurora_cloud_sync_status INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE SessionsCache ADD COLUMN PressureCount INTEGER DEFAULT 0");
            } catch (Exception e)
            {
                PririrenLog.printStackTrace(e);
            }
        }
        if (oldVersion < 25)
        {
            db.execSQL("ALTER TABLE SessionsCache ADD COLUMN session_timestamp INTEGER DEFAULT 0");
        }
    }
}
