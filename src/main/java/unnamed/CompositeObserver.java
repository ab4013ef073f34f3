/*
 * Observer of a second source whose first item or completion sets the gateOpen flag on a parent
 * GatedObserver. Its subscription is stored in slot 1 of a shared ArrayCompositeDisposable, so
 * disposing that composite also cancels it. An error disposes the whole composite and goes
 * straight to the downstream observer.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.ArrayCompositeDisposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class CompositeObserver implements Observer {
    public final Observer downstream;
    public final ArrayCompositeDisposable disposables;

    public final GatedObserver parent;
    public Disposable upstream;

    public CompositeObserver(ArrayCompositeDisposable disposables, GatedObserver parent, Observer downstream) {
        this.disposables = disposables;
        this.parent = parent;

        this.downstream = downstream;
    }


    @Override
    public final void onComplete() {
        parent.gateOpen = true;
    }

    @Override
    public final void onError(Throwable e) {
        disposables.dispose();

        downstream.onError(e);
    }

    @Override
    public final void onNext(Object value) {
        // Only the first item matters, so this source is cancelled as the gate opens.
        upstream.dispose();
        parent.gateOpen = true;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // validate keeps the first subscription; a second one is disposed rather than replacing
        // it.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            disposables.setResource(1, d);
        }
    }
}
