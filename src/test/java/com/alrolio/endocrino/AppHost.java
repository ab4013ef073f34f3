package com.alrolio.endocrino;

import android.app.Activity;
import android.content.Intent;

import com.alrolio.endocrino.View.StartLogoFullScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.BackendServer;

/**
 * The start command (README), not a test: the host's part only. Starts the backend stand-in,
 * starts the launcher activity the manifest declares, and for each screen the app goes on to
 * show prints its visible text and writes target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        AppRun.startServer();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity screen = AppRun.launch(StartLogoFullScreenActivity.class, launcher);
            // One pass per screen. The loop ends when the last shown activity started no activity
            // with a component. n numbers the files: screen-1.png, screen-2.png, and so on.
            for (int n = 1; screen != null; n++) {
                // Three seconds of main-looper time let splash timers and other delayed posts run
                // before the picture is taken.
                AppRun.idle(3000);
                String png = "target/screen-" + n + ".png";
                AppRun.screenshot(screen, png);
                System.out.println("== " + screen.getClass().getSimpleName() + " (" + png + ")");
                System.out.println(AppRun.visibleText(screen.getWindow().getDecorView()));
                screen = AppRun.follow(screen);
            }
        } finally {
            // In finally so the server stops even when a launch or screenshot throws.
            BackendServer.stop();
        }
    }
}
