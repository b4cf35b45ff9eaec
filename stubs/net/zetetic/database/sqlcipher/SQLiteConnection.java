/*
 * Stand-in for SQLCipher for Android's (net.zetetic:sqlcipher-android) SQLiteConnection, as handed to
 * a SQLiteDatabaseHook: runs statements on the plain android.database.sqlite database. See SQLiteDatabase.
 */
package net.zetetic.database.sqlcipher;

import android.os.CancellationSignal;

public final class SQLiteConnection {
    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteConnection(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execute(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        if (bindArgs == null || bindArgs.length == 0) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, bindArgs);
        }
    }
}
