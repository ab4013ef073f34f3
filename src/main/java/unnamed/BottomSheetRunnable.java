package unnamed;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Runnable whose work is selected by {@link #type}; {@link #target} carries the object it works
 * on.
 */
public final class BottomSheetRunnable implements Runnable {
    public final Object target;
    public final int type;

    public BottomSheetRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2:
                // One frame of a bottom sheet settling: keep going while the drag helper moves the
                // sheet, else settle on the pending state.
                StateSettlingTracker tracker = (StateSettlingTracker) this.target;
                tracker.isPosted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
                ViewDragHelper dragHelper = (ViewDragHelper) Reflection.get(behavior, BottomSheetBehavior.class, "viewDragHelper");
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.continueSettlingToState(tracker.targetState);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    Reflection.call(behavior, BottomSheetBehavior.class, "setStateInternal", tracker.targetState);
                }
                return;
            default:
                return;
        }
    }
}
