/*
 * Handles the server's answer to the profile delete request. On success it clears the stored
 * login, password, enter flag and the "token" preference, reports an analytics event, shows a
 * toast and restarts at the login screen. A non-2xx response and a network failure both go to
 * failed().
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.utils.AppPreferences;

import io.appmetrica.analytics.AppMetrica;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the profile delete request. Success forgets the account (login, password, token,
 * enter flag) and goes to the login screen; anything else is ExitToastTask case 22.
 */
public final class DeleteProfileCallback implements Callback {
    public final ProfileFragment profileFragment;
    public final String username;

    public DeleteProfileCallback(ProfileFragment profileFragment, String username) {
        this.profileFragment = profileFragment;
        this.username = username;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Any non-2xx status is treated like a network failure.
        if (!response.isSuccessful()) {
            failed();
            return;
        }
        Context context = profileFragment.context;
        AppPreferences.AuthData.setLogin(context, "");
        AppPreferences.AuthData.setEncodedPassword(context, "");
        AppPreferences.SharedData.setIsEnter(context, false);
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().remove("token").apply();
        AppMetrica.reportEvent("PROFILE", "{\"action\":{\"delete\":{\"success\":{\"user_name\":\"" + username + "\"}}}}");
        Toast.makeText(context, R.string.profile_deleted, Toast.LENGTH_LONG).show();
        FragmentActivity activity = profileFragment.getActivity();
        // The activity is null once the fragment is detached; the account data is cleared anyway.
        if (activity != null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // CLEAR_TASK with NEW_TASK drops the whole back stack, so Back cannot return to the
            // logged-out screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        failed();
    }

    void failed() {
        if (profileFragment.progressView != null) {
            profileFragment.progressView.setVisibility(View.GONE);
        }
        // Hides the progress view first, then hands the message to ExitToastTask case 22 with this
        // callback and the username.
        new ExitToastTask(22, this, username).run();
    }
}
