/*
 * Fetches either the universities or the specialties on a background thread through
 * RegistrationApi. Back on the main thread, it copies the list into the activity and refills the
 * adapters of the matching text fields. An unsuccessful reply or any exception becomes a null
 * result, which shows the network toast.
 */
package unnamed;

import android.widget.Toast;

import com.alrolio.endocrino.Model.Specialty;
import com.alrolio.endocrino.Model.University;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.SignUpFullscreenActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Loads a list the sign-up form offers, chosen by {@link #mode}: 0 the universities (GET
 * /api/universities), 1 the specialties (GET /api/specialties). The titles fill the form's
 * adapters; the objects stay in the activity for the registration. A failed load shows the
 * network error and leaves the lists empty.
 */
public final class SignUpLoadTask extends SimpleAsyncTask {
    public final SignUpFullscreenActivity activity;
    public final int mode;

    public SignUpLoadTask(SignUpFullscreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Object doInBackground(Object param) {
        ApiClient.init(activity);
        RegistrationApi api = ApiClient.create(RegistrationApi.class);
        try {
            // Any mode other than 0 loads the specialties.
            Response<? extends List<?>> response = mode == 0 ? api.getUniversities().execute() : api.getSpecialties().execute();
            // An unsuccessful status returns null, just as a thrown exception does, so both end in
            // the same toast.
            return response.isSuccessful() ? response.body() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // A result that arrives after the form has started closing is dropped, so nothing updates
        // a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        if (result == null) {
            Toast.makeText(activity, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        List<?> items = (List<?>) result;
        if (mode == 0) {
            // The full objects are copied for the registration; only their titles go into the
            // adapters.
            activity.universities = new ArrayList<>(items);
            activity.universityAdapter.clear();
            for (Object item : items) {
                // The cast holds because mode 0 read the list from getUniversities.
                activity.universityAdapter.add(((University) item).getTitle());
            }
            activity.universityAdapter.notifyDataSetChanged();
            activity.searchUniversity.setAdapter(activity.universityAdapter);
        } else {
            activity.specialties = new ArrayList<>(items);
            activity.jobAdapter.clear();
            for (Object item : items) {
                // One specialty list feeds both the main specialty field and the secondary
                // specialty field.
                String title = ((Specialty) item).getTitle();
                activity.jobAdapter.add(title);
                activity.secondarySpecAdapter.add(title);
            }
            activity.jobAdapter.notifyDataSetChanged();
            activity.secondarySpecAdapter.notifyDataSetChanged();
            // The adapters are attached after they are filled, so the fields suggest the new
            // titles.
            activity.searchJob.setAdapter(activity.jobAdapter);
            activity.searchSecondarySpec.setAdapter(activity.secondarySpecAdapter);
        }
    }
}
