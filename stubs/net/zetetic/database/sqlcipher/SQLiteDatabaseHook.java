/*
 * Stand-in for SQLCipher for Android's (net.zetetic:sqlcipher-android) SQLiteDatabaseHook: its
 * native library is built for Android only and does not load on the JVM. See SQLiteDatabase.
 */
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
