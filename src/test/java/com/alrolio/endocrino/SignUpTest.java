/*
 * Covers the sign-up form against the test server: the lists it loads, the city suggestions, the
 * day list following month and year, the validation messages, a refused e-mail, and the path from
 * a new account back to logging in. openForm() launches the form and waits until universities and
 * specialties are loaded. fill() sets the fields that every valid submission needs, city() types a
 * city and waits for the server's suggestion, and register() finds the register button by its
 * label and taps it. dialogMessage() reads and clears the latest alert, so the next check starts
 * with none. A valid submission needs fill(), a city picked through city() and a known specialty
 * in searchJob, all before register().
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.View.SignUpFullscreenActivity;
import com.alrolio.endocrino.utils.AppPreferences;
import com.alrolio.endocrino.utils.ErrorUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Rule
    public final TestRule server = AppRun.server(true);

    /** From the login screen's sign-up button to a new account that logs in, prefilled. */
    @Test
    public void signUpCreatesAnAccountThatLogsIn() throws Exception {
        // Keeping the controller lets the test restart the login screen after sign-up and read
        // what it shows then.
        ActivityController<LoginActivity> loginRun = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginRun.get();
        login.findViewById(R.id.signUpButton).performClick();
        SignUpFullscreenActivity form = (SignUpFullscreenActivity) AppRun.follow(login);
        loginRun.pause().stop();

        AppRun.waitUntil(() -> form.universities != null && form.specialties != null);
        // The form's lists are ready once both fields are non-null; the 5 universities and the
        // first specialty come from the server's data.
        assertEquals(5, form.universityAdapter.getCount());
        assertEquals("Эндокринология", form.jobAdapter.getItem(0));

        // Typing does not wait for the server: the suggestions come once it answers.
        form.searchCity.setText("Каз");
        assertEquals(0, form.cityAdapter.getCount());
        AppRun.waitUntil(() -> form.cityAdapter.getCount() == 1);
        assertEquals("Казань", form.cityAdapter.getItem(0));
        city(form, "Казань");

        form.yearSpinner.setSelection(form.years.indexOf("2000"));
        form.monthSpinner.setSelection(1);
        AppRun.idle(100);
        // February is month index 1, and 2000 is divisible by 400, so it is a leap year and the
        // day list holds 29 entries.
        assertEquals(29, form.daySpinner.getAdapter().getCount());

        fill(form, "new.doctor@clinic.example", "secret77");
        form.searchJob.setText("Эндокринология");
        register(form);
        // The form finishing marks success; the account list then holds the new e-mail as a quoted
        // JSON string.
        AppRun.waitUntil(form::isFinishing);
        assertTrue(BackendServer.accounts.toString().contains("\"new.doctor@clinic.example\""));

        loginRun.restart().resume();
        assertEquals("new.doctor@clinic.example", ((EditText) login.findViewById(R.id.email)).getText().toString());
        // The password is not kept on the device: the user types it.
        assertFalse(login.getSharedPreferences("preferences", 0).getAll().containsValue("secret77"));
        assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
        ((EditText) login.findViewById(R.id.password)).setText("secret77");
        login.login(null);
        AppRun.waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(login));
        assertEquals("new.doctor@clinic.example", AppPreferences.AuthData.getLogin(login));
    }

    /** Each rule of the form shows its message; nothing is sent while one fails. */
    @Test
    public void validationMessagesForEachCase() throws Exception {
        SignUpFullscreenActivity form = openForm();
        // The password is checked as it is typed: three characters give the six-character toast
        // and six give none. ShadowToast.reset() in between makes the count start from zero.
        form.passwordField.setText("abc");
        assertEquals("Необходимо ввести пароль от 6 символов.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        form.passwordField.setText("abcdef");
        assertEquals(0, ShadowToast.shownToastCount());

        form.passwordField.setText("");
        form.emailField.setText("doctor@");
        form.searchCity.setText("Атлантида");
        form.searchJob.setText("Астрология");
        register(form);
        // With every rule broken at once, a single dialog lists each message on its own line in
        // this order, so a change in wording or order fails here.
        assertEquals("Укажите правильный адрес электронной почты\nУкажите пароль\nУкажите фамилию\nУкажите имя\n"
                        + "Выберите город из списка\nВыберите основную специальность из списка\n"
                        + "Подтвердите, что вы являетесь специалистом в области здравоохранения\n"
                        + "Примите пользовательское соглашение", dialogMessage());

        fill(form, "doctor@clinic.example", "secret77");
        city(form, "Казань");
        form.searchJob.setText("Эндокринология");
        // All fields are valid this time, but with no network the dialog says so, nothing reaches
        // the server, and the form stays open.
        AppRun.offline();
        register(form);
        assertEquals("Нет подключения к интернету", dialogMessage());
        assertFalse(BackendServer.accounts.toString().contains("\"doctor@clinic.example\""));
        assertFalse(form.isFinishing());

        // showError also checks the date: day 29 of month 2 in 2001, which is not a leap year, is
        // refused.
        assertEquals("Укажите правильную дату рождения", ErrorUtil.showError(
                "a@b.example", "secret77", "И", "А", "Казань", "", "Терапия", true, true, true, 29, 2, 2001));
    }

    /** An e-mail the server already holds: its message in a dialog, and the form stays. */
    @Test
    public void registrationRefusedKeepsTheForm() throws Exception {
        SignUpFullscreenActivity form = openForm();
        fill(form, AppRun.SEED_LOGIN, "secret77");
        city(form, "Москва");
        form.searchJob.setText("Терапия");
        register(form);
        // The progress dialog closing marks the server's answer; the refusal names the e-mail.
        AppRun.waitUntil(() -> !form.progressDialog.isShowing());
        assertEquals("Пользователь " + AppRun.SEED_LOGIN + " уже зарегистрирован", dialogMessage());
        assertFalse(form.isFinishing());
    }

    /** The day list follows month and year (leap years included) and keeps the day where it can. */
    @Test
    public void dayListFollowsMonthAndYear() throws Exception {
        SignUpFullscreenActivity form = openForm();
        form.yearSpinner.setSelection(form.years.indexOf("2001"));
        form.monthSpinner.setSelection(0);
        AppRun.idle(100);
        // Selection 30 is day 31, and January 2001 has 31 days.
        form.daySpinner.setSelection(30);
        AppRun.idle(100);
        assertEquals(31, form.daySpinner.getAdapter().getCount());

        // Moving to February 2001 cuts the list to 28 days, and the chosen 31 falls back to the
        // last day, 28.
        form.monthSpinner.setSelection(1);
        AppRun.idle(100);
        assertEquals(28, form.daySpinner.getAdapter().getCount());
        assertEquals("28", form.daySpinner.getSelectedItem());

        // 2004 is a leap year, so the list grows to 29, but the day stays at the chosen 28.
        form.yearSpinner.setSelection(form.years.indexOf("2004"));
        AppRun.idle(100);
        assertEquals(29, form.daySpinner.getAdapter().getCount());
        assertEquals("28", form.daySpinner.getSelectedItem());

        // April, index 3, has 30 days; 28 still fits and is kept.
        form.monthSpinner.setSelection(3);
        AppRun.idle(100);
        assertEquals(30, form.daySpinner.getAdapter().getCount());
        assertEquals("28", form.daySpinner.getSelectedItem());
    }

    private static SignUpFullscreenActivity openForm() {
        SignUpFullscreenActivity form = AppRun.launch(SignUpFullscreenActivity.class, null);
        AppRun.waitUntil(() -> form.universities != null && form.specialties != null);
        return form;
    }

    private static void fill(SignUpFullscreenActivity form, String email, String password) {
        form.emailField.setText(email);
        form.passwordField.setText(password);
        form.lastNameField.setText("Иванова");
        form.firstNameField.setText("Анна");
        form.doctorCheckBox.setChecked(true);
        form.acceptAgreementBox.setChecked(true);
    }

    /** Types a city and waits for the server's suggestions, as a user picking from them does. */
    private static void city(SignUpFullscreenActivity form, String name) {
        form.searchCity.setText(name);
        // Returns once the server's answer has put the name among cityNames, as picking from the
        // suggestions requires.
        AppRun.waitUntil(() -> form.cityNames.contains(name));
    }

    private static void register(SignUpFullscreenActivity form) {
        // The button is found by its label inside fullscreen_content. assertNotNull makes a
        // missing button fail here and not on the click, and the 100 ms idle lets the click's
        // checks and dialog appear before the caller reads them.
        View button = AppRun.withText(form.findViewById(R.id.fullscreen_content), form.getString(R.string.register_button));
        assertNotNull(button);
        button.performClick();
        AppRun.idle(100);
    }

    private static String dialogMessage() {
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        String message = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Dismissing the dialog and resetting ShadowAlertDialog keep a later call from reading
        // this same dialog again.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();
        return message;
    }
}
