package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the observer in the owner's list while the lifecycle is at or above minState, running
 * the menu-invalidate callback after each change.
 */
public final class LifecycleEventHandler implements LifecycleEventObserver {
    public final MenuProvider observer;
    public final MenuHostHelper owner;
    public final Lifecycle.State minState;

    public LifecycleEventHandler(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider menuProvider) {
        owner = menuHostHelper;
        minState = state;
        observer = menuProvider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        owner.getClass();
        Lifecycle.State state = minState;
        Lifecycle.Event upTo = Lifecycle.Event.upTo(state);
        Runnable invalidateMenuCallback = (Runnable) Reflection.get(owner, MenuHostHelper.class, "mOnInvalidateMenuCallback");
        CopyOnWriteArrayList menuProviders = (CopyOnWriteArrayList) Reflection.get(owner, MenuHostHelper.class, "mMenuProviders");
        MenuProvider entry = observer;
        // For example, with minState STARTED, ON_START adds and ON_STOP removes. ON_DESTROY is
        // tested before downFrom, so with minState CREATED it takes removeMenuProvider.
        if (event == upTo) {
            menuProviders.add(entry);
            invalidateMenuCallback.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            owner.removeMenuProvider(entry);
        } else if (event == Lifecycle.Event.downFrom(state)) {
            menuProviders.remove(entry);
            invalidateMenuCallback.run();
        }
    }
}
