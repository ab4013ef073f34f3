/*
 * Loads the two reference lists for ProfileEditFragment off the main thread. doInBackground runs
 * the specialties request and then the universities request one after the other, and keeps each
 * body only when its response succeeded. onPostExecute copies both into the form, hides its
 * progress and warns when the specialties failed.
 */
package unnamed;

import android.widget.Toast;

import com.alrolio.endocrino.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Fetches the specialties and universities for the profile edit form, then fills the form's
 * lists through SideSheetRunnable case 9 (specialties) and 10 (universities).
 */
public final class ProfileDataLoader extends SimpleAsyncTask {
    public final ProfileEditFragment form;
    public List loadedSpecialties;
    public List loadedUniversities;

    public ProfileDataLoader(ProfileEditFragment form) {
        this.form = form;
    }

    @Override
    public Object doInBackground(Object param) {
        RegistrationApi service = ApiClient.create(RegistrationApi.class);
        // Any exception is printed and ends the work, so if the specialties call throws, the
        // universities call never runs.
        try {
            Response specialties = service.getSpecialties().execute();
            if (specialties.isSuccessful()) {
                loadedSpecialties = (List) specialties.body();
            }
            Response universities = service.getUniversities().execute();
            if (universities.isSuccessful()) {
                loadedUniversities = (List) universities.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the specialties decide the result: it is true when they arrived, even if the
        // universities failed.
        return loadedSpecialties != null;
    }

    @Override
    public void onPostExecute(Object result) {
        // Skips when the fragment is detached, or when its view was never built, which leaves the
        // adapters null.
        if (!form.isAdded() || form.primarySpecialtyAdapter == null) {
            return;
        }
        // Copies the lists so the form never holds null; a list that did not load becomes empty.
        form.specialties = loadedSpecialties != null ? new ArrayList(loadedSpecialties) : new ArrayList();
        form.universities = loadedUniversities != null ? new ArrayList(loadedUniversities) : new ArrayList();
        new SideSheetRunnable(this, 9).run();
        new SideSheetRunnable(this, 10).run();
        form.hideProgress();
        if (!Boolean.TRUE.equals(result)) {
            Toast.makeText(form.getContext(), R.string.profile_edit_load_error, Toast.LENGTH_LONG).show();
        }
    }
}
