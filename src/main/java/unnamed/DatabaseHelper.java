/*
 * Prepares and opens the app's SQLCipher-encrypted database. The constructor picks the extraction
 * folder from preferences and fixes the database file path under the app's files directory.
 * openDatabase either extracts a password-protected zip from external storage and stores a derived
 * password, or copies the bundled asset database to the fixed path. It then opens that file with
 * the supplied password. preferences is assigned only on the zip branch, so storePassword relies
 * on openDatabase setting it first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.utils.DbConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static, so each new helper overwrites it for every instance; it falls back to DbConfig's
     * folder when no file_path preference exists.
     */
    public static String folderPath;
    public static final String EXTERNAL_FILES_PATH = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.alrolio.endocrino/files");
    public final Context context;
    public final String databasePath;
    /**
     * Stays empty until openDatabase replaces it with its argument.
     */
    public String password = "";
    public SharedPreferences preferences;
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "vidal.endocrino.db3", null, 1);
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String defaultFolderPath = DbConfig.getFolderPath(context.getApplicationContext());
        folderPath = sharedPreferences.getString("file_path", defaultFolderPath);
        this.context = context;
        SharedPreferences dbPreferences = context.getSharedPreferences("db_preferences", Context.MODE_PRIVATE);
        // Writes the flag only on first construction; commit is synchronous, so the flag is saved
        // before the constructor returns.
        if (!dbPreferences.contains("libs_loaded")) {
            dbPreferences.edit().putBoolean("libs_loaded", true).commit();
        }
        this.databasePath = TokenHelpers.concat(context.getFilesDir().getAbsolutePath(), "/db/vidal.endocrino.db3");
    }

    /**
     * With version 1 and empty onCreate and onUpgrade, the helper never builds or migrates a
     * schema itself; openDatabase supplies a ready file.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Combines the db_key string resource with the transformed token2 preference and saves the
     * result under password; a missing token2 is read as an empty string.
     */
    public final void storePassword() {
        String str = this.context.getString(R.string.db_key);
        String token = TokenHelpers.transformToken(1, 1, this.preferences.getString("token2", ""));
        SharedPreferences sharedPreferences = this.preferences;
        TokenHelpers.putString(sharedPreferences, "password", TokenHelpers.buildPassword(str, token, 0, 16));
    }

    /**
     * Both branches end by opening dbPath with the given password, even when extraction or the
     * asset copy failed.
     */
    public final SQLiteDatabase openDatabase(String password) throws ZipException {
        Context context = this.context;
        this.password = password;
        boolean zipExists = false;
        try {
            zipExists = new File(EXTERNAL_FILES_PATH + "/db/endocrino.zip").exists();
            if (zipExists) {
                ZipFile archive = new ZipFile(EXTERNAL_FILES_PATH + "/db/endocrino.zip");
                // The archive password comes from the token preference, or an empty array when
                // that key is absent.
                archive.setPassword(context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("token", "").toCharArray());
                archive.extractAll(folderPath);
                SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                this.preferences = sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                storePassword();
                edit.putString("", "password_db");
                File file = archive.getFile();
                // Removes the archive so later calls skip this branch, retrying through the
                // canonical path and then Context.deleteFile while the file still exists.
                file.delete();
                if (file.exists()) {
                    file.getCanonicalFile().delete();
                    if (file.exists()) {
                        context.deleteFile(file.getName());
                    }
                }
            }
        } catch (SQLiteException ignored) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        String dbPath = this.databasePath;
        // Runs only when no archive was found; an IOException after detection skips the asset copy
        // too.
        if (!zipExists) {
            try {
                new File(folderPath).mkdirs();
                InputStream input = context.getAssets().open("vidal.endocrino.db3");
                OutputStream fileOutputStream = new FileOutputStream(new File(dbPath));
                // Copies in 4096-byte chunks, stopping once read returns -1 at end of stream.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = input.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                input.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                ErrorReporter.getInstance().recordException(e);
            }
        }
        CipherHook hook = new CipherHook(20);
        // The handle is cached in database as well as returned.
        SQLiteDatabase openOrCreateDatabase = SQLiteDatabase.openOrCreateDatabase(dbPath, this.password, null, hook);
        this.database = openOrCreateDatabase;
        return openOrCreateDatabase;
    }
}
