/*
 * Stand-in for SQLCipher for Android, whose native code runs only on Android. It opens, creates
 * and queries databases in SQLCipher 4 format, encrypted with the given password, through
 * io.github.willena:sqlite-jdbc, and hands rows back as android Cursors.
 */
package net.sqlcipher.database;

import android.database.MatrixCursor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class SQLiteDatabase {

    /** Makes the cursors of rawQuery; this replacement always uses its own. */
    public interface CursorFactory {
    }

    private final Connection connection;

    private SQLiteDatabase(Connection connection) {
        this.connection = connection;
    }

    /**
     * Opens the database at path with password as its key, creating it when there is none. The
     * key is applied as the connection opens, so the hook's preKey and postKey both run after it.
     */
    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory,
                                                      SQLiteDatabaseHook hook) {
        SQLiteDatabase database;
        try {
            String url = "jdbc:sqlite:file:" + path + "?cipher=sqlcipher&legacy=4&key="
                    + URLEncoder.encode(password, "UTF-8").replace("+", "%20");
            Connection connection = new org.sqlite.JDBC().connect(url, new Properties());
            database = new SQLiteDatabase(connection);
        } catch (SQLException | UnsupportedEncodingException e) {
            throw new SQLiteException("cannot open " + path + ": " + e.getMessage(), e);
        }
        if (hook != null) {
            hook.preKey(database);
            hook.postKey(database);
        }
        return database;
    }

    /** Runs a query, binding selectionArgs to its ? parameters, and returns all its rows. */
    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            if (selectionArgs != null) {
                for (int i = 0; i < selectionArgs.length; i++) {
                    statement.setString(i + 1, selectionArgs[i]);
                }
            }
            try (ResultSet rows = statement.executeQuery()) {
                ResultSetMetaData meta = rows.getMetaData();
                String[] columns = new String[meta.getColumnCount()];
                for (int i = 0; i < columns.length; i++) {
                    columns[i] = meta.getColumnLabel(i + 1);
                }
                // Every row is read into memory before rawQuery returns, unlike SQLCipher's
                // cursor, which fills its window from the query as it is read.
                RowCursor cursor = new RowCursor(columns);
                while (rows.next()) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        row[i] = rows.getObject(i + 1);
                    }
                    cursor.addRow(row);
                }
                return cursor;
            }
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    /** Runs one statement that returns no rows, such as a PRAGMA. */
    public void rawExecSQL(String sql) {
        try (Statement statement = connection.createStatement()) {
            statement.execute(sql);
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public boolean isOpen() {
        try {
            return !connection.isClosed();
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public void close() {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    private static final class RowCursor extends MatrixCursor implements net.sqlcipher.Cursor {

        RowCursor(String[] columns) {
            super(columns);
        }
    }
}
