package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * Posts at most one pending sheet offset per animation frame. Calls made while a post is in flight
 * only overwrite pendingOffset.
 */
public final class StateSettlingTracker {
    public final int behaviorType;
    public final CoordinatorLayout.Behavior behavior;
    public boolean isPosted;
    public final Runnable postRunnable;
    public int pendingOffset;

    public StateSettlingTracker(SideSheetBehavior sideSheetBehavior) {
        this.behaviorType = 1;
        this.behavior = sideSheetBehavior;
        this.postRunnable = new SideSheetRunnable(this, 28);
    }

    public StateSettlingTracker(BottomSheetBehavior bottomSheetBehavior) {
        this.behaviorType = 0;
        this.behavior = bottomSheetBehavior;
        this.postRunnable = new BottomSheetRunnable(this, 2);
    }

    // Stores the offset and posts the runnable on the sheet view unless it is already posted.
    public final void postOffset(int offset) {
        // 0 means the bottom-sheet constructor was used and 1 the side-sheet one. The casts below
        // depend on this.
        switch (this.behaviorType) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                Reference reference = (Reference) Reflection.get(bottomSheetBehavior, BottomSheetBehavior.class, "viewRef");
                // With no sheet view attached, or its reference cleared, the offset is dropped
                // rather than stored.
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.pendingOffset = offset;
                // One post is kept in flight; a newer call only replaces pendingOffset.
                if (this.isPosted) {
                    return;
                }
                View view = (View) ((Reference) Reflection.get(bottomSheetBehavior, BottomSheetBehavior.class, "viewRef")).get();
                Runnable runnable = this.postRunnable;
                WeakHashMap weakHashMap = (WeakHashMap) Reflection.get(null, ViewCompat.class, "sViewPropertyAnimatorMap");
                view.postOnAnimation((BottomSheetRunnable) runnable);
                this.isPosted = true;
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                Reference reference2 = (Reference) Reflection.get(sideSheetBehavior, SideSheetBehavior.class, "viewRef");
                if (reference2 == null || reference2.get() == null) {
                    return;
                }
                this.pendingOffset = offset;
                if (this.isPosted) {
                    return;
                }
                View view2 = (View) ((Reference) Reflection.get(sideSheetBehavior, SideSheetBehavior.class, "viewRef")).get();
                Runnable runnable2 = this.postRunnable;
                WeakHashMap weakHashMap2 = (WeakHashMap) Reflection.get(null, ViewCompat.class, "sViewPropertyAnimatorMap");
                view2.postOnAnimation((SideSheetRunnable) runnable2);
                this.isPosted = true;
                return;
        }
    }
}
