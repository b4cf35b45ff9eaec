/*
 * Stand-in for SQLCipher for Android's (net.zetetic:sqlcipher-android) SQLiteOpenHelper: hands on to
 * android.database.sqlite.SQLiteOpenHelper, which Robolectric runs for real. The password is accepted
 * and not applied (see SQLiteDatabase); the hook runs when a connection is configured.
 */
package net.zetetic.database.sqlcipher;

import android.content.Context;

import net.zetetic.database.DatabaseErrorHandler;

/**
 * Forwards each call to Android's own SQLiteOpenHelper but ignores the factory and
 * minimumSupportedVersion, so a database older than that minimum is never deleted and recreated as
 * SQLCipher does, and every getWritableDatabase or getReadableDatabase call returns a new wrapper
 * rather than one cached instance.
 */
public abstract class SQLiteOpenHelper {
    private final android.database.sqlite.SQLiteOpenHelper helper;

    public SQLiteOpenHelper(Context context, String name, String password, SQLiteDatabase.CursorFactory factory,
                            int version, int minimumSupportedVersion, DatabaseErrorHandler errorHandler,
                            SQLiteDatabaseHook databaseHook, boolean enableWriteAheadLogging) {
        android.database.DatabaseErrorHandler plainErrorHandler = errorHandler == null ? null
                : db -> errorHandler.onCorruption(new SQLiteDatabase(db));
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version, plainErrorHandler) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                if (databaseHook != null) {
                    databaseHook.preKey(new SQLiteConnection(db));
                    databaseHook.postKey(new SQLiteConnection(db));
                }
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }
        };
        helper.setWriteAheadLoggingEnabled(enableWriteAheadLogging);
    }

    public SQLiteDatabase getWritableDatabase() {
        return new SQLiteDatabase(helper.getWritableDatabase());
    }

    public SQLiteDatabase getReadableDatabase() {
        return new SQLiteDatabase(helper.getReadableDatabase());
    }

    public void close() {
        helper.close();
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
