/*
 * Runs one of five actions chosen by type against a target. The actions are reporting permission
 * results from synchronous checks, setting a TextView's typeface, settling a BottomSheetBehavior,
 * delivering a synchronous result into an ActivityResultRegistry, or dispatching an IntentSender
 * failure to that registry. The settling and result-delivery branches reach private members
 * through Reflection, so they depend on those names existing. The int code carries the request
 * code, style or settling argument for whichever branch runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;
import java.util.Map;

public final class ResultRunnable implements Runnable {
    public final int type;
    public final Object target;
    /**
     * This is the integer argument of the chosen branch: the request code for 0, 3 and default,
     * the typeface style for 1, and the value passed after the view to startSettling for 2.
     */
    public final int code;
    public final Object payload;

    /**
     * The parameter order differs from the field order: payload, code, type, then target.
     */
    public ResultRunnable(Object payload, int code, int type, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
        this.code = code;
    }

    /**
     * Always builds a type-2 task, so run passes the view and code to the behavior's
     * startSettling.
     */
    public ResultRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int code) {
        this.type = 2;
        this.target = bottomSheetBehavior;
        this.payload = view;
        this.code = code;
    }

    public ResultRunnable(ActivityResultRegistry registry, int code, Object payload, int type) {
        this.type = type;
        this.target = registry;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Object activity = this.target;
                String[] permissions = (String[]) this.payload;
                int requestCode = this.code;
                // Each permission is checked against this app's own package, giving
                // PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) in the same position; two
                // permissions with only the first held give {0, -1}. The activity must implement
                // OnRequestPermissionsResultCallback.
                int[] grantResults = new int[permissions.length];
                PackageManager packageManager = ((Activity) activity).getPackageManager();
                String packageName = ((Activity) activity).getPackageName();
                int length = permissions.length;
                for (int index = 0; index < length; index++) {
                    grantResults[index] = packageManager.checkPermission(permissions[index], packageName);
                }
                ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            case 1:
                Typeface typeface = (Typeface) this.target;
                TextView textView = (TextView) this.payload;
                int style = this.code;
                textView.setTypeface(typeface, style);
                return;
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                // startSettling is invoked reflectively with the view, the code and false as its
                // arguments.
                Reflection.call(bottomSheetBehavior, BottomSheetBehavior.class, "startSettling", this.payload, this.code, false);
                return;
            case 3:
                Object result = ((ActivityResultContract.SynchronousResult) this.payload).getValue();
                ActivityResultRegistry registry = (ActivityResultRegistry) this.target;
                int resultRequestCode = this.code;
                // The request code is mapped to its key through the registry's mRcToKey map, and
                // an unknown code ends the case without delivering anything.
                String key = (String) ((Map) Reflection.get(registry, ActivityResultRegistry.class, "mRcToKey")).get(resultRequestCode);
                if (key != null) {
                    Object activityResultLauncherEntry = ((Map) Reflection.get(registry, ActivityResultRegistry.class, "mKeyToCallback")).get(key);
                    // With no registered callback, the key is removed from mPendingResults and the result is
                    // stored in mParsedPendingResults under that key.
                    if (activityResultLauncherEntry == null || Reflection.get(activityResultLauncherEntry, activityResultLauncherEntry.getClass(), "mCallback") == null) {
                        ((Bundle) Reflection.get(registry, ActivityResultRegistry.class, "mPendingResults")).remove(key);
                        ((Map) Reflection.get(registry, ActivityResultRegistry.class, "mParsedPendingResults")).put(key, result);
                        return;
                    }
                    // Delivered at most once: the callback runs only if the key was still in mLaunchedKeys,
                    // and the remove takes it out.
                    if (((List) Reflection.get(registry, ActivityResultRegistry.class, "mLaunchedKeys")).remove(key)) {
                        ((ActivityResultCallback) Reflection.get(activityResultLauncherEntry, activityResultLauncherEntry.getClass(), "mCallback")).onActivityResult(result);
                    }
                    return;
                }
                return;
            // Every other type dispatches a result code of 0, RESULT_CANCELED, with an intent
            // whose action marks an IntentSender request and whose extra holds the
            // SendIntentException from the payload.
            default:
                ((ActivityResultRegistry) this.target).dispatchResult(this.code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
        }
    }
}
