package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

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

    public ResultRunnable(ComponentResultRegistry componentResultRegistry, int i, Object obj, int i2) {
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
                ((PermissionRequestCallback) obj).onRequestPermissionsResult(i, strArr, iArr);
                return;
            case 1:
                Typeface typeface = (Typeface) this.target;
                TextView textView = (TextView) this.payload;
                int i3 = this.code;
                textView.setTypeface(typeface, i3);
                return;
            case 2:
                int m0 = BottomSheetBehavior.m0;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                bottomSheetBehavior.L((View) this.payload, this.code, false);
                return;
            case 3:
                Object obj2 = ((EqualityPredicate) this.payload).valueOf;
                androidx.activity.result.a aVar = (ComponentResultRegistry) this.target;
                int i4 = this.code;
                // code maps to a launcher key. Without a key, the result is dropped.
                String str = (String) aVar.a.get(i4);
                if (str != null) {
                    ActivityResultLauncherEntry activityResultLauncherEntry = (ActivityResultLauncherEntry) aVar.e.get(str);
                    // With no registered callback, the key is removed from g and the result is
                    // stored in f under that key.
                    if (activityResultLauncherEntry == null || activityResultLauncherEntry.callback == null) {
                        aVar.g.remove(str);
                        aVar.f.put(str, obj2);
                        return;
                    }
                    // Delivered at most once: the callback runs only if the key was still in d,
                    // and the remove takes it out.
                    if (aVar.d.remove(str)) {
                        activityResultLauncherEntry.callback.onResult(obj2);
                    }
                    return;
                }
                return;
            default:
                ((ComponentResultRegistry) this.target).a(this.code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
        }
    }
}
