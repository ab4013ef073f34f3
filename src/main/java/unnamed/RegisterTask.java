package unnamed;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.alrolio.endocrino.Model.RegData;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.SignUpFullscreenActivity;
import com.alrolio.endocrino.utils.DialogUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Response;

/**
 * Sends the sign-up form (POST /api/user/register, the RegData as JSON) with a progress dialog.
 * A 2xx answer means the account exists: its message (or the default one) is shown and the form
 * closes, back to the login screen, which fills in the new e-mail and password. Otherwise the
 * server's message (or the network error) is shown in a dialog and the form stays.
 */
public final class RegisterTask extends SimpleAsyncTask {
    public final SignUpFullscreenActivity activity;

    public RegisterTask(SignUpFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        // The dialog is indeterminate and not cancelable. It is kept on the activity so
        // onPostExecute can dismiss it.
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.sign_up_progress), true, false);
    }

    @Override
    public Object doInBackground(Object param) {
        // The client must be initialised before create.
        ApiClient.init(activity);
        RegistrationApi api = ApiClient.create(RegistrationApi.class);
        try {
            Response<JsonObject> response = api.register((RegData) param).execute();
            JsonObject body = response.body();
            // For a non-2xx answer body() is null and the server's JSON is in errorBody, so its
            // message is read from there. A body that is not JSON leaves body null and the message
            // "".
            if (body == null && response.errorBody() != null) {
                try {
                    body = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                } catch (Exception e) {
                    body = null;
                }
            }
            // A missing or JSON-null message becomes "", and the default text is shown instead.
            String message = body != null && body.has("message") && !body.get("message").isJsonNull()
                    ? body.get("message").getAsString() : "";
            // The result is a Pair of success and message. Null is kept for a request that threw.
            return new Pair(response.isSuccessful(), message);
        } catch (Exception e) {
            // Any exception, including an IO failure, is reported as no network connection.
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // The dialog is dismissed only if it is still showing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (result == null) {
            DialogUtil.showNotificationDialog(activity, activity.getString(R.string.no_network_connection));
            return;
        }
        Pair answer = (Pair) result;
        String message = (String) answer.second;
        if ((Boolean) answer.first) {
            Toast.makeText(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.sign_up_success) : message, Toast.LENGTH_LONG).show();
            // Closing the form returns to the screen below it.
            activity.finish();
        } else {
            DialogUtil.showNotificationDialog(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.sign_up_error) : message);
        }
    }
}
