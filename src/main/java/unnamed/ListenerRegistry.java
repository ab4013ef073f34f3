/*
 * Keeps event handlers grouped by event class, each paired with the executor it should run on.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements Subscriber, Publisher {
    public final HashMap<Class<?>, ConcurrentHashMap<EventHandler, Executor>>
            listenersByType = new HashMap();

    public ArrayDeque pendingQueue = new ArrayDeque();
    public final Executor executor;

    public ListenerRegistry(Executor executor) {
        this.executor = executor;
    }

    public final void addListener(
            Executor executor, final EventHandler listener) {
        synchronized (this) {
            // Fails fast on a null executor.
            executor.getClass();
            // Every handler is filed under NameEscaper.class, and that map is created on first
            // use. Adding the same handler again replaces its executor.
            if (!listenersByType.containsKey(NameEscaper.class)) {
                listenersByType.put(NameEscaper.class, new ConcurrentHashMap<EventHandler, Executor>());
            }
            listenersByType.get(NameEscaper.class).put(listener, executor);
        }
    }
}
