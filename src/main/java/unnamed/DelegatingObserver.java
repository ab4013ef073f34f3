package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The observer of SwitchingObservable's mode 1: hands every signal on to the downstream observer
 * and keeps the handler it was made with (the operator is not identified).
 */
public final class DelegatingObserver implements Observer {
    public final Observer downstream;
    /**
     * Kept as given but never called here; no signal goes through the handler.
     */
    public final DelegateHandler handler;

    public DelegatingObserver(Observer downstream, DelegateHandler handler) {
        this.downstream = downstream;
        this.handler = handler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Signals pass straight through in the order they arrive, with no buffering, filtering or
        // change.
        downstream.onSubscribe(d);
    }

    @Override
    public void onNext(Object value) {
        downstream.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
