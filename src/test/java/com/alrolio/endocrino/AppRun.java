package com.alrolio.endocrino;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.View.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import unnamed.ApiClient;

/**
 * Runs the app as a user does, for the job tests and the start command: the backend stand-in on a
 * free loopback port with the app's base-URL setting pointed at it, activities started from the
 * intents the app itself sends, the main looper run while background work finishes.
 */
public final class AppRun {

    /** The account the stand-in is seeded with (stubs/server/data/accounts.json). */
    public static final String SEED_LOGIN = "service@company.example";
    public static final String SEED_PASSWORD = "YOUR_PASSWORD";

    /** Starts the backend stand-in and points the app's base URL at it. */
    public static void startServer() throws IOException {
        int port = BackendServer.start(0);
        ApiClient.setBaseUrl("http://127.0.0.1:" + port + "/");
    }

    /**
     * Logs in with the stand-in's seed account through the login screen, as a user does, and
     * returns the main screen once the reference database has been downloaded and opened.
     */
    public static MainActivity enterMain() {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.email)).setText(SEED_LOGIN);
        ((EditText) login.findViewById(R.id.password)).setText(SEED_PASSWORD);
        login.login(null);
        waitUntil(login::isFinishing);
        MainActivity main = (MainActivity) follow(login);
        waitUntil(() -> !main.dbMissing);
        idle(1000);
        return main;
    }

    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the activity that from last asked for, as the system would; null if it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and lets background threads work) until done holds, at most 20 s. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets delayed posts run (splash timers, toasts' resets). */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public static Fragment shown(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The text of every visible TextView (buttons and fields included), one per line. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Draws the window into a PNG (needs @GraphicsMode(NATIVE) for real pixels). */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
