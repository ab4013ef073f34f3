package com.alrolio.endocrino;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.View.MainActivity;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        // Port 0 lets the system pick a free port. The base URL must use the port actually bound,
        // which start returns.
        int port = BackendServer.start(0);
        ApiClient.setBaseUrl("http://127.0.0.1:" + port + "/");
    }

    /**
     * For a test class's @Rule: the stand-in stopped after each test, whoever started it, and
     * started before each test too when start is set.
     */
    public static TestRule server(boolean start) {
        // JUnit calls after once the test has run, passed or failed. A test that called
        // startServer itself therefore still has the server stopped.
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                if (start) {
                    startServer();
                }
            }

            @Override
            protected void after() {
                BackendServer.stop();
            }
        };
    }

    /** Takes the device off the network, as the app's connectivity checks see it. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, getActiveNetworkInfo returns null, which is what the app's
        // checks read as offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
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
        // The login screen finishes only after the server has answered. Only then has it started
        // the main activity that follow picks up.
        waitUntil(login::isFinishing);
        MainActivity main = (MainActivity) follow(login);
        // dbMissing stays true until the reference database is downloaded and opened. The extra
        // second lets the first fragment be shown.
        waitUntil(() -> !main.dbMissing);
        idle(1000);
        return main;
    }

    /** Starts the activity as the system would and brings it to the resumed state. */
    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, in that order.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the activity that from last asked for, as the system would; null if it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns. A second follow or nextScreen on
        // the same activity gives null.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // Intents without a component, such as a share chooser, are not followed.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            // A component naming a class absent from the classpath fails the run instead of
            // silently ending the chain of screens.
            throw new AssertionError(e);
        }
    }

    /** The class name of the activity that from last asked for; null if it asked for none. */
    public static String nextScreen(Activity from) {
        // Consumes the intent too, so follow on the same activity afterwards returns null.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Runs the main looper (and lets background threads work) until done holds, at most 20 s. */
    public static void waitUntil(BooleanSupplier done) {
        // The deadline is wall-clock time, since background threads run in real time and not on
        // the looper's clock.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances the main looper 50 ms so posted results run. The 20 ms sleep gives worker
            // threads real time to progress.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The loop still runs until done holds or the
                // deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        // One more pass, so that anything posted by the work that made done true also runs.
        ShadowLooper.idleMainLooper();
    }

    /** Lets delayed posts run (splash timers, toasts' resets). */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The fragment shown in the container. */
    public static Fragment shown(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** Taps the drawer entry with this tag through the drawer's ListView (see drawer(main, position)). */
    public static void drawer(MainActivity main, DrawerItem.TagEnum tag) {
        ListView list = main.findViewById(R.id.list);
        // The first matching entry wins. Rows that are not DrawerItems are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof DrawerItem && ((DrawerItem) item).getTag() == tag) {
                drawer(main, i);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + tag);
    }

    /** Taps the drawer's entry at position through its ListView, then lets the drawer settle. */
    public static void drawer(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.list);
        // getView builds a fresh row for the click. The position is passed as the row id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle(main);
    }

    /** Taps the drawer footer's button with this text (scrolled into view), then lets the drawer settle. */
    public static void footer(MainActivity main, int text) {
        ListView list = main.findViewById(R.id.list);
        // Selecting the last position scrolls the footer into the laid-out rows, where withText
        // can find it.
        list.setSelection(list.getCount() - 1);
        settle(main);
        View button = withText(list, main.getString(text));
        if (button == null) {
            throw new AssertionError("no footer button " + main.getString(text));
        }
        button.performClick();
        settle(main);
    }

    /** Lets the drawer's slide finish, as the next drawn frame would. */
    public static void settle(MainActivity main) {
        idle(500);
        // Advances the drawer's slide once, as a drawn frame would. The idle before lets the slide
        // start, and the idle after runs what its end posts.
        main.drawerLayout.computeScroll();
        idle(50);
    }

    /** The first view under root showing exactly text (rows, buttons); null if none. */
    public static View withText(View root, String text) {
        // contentEquals compares characters only, so styled text matches its plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first match in that order is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the list has its adapter, then lets its rows be bound. */
    public static RecyclerView loaded(RecyclerView list) {
        // Fails after 20 s if no adapter is ever set.
        waitUntil(() -> list.getAdapter() != null);
        idle(500);
        return list;
    }

    /** Lays the list out on a phone-sized screen so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        // Exactly 1080 × 4000 px. Rows below 4000 px are not laid out, and their holders are null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps the row at the adapter position (the list laid out first). */
    public static void clickRow(RecyclerView list, int position) {
        // Throws NullPointerException when the position has no laid-out row.
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    /** Taps the first row of list showing text and returns the fragment it opened in the content frame. */
    public static Fragment openRow(FragmentActivity activity, RecyclerView list, String text) {
        // Only attached children are searched, so the list must be loaded and laid out first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleText(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                idle(500);
                return shown(activity, R.id.content_frame);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + visibleText(list));
    }

    /** The text of every visible TextView (buttons and fields included), one per line. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not visible hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no blank line.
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
        // A window not yet laid out has zero size, which createBitmap rejects, so the bitmap is at
        // least 1 × 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
