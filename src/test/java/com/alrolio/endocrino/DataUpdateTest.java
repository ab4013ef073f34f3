package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.utils.AppPreferences;
import com.alrolio.endocrino.utils.DbConfig;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.BackendServer;
import unnamed.DatabaseHelper;
import unnamed.DbDownloadFragment;
import unnamed.HomeFragment;

/** The token check on start, the first download, the new-version dialog, a failed check. */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateTest {

    @Rule
    public final TestRule server = AppRun.server(true);

    /**
     * The MainActivity most recently started by restart. The update steps run in it.
     */
    private MainActivity last;

    /** Starts the main screen again (its token check runs) and returns the dialog it shows, or null. */
    private AlertDialog restart() {
        // Compared by identity, so a dialog shown before this restart is never taken as the new
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        last = AppRun.launch(MainActivity.class, null);
        // Waits only 3 s of wall-clock time. If no new dialog has appeared by then, the result is
        // null.
        long end = System.currentTimeMillis() + 3000;
        while (ShadowAlertDialog.getLatestAlertDialog() == before && System.currentTimeMillis() < end) {
            AppRun.idle(50);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == before ? null : dialog;
    }

    @Test
    public void firstDownloadOpensTheEncryptedDatabase() throws Exception {
        MainActivity main = AppRun.enterMain();
        Context context = main.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("preferences", 0);
        // The check stored the server's version and address as they are, without JSON quotes;
        // the download made the version the current one.
        assertEquals(BackendServer.version, prefs.getString("temp_version", ""));
        assertFalse(prefs.getString("url", "").contains("\""));
        assertEquals(prefs.getString("temp_version", ""), prefs.getString("version", null));
        assertTrue(new File(DbConfig.getDbFullPath(context)).exists());
        assertFalse(new File(DatabaseHelper.EXTERNAL_FILES_PATH + "/db/endocrino.zip").exists());
        assertTrue(AppRun.shown(main, R.id.content_frame) instanceof HomeFragment);
        // The key kept from the login's token opens it.
        SQLiteDatabase db = new DatabaseHelper(context).openDatabase(prefs.getString("password", null));
        Cursor count = db.rawQuery("SELECT count(*) FROM Country", null);
        assertTrue(count.moveToFirst());
        assertTrue(count.getInt(0) > 0);
        db.close();
    }

    @Test
    public void newVersionDialogUpdatesLaterOrCancels() {
        MainActivity main = AppRun.enterMain();
        Context context = main.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("preferences", 0);
        String current = prefs.getString("version", null);
        // The same version as the server's: no dialog.
        assertNull(restart());

        // Any stored version other than the server's makes the check offer the update.
        prefs.edit().putString("version", "\"0\"").commit();
        AlertDialog dialog = restart();
        assertEquals(main.getString(R.string.new_db_version_title), Shadows.shadowOf(dialog).getTitle().toString());
        // Later: asked again in a day, not before.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppRun.idle(100);
        // The threshold is 23 h rather than 24, leaving slack for the time between the click and
        // this check.
        assertTrue(AppPreferences.Updater.getDateToNotify(context).getTime() > System.currentTimeMillis() + 23 * 3600_000L);
        assertNull(restart());

        // Cancel: this version is kept as the current one, so no more dialogs.
        AppPreferences.Updater.clear(context);
        restart().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle(100);
        assertEquals(current, prefs.getString("version", null));
        assertNull(restart());

        // Update: the progress screen, the download, then the start screen.
        prefs.edit().putString("version", "\"0\"").commit();
        AlertDialog update = restart();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        AppRun.idle(100);
        assertTrue(AppRun.shown(last, R.id.content_frame) instanceof DbDownloadFragment);
        // Pinned in a local because restart reassigns last, and the lambda must keep reading this
        // activity.
        MainActivity updating = last;
        AppRun.waitUntil(() -> AppRun.shown(updating, R.id.content_frame) instanceof HomeFragment);
        // After the download, the stored version is the server's again.
        assertEquals(current, prefs.getString("version", null));
    }

    @Test
    public void failedCheckShowsItsMessage() {
        MainActivity main = AppRun.enterMain();
        // A token the server does not know makes the check fail.
        main.getSharedPreferences("preferences", 0).edit().putString("token", "unknown").commit();
        // Reset so that toasts from the login do not satisfy the wait.
        ShadowToast.reset();
        AppRun.launch(MainActivity.class, null);
        AppRun.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.check_db_error), ShadowToast.getTextOfLatestToast());
    }
}
