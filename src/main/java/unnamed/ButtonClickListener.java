package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.alrolio.endocrino.View.LoginActivity;

/**
 * Click listeners of the login screen, chosen by {@link #type}. 5: "forgot password" opens the
 * server's password-recovery page in the browser.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int type;

    public ButtonClickListener(LoginActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        ApiClient.init(activity);
        Uri page = Uri.parse(ApiClient.baseUrl).buildUpon().appendEncodedPath("password/restore").build();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, page.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
