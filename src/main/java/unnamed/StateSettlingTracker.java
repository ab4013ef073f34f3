package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

/**
 * Posts at most one pending settle to a sheet state per animation frame. Calls made while a post is in
 * flight only overwrite targetState.
 */
public final class StateSettlingTracker {
    public final int behaviorType;
    public final CoordinatorLayout.Behavior behavior;
    /**
     * Only set to true here. The posted runnable has to clear it, or later calls only store
     * targetState.
     */
    public boolean isPosted;
    public final Runnable postRunnable;
    public int targetState;

    public StateSettlingTracker(SideSheetBehavior sideSheetBehavior) {
        // The casts in continueSettlingToState depend on this value.
        this.behaviorType = 1;
        this.behavior = sideSheetBehavior;
        this.postRunnable = new SideSheetRunnable(this, 28);
    }

    public StateSettlingTracker(BottomSheetBehavior bottomSheetBehavior) {
        this.behaviorType = 0;
        this.behavior = bottomSheetBehavior;
        this.postRunnable = new BottomSheetRunnable(this, 2);
    }

    // Stores the target state and posts the runnable on the sheet view unless it is already posted.
    public final void continueSettlingToState(int targetState) {
        // 0 means the bottom-sheet constructor was used and 1 the side-sheet one. The casts below
        // depend on this.
        switch (this.behaviorType) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                // viewRef is not part of the behavior's public API, hence the reflective read.
                Reference reference = (Reference) Reflection.get(bottomSheetBehavior, BottomSheetBehavior.class, "viewRef");
                // With no sheet view attached, or its reference cleared, the state is dropped
                // rather than stored.
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.targetState = targetState;
                // One post is kept in flight; a newer call only replaces targetState.
                if (this.isPosted) {
                    return;
                }
                View view = (View) ((Reference) Reflection.get(bottomSheetBehavior, BottomSheetBehavior.class, "viewRef")).get();
                Runnable runnable = this.postRunnable;
                // postOnAnimation runs the runnable on the next animation frame, on the view's UI
                // thread.
                view.postOnAnimation(runnable);
                this.isPosted = true;
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                // The side sheet follows the same rules as the bottom sheet.
                Reference reference2 = (Reference) Reflection.get(sideSheetBehavior, SideSheetBehavior.class, "viewRef");
                if (reference2 == null || reference2.get() == null) {
                    return;
                }
                this.targetState = targetState;
                if (this.isPosted) {
                    return;
                }
                View view2 = (View) ((Reference) Reflection.get(sideSheetBehavior, SideSheetBehavior.class, "viewRef")).get();
                Runnable runnable2 = this.postRunnable;
                view2.postOnAnimation(runnable2);
                this.isPosted = true;
                return;
        }
    }
}
