/*
 * Shows the cached profile and starts editing or removing it. newLoadTask hides the content behind
 * the progress view and returns a UserProfileLoader, and the text fields hold the values it fills.
 * Both buttons report to onClick: edit opens ProfileEditFragment, and delete asks for confirmation
 * before deleteProfile sends the request.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.utils.ContextUtil;

/**
 * The user's profile. UserProfileLoader fetches it into the "preferences" cache and fills the
 * fields and views from there. "Edit" opens the specialty / university form (ProfileEditFragment),
 * "delete" asks, then sends the delete request answered through DeleteProfileCallback.
 */
public class ProfileFragment extends ListDataFragment implements View.OnClickListener {
    public View rootView;
    public View progressView;
    public View contentView;
    /**
     * Text of each profile value, set when the profile loads.
     */
    public String firstName;
    public String lastName;
    public String birthdate;
    public String city;
    public String primarySpecialty;
    public String secondarySpecialty;
    public String university;
    public String graduateYear;
    public String academicDegree;

    @Override
    public String getScreenTitle() {
        return isAdded() ? getString(R.string.profile_screen_title) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        progressView = rootView.findViewById(R.id.profile_progress);
        contentView = rootView.findViewById(R.id.profile_content);
        // Both buttons share this fragment as their listener; onClick tells them apart by view id.
        rootView.findViewById(R.id.profile_edit).setOnClickListener(this);
        rootView.findViewById(R.id.profile_delete).setOnClickListener(this);
        return rootView;
    }

    @Override
    public SimpleAsyncTask newLoadTask() {
        // Touches views, so this must run after onCreateView.
        progressView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        // context is an inherited field.
        return new UserProfileLoader(this, context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.profile_edit) {
            ContextUtil.showFragment((AppCompatActivity) getActivity(), new ProfileEditFragment());
        } else if (v.getId() == R.id.profile_delete) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.profile_delete_title)
                    .setMessage(R.string.profile_delete_question)
                    .setPositiveButton(R.string.profile_delete_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletion runs only on confirmation; cancel just closes the dialog.
                            deleteProfile();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /** Sends the delete request with the saved login and token. */
    public void deleteProfile() {
        android.content.SharedPreferences prefs = context.getSharedPreferences("preferences", android.content.Context.MODE_PRIVATE);
        // Missing values become empty strings, and the request is still sent with them.
        String username = prefs.getString("username", "");
        String token = prefs.getString("token", "");
        // The progress view is shown without hiding the content. DeleteProfileCallback gets the
        // username that was sent.
        progressView.setVisibility(View.VISIBLE);
        ApiClient.create(ProfileService.class).deleteProfile(username, token)
                .enqueue(new DeleteProfileCallback(this, username));
    }
}
