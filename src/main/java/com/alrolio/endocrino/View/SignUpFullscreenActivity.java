/*
 * Builds a full-screen sign-up form and turns its input into a RegData passed to RegisterTask.
 * onCreate wires fields, labels, autocomplete boxes and spinners, and starts two SignUpLoadTask
 * instances. Those tasks, together with helper listeners and runnables, receive this activity and
 * work on its public fields. The birthday day list is rebuilt by updateDaysSpinner whenever month
 * or year changes length. onRegisterClicked matches typed titles against the loaded lists and
 * validates everything through ErrorUtil.showError. It registers only when no error text comes
 * back, then stores the email under "reg_email".
 */
package com.alrolio.endocrino.View;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.viewgen.utils.Dummy;
import com.alrolio.endocrino.Model.RegData;
import com.alrolio.endocrino.Model.Specialty;
import com.alrolio.endocrino.Model.University;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.base.BaseActivity;
import com.alrolio.endocrino.utils.DialogUtil;
import com.alrolio.endocrino.utils.ErrorUtil;
import com.alrolio.endocrino.utils.HtmlUtil;

import io.appmetrica.analytics.AppMetrica;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.PasswordEncoder;
import unnamed.ActivityAction;
import unnamed.SignUpClickListener;
import unnamed.SignUpSuggestionWatcher;
import unnamed.SignUpItemSelectedListener;
import unnamed.SignUpLoadTask;
import unnamed.RegisterTask;
import unnamed.SideSheetRunnable;
import unnamed.MailtoWebViewClient;

public class SignUpFullscreenActivity extends BaseActivity implements TextWatcher {


    /**
     * Specialty objects whose titles are matched case-insensitively against the typed job and
     * secondary specialty; onRegisterClicked skips the search while this is null.
     */
    public ArrayList specialties;
    /**
     * University objects matched case-insensitively on registration; a null list leaves the
     * default empty University in place.
     */
    public ArrayList universities;
    public ArrayList pendingList;
    public ArrayList loadedList;
    public ArrayList itemList;
    public boolean flag;
    /**
     * City names a typed city must equal exactly, case included, to count as chosen; being a
     * HashSet, duplicates collapse into one entry.
     */
    public final HashSet cityNames = new HashSet<>();
    public ArrayAdapter cityAdapter;
    public ArrayAdapter universityAdapter;
    public CheckBox acceptAgreementBox;
    public CheckBox doctorCheckBox;
    public AutoCompleteTextView searchCity;
    public AutoCompleteTextView searchJob;
    public AutoCompleteTextView searchUniversity;
    public AutoCompleteTextView searchSecondarySpec;
    public ArrayAdapter jobAdapter;
    public ArrayAdapter secondarySpecAdapter;


    /**
     * Day entries for the selected month; updateDaysSpinner compares its size with the length of
     * the newly selected month to decide whether to rebuild.
     */
    public List days;
    /**
     * Year strings shown in yearSpinner, indexed by spinner position and parsed with
     * Integer.parseInt, so each entry must be numeric text.
     */
    public List years;
    public EditText emailField;
    public EditText passwordField;
    public EditText firstNameField;
    public EditText lastNameField;
    public Spinner daySpinner;
    public Spinner monthSpinner;


    /**
     * Twelve month names in calendar order, so index 0 to 11 lines up with Calendar.MONTH and with
     * monthSpinner positions.
     */
    public final String[] months = {
            "Январь",
            "Февраль",
            "Март",
            "Апрель",
            "Май",
            "Июнь",
            "Июль",
            "Август",
            "Сентябрь",
            "Октябрь",
            "Ноябрь",
            "Декабрь",
    };


    /**
     * Fallback position used when a spinner reports INVALID_POSITION and when resetting the day
     * selection.
     */
    public static final int DEFAULT_INDEX = 0;
    public Spinner yearSpinner;

