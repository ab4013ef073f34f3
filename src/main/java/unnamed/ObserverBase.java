package unnamed;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * A disposable RxJava observer of untyped items.
 */
public abstract class ObserverBase extends DisposableObserver<Object> {
}
