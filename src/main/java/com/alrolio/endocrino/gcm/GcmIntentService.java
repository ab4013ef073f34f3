package com.alrolio.endocrino.gcm;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import unnamed.LocalBroadcaster;

/**
 * Push registration work, enqueued by MainActivity with extra key=register under job id 1001.
 * This build has no push service to get a token from, so registration only announces that it has
 * run: it sends the "registrationComplete" local broadcast (extra "registered" false: no token
 * was sent to the server) through the app's local-broadcast registry, where MainActivity's
 * PushReceiver is registered.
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
        Log.i("GcmIntentService", "no push service in this build; registration skipped");
        Intent done = new Intent(REGISTRATION_COMPLETE);
        done.putExtra("registered", false);
        LocalBroadcaster.getInstance(this).sendBroadcast(done);
    }
}
