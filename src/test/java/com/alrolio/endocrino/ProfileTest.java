/*
 * Drives the profile screen of a logged-in main screen against a test server, checking what the
 * profile shows, what saving the edit form writes to the server's account list, and what the
 * delete button does. Each test starts from the main screen that setUp enters. profile() opens the
 * profile through the drawer and waits for its content, editForm() goes on from there by tapping
 * edit, and save() fills the form and waits for its progress view to hide. seedAccount() reads the
 * seeded login's record back from BackendServer.accounts, so a test can check the server's side of
 * a change. Two tests store a "stale" token in the "preferences" store to reach the error paths.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.utils.AppPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import unnamed.ProfileFragment;
import unnamed.ProfileEditFragment;

/** The profile screen, its edit form and its delete button; promo users go to log in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Main screen entered fresh before each test; every helper opens its screens inside it.
     */
    private MainActivity main;

    @Rule
    public final TestRule server = AppRun.server(true);

    @Before
    public void setUp() {
        main = AppRun.enterMain();
    }

    /**
     * Opens the profile through the drawer and returns the fragment only once contentView is
     * visible, so callers read the loaded data.
     */
    private ProfileFragment profile() {
        AppRun.drawer(main, DrawerItem.TagEnum.Profile);
        ProfileFragment profile = (ProfileFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> profile.contentView.getVisibility() == View.VISIBLE);
        return profile;
    }

    /**
     * Tapping edit replaces the profile in content_frame. The 300 ms idle lets that change happen
     * before the shown fragment is cast, and the wait then covers the form's own loading.
     */
    private ProfileEditFragment editForm() {
        profile().rootView.findViewById(R.id.profile_edit).performClick();
        AppRun.idle(300);
        ProfileEditFragment form = (ProfileEditFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> form.contentView.getVisibility() == View.VISIBLE);
        return form;
    }

    /**
     * Returns once progressView is no longer visible, that is, once the request has answered
     * either way, so both success and error tests can read the latest toast right after.
     */
    private void save(ProfileEditFragment form, String primary, String secondary, String university) {
        form.primarySpecialtyInput.setText(primary);
        form.secondarySpecialtyInput.setText(secondary);
        form.universityInput.setText(university);
        form.getView().findViewById(R.id.profile_edit_save).performClick();
        AppRun.waitUntil(() -> form.progressView.getVisibility() != View.VISIBLE);
    }

    /**
     * Returns null when no account has the seeded username, which the delete test asserts.
     */
    private static JsonObject seedAccount() {
        for (JsonElement e : BackendServer.accounts) {
            if (AppRun.SEED_LOGIN.equals(e.getAsJsonObject().get("username").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void profileShowsAndEditingSavesItOnTheServer() {
        // The labels and values are read in screen order, one per line; a dash stands for an empty
        // field, here the secondary specialty and the university.
        String shown = AppRun.visibleText(profile().rootView);
        assertTrue(shown, shown.contains("Имя\nСервисная\nФамилия\nУчётная запись\nДата рождения\n01.01.1980\n"
                + "Эл. почта\n" + AppRun.SEED_LOGIN + "\nГород\nМосква\nОсновная специальность\nЭндокринология\n"
                + "Дополнительная специальность\n-\nУчебное заведение\n-\n"));

        // The university is saved by its name; the server keeps it as an object whose id is
        // checked as 1 below.
        save(editForm(), "Эндокринология", "Терапия", "Первый Московский государственный медицинский университет");
        assertEquals(main.getString(R.string.update_profile_success), ShadowToast.getTextOfLatestToast());
        JsonObject account = seedAccount();
        // secodarySpecialty is the key exactly as the server's account JSON spells it.
        assertEquals("Терапия", account.getAsJsonObject("secodarySpecialty").get("title").getAsString());
        assertEquals(1, account.getAsJsonObject("university").get("id").getAsInt());
        // The profile is opened again through the drawer, so the text checked next comes from a
        // fresh load and not from the form.
        AppRun.idle(300);
        String again = AppRun.visibleText(profile().rootView);
        assertTrue(again, again.contains("Дополнительная специальность\nТерапия\n"
                + "Учебное заведение\nПервый Московский государственный медицинский университет\n"));
    }

    @Test
    public void savingNeedsAKnownSpecialtyAndShowsTheServersError() {
        ProfileEditFragment form = editForm();
        // An unknown primary specialty is refused with the choose-specialty toast.
        save(form, "Астрология", "", "");
        assertEquals(main.getString(R.string.profile_edit_choose_specialty), ShadowToast.getTextOfLatestToast());

        // With a stale token the server refuses the save; its message "Требуется вход" becomes the
        // toast, and the edit form stays in content_frame.
        main.getSharedPreferences("preferences", 0).edit().putString("token", "stale").commit();
        form = editForm();
        save(form, "Терапия", "", "");
        assertEquals("Требуется вход", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.shown(main, R.id.content_frame) instanceof ProfileEditFragment);
    }

    @Test
    public void deletingRemovesTheAccountAndLogsOut() {
        // Confirming with the positive button deletes the account. The test then waits for main to
        // finish and checks that the login screen follows, the account is gone from the server,
        // and both the token and the entered flag are cleared.
        profile().rootView.findViewById(R.id.profile_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), AppRun.nextScreen(main));
        assertEquals(null, seedAccount());
        assertFalse(main.getSharedPreferences("preferences", 0).contains("token"));
        assertFalse(AppPreferences.SharedData.isEnter(main));
    }

    @Test
    public void deleteErrorIsShownAndAPromoUserIsSentToLogIn() {
        // The stale token makes the delete fail: the error toast appears and main stays open.
        main.getSharedPreferences("preferences", 0).edit().putString("token", "stale").commit();
        profile().rootView.findViewById(R.id.profile_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> main.getString(R.string.profile_delete_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());

        // With the promo flag set, choosing Profile starts the login screen with the PROMO extra
        // "true" instead of showing the profile. The started-activity list is cleared first, so
        // the intent read is the one the drawer started.
        AppPreferences.get(main).edit().putBoolean(AppPreferences.AuthData.IS_PROMO, true).commit();
        Shadows.shadowOf(main).clearNextStartedActivities();
        AppRun.drawer(main, DrawerItem.TagEnum.Profile);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("PROMO"));
    }
}
