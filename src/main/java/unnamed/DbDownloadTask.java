/*
 * Downloads the database archive on a background thread and writes it to a ".part" file. Only a
 * complete file is renamed to the zip that DatabaseHelper unpacks, and the database is then opened
 * once and the version recorded. Progress is posted to the main thread through publish, and
 * onPostExecute updates MainActivity's flags, fragment and toasts. Every failure, from the
 * network, a file or the database, ends as Boolean.FALSE.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the database zip from MainActivity.downloadUrl to the place DatabaseHelper unpacks it
 * from (DatabaseHelper.EXTERNAL_FILES_PATH/db/endocrino.zip), then opens the database once, which
 * unpacks it, and stores the server's version as the current one. Mode 1: the database was
 * missing (MainActivity.dbMissing is cleared); mode 0: an update the user asked for. Progress and
 * the outcome go to MainActivity.dbDownloadFragment when it is shown.
 */
public final class DbDownloadTask extends SimpleAsyncTask {
    public final MainActivity activity;
    public final int mode;
    /**
     * The application context outlives the activity and is the one used on the background thread
     * for preferences and DatabaseHelper.
     */
    public final Context context;
    /**
     * Bound to the main looper, so publish updates the fragment on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DbDownloadTask(MainActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
        this.context = activity.getApplicationContext();
    }

    @Override
    public final Object doInBackground(Object param) {
        File zip = new File(DatabaseHelper.EXTERNAL_FILES_PATH + "/db/endocrino.zip");
        File part = new File(zip.getPath() + ".part");
        try {
            // parse gives null for anything that is not an absolute http or https address, and
            // that case is then resolved against the Retrofit base URL.
            HttpUrl url = HttpUrl.parse(MainActivity.downloadUrl);
            // A relative address is taken against the app's server.
            if (url == null) {
                url = ApiClient.retrofitBuilder.build().baseUrl().resolve(MainActivity.downloadUrl);
            }
            // If the directory cannot be created, the FileOutputStream fails later and the catch
            // returns FALSE.
            zip.getParentFile().mkdirs();
            Response response = ApiClient.httpClient.newCall(new Request.Builder().url(url).build()).execute();
            try {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is a failure; the finally below still closes
                // the response.
                if (!response.isSuccessful() || body == null) {
                    Log.w("DbDownloadTask", "download failed: HTTP " + response.code());
                    return Boolean.FALSE;
                }
                // contentLength is -1 when the server sends no length, so the percent below stays
                // -1 throughout.
                long total = body.contentLength();
                InputStream input = body.byteStream();
                OutputStream output = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        // Checked after each read and before writing; the finally blocks still
                        // close the file and the response.
                        if (isCancelled()) {
                            return Boolean.FALSE;
                        }
                        output.write(buffer, 0, read);
                        done += read;
                        // The long arithmetic keeps large files from overflowing, for example
                        // 500,000 of 2,000,000 bytes gives 25.
                        int percent = total > 0 ? (int) (done * 100 / total) : -1;
                        // Posts only when the whole percent changes: about 101 posts for a known
                        // size, and a single -1 for an unknown one.
                        if (percent != last) {
                            last = percent;
                            publish(percent);
                        }
                    }
                } finally {
                    output.close();
                }
            } finally {
                response.close();
            }
            // Only a whole download is handed to DatabaseHelper.
            zip.delete();
            if (!part.renameTo(zip)) {
                return Boolean.FALSE;
            }
            SharedPreferences prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            // Opening the database is what unpacks the archive; it is closed at once because only
            // that side effect is needed.
            SQLiteDatabase database = new DatabaseHelper(context).openDatabase(password(context, prefs));
            database.close();
            // commit writes synchronously, which is acceptable on this background thread; the
            // value stored under temp_version, or "" if there is none, becomes version.
            prefs.edit().putString("version", prefs.getString("temp_version", "")).commit();
            return Boolean.TRUE;
        } catch (Exception e) {
            Log.w("DbDownloadTask", "download failed", e);
            part.delete();
            return Boolean.FALSE;
        }
    }

    /**
     * The password DatabaseHelper.storePassword keeps for an unpacked database: derived from the
     * saved token2, or empty without one.
     */
    public static String password(Context context, SharedPreferences prefs) {
        // With no saved token2 the password is the empty string; otherwise it is derived from the
        // db_key resource and the transformed token.
        String token = prefs.getString("token2", "");
        if (token.equals("")) {
            return "";
        }
        return TokenHelpers.buildPassword(context.getString(R.string.db_key), TokenHelpers.transformToken(1, 1, token), 0, 16);
    }

    public final void publish(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reads the field when the post runs, so progress goes to whichever fragment is
                // shown then, and is dropped if none is.
                DbDownloadFragment holder = activity.dbDownloadFragment;
                if (holder != null) {
                    holder.setProgress(percent);
                }
            }
        });
    }

    @Override
    public final void onPostExecute(Object result) {
        boolean ok = Boolean.TRUE.equals(result);
        // dbMissing is cleared before the finishing check, so it is updated even when the activity
        // is going away.
        if (ok && mode == 1) {
            activity.dbMissing = false;
        }
        // No toast or fragment change is attempted on an activity that is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DbDownloadFragment holder = activity.dbDownloadFragment;
        if (!ok) {
            if (holder != null) {
                holder.showError();
            }
            Toast.makeText(activity, R.string.db_download_error, Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity, R.string.db_download_done, Toast.LENGTH_SHORT).show();
        // The progress screen gives way to the start screen.
        if (holder != null && !activity.getSupportFragmentManager().isStateSaved()) {
            activity.dbDownloadFragment = null;
            activity.replaceFragment(new HomeFragment());
        }
    }
}
