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
    public final int code;
    public final Object payload;

    /**
     * Argument order differs from the fields: payload comes first, then code, then type, and
     * target last.
     */
    public ResultRunnable(Object obj, int i, int i2, Object obj2) {
        this.type = i2;
        this.payload = obj;
        this.target = obj2;
        this.code = i;
    }

    public ResultRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int i) {
        this.type = 2;
        this.target = bottomSheetBehavior;
        this.payload = view;
        this.code = i;
    }

    public ResultRunnable(ActivityResultRegistry componentResultRegistry, int i, Object obj, int i2) {
        this.type = i2;
        this.target = componentResultRegistry;
        this.code = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Object obj = this.target;
                String[] strArr = (String[]) this.payload;
                int i = this.code;
                // Reports the current grant state of each permission without asking the user.
                // There is one int per name, in the same order as the array.
                int[] iArr = new int[strArr.length];
                PackageManager packageManager = ((Activity) obj).getPackageManager();
                String packageName = ((Activity) obj).getPackageName();
                int length = strArr.length;
                for (int i2 = 0; i2 < length; i2++) {
                    iArr[i2] = packageManager.checkPermission(strArr[i2], packageName);
                }
                ((ActivityCompat.OnRequestPermissionsResultCallback) obj).onRequestPermissionsResult(i, strArr, iArr);
                return;
            case 1:
                Typeface typeface = (Typeface) this.target;
                TextView textView = (TextView) this.payload;
                int i3 = this.code;
                textView.setTypeface(typeface, i3);
                return;
            case 2:
                int m0 = (int) Reflection.get(null, BottomSheetBehavior.class, "DEF_STYLE_RES");
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                Reflection.call(bottomSheetBehavior, BottomSheetBehavior.class, "startSettling", (View) this.payload, this.code, false);
                return;
            case 3:
                Object obj2 = ((ActivityResultContract.SynchronousResult) this.payload).getValue();
                ActivityResultRegistry aVar = (ActivityResultRegistry) this.target;
                int i4 = this.code;
                // code maps to a launcher key. Without a key, the result is dropped.
                String str = (String) ((Map) Reflection.get(aVar, ActivityResultRegistry.class, "mRcToKey")).get(i4);
                if (str != null) {
                    Object activityResultLauncherEntry = ((Map) Reflection.get(aVar, ActivityResultRegistry.class, "mKeyToCallback")).get(str);
                    // With no registered callback, the key is removed from g and the result is
                    // stored in f under that key.
                    if (activityResultLauncherEntry == null || Reflection.get(activityResultLauncherEntry, activityResultLauncherEntry.getClass(), "mCallback") == null) {
                        ((Bundle) Reflection.get(aVar, ActivityResultRegistry.class, "mPendingResults")).remove(str);
                        ((Map) Reflection.get(aVar, ActivityResultRegistry.class, "mParsedPendingResults")).put(str, obj2);
                        return;
                    }
                    // Delivered at most once: the callback runs only if the key was still in d,
                    // and the remove takes it out.
                    if (((List) Reflection.get(aVar, ActivityResultRegistry.class, "mLaunchedKeys")).remove(str)) {
                        ((ActivityResultCallback) Reflection.get(activityResultLauncherEntry, activityResultLauncherEntry.getClass(), "mCallback")).onActivityResult(obj2);
                    }
                    return;
                }
                return;
            default:
                ((ActivityResultRegistry) this.target).dispatchResult(this.code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
        }
    }
}
