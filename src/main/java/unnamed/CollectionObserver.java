/*
 * Gathers the upstream items and hands downstream one value, the filled collection, followed by
 * completion. dispose and isDisposed are forwarded to the upstream Disposable saved in
 * onSubscribe, so disposing downstream stops the source.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.Collection;

/**
 * Collects every item into the collection and emits it whole on completion (RxJava
 * ObservableToList.ToListObserver, package-private there); mode 3 is the only one made.
 */
public final class CollectionObserver implements Observer, Disposable {
    public final int mode;
    public final Observer downstream;
    public Collection collection;
    public Disposable upstream;

    public CollectionObserver(int mode, Observer downstream, Collection collection) {
        this.mode = mode;
        this.downstream = downstream;
        this.collection = collection;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // DisposableHelper.validate accepts d only while no upstream is set; a second subscription
        // is disposed and reported instead of replacing the first.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        // Needs onSubscribe to have run first, since upstream is null until then.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onNext(Object t) {
        collection.add(t);
    }

    @Override
    public void onError(Throwable t) {
        // The items gathered so far are dropped, so downstream gets the error and never a partial
        // collection.
        collection = null;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        Collection c = collection;
        // Cleared before emitting, so this observer no longer holds the items once they have been
        // passed on.
        collection = null;
        downstream.onNext(c);
        downstream.onComplete();
    }
}
