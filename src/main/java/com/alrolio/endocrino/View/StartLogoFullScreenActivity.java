/*
 * Shows a portrait-locked start screen and records whether the user has entered before. On first
 * run the "isEnter" key is written as false, and later runs read the stored flag into hasEntered.
 * The logo image starts hidden, and a StartLogoRunnable in mode 0 runs after 800 ms on its own
 * Handler. onPostCreate queues startRunnable, in mode 2, on the shared handler after 100 ms.
 */
package com.alrolio.endocrino.View;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.base.BaseActivity;

import unnamed.StartLogoRunnable;
import unnamed.FullscreenTouchListener;

public class StartLogoFullScreenActivity extends BaseActivity {
    public SharedPreferences prefs;
    public final String enterKey = "isEnter";
    public boolean hasEntered = false;
    public static final int DEFAULT_FLAG = 0;
    public final Handler handler = new Handler();
    public final FullscreenTouchListener touchListener = new FullscreenTouchListener(2);
    public final StartLogoRunnable openMainRunnable = new StartLogoRunnable(this,1);
    public final StartLogoRunnable startRunnable = new StartLogoRunnable(this,2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_start_logo_full_screen);

        this.prefs = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();

        // Writing the default on first run means later launches take the else branch and read the
        // stored value.
        if (!this.prefs.contains(this.enterKey)) {
            this.hasEntered = false;
            prefsEditor.putBoolean(this.enterKey, this.hasEntered);
            prefsEditor.commit();
        } else {
            this.hasEntered = prefs.getBoolean(enterKey, false);
        }

        ImageView logoImage = (ImageView) findViewById(R.id.imageView1);
        logoImage.setVisibility(View.GONE);
        // A separate Handler keeps this runnable out of reach of the removeCallbacks call on the
        // field handler in onPostCreate.
        new Handler().postDelayed(new StartLogoRunnable(this,0), 800);

    }


    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Removing before posting keeps only one pending startRunnable if onPostCreate runs again.
        handler.removeCallbacks(startRunnable);
        handler.postDelayed(startRunnable, 100);
    }
}
