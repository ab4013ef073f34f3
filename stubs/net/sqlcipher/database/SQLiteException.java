/*
 * Stand-in for SQLCipher for Android: the error of opening or querying an encrypted database.
 */
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
