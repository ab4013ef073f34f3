/*
 * Stand-in for SQLCipher for Android: code run around the keying of a database as it opens.
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {

    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
