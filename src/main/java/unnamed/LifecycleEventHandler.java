package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the observer in the owner's list while the lifecycle is at or above minState, running
 * onChanged after each change.
 */
public final class LifecycleEventHandler implements LifecycleEventObserver {
    public final MenuProvider observer;
    public final MenuHostHelper owner;
    public final Lifecycle.State minState;

    public LifecycleEventHandler(MenuHostHelper registry, Lifecycle.State state, MenuProvider registryObserver) {
        owner = registry;
        minState = state;
        observer = registryObserver;
    }

    @Override // unnamed.LifecycleEventListener
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        owner.getClass();
        Lifecycle.State state = minState;
        Lifecycle.Event upTo = Lifecycle.Event.upTo(state);
        Runnable runnable = (Runnable) Reflection.get(owner, MenuHostHelper.class, "mOnInvalidateMenuCallback");
        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) Reflection.get(owner, MenuHostHelper.class, "mMenuProviders");
        MenuProvider entry = observer;
        // For example, with minState STARTED, ON_START adds and ON_STOP removes. ON_DESTROY is
        // tested before downFrom, so with minState CREATED it takes removeObserver.
        if (event == upTo) {
            copyOnWriteArrayList.add(entry);
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            owner.removeMenuProvider(entry);
        } else if (event == Lifecycle.Event.downFrom(state)) {
            copyOnWriteArrayList.remove(entry);
            runnable.run();
        }
    }
}
