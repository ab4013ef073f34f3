package com.alrolio.endocrino.View.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolio.endocrino.R;

import io.appmetrica.analytics.AppMetrica;

import org.json.JSONObject;

/**
 * Base of every activity of the app.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Sends text/plain through the system chooser; screen names the screen that shared, for the
     * analytics event.
     */
    public void share(String subject, String text, String screen) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.send_to)));
        AppMetrica.reportEvent("ACTION", "{\"share\":{\"screen\":" + JSONObject.quote(screen) + "}}");
    }
}
