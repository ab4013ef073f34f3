/*
 * Shows a single load-data button whose visibility and label depend on a stored "version"
 * preference. When that preference is missing or empty, onCreate asks in a dialog whether to load.
 * Confirming calls loadData, and cancelling or dismissing reveals the button instead. loadData
 * needs a network connection, encodes a password from resources and starts a LocalBroadcaster with
 * an ActivityCallback. Any failure, or no network, shows a toast and reveals the button again so
 * the user can retry.
 */
package com.alrolio.endocrino.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.base.BaseActivity;
import com.alrolio.endocrino.utils.ContextUtil;

import unnamed.LocalBroadcaster;
import unnamed.PasswordEncoder;
import unnamed.ActivityCallback;

public class PromoActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    public Button loadDataButton;

    @Override
    public void onClick(View v) {
        // The tag must be a non-null String, because a switch on null throws NullPointerException;
        // tags other than "LoadDataButton" do nothing.
        String tag = (String) v.getTag();
        switch (tag) {
            case "LoadDataButton":
                this.loadData();
        }
    }

    public final void loadData() {
        if (ContextUtil.connectedToNetwork(this.getApplicationContext())) {
            // Any exception from encoding the password or starting the broadcaster lands in the
            // catch below, which shows the login error toast.
            try {
                String pass = PasswordEncoder.encode(getString(R.string.promo_password));
                new LocalBroadcaster(this,
                                getString(R.string.promo_login),
                                pass).start(new ActivityCallback(this, 17));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.login_error, Toast.LENGTH_LONG).show();
                // The button was hidden in onCreate and stays hidden while the dialog is open, so
                // showing it here is the only way back to a retry after a failure.
                loadDataButton.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.no_network_connection, Toast.LENGTH_LONG).show();
            loadDataButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        loadDataButton = (Button) findViewById(R.id.btnLoadData);
        loadDataButton.setOnClickListener(this);
        // It stays invisible until the dialog outcome or the stored version decides how it should
        // appear.
        loadDataButton.setVisibility(View.INVISIBLE);

        SharedPreferences preferences = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String version = preferences.getString("version", "");
        // A missing key reads as "", so a first run and an empty stored value both take the prompt
        // path.
        if(TextUtils.isEmpty(version)) {
            String message = getString(R.string.login_activity__load_zip_notification);
            String buttonOk = getString(R.string.ok);
            String buttonCancel = getString(R.string.cancel);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setPositiveButton(buttonOk, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    loadData();
                }
            });

            builder.setNegativeButton(buttonCancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    loadDataButton.setVisibility(View.VISIBLE);

                }
            });
            builder.setCancelable(true);
            // Back or touching outside the dialog counts as a cancel, so the button is revealed
            // just as with the negative button.
            builder.setOnCancelListener(dialog -> loadDataButton.setVisibility(View.VISIBLE));

            builder.show();
        } else {
            // With a version already stored, the same button is relabelled and shown at once, and
            // a click still routes through onClick to loadData.
            loadDataButton.setText(R.string.next_step);
            loadDataButton.setVisibility(View.VISIBLE);
        };


    }


}
