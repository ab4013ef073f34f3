/*
 * Checks the promo screen: the prompt it shows on a first start, the load-data button left behind
 * when that prompt is turned down, and the service-account login that confirming it triggers. The
 * login test goes from the login screen's skip button to the promo screen, confirms the prompt,
 * then checks what AppPreferences holds and that the main screen follows with its database
 * present. The other tests launch the promo screen directly. The last one stores a database
 * version first, so no prompt appears, and then cuts the network.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.View.PromoActivity;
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

import unnamed.PasswordEncoder;

/** The promo screen's "load data" prompt and its service-account login. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    @Rule
    public final TestRule server = AppRun.server(false);

    /**
     * Application context, used to read preferences after the activity that wrote them has
     * finished.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void loadDataLogsInTheServiceAccountThenMain() throws Exception {
        // Only this test starts the server; the other two decline the prompt or run offline.
        AppRun.startServer();
        LoginActivity login = AppRun.launch(LoginActivity.class, null);
        login.findViewById(R.id.skipButton).performClick();
        // The skip button leads to PromoActivity, which shows the load-data prompt on arrival.
        PromoActivity promo = (PromoActivity) AppRun.follow(login);

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(promo.getString(R.string.login_activity__load_zip_notification),
                Shadows.shadowOf(prompt).getMessage().toString());
        // Confirming logs in with the seed account; the promo screen finishing marks the end of
        // that login.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(promo::isFinishing);

        assertEquals(AppRun.SEED_LOGIN, AppPreferences.AuthData.getLogin(app()));
        // The stored password is the encoded form, so it is compared through PasswordEncoder and
        // not as typed.
        assertEquals(PasswordEncoder.encode(AppRun.SEED_PASSWORD), AppPreferences.AuthData.getEncodedPassword(app()));
        assertTrue(AppPreferences.AuthData.isPromo(app()));
        assertTrue(AppPreferences.SharedData.isEnter(app()));
        // Waits until the main screen no longer reports dbMissing.
        MainActivity main = (MainActivity) AppRun.follow(promo);
        AppRun.waitUntil(() -> !main.dbMissing);
    }

    /** Turning the first-start prompt down, by its button or by back, leaves the load button. */
    @Test
    public void declinedPromptLeavesTheLoadButton() {
        PromoActivity promo = AppRun.launch(PromoActivity.class, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The idle lets the dismissal run before the button is read.
        AppRun.idle(100);
        assertEquals(View.VISIBLE, promo.loadDataButton.getVisibility());

        PromoActivity again = AppRun.launch(PromoActivity.class, null);
        // A second launch shows the prompt again, with the button hidden while the prompt is up.
        assertEquals(View.INVISIBLE, again.loadDataButton.getVisibility());
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        AppRun.idle(100);
        assertEquals(View.VISIBLE, again.loadDataButton.getVisibility());
    }

    @Test
    public void withDataOrOfflineTheButtonStays() {
        // A database version already stored: no prompt, the button reads "next".
        app().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("version", "1").commit();
        PromoActivity promo = AppRun.launch(PromoActivity.class, null);
        // A null latest dialog means no prompt was shown in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, promo.loadDataButton.getVisibility());
        assertEquals(promo.getString(R.string.next_step), promo.loadDataButton.getText().toString());

        // Offline the login is not tried: the message, and the button is still there.
        AppRun.offline();
        promo.loadDataButton.performClick();
        assertEquals(promo.getString(R.string.no_network_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, promo.loadDataButton.getVisibility());
        assertFalse(promo.isFinishing());
        // No login was stored, so getLogin still returns the empty string.
        assertEquals("", AppPreferences.AuthData.getLogin(app()));
    }
}
