/*
 * When a transition starts, passes each non-null stored transition and its view list to
 * FragmentTransitionSupport.replaceTargets with null as the new target list, and removes itself
 * from the transition when it ends. The constructor sets the exit and overlay pairs and sets the
 * enter pair to null.
 */
package unnamed;

import androidx.transition.FragmentTransitionSupport;
import androidx.transition.TransitionListenerAdapter;

import androidx.transition.Transition;

import java.util.ArrayList;

public final class TransitionStartListener extends TransitionListenerAdapter {
    public final FragmentTransitionSupport adapter;
    public final Object exitTransition;
    public final ArrayList exitViews;
    public final Object enterTransition;
    public final ArrayList enterViews;
    public final Object overlayTransition;
    public final ArrayList overlayViews;

    public  TransitionStartListener(FragmentTransitionSupport adapter, Object exitTransition, ArrayList exitViews, Object overlayTransition, ArrayList overlayViews) {
        this.adapter = adapter;
        this.exitTransition = exitTransition;
        this.exitViews = exitViews;
        this.enterTransition = null;
        this.enterViews = null;
        this.overlayTransition = overlayTransition;
        this.overlayViews = overlayViews;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        Object exit = this.exitTransition;
        FragmentTransitionSupport adapter = this.adapter;
        // Each transition is checked on its own, so a null one is skipped without affecting the
        // others.
        if (exit != null) {
            adapter.replaceTargets(exit, this.exitViews, null);
        }
        Object enter = this.enterTransition;
        if (enter != null) {
            adapter.replaceTargets(enter, this.enterViews, null);
        }
        Object overlay = this.overlayTransition;
        if (overlay != null) {
            adapter.replaceTargets(overlay, this.overlayViews, null);
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Removing the listener at the end keeps the target replacement from running again if the
        // same transition object is started later.
        transition.removeListener(this);
    }
}
