package com.alrolio.endocrino.gcm;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.alrolio.endocrino.R;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import unnamed.LocalBroadcaster;

/**
 * Push registration work, enqueued by MainActivity with extra key=register under job id 1001.
 * Asks the push service for this installation's registration token for the app's sender (the
 * gcm_defaultSenderId setting), then sends the "registrationComplete" local broadcast (extra
 * "registered": whether a token came, "token": the token) through the app's local-broadcast
 * registry, where MainActivity's PushReceiver is registered.
 */
public class GcmIntentService extends JobIntentService {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String key = intent.getStringExtra("key");
        if (!"register".equals(key)) {
            Log.d("GcmIntentService", "unknown work: " + key);
            return;
        }
        String token = null;
        try {
            token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), "GCM");
        } catch (IOException e) {
            Log.w("GcmIntentService", "no push token", e);
        }
        Intent done = new Intent(REGISTRATION_COMPLETE);
        done.putExtra("registered", token != null);
        done.putExtra("token", token);
        LocalBroadcaster.getInstance(this).sendBroadcast(done);
    }
}
