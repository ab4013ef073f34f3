package unnamed;

import android.widget.Toast;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.LoginActivity;

/**
 * Background jobs of the login screen, chosen by {@link #type}. 0: the watch over a login
 * request: when no answer came within {@link #LOGIN_TIMEOUT_MS}, the login is given up, the
 * form comes back (SideSheetRunnable 19) and the login error is shown.
 */
public final class AsyncJob extends SimpleAsyncTask {
    public static final long LOGIN_TIMEOUT_MS = 30000;
    public final LoginActivity activity;
    public final int type;

    public AsyncJob(LoginActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public Object doInBackground(Object param) {
        // Wall-clock time, so the watch lasts as long as the request really can.
        long end = System.nanoTime() + LOGIN_TIMEOUT_MS * 1000000L;
        while (Boolean.TRUE.equals(activity.inProgress) && System.nanoTime() < end) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return Boolean.FALSE;
            }
        }
        return activity.inProgress;
    }

    @Override
    public void onPostExecute(Object stillWaiting) {
        if (Boolean.TRUE.equals(stillWaiting) && Boolean.TRUE.equals(activity.inProgress) && !activity.isFinishing()) {
            activity.inProgress = Boolean.FALSE;
            new SideSheetRunnable(new LoginCallback(activity), 19).run();
            Toast.makeText(activity, R.string.login_error, Toast.LENGTH_LONG).show();
        }
    }
}
