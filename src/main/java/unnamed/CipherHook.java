package unnamed;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * Hooks run around the keying of an encrypted database as it opens; type picks the hook.
 */
public final class CipherHook implements SQLiteDatabaseHook {
    public final int type;

    public CipherHook(int type) {
        this.type = type;
    }

    /**
     * No type needs any work before the key is applied.
     */
    @Override
    public final void preKey(SQLiteDatabase database) {
    }

    /**
     * 20 (DatabaseHelper): once keyed, a database written by an older SQLCipher is upgraded to the
     * current format; one already in it is left as it is.
     */
    @Override
    public final void postKey(SQLiteDatabase database) {
        // Any type other than 20 does nothing after keying either.
        switch (type) {
            case 20:
                database.rawExecSQL("PRAGMA cipher_migrate;");
                break;
        }
    }
}
