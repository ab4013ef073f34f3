/*
 * Static forwarders to Android framework calls: a permission check, fetching the UserManager and
 * NotificationManager system services by class, and configuring a StaticLayout.Builder. The
 * builder setters change the builder passed in and return nothing. A caller therefore obtains a
 * builder with obtainLayoutBuilder, applies the setters it needs, and then builds the layout
 * itself. The service getters return Object, so callers must cast the result.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.UserManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class ApiCompat {
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the named permission as
     * held by this context.
     */
    public static int checkUpdateDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static StaticLayout.Builder obtainLayoutBuilder(CharSequence text, int end, TextPaint textPaint, int width) {
        // Lays out text from index 0 up to index end at the given width.
        return StaticLayout.Builder.obtain(text, 0, end, textPaint, width);
    }

    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    /**
     * spacingAdd comes first and spacingMult second, matching the order
     * StaticLayout.Builder.setLineSpacing expects, so swapping them at a call site changes spacing
     * silently.
     */
    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt type) {
        builder.setEllipsize(type);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency) {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }
}
