/*
 * Stand-in for the GCM client's InstanceID (push registration), which the registries do not serve
 * and whose push service cannot be reached from here. Only the call GcmIntentService makes:
 * getInstance(context).getToken(sender, scope). The token is computed from this installation (an
 * id made once and kept in the app's preferences), the sender and the scope: the same installation
 * and sender get the same token, another installation or sender another one. An empty sender gets
 * none (IOException), as the push service refuses it.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class InstanceID {
    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        if (TextUtils.isEmpty(authorizedEntity)) {
            throw new IOException("INVALID_SENDER");
        }
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
        String installation = preferences.getString("installation", null);
        if (installation == null) {
            installation = UUID.randomUUID().toString();
            preferences.edit().putString("installation", installation).commit();
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((installation + "|" + authorizedEntity + "|" + scope).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
