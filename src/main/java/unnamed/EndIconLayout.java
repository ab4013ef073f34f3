package unnamed;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/**
 * The end part of a text field that holds its end icon (Material textfield EndCompoundLayout,
 * package-private there): the icon view and its long-click listener.
 */
public class EndIconLayout {
    public final CheckableImageButton endIconView;
    /**
     * Null until set; whoever sets it decides what a long press on the icon does.
     */
    public View.OnLongClickListener endIconLongClickListener;

    public EndIconLayout(CheckableImageButton endIconView) {
        this.endIconView = endIconView;
    }
}
