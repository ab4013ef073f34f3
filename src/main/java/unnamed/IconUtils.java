package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Helpers for a text field's icons (Material textfield IconHelper, package-private there).
 */
public final class IconUtils {
    private IconUtils() {
    }

    /**
     * Makes the icon clickable when it has a click listener, long-clickable when it has a
     * long-click listener, and focusable and important for accessibility when it is either.
     */
    public static void updateLongClickable(CheckableImageButton iconView, View.OnLongClickListener onLongClickListener) {
        boolean iconClickable = ViewCompat.hasOnClickListeners(iconView);
        boolean iconLongClickable = onLongClickListener != null;
        // Focusable when either listener is there, so keyboard and accessibility users can reach
        // it.
        boolean iconFocusable = iconClickable || iconLongClickable;
        iconView.setFocusable(iconFocusable);
        iconView.setClickable(iconClickable);
        // The pressed state follows the click listener only, not the long-click listener.
        iconView.setPressable(iconClickable);
        iconView.setLongClickable(iconLongClickable);
        // An icon with neither listener is left out of accessibility.
        ViewCompat.setImportantForAccessibility(iconView, iconFocusable
                ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
