package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the observer in the owner's list while the lifecycle is at or above minState, running
 * onChanged after each change.
 */
public final class LifecycleEventHandler implements LifecycleEventListener {
    public final RegistryObserver observer;
    public final ObserverRegistry owner;
    public final Lifecycle.State minState;

    public LifecycleEventHandler(ObserverRegistry registry, Lifecycle.State state, RegistryObserver registryObserver) {
        owner = registry;
        minState = state;
        observer = registryObserver;
    }

    @Override // unnamed.LifecycleEventListener
    public final void onStateChanged(LifecycleSource source, Lifecycle.Event event) {
        owner.getClass();
        Lifecycle.State state = minState;
        Lifecycle.Event upTo = Lifecycle.Event.upTo(state);
        Runnable runnable = owner.onChanged;
        CopyOnWriteArrayList copyOnWriteArrayList = owner.observers;
        RegistryObserver entry = observer;
        // For example, with minState STARTED, ON_START adds and ON_STOP removes. ON_DESTROY is
        // tested before downFrom, so with minState CREATED it takes removeObserver.
        if (event == upTo) {
            copyOnWriteArrayList.add(entry);
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            owner.removeObserver(entry);
        } else if (event == Lifecycle.Event.downFrom(state)) {
            copyOnWriteArrayList.remove(entry);
            runnable.run();
        }
    }
}