    public Spinner jobSpinner;
    public Spinner endYearSpinner;
    public Spinner degreeSpinner;
    public ProgressDialog progressDialog;
    public final ActivityAction hideSystemUi = new ActivityAction(this, 21);
    /**
     * Posted once from onPostCreate after any earlier copy is removed.
     */
    public final SideSheetRunnable scrollRunnable = new SideSheetRunnable(this,29);
    /**
     * Created with the no-argument constructor on the thread that builds the activity, so posted
     * runnables run on that thread's looper.
     */
    public final Handler handler = new Handler();
    // whether the action bar is shown; the full-screen "hide" clears it
    public boolean visible = true;
    // the second step of "hide", posted by the full-screen runnable
    public final Runnable delayedTask = hideSystemUi;
    public ScrollView scrollView;
    public View contentView;





    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_fullscreen);

        WebView webView = (WebView) findViewById(R.id.describeWebView);
        if(webView != null) {
            webView.setWebViewClient(new MailtoWebViewClient(this));
            // The mime type passed with the data carries the UTF-8 charset, so the encoding
            // argument to loadData can be null.
            String innerHtmlBody = HtmlUtil.getHtmlDefStyledCode("В случае возникновения проблем, пожалуйста, напишите по адресу <a href=\"mailto:support@company.example\">support@company.example</a>");
            webView.loadData(innerHtmlBody, "text/html; charset=UTF-8", null );
        }


        emailField = (EditText) findViewById(R.id.emailTextField);
        passwordField = (EditText) findViewById(R.id.passwordTextField);
        // Each edit of the password re-runs the length check in afterTextChanged.
        passwordField.addTextChangedListener(this);
        firstNameField = (EditText) findViewById(R.id.firstNameTextField);
        lastNameField = (EditText) findViewById(R.id.lastNameTextField);
        daySpinner = (Spinner) findViewById(R.id.day_spinner);
        monthSpinner = (Spinner) findViewById(R.id.month_spinner);
        yearSpinner = (Spinner) findViewById(R.id.year_spinner);
        jobSpinner = (Spinner) findViewById(R.id.job_spinner);
        Spinner universitySpinner = (Spinner) findViewById(R.id.university_spinner);
        Spinner secondarySpecSpinner = (Spinner) findViewById(R.id.secondrary_spec_spinner);
        endYearSpinner = (Spinner) findViewById(R.id.end_year_spinner);
        degreeSpinner = (Spinner) findViewById(R.id.degree_spinner);

        ArrayList citySuggestions = new ArrayList<>();

        ((TextView) findViewById(R.id.emailLabel)).setText(Html.fromHtml(getString(R.string.email_label)));
        ((TextView) findViewById(R.id.passwordLabel)).setText(Html.fromHtml(getString(R.string.password_label)));
        ((TextView) findViewById(R.id.lastNameLabel)).setText(Html.fromHtml(getString(R.string.last_name_label)));
        ((TextView) findViewById(R.id.firstNameLabel)).setText(Html.fromHtml(getString(R.string.first_name_label)));
        ((TextView) findViewById(R.id.birthdayLabel)).setText(Html.fromHtml(getString(R.string.birthday_label)));
        ((TextView) findViewById(R.id.cityLabel)).setText(Html.fromHtml(getString(R.string.city_label)));
        ((TextView) findViewById(R.id.primaryJobLabel)).setText(Html.fromHtml(getString(R.string.primary_specialty_label)));
        scrollView = (ScrollView) findViewById(R.id.scrollView);


        acceptAgreementBox = (CheckBox) findViewById(R.id.acceptUserAgreementCheckBox);
        acceptAgreementBox.setText(Html.fromHtml(getString(R.string.accept_terms)));

        doctorCheckBox = (CheckBox) findViewById(R.id.acceptIamDoctorCheckBox);
        doctorCheckBox.setText(Html.fromHtml(getString(R.string.i_am_doctor_text)));





        pendingList = new ArrayList();
        loadedList = new ArrayList();
        searchCity = (AutoCompleteTextView) findViewById(R.id.search_city);
        // AutoCompleteTextView treats a threshold of 0 or below as 1, so suggestions appear from
        // the first typed character.
        searchCity.setThreshold(0);
        searchCity.addTextChangedListener(new SignUpSuggestionWatcher(this, citySuggestions));
        searchJob = (AutoCompleteTextView) findViewById(R.id.search_job);
        searchJob.setThreshold(0);
        searchUniversity = (AutoCompleteTextView) findViewById(R.id.search_univer);
        searchUniversity.setThreshold(0);
        searchSecondarySpec = (AutoCompleteTextView) findViewById(R.id.search_second_spec);
        searchSecondarySpec.setThreshold(0);
        // The two loaders start back to back with modes 0 and 1 and run independently, so either
        // may finish first.
        SignUpLoadTask synchUniversityTask = new SignUpLoadTask(this, 0 );
        synchUniversityTask.execute(null);
        SignUpLoadTask synchSpecialtiesTask = new SignUpLoadTask(this, 1 );
        synchSpecialtiesTask.execute(null);


        Button backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(new SignUpClickListener(this, 0 ));

        Button readAgreementButton = (Button) findViewById(R.id.readAgreement);
        readAgreementButton.setOnClickListener(new SignUpClickListener(this, 1 ));




        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, matching the index convention updateDaysSpinner later uses
        // for the same helper.
        this.days = Dummy.getDaysForMonth(month, year);
        ArrayAdapter daysAdapter = new ArrayAdapter(this, R.layout.spinner_item, R.id.tv1, this.days);
        this.daySpinner.setAdapter(daysAdapter);

        // DAY_OF_MONTH is one-based and spinner positions are zero-based; on the 15th the
        // selection is position 14.
        daySpinner.setSelection(today - 1);
        daySpinner.setOnItemSelectedListener(new SignUpItemSelectedListener(this, 0 ));
        monthSpinner.setOnItemSelectedListener(new SignUpItemSelectedListener(this, 1 ));
        yearSpinner.setOnItemSelectedListener(new SignUpItemSelectedListener(this, 2 ));

        ArrayAdapter monthsAdapter = new ArrayAdapter(this, R.layout.spinner_item, R.id.tv1, this.months);
        this.monthSpinner.setAdapter(monthsAdapter);
        this.monthSpinner.setSelection(month);




        years = Dummy.getYears();
        List reversedYears = Dummy.getYears(true);
        ArrayAdapter yearAdapter = new ArrayAdapter(this, R.layout.spinner_item, R.id.tv1, years);
        this.yearSpinner.setAdapter(yearAdapter);
        // The last position is preselected, which is whatever year Dummy.getYears places at the
        // end of its list.
        this.yearSpinner.setSelection(years.size() - 1);





        jobAdapter = new ArrayAdapter(this, R.layout.spinner_item, R.id.tv1);

        cityAdapter = new ArrayAdapter(this, R.layout.spinner_item, R.id.tv1);
        searchCity.setAdapter(cityAdapter);
        searchCity.setText("", true);

        universityAdapter = new ArrayAdapter(this, R.layout.spinner_item, R.id.tv1);
        secondarySpecAdapter = new ArrayAdapter(this, R.layout.spinner_item, R.id.tv1);
        // The leading empty entry lets the secondary specialty stay unselected; an empty title
        // later becomes null in RegData.
        secondarySpecAdapter.add("");

        ArrayAdapter<String> degreeAdapter = new ArrayAdapter(this, R.layout.spinner_item, R.id.tv1);
        // The displayed degree text itself, not an index, is what RegData receives from
        // degreeSpinner.
        degreeAdapter.add("Нет");
        degreeAdapter.add("Кандидат наук");
        degreeAdapter.add("Доктор медицинских наук");
        degreeSpinner.setAdapter(degreeAdapter);

        // Copying into a fresh ArrayList guarantees a mutable list for the prompt insert and
        // leaves the list Dummy returned untouched.
        reversedYears = new ArrayList(reversedYears);
        // The prompt sits at position 0, so only positions above 0 yield an end year in
        // onRegisterClicked.
        reversedYears.add(0, this.getString(R.string.empty_prompt));
        ArrayAdapter endYearAdapter = new ArrayAdapter(this, R.layout.spinner_item, R.id.tv1, reversedYears);
        endYearSpinner.setAdapter(endYearAdapter);

        jobSpinner.setAdapter(this.jobAdapter);
        universitySpinner.setAdapter(this.universityAdapter);
        secondarySpecSpinner.setAdapter(this.secondarySpecAdapter);

        // One listener instance in mode 3 serves all five spinners below.
        SignUpItemSelectedListener pickedItemListener = new SignUpItemSelectedListener(this, 3 );
        jobSpinner.setOnItemSelectedListener(pickedItemListener);
        secondarySpecSpinner.setOnItemSelectedListener(pickedItemListener);
        universitySpinner.setOnItemSelectedListener(pickedItemListener);
        endYearSpinner.setOnItemSelectedListener(pickedItemListener);
        degreeSpinner.setOnItemSelectedListener(pickedItemListener);

        contentView = findViewById(R.id.fullscreen_content);
        contentView.setOnClickListener(new SignUpClickListener(this, 2));

    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Removing before posting keeps at most one copy of scrollRunnable queued on this handler,
        // even if onPostCreate runs again.
        handler.removeCallbacks(scrollRunnable);
        // The delay is in milliseconds: 10,000,000 ms is about 2.8 hours.
        handler.postDelayed(scrollRunnable, 10000000);

        // Starts the form scrolled to its top.
        scrollView.fullScroll(View.FOCUS_UP);
    }


    public void onRegisterClicked(View view) {



        Specialty specialty = new Specialty();
        Specialty secondarySpecialty = new Specialty();
        University university = new University();
        String email;
        String city = "";
        String password;
        String lastName;
        String firstName;
        String selectedUniversity;
        String selectedSpecialty;
        int dayOfMonth;
        int month;
        int year;



        if (this.specialties != null) {
            Iterator specialtyIterator = this.specialties.iterator();


            // The loop has no break, so if several specialties share a title ignoring case, the
            // last one wins.
            while (specialtyIterator.hasNext()) {
                Specialty candidate = (Specialty) specialtyIterator.next();
                if (candidate.getTitle().equalsIgnoreCase(searchJob.getText().toString())) {
                    specialty = candidate;
                }
                if (candidate.getTitle().equalsIgnoreCase(this.searchSecondarySpec.getText().toString())) {
                    secondarySpecialty = candidate;
                }
            }
        }


        if (this.universities != null) {
            Iterator universityIterator = this.universities.iterator();

            while (universityIterator.hasNext()) {
                University xUniversity = (University) universityIterator.next();
                if (xUniversity.getTitle().equalsIgnoreCase(this.searchUniversity.getText().toString())) {
                    university = xUniversity;
                    // the first matching university wins
                    break;
                }
            }
        }

        String xCityName = this.searchCity.getText().toString();

        // The comparison is exact, so "moscow" does not select "Moscow" and city stays "", leaving
        // ErrorUtil to judge the empty value.
        if (this.cityNames != null) {
            Iterator cityIterator = this.cityNames.iterator();

            while (cityIterator.hasNext()) {
                String xCity = (String) cityIterator.next();
                if (xCityName.equals(xCity)) {
                    city = xCity;
                }
            }
        }


        email = this.emailField.getText().toString();
        password = this.passwordField.getText().toString();
        lastName = this.lastNameField.getText().toString();
        firstName = this.firstNameField.getText().toString();
        selectedUniversity = university.getTitle();
        selectedSpecialty = specialty.getTitle();
        // Positions become one-based values: day position 0 is day 1 and month position 0 is month
        // 1.
        dayOfMonth = this.daySpinner.getSelectedItemPosition() + 1;
        month = this.monthSpinner.getSelectedItemPosition() + 1;
        // The year comes from the item text, not its position, so it must parse as an integer.
        year = Integer.parseInt(this.yearSpinner.getSelectedItem().toString());

        boolean isDoctor = this.doctorCheckBox.isChecked();
        boolean isAgreedAgreement = this.acceptAgreementBox.isChecked();

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network, as in airplane mode, counts as disconnected and is passed to the
        // validator like any other field.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();


        // Any non-empty text returned is shown in a dialog and stops registration, so no task
        // starts for invalid input.
        String error = ErrorUtil.showError(email, password, lastName, firstName, city, selectedUniversity, selectedSpecialty, isDoctor, isAgreedAgreement, isConnected, dayOfMonth, month, year);
        if (!TextUtils.isEmpty(error)) {
            DialogUtil.showNotificationDialog(this, error);
            return;
        }

        unnamed.SimpleAsyncTask taskReg = new RegisterTask(this);

        String endUniversityYear = null;
        // A null or empty title sends null as the university, and the end year is read only when a
        // university is present.
        if (TextUtils.isEmpty(university.getTitle())) {
            university = null;
        } else {
            if (endYearSpinner.getSelectedItemPosition() > 0) {
                endUniversityYear = endYearSpinner.getSelectedItem().toString();
            }
        }


        if (TextUtils.isEmpty(secondarySpecialty.getTitle())) {
            secondarySpecialty = null;
        }
        // RegData is built from the views again rather than from the locals above, and the
        // password is encoded before it leaves the activity.
        taskReg.execute(
                new RegData(
                        emailField.getText().toString(),
                        PasswordEncoder.encode(passwordField.getText().toString()),
                        firstNameField.getText().toString(),
                        lastNameField.getText().toString(),
                        daySpinner.getSelectedItemPosition() + 1,
                        monthSpinner.getSelectedItemPosition() + 1,
                        Integer.parseInt(yearSpinner.getSelectedItem().toString()),
                        searchCity.getText().toString(),
                        specialty,
                        secondarySpecialty,
                        university,
                        degreeSpinner.getSelectedItem().toString(),
                        endUniversityYear,
                        Boolean.TRUE
                )
        );

        // The email is stored right after the task is handed its data, whatever the task's result;
        // commit writes synchronously on this thread.
        SharedPreferences preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("reg_email", emailField.getText().toString());
        prefsEditor.commit();

    }



    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returning false reports no item handled, leaving any default handling to run.
        return false;
    }

    @Override public final void onStart() {
        super.onStart();
        String screenName = getString(R.string.title_activity_sign_up_fullscreen);
        // The screen title is spliced into a JSON string by concatenation, so a title containing a
        // quote would break the JSON.
        AppMetrica.reportEvent("PROFILE", "{\"screen\":\"" + screenName + "\"}");
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The check reads the field, not the Editable passed in, and fires on every edit while the
        // password is under six characters: typing the fifth character shows the toast, the sixth
        // does not.
        if (this.passwordField.getText().toString().length() < 6) {
            Toast.makeText(this.getApplicationContext(), "Необходимо ввести пароль от 6 символов.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Static so listeners can call it with the activity; it rebuilds the day adapter only when the
     * month length changes.
     */
    public static void updateDaysSpinner(SignUpFullscreenActivity activity) {
        int selectedPosition = activity.daySpinner.getSelectedItemPosition();
        int selectedMonth = activity.monthSpinner.getSelectedItemPosition();
        int selectedYear = activity.yearSpinner.getSelectedItemPosition();
        // INVALID_POSITION (nothing selected) falls back to index 0 for both month and year.
        selectedMonth = selectedMonth == AdapterView.INVALID_POSITION ? DEFAULT_INDEX : selectedMonth;
        selectedYear = selectedYear == AdapterView.INVALID_POSITION? DEFAULT_INDEX : selectedYear;

        int year = Integer.parseInt((String) activity.years.get(selectedYear));
        int currentMonthLengh = activity.days == null ? 0 : activity.days.size();

        int nextMonthLength = Dummy.getDaysCountOfMonth(selectedMonth, year);
        // Equal lengths keep the current adapter and selection untouched, for example moving from
        // January to March (both 31 days).
        if(currentMonthLengh != nextMonthLength) {
            activity.days = Dummy.getDaysForMonth(selectedMonth, Integer.parseInt((String) activity.years.get(selectedYear)));
            int newMonthDaysCount = activity.days.size();
            ArrayAdapter adapter = new ArrayAdapter(
                    activity,
                    R.layout.spinner_item,
                    R.id.tv1,
                    activity.days
            );
            activity.daySpinner.setAdapter(adapter);

            // Example: the 31st (position 30) chosen, then February with 28 days; 30 is not below
            // 28 and is above 0, so position 27, the 28th, is selected.
            if(selectedPosition < newMonthDaysCount) {
                activity.daySpinner.setSelection(selectedPosition);
            } else {
                if(selectedPosition > 0) {
                    activity.daySpinner.setSelection(newMonthDaysCount - 1);
                } else {
                    activity.daySpinner.setSelection(DEFAULT_INDEX);
                }
            }
        }

    }


}
