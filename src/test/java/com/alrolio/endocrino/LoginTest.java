/*
 * Robolectric tests of the login screen: online login against the local server, rejected
 * credentials and empty fields, offline login checked against saved credentials, the sign-up,
 * forgot-password and skip buttons, and the double back press that exits. loginWith launches a
 * fresh LoginActivity, fills both fields and taps the button that loginButton finds by its
 * position. Results are read from toasts, the visibility of the progress bar and the form, the
 * next started screen, and the shared preferences file. The rule is built with false, so the tests
 * that need the server start it themselves.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.View.PromoActivity;
import com.alrolio.endocrino.View.SignUpFullscreenActivity;
import com.alrolio.endocrino.utils.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.PasswordEncoder;

/** The login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestRule server = AppRun.server(false);

    /**
     * Each call launches a new activity, so a second login in one test starts from a fresh screen.
     */
    private static LoginActivity loginWith(String email, String password) {
        LoginActivity login = AppRun.launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        loginButton(login).performClick();
        return login;
    }

    /** The button whose XML onClick is "login" (it has no id). */
    private static View loginButton(LoginActivity login) {
        // The login button has no id, so it is found as the sibling just before the sign-up button
        // in the same parent. Reordering those buttons in the layout breaks this lookup.
        View signUp = login.findViewById(R.id.signUpButton);
        android.view.ViewGroup row = (android.view.ViewGroup) signUp.getParent();
        return row.getChildAt(row.indexOfChild(signUp) - 1);
    }

    private static SharedPreferences prefs() {
        // Reads the preferences file in which the tests look for the token keys.
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void rightAccountReachesMainAndStoresCredentials() throws Exception {
        // The server is started here because the rule was built with false.
        AppRun.startServer();
        LoginActivity login = loginWith(AppRun.SEED_LOGIN, AppRun.SEED_PASSWORD);
        // While the request runs the progress shows instead of the form.
        assertEquals(View.VISIBLE, login.progressBar.getVisibility());
        assertEquals(View.GONE, login.frameLayoutMain.getVisibility());
        // The activity finishes once the login succeeds and the next screen has started.
        AppRun.waitUntil(login::isFinishing);

        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(login));
        // A successful login stores a non-empty token, a token2 key, the login, and the password
        // in the form PasswordEncoder gives it rather than as typed.
        assertFalse(prefs().getString("token", "").isEmpty());
        assertTrue(prefs().contains("token2"));
        assertEquals(AppRun.SEED_LOGIN, AppPreferences.AuthData.getLogin(login));
        assertEquals(PasswordEncoder.encode(AppRun.SEED_PASSWORD), AppPreferences.AuthData.getEncodedPassword(login));
        assertFalse(AppPreferences.AuthData.isPromo(login));
    }

    @Test
    public void wrongAccountOrEmptyFieldsKeepTheForm() throws Exception {
        AppRun.startServer();
        LoginActivity login = loginWith(AppRun.SEED_LOGIN, "wrong");
        // Waits for the rejected request to end: inProgress turns false and the form comes back in
        // place of the progress bar.
        AppRun.waitUntil(() -> !login.inProgress);
        assertEquals("Неверный e-mail или пароль", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.frameLayoutMain.getVisibility());
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertFalse(login.isFinishing());
        // A rejected login saves nothing, so the stored login stays empty.
        assertEquals("", AppPreferences.AuthData.getLogin(login));

        ((EditText) login.findViewById(R.id.password)).setText("");
        // An empty password is refused before any request is made: inProgress stays false and no
        // screen starts.
        loginButton(login).performClick();
        assertEquals(login.getString(R.string.fields_not_filled), ShadowToast.getTextOfLatestToast());
        assertFalse(login.inProgress);
        assertNull(AppRun.nextScreen(login));
    }

    @Test
    public void offlineOnlySavedCredentialsLetIn() {
        // With no network, the only check left is against the login and encoded password saved
        // below.
        AppRun.offline();
        AppPreferences.AuthData.setLogin(RuntimeEnvironment.getApplication(), AppRun.SEED_LOGIN);
        AppPreferences.AuthData.setEncodedPassword(RuntimeEnvironment.getApplication(),
                PasswordEncoder.encode(AppRun.SEED_PASSWORD));

        // A different password gives the no-connection toast rather than the wrong-password one,
        // and the form stays open.
        LoginActivity other = loginWith(AppRun.SEED_LOGIN, "another");
        assertEquals(other.getString(R.string.no_network_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());
        assertFalse(other.inProgress);

        // The matching saved password lets the user in straight away: isFinishing is already true
        // right after the click, with no wait.
        LoginActivity saved = loginWith(AppRun.SEED_LOGIN, AppRun.SEED_PASSWORD);
        assertTrue(saved.isFinishing());
        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(saved));
    }

    @Test
    public void skipForgotAndSignUpButtons() {
        // The forgot-password link is built from the base URL set here, as the base followed by
        // password/restore.
        ApiClient.setBaseUrl("http://127.0.0.1:9/");
        LoginActivity login = AppRun.launch(LoginActivity.class, null);

        login.findViewById(R.id.signUpButton).performClick();
        assertEquals(SignUpFullscreenActivity.class.getName(), AppRun.nextScreen(login));

        login.findViewById(R.id.forgotButton).performClick();
        Intent browser = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:9/password/restore", browser.getDataString());

        AppRun.offline();
        // Offline, sign-up starts no screen and shows an alert instead.
        login.findViewById(R.id.signUpButton).performClick();
        assertNull(AppRun.nextScreen(login));
        assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains(login.getString(R.string.sign_up_without_network_error)));

        // Skip with no database version yet: the promo screen.
        login.findViewById(R.id.skipButton).performClick();
        // Skip finishes the login screen as it starts the promo screen.
        assertEquals(PromoActivity.class.getName(), AppRun.nextScreen(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void twoBackPressesWithinTheToastLeave() {
        LoginActivity login = AppRun.launch(LoginActivity.class, null);
        // The first press only shows the exit toast.
        login.onBackPressed();
        assertEquals(login.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        AppRun.idle(800);   // the toast's time runs out
        // Once the 800 ms have passed, this press counts as a first press again: it shows the
        // toast and does not finish. Only the quick press after it leaves.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
