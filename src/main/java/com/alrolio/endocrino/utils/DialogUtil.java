package com.alrolio.endocrino.utils;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogUtil {

    /**
     * A message with an OK button that closes it.
     */
    public static void showNotificationDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
