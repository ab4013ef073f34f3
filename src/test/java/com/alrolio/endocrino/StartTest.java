package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatDelegate;

import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.View.PromoActivity;
import com.alrolio.endocrino.View.StartLogoFullScreenActivity;
import com.alrolio.endocrino.utils.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import io.appmetrica.analytics.AppMetrica;

/** The Application's setup, the splash, and the screen the saved state leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The second test starts the backend itself with AppRun.startServer before it needs a login.
     */
    @Rule
    public final TestRule server = AppRun.server(false);

    /** Leaves the splash as the user sees it: its 800 ms timer runs, then the next screen starts. */
    private static Activity splashThenNext() {
        StartLogoFullScreenActivity splash = AppRun.launch(StartLogoFullScreenActivity.class, null);
        assertFalse(splash.isFinishing());
        AppRun.idle(800);
        assertTrue(splash.isFinishing());
        return AppRun.follow(splash);
    }

    @Test
    public void firstRunSetsUpTheAppAndOpensLogin() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // VidalApp.onCreate: analytics activated (a first launch is not reported as an update),
        // the assets' fonts in place of the defaults, the light theme.
        assertEquals("YOUR_APPMETRICA_API_KEY", AppMetrica.config.apiKey);
        assertFalse(AppMetrica.config.firstActivationAsUpdate);
        assertTrue(AppMetrica.activityAutoTracking);
        // The first-launch flag is already cleared by the time the test runs, because the
        // Application's onCreate ran before it.
        assertFalse(AppPreferences.AppData.isFirstLaunch(app));
        assertEquals("Roboto-Regular.ttf", ((org.robolectric.shadows.ShadowLegacyTypeface) Shadow.extract(Typeface.DEFAULT)).getFontDescription().getFamilyName());
        assertEquals("8291.ttf", ((org.robolectric.shadows.ShadowLegacyTypeface) Shadow.extract(Typeface.SANS_SERIF)).getFontDescription().getFamilyName());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        Activity next = splashThenNext();
        assertTrue(next instanceof LoginActivity);
        // The default passed is true, so this holds only if "isEnter" is stored as false; a
        // missing key would fail it.
        assertFalse(app.getSharedPreferences("preferences", Context.MODE_PRIVATE).getBoolean("isEnter", true));
    }

    @Test
    public void splashFollowsTheSavedState() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // A promo login not yet entered: the promo screen.
        AppPreferences.AuthData.setLogin(app, AppRun.SEED_LOGIN, true);
        assertTrue(splashThenNext() instanceof PromoActivity);

        // A returning user who logged in and has the database: the main screen, with its data.
        AppRun.startServer();
        // Leaves a stored login and the database behind, then closes the main screen so that the
        // splash runs again from that state.
        AppRun.enterMain().finish();
        MainActivity main = (MainActivity) splashThenNext();
        assertNotNull(main);
        assertFalse(main.dbMissing);

        // Entered (the promo's "load data" sets it): the main screen as well.
        AppPreferences.AuthData.setLogin(app, "", true);
        AppPreferences.SharedData.setIsEnter(app, true);
        StartLogoFullScreenActivity splash = AppRun.launch(StartLogoFullScreenActivity.class, null);
        AppRun.idle(800);
        // Only the next screen's class name is checked here, unlike the case above, which follows
        // it to read dbMissing.
        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(splash));
    }
}
