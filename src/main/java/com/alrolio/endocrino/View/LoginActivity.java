/*
 * Login screen that checks the e-mail and password fields. When the device is online it starts a
 * network sign-in; when offline it compares the input against the stored login and encoded
 * password. Skip and sign-up clicks lead to other screens, and the inProgress flag blocks both
 * clicks and back presses while a sign-in runs. Back uses a two-press exit with a delayed task,
 * unless the screen was opened from promo. onStart fills the fields from saved registration data
 * and reports a screen event.
 */
package com.alrolio.endocrino.View;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.System.VidalApp;
import com.alrolio.endocrino.View.base.BaseActivity;
import com.alrolio.endocrino.utils.AppPreferences;
import com.alrolio.endocrino.utils.ContextUtil;
import com.alrolio.endocrino.utils.DbConfig;
import com.alrolio.endocrino.utils.DialogUtil;

import io.appmetrica.analytics.AppMetrica;

import java.io.File;

import org.json.JSONObject;

import unnamed.ActivityTask;
import unnamed.AsyncJob;
import unnamed.HideSystemUiTask;
import unnamed.ButtonClickListener;
import unnamed.ExitToastTask;
import unnamed.LayerTouchListener;
import unnamed.LocalBroadcaster;
import unnamed.PasswordEncoder;
import androidx.core.content.ContextCompat;
import unnamed.ViewCallback;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    // progress flag
    public Boolean inProgress = Boolean.FALSE;
    //for signing in
    public EditText emailField;
    public EditText passwordField;
    public SharedPreferences preferences;
    public Button signUpButton;
    public Button skipButton;
    public LoginActivity activity;
    public FrameLayout frameLayoutMain;
    public ProgressBar progressBar;
    public Handler exitHandler;
    public ExitToastTask exitRunnable;
    /**
     * Set from the PROMO string extra in onCreate; when true, back closes the screen normally.
     */
    public boolean fromPromo;
    // runs the delayed action after post create
    public final Handler handler = new Handler();
    public final HideSystemUiTask hideSystemUi = new HideSystemUiTask(1);
    public final ActivityTask showActionBar = new ActivityTask(this, 16);
    public final unnamed.SideSheetRunnable deferredAction = new unnamed.SideSheetRunnable(this, 18);
    /**
     * Set by the first back press on the root screen; a back press while it is true ends the task.
     */
    public boolean exitPending = false;

    public void login(final View view) {
        Boolean inputNotEmpty;
        File db = new File(DbConfig.getDbFullPath(getApplicationContext()));
        //do nothing while a login is in progress and the database file is missing
        if (inProgress && !db.exists()) return;
        inputNotEmpty = !TextUtils.isEmpty(emailField.getText()) && !TextUtils.isEmpty(passwordField.getText());

        if (inputNotEmpty) {
            String email = emailField.getText().toString();
            // The password is encoded before any use, so the offline branch compares encoded
            // forms.
            String password = PasswordEncoder.encode(passwordField.getText().toString());

            if (ContextUtil.connectedToNetwork(getApplicationContext())) {
                // The progress bar replaces the form. The inProgress flag set just after this then
                // blocks clicks and back presses.
                progressBar.setVisibility(View.VISIBLE);
                frameLayoutMain.setVisibility(View.GONE);
                new LocalBroadcaster(this, email, password).enqueue(new ViewCallback(this, 6));
                inProgress = true;
                new AsyncJob(this, DEFAULT_STATE).execute(null);
            } else {
                String login = AppPreferences.AuthData.getLogin(getApplicationContext());
                String encodedPassword = AppPreferences.AuthData.getEncodedPassword(getApplicationContext());

                // Offline, MainActivity opens only when both stored values are non-empty and both
                // match the input exactly. An empty stored value or any mismatch shows the
                // no-network toast.
                if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(encodedPassword) && TextUtils.equals
                        (email, login) && TextUtils.equals(password, encodedPassword)) {
                    startActivity(new Intent(this, MainActivity.class));
                    this.finish();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.no_network_connection, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(this, R.string.fields_not_filled, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (inProgress) return;

        // Buttons are told apart by their String view tag, so each listened view must carry one; a
        // null tag makes the switch throw NullPointerException.
        switch ((String) v.getTag()) {
            case "skipButton":
                String oldVersion = getSharedPreferences("preferences", MODE_PRIVATE).getString("version", "");

                boolean isEnter = AppPreferences.SharedData.isEnter(this);
                // MainActivity is chosen only when a saved version exists and isEnter is true. For
                // example, an empty version string always leads to PromoActivity.
                Intent intent = new Intent(this, !TextUtils.isEmpty(oldVersion) && isEnter ? MainActivity.class : PromoActivity.class);
                startActivity(intent);

                String login = emailField.getText().toString();
                // JSONObject.quote escapes the typed login so the payload stays valid JSON. When
                // the field is empty, a fixed payload without a user name is sent.
                AppMetrica.reportEvent("PROFILE", !TextUtils.isEmpty(login) ? "{\"action\":{\"skipen\":{\"user_name\":" + JSONObject.quote(login) + "}}}" :
                        "{\"action\":\"skipen\"}");

                this.finish();
                break;
            case "signUpButton":
                // Registration needs a network connection; offline, a dialog explains why nothing
                // opens.
                if (ContextUtil.connectedToNetwork(this)) {
                    Intent regIntent = new Intent(this, SignUpFullscreenActivity.class);
                    startActivity(regIntent);
                } else {
                    DialogUtil.showNotificationDialog(this, getString(R.string.sign_up_without_network_error));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Handler h = this.handler;
        Runnable r = this.deferredAction;
        // Removing first keeps at most one pending deferredAction, so a repeated onPostCreate
        // never queues it twice. It runs about 100 ms later.
        h.removeCallbacks(r);
        h.postDelayed(r, 100);
    }

    @Override
    public final void onBackPressed() {
        // Order matters here. A running sign-in blocks back, a promo launch closes normally, a
        // deeper back stack pops, and only then the two-press exit applies.
        if (inProgress) return;

        if (fromPromo) {
            super.onBackPressed();
            return;
        }

        // With more than one back stack entry the press pops and clears any armed exit; with one
        // or zero entries the exit logic runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
            exitPending = false;
            return;
        }

        if (exitPending) {
            finishAndRemoveTask();
            return;
        }

        // The first press arms the exit, shows the press_to_exit toast and posts the exit task 800
        // ms later.
        exitPending = true;
        Toast toast = Toast.makeText(this, R.string.press_to_exit, Toast.LENGTH_LONG);
        toast.show();
        exitRunnable = new ExitToastTask(14, this, toast);
        // The handler is made once per activity; each press posts its own exit task.
        if(exitHandler == null){
            exitHandler = new Handler();
        }
        exitHandler.postDelayed(exitRunnable, 800);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A newly created screen never starts with an armed exit.
        exitPending = false;
        setContentView(R.layout.activity_login);
        activity = this;

        //fields for signing in
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);

        findViewById(R.id.black_layer).setOnTouchListener(new LayerTouchListener(0));

        signUpButton = findViewById(R.id.signUpButton);
        signUpButton.setOnClickListener(this);

        frameLayoutMain = findViewById(R.id.frame_layout_main);
        progressBar = findViewById(R.id.progress_bar);

        skipButton = findViewById(R.id.skipButton);
        skipButton.setOnClickListener(this);

        // VidalApp.DEFAULT_STATE is the constant 0, so the skip button is always restyled to take
        // the sign-up button's layout params and border.
        if (VidalApp.DEFAULT_STATE == 0) {
            skipButton.setText(R.string.passAuthorize);
            skipButton.setLayoutParams(signUpButton.getLayoutParams());
            skipButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_boarder));
        }

        findViewById(R.id.forgotButton).setOnClickListener(new ButtonClickListener(this, 5));

        preferences = getSharedPreferences("preferences", MODE_PRIVATE);
        if (preferences.getBoolean("isFirstEntry", true)) {
            // commit writes synchronously, so later reads in this process see false after the
            // first creation.
            preferences.edit().putBoolean("isFirstEntry", false).commit();
        }

        // PROMO flag passed with the launching intent
        Intent intent = getIntent();
        if (intent != null)
            fromPromo = Boolean.parseBoolean(intent.getStringExtra("PROMO"));
    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
        // Registration data, when present, prefills the e-mail on every start; no password is kept.
        if (preferences.contains("reg_email")) {
            String preferredEmail = preferences.getString("reg_email", "");
            String preferredPass = preferences.getString("reg_pass", "");
            emailField.setText(preferredEmail);
            // The password field is filled from reg_pass, which defaults to an empty string when
            // absent.
            passwordField.setText(preferredPass);
        }
        // This event is sent on every start, not only when the screen is first created.
        AppMetrica.reportEvent("PROFILE", "{\"screen\":\"" + getString(R.string.title_activity_login) +"\"}");
    }
}
