/*
 * Stand-in for SQLCipher for Android's (net.zetetic:sqlcipher-android) SQLiteDatabase. SQLCipher's
 * native library is built for Android's libc only and does not load on the JVM, so this class hands
 * every call on to android.database.sqlite (which Robolectric runs for real). The passphrase is
 * accepted and not applied: the database file is plain SQLite. Only the members the app calls.
 */
package net.zetetic.database.sqlcipher;

import android.content.ContentValues;
import android.database.Cursor;

public final class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (never creates) the database file at path; the password is accepted and not applied. */
    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags,
                                              SQLiteDatabaseHook hook) {
        android.database.sqlite.SQLiteDatabase plain =
                android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags);
        if (hook != null) {
            hook.preKey(new SQLiteConnection(plain));
            hook.postKey(new SQLiteConnection(plain));
        }
        return new SQLiteDatabase(plain);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    /**
     * SQLCipher runs statements here that plain SQLite's execSQL refuses (ATTACH ... KEY, PRAGMAs
     * and SELECTs that return rows), so each is stepped through as a query. SQLCipher's own
     * functions (sqlcipher_export) and the KEY clause have no plain SQLite counterpart.
     */
    public void rawExecSQL(String sql, Object... args) {
        String[] selectionArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            selectionArgs[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        try (Cursor cursor = db.rawQuery(sql, selectionArgs)) {
            cursor.moveToFirst();
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public void close() {
        db.close();
    }

    public interface CursorFactory {
    }
}
