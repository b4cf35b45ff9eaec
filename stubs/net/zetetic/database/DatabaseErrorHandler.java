/*
 * Stand-in for SQLCipher for Android's (net.zetetic:sqlcipher-android) DatabaseErrorHandler: its
 * native library is built for Android only and does not load on the JVM. See sqlcipher/SQLiteDatabase.
 */
package net.zetetic.database;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
