/*
 * Edits the profile's specialties and university. onCreate rebuilds the profile from the values
 * cached in "preferences", and onCreateView pairs each spinner with a text field over an empty
 * adapter. onViewCreated then starts ProfileDataLoader, whose lists arrive after the views exist.
 * save matches the three typed titles against those lists, posts the profile, and hands the
 * outcome to ExitToastTask. The progress and content views swap visibility while loading or
 * saving.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.alrolio.endocrino.Model.RegData;
import com.alrolio.endocrino.Model.Specialty;
import com.alrolio.endocrino.Model.University;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile edit form: primary and secondary specialty and university, each a spinner and a
 * text field with suggestions. ProfileDataLoader fetches the lists and SideSheetRunnable cases 9
 * and 10 fill them, selecting the saved values. "Save" sends the profile (the cached one with the
 * new choices) and ExitToastTask case 6 / 7 shows the answer.
 */
public class ProfileEditFragment extends TitleFragment {
    /**
     * Hold Specialty and University objects, because the find methods cast to them; the loader
     * replaces them whole. They start empty, so save before loading finds no match.
     */
    public ArrayList specialties = new ArrayList();
    public ArrayList universities = new ArrayList();
    /**
     * Cached titles read in onCreate; bind uses them as the starting text of the three fields.
     */
    public String primarySpecialtyTitle;
    public String secondarySpecialtyTitle;
    public String universityTitle;
    /** The profile being edited; regData is the same object. */
    public RegData user;
    public RegData regData;
    public ArrayAdapter<String> primarySpecialtyAdapter;
    public ArrayAdapter<String> secondarySpecialtyAdapter;
    public ArrayAdapter<String> universityAdapter;
    public Spinner primarySpecialtySpinner;
    public Spinner secondarySpecialtySpinner;
    public Spinner universitySpinner;
    public AutoCompleteTextView primarySpecialtyInput;
    public AutoCompleteTextView secondarySpecialtyInput;
    public AutoCompleteTextView universityInput;
    public View progressView;
    public View contentView;
    /**
     * The running loader, cancelled and cleared in onDestroyView.
     */
    public ProfileDataLoader loader;

    @Override
    public String getScreenTitle() {
        // Returns null when detached, since getString needs an attached context.
        return isAdded() ? getString(R.string.profile_edit_title) : null;
    }

    /**
     * A missing key and a stored text "null" both come back as "".
     */
    static String saved(SharedPreferences prefs, String key) {
        String value = prefs.getString(key, "");
        return "null".equals(value) ? "" : value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = requireContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        primarySpecialtyTitle = saved(prefs, "primarySpecialty");
        secondarySpecialtyTitle = saved(prefs, "secondarySpecialty");
        universityTitle = saved(prefs, "university");
        // Day, month and year for the RegData constructor; all zero when no date is cached.
        int[] date = parseDate(saved(prefs, "birthdate"));
        // Only the token is read raw with getString, so a stored "null" there is kept, unlike the
        // other fields.
        user = new RegData(saved(prefs, "username"), saved(prefs, "firstName"), saved(prefs, "lastName"),
                date[0], date[1], date[2], saved(prefs, "city"), null, null, null,
                saved(prefs, "academicDegree"), saved(prefs, "graduateYear"), prefs.getString("token", ""));
        regData = user;
    }

