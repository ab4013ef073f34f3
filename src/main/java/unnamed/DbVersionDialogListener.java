package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.utils.AppPreferences;

import java.util.Date;

/**
 * The buttons of the "new database version" dialog. which 0 (OK): download it now, with the
 * progress screen; 1 (Later): ask again in a day; 2 (Cancel): keep the current database and do
 * not ask about this version again.
 */
public final class DbVersionDialogListener implements DialogInterface.OnClickListener {
    /**
     * 86,400,000 ms.
     */
    public static final long DAY_MS = 24L * 60 * 60 * 1000;
    public final MainActivity activity;
    public final String version;
    public final int which;

    public DbVersionDialogListener(MainActivity activity, String version, int which) {
        this.activity = activity;
        this.version = version;
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (this.which) {
            case 0:
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                activity.dbDownloadFragment = new DbDownloadFragment();
                // commitAllowingStateLoss keeps a click after the state was saved from throwing.
                // Back returns to the previous screen.
                fragmentManager.beginTransaction().replace(R.id.content_frame, activity.dbDownloadFragment, null).addToBackStack(null).commitAllowingStateLoss();
                // The fragment is set before the task starts, so the first progress report reaches
                // it.
                new DbDownloadTask(activity, 0).start(null);
                break;
            case 1:
                // One day from now, by the device clock.
                AppPreferences.Updater.setDateToNotify(activity.getApplicationContext(), new Date(System.currentTimeMillis() + DAY_MS));
                break;
            default:
                // Only the stored version changes; no database file is touched.
                activity.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("version", version).apply();
                break;
        }
        // Dismissed for every button, after that button's action.
        dialog.dismiss();
    }
}
