package unnamed;

import android.widget.AutoCompleteTextView;

/**
 * A text field's dropdown end icon (Material DropdownMenuEndIconDelegate, package-private there):
 * SideSheetRunnable case 8 checks the icon while the dropdown's popup shows.
 */
public abstract class DropdownIconDelegate {
    public final AutoCompleteTextView dropDown;
    public boolean lastPopupShowing;

    /**
     * The dropdown is fixed for the delegate's whole life; subclasses supply updateIcon.
     */
    protected DropdownIconDelegate(AutoCompleteTextView dropDown) {
        this.dropDown = dropDown;
    }

    /** Checks or unchecks the end icon. */
    public abstract void updateIcon(boolean checked);
}