    /**
     * {day, month, year} of "yyyy-MM-dd..." or "dd.MM.yyyy"; zeros when there is no date.
     */
    static int[] parseDate(String text) {
        int[] date = new int[3];
        // Splits on runs of non-digits: "1985-03-07T00:00" gives ["1985","03","07","00","00"], and
        // a four-digit first part means year first, so day 7, month 3, year 1985. An empty text
        // gives one part, which leaves zeros.
        String[] parts = text.trim().split("\\D+");
        try {
            if (parts.length >= 3) {
                if (parts[0].length() == 4) {
                    date[0] = Integer.parseInt(parts[2]);
                    date[1] = Integer.parseInt(parts[1]);
                    date[2] = Integer.parseInt(parts[0]);
                } else {
                    date[0] = Integer.parseInt(parts[0]);
                    date[1] = Integer.parseInt(parts[1]);
                    date[2] = Integer.parseInt(parts[2]);
                }
            }
        } catch (NumberFormatException e) {
            // With a leading non-digit such as "-07.03.1985", parts[0] is empty, so parseInt
            // throws and all three become zero.
            return new int[3];
        }
        return date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        progressView = view.findViewById(R.id.profile_edit_progress);
        contentView = view.findViewById(R.id.profile_edit_content);
        primarySpecialtySpinner = view.findViewById(R.id.profile_edit_primary_spinner);
        secondarySpecialtySpinner = view.findViewById(R.id.profile_edit_secondary_spinner);
        universitySpinner = view.findViewById(R.id.profile_edit_university_spinner);
        primarySpecialtyInput = view.findViewById(R.id.profile_edit_primary_input);
        secondarySpecialtyInput = view.findViewById(R.id.profile_edit_secondary_input);
        universityInput = view.findViewById(R.id.profile_edit_university_input);
        // Three separate adapters, each empty until SideSheetRunnable fills it.
        primarySpecialtyAdapter = newAdapter();
        secondarySpecialtyAdapter = newAdapter();
        universityAdapter = newAdapter();
        bind(primarySpecialtySpinner, primarySpecialtyAdapter, primarySpecialtyInput, primarySpecialtyTitle);
        bind(secondarySpecialtySpinner, secondarySpecialtyAdapter, secondarySpecialtyInput, secondarySpecialtyTitle);
        bind(universitySpinner, universityAdapter, universityInput, universityTitle);
        view.findViewById(R.id.profile_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return view;
    }

    ArrayAdapter<String> newAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * The spinner shows the list, and a choice the user makes there is copied into the text field;
     * the selection made when the list is filled (the saved value) leaves the field as it is.
     */
    void bind(final Spinner spinner, ArrayAdapter<String> adapter, final AutoCompleteTextView input, String savedTitle) {
        spinner.setAdapter(adapter);
        // The suggestion popup may open after a single typed character.
        input.setThreshold(1);
        // Passing false sets the cached title without running the filter, so no suggestions pop up
        // on open.
        input.setText(savedTitle, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Stays -1 until the first selection event. That first event, fired when the list is
            // set or filled, is only recorded and does not overwrite the field.
            int shown = -1;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: the first event at position 2 sets shown to 2 and leaves the field
                // alone; the user then picks 5, so item 5's text goes into the field. Picking 5
                // again changes nothing.
                if (shown != -1 && position != shown) {
                    input.setText((CharSequence) parent.getItemAtPosition(position), false);
                }
                shown = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays on until the loader calls hideProgress.
        progressView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        loader = new ProfileDataLoader(this);
        // doInBackground ignores its parameter, so null is passed.
        loader.execute(null);
    }

    @Override
    public void onDestroyView() {
        // Cancelled when the view goes away. onPostExecute still checks isAdded and the adapter
        // before touching the form.
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
        super.onDestroyView();
    }

    public void hideProgress() {
        // A no-op before onCreateView, while the views are null.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void showProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first item whose title equals the trimmed text, ignoring case; " endocrinology "
     * matches "Endocrinology". A null or empty title gives null.
     */
    Specialty findSpecialty(String title) {
        for (Object item : specialties) {
            Specialty specialty = (Specialty) item;
            if (!TextUtils.isEmpty(title) && title.trim().equalsIgnoreCase(specialty.getTitle())) {
                return specialty;
            }
        }
        return null;
    }

    University findUniversity(String title) {
        for (Object item : universities) {
            University university = (University) item;
            if (!TextUtils.isEmpty(title) && title.trim().equalsIgnoreCase(university.getTitle())) {
                return university;
            }
        }
        return null;
    }

    /** Sends the profile with the chosen specialties and university; the primary one is required. */
    public void save() {
        // Matches the typed text, not the spinner. Spinner picks are copied into the field, so
        // both routes resolve here.
        Specialty primary = findSpecialty(primarySpecialtyInput.getText().toString());
        if (primary == null) {
            Toast.makeText(getContext(), R.string.profile_edit_choose_specialty, Toast.LENGTH_SHORT).show();
            return;
        }
        user.setPrimarySpecialty(primary);
        // An unmatched secondary specialty or university is set as null on the profile.
        user.setSecodarySpecialty(findSpecialty(secondarySpecialtyInput.getText().toString()));
        user.setUniversity(findUniversity(universityInput.getText().toString()));
        showProgress();
        // The same holder goes to whichever ExitToastTask case runs.
        final ResultHolder holder = new ResultHolder(this);
        ApiClient.create(ProfileService.class).updateProfile(user).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The answer may arrive after the fragment is detached; it is then dropped.
                if (!isAdded()) {
                    return;
                }
                String message = null;
                if (!response.isSuccessful()) {
                    // Only a failed response gets a message; a success passes null with its code.
                    message = errorMessage(response);
                }
                // Case 6 gets the HTTP code paired with the message; case 7 gets the throwable.
                new ExitToastTask(6, holder, new Pair(response.code(), message)).run();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (isAdded()) {
                    new ExitToastTask(7, holder, t).run();
                }
            }
        });
    }

    /** The "message" of a JSON error body, the body's text otherwise, or null. */
    static String errorMessage(Response response) {
        try {
            // The error body is read once into a string, because its stream can be read only once.
            String body = response.errorBody() != null ? response.errorBody().string() : null;
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            try {
                // Example: {"message":"Bad token"} gives "Bad token"; {"error":1}, or an empty
                // message, gives the whole body; plain "Forbidden" fails to parse and is returned
                // as is.
                String message = new JSONObject(body).optString("message", null);
                return TextUtils.isEmpty(message) ? body : message;
            } catch (Exception notJson) {
                return body;
            }
        } catch (Exception e) {
            // A failure while reading the body gives null.
            return null;
        }
    }
}
