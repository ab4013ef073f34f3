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
    public final ProfileFragment profileView;
    public final String username;

    public DeleteProfileCallback(ProfileFragment profileView, String username) {
        this.profileView = profileView;
        this.username = username;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            failed();
            return;
        }
        Context context = profileView.context;
        AppPreferences.AuthData.setLogin(context, "");
        AppPreferences.AuthData.setEncodedPassword(context, "");
        AppPreferences.SharedData.setIsEnter(context, false);
        context.getSharedPreferences("preferences", 0).edit().remove("token").apply();
        AppMetrica.reportEvent("PROFILE", "{\"action\":{\"delete\":{\"success\":{\"user_name\":\"" + username + "\"}}}}");
        Toast.makeText(context, R.string.profile_deleted, Toast.LENGTH_LONG).show();
        FragmentActivity activity = profileView.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, LoginActivity.class);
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
        if (profileView.progressView != null) {
            profileView.progressView.setVisibility(View.GONE);
        }
        new ExitToastTask(22, this, username).run();
    }
}
