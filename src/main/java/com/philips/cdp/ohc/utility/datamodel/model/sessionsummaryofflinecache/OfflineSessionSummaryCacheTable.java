/*
 * Defines the OfflineSessionSummaryCache table, whose constraints come from the inherited summary
 * helper with SessionsCache passed as the related table, and creates it with a trigger through the
 * inherited handleOnCreate.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryofflinecache;

import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummaryTable;

import net.sqlcipher.database.SQLiteDatabase;

public class OfflineSessionSummaryCacheTable extends OfflineSessionSummaryTable
{
    private static final String DATABASE_CREATE = "create table OfflineSessionSummaryCache" + getSessionSummaryTableConstraints("SessionsCache");

    public static void onCreate(SQLiteDatabase mDataBase)
    {
        handleOnCreate(mDataBase, "OfflineSessionSummaryCache", DATABASE_CREATE, "OFFLINE_SESSION_SUMMARY_CACHE_TRIGGER");
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Only databases upgraded from below version 12 get the table here; newVersion is never
        // read.
        if (oldVersion < 12)
        {
            onCreate(db);
        }
    }
}
