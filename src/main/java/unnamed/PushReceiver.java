package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * MainActivity's receiver of the local broadcasts "registrationComplete" (push registration ran;
 * its result and token logged) and "pushNotification" (its "message" extra is shown as a toast).
 */
public final class PushReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the two actions below do anything. Any other action is ignored.
        String action = intent.getAction();
        if ("registrationComplete".equals(action)) {
            // A missing "registered" extra logs as false, and a missing token logs as "null".
            Log.i("PushReceiver", "push registration done, registered: " + intent.getBooleanExtra("registered", false)
                    + ", token: " + intent.getStringExtra("token"));
        } else if ("pushNotification".equals(action)) {
            String message = intent.getStringExtra("message");
            // A null or empty message shows no toast.
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
