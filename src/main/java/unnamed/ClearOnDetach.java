/*
 * IconDelegate whose teardown depends on the mode fixed at construction. Mode 0 removes the end
 * icon's long-click listener from both the layout field and the button view, then refreshes the
 * button's long-clickable state; any other mode does nothing.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ClearOnDetach extends IconDelegate {
    public final int mode;

    public ClearOnDetach(EndIconLayout clearTextEndAffix, int mode) {
        super(clearTextEndAffix);
        this.mode = mode;
    }

    @Override
    public void tearDown() {
        switch (this.mode) {
            case 0:
                EndIconLayout endLayout = this.layout;
                endLayout.endIconLongClickListener = null;
                CheckableImageButton endIconView = endLayout.endIconView;
                endIconView.setOnLongClickListener(null);
                // Called after both references are cleared, so the state is recomputed with no
                // listener present.
                IconUtils.updateLongClickable(endIconView, null);
                return;
            default:
                return;
        }
    }
}
