/*
 * Loads the signed-in user's profile and shows it in a ProfileFragment. onPreExecute reads the
 * username and token from the "preferences" file, doInBackground fetches the profile synchronously
 * and on success saves ten string fields back to that file, and onPostExecute reads them again
 * into the fragment and its text views. The preferences file is the only channel between the
 * background step and the display, so the screen shows whatever was last saved, even when the
 * request fails. A 400 reply is instead passed to the UI thread as a message.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alrolio.endocrino.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import retrofit2.Response;

public final class UserProfileLoader extends SimpleAsyncTask {
    public final ProfileFragment fragment;
    /**
     * Set in onPreExecute and sent as the request's username; onPostExecute overwrites it with the
     * saved value.
     */
    public String username;
    /**
     * Held weakly so the task does not keep a Context alive; every use checks for null.
     */
    public final WeakReference contextRef;
    public String token;
    /**
     * Set only when onPreExecute found a context; while null, doInBackground skips the request
     * entirely.
     */
    public SharedPreferences preferences;

    public UserProfileLoader(ProfileFragment profileFragment, Context context) {
        this.fragment = profileFragment;

        contextRef = new WeakReference<>(context);
    }

    @Override
    public final Object doInBackground(Object param) {
        if (preferences != null) {
            // A new service is built on each run from the shared ApiClient builder and HTTP
            // client.
            ProfileService profileService = ApiClient.retrofitBuilder.client(ApiClient.httpClient).build().create(ProfileService.class);

            try {
                // execute blocks this thread until the reply arrives, using the username and token
                // read in onPreExecute.
                Response body = profileService.getProfile(username, token).execute();
                JSONObject jsonObject;
                SharedPreferences.Editor edit;
                String errorBody;
                int statusCode;
                statusCode = body.code();

                // Status codes other than 200, 201, 400 and 401 are ignored and leave the saved
                // profile unchanged.
                switch (statusCode) {
                    case 200:
                    case 201:
                        edit = preferences.edit();
                        jsonObject = new JSONObject(body.body().toString());

                        // getString throws on a missing key before commit is reached, so a reply
                        // lacking any field saves none of them.
                        edit.putString("username", jsonObject.getString("username"));
                        edit.putString("firstName", jsonObject.getString("firstName"));
                        edit.putString("lastName", jsonObject.getString("lastName"));
                        edit.putString("city", jsonObject.getString("city"));
                        edit.putString("primarySpecialty", jsonObject.getString("primarySpecialty"));
                        edit.putString("birthdate", jsonObject.getString("birthdate"));
                        edit.putString("university", jsonObject.getString("university"));
                        edit.putString("secondarySpecialty", jsonObject.getString("secondarySpecialty"));
                        edit.putString("graduateYear", jsonObject.getString("graduateYear"));
                        edit.putString("academicDegree", jsonObject.getString("academicDegree"));

                        // commit writes synchronously, so the new values are stored before
                        // onPostExecute reads them back.
                        edit.commit();
                        break;
                    case 400:
                        errorBody = body.errorBody().string();
                        // Parsing the error body requires it to be JSON; otherwise the exception
                        // below is caught and no message is posted.
                        jsonObject = new JSONObject(errorBody);
                        errorBody = jsonObject.toString();
                        // The message is posted through the fragment's activity so the UI work
                        // runs on the main thread.
                        fragment.getActivity().runOnUiThread(new UiRunnable(23, this, errorBody));
                        break;
                    case 401:
                        System.out.println("error 401");
                        break;
                }
            } catch (Exception e) {
                // Network, JSON and null errors all end here; the task still returns null and the
                // display step still runs.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Context context = null;
        if (contextRef != null) {
            context = (Context) contextRef.get();
        }
        // Without a live context this stays null, the first getString below throws, and the
        // fragment fields keep their earlier values.
        SharedPreferences sharedPreferences = context != null
                ? context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                : null;
        try {
            fragment.firstName = sharedPreferences.getString("firstName", "");
            fragment.lastName = sharedPreferences.getString("lastName", "");
            username = sharedPreferences.getString("username", "");
            fragment.birthdate = sharedPreferences.getString("birthdate", "");
            fragment.city = sharedPreferences.getString("city", "");
            fragment.primarySpecialty = sharedPreferences.getString("primarySpecialty", "");
            fragment.secondarySpecialty = sharedPreferences.getString("secondarySpecialty", "");
            // A saved literal "null" text is shown as "-"; only this field, university and
            // graduateYear get that mapping.
            if (fragment.secondarySpecialty.equals("null")) {
                fragment.secondarySpecialty = "-";
            }
            fragment.university = sharedPreferences.getString("university", "");
            if (fragment.university.equals("null")) {
                fragment.university = "-";
            }
            fragment.graduateYear = sharedPreferences.getString("graduateYear", "");
            if (fragment.graduateYear.equals("null")) {
                fragment.graduateYear = "-";
            }
            fragment.academicDegree = sharedPreferences.getString("academicDegree", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each view shows "-" when its value is null or empty; the email view shows the username.
        try {
            ((TextView) fragment.rootView.findViewById(R.id.firstNameTextView)).setText(!TextUtils.isEmpty(fragment.firstName) ? fragment.firstName : "-");
            ((TextView) fragment.rootView.findViewById(R.id.lastNameTextView)).setText(!TextUtils.isEmpty(fragment.lastName) ? fragment.lastName : "-");
            ((TextView) fragment.rootView.findViewById(R.id.birthdayTextView)).setText(!TextUtils.isEmpty(fragment.birthdate) ? fragment.birthdate : "-");
            ((TextView) fragment.rootView.findViewById(R.id.emailTextView)).setText(!TextUtils.isEmpty(username) ? username : "-");
            ((TextView) fragment.rootView.findViewById(R.id.cityTextView)).setText(!TextUtils.isEmpty(fragment.city) ? fragment.city : "-");
            ((TextView) fragment.rootView.findViewById(R.id.specialtyTextView)).setText(!TextUtils.isEmpty(fragment.primarySpecialty) ? fragment.primarySpecialty : "-");
            ((TextView) fragment.rootView.findViewById(R.id.schoolTextEdit)).setText(!TextUtils.isEmpty(fragment.university) ? fragment.university : "-");
            ((TextView) fragment.rootView.findViewById(R.id.optionalSpetialtySpinner)).setText(!TextUtils.isEmpty(fragment.secondarySpecialty) ? fragment.secondarySpecialty : "-");
            ((TextView) fragment.rootView.findViewById(R.id.endYearSpinner)).setText(!TextUtils.isEmpty(fragment.graduateYear) ? fragment.graduateYear : "-");
            ((TextView) fragment.rootView.findViewById(R.id.gradeSchoolSpinner)).setText(!TextUtils.isEmpty(fragment.academicDegree) ? fragment.academicDegree : "-");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // These run after both catch blocks, so a failure above still swaps the progress view for
        // the content.
        fragment.progressView.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPreExecute() {
        Context context;
        if (contextRef != null) {
            context = (Context) contextRef.get();
        } else {
            context = null;
        }
        // With no context, preferences stays null and the background step does nothing.
        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            preferences = sharedPref;
            username = sharedPref.getString("username", "");
            // A missing token reads as the empty string and is still sent with the request.
            token = preferences.getString("token", "");
        }
    }
}
