/*
 * Observable operator over one upstream whose behaviour is fixed by mode. Mode 0 maps every item
 * through ObservableMap. Mode 1 subscribes upstream with a DelegatingObserver that wraps the
 * observer. Other modes first obtain a Collection from the Supplier, then subscribe upstream with
 * a CollectionObserver built around it. Supplier failures are reported to the observer, and
 * upstream is never subscribed in that case.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Collection;

public final class SwitchingObservable extends UpstreamObservable {
    public final int mode;
    public final Object source;

    public SwitchingObservable(ObservableSource upstream, Object source, int mode) {
        super(upstream);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        ObservableSource upstream = this.upstream;
        Object source = this.source;
        // Mode 0 casts source to Function, mode 1 to DelegateHandler, any other value to
        // Supplier.
        switch (this.mode) {
            case 0:
                new ObservableMap(upstream, (Function) source).subscribe(observer);
                return;
            case 1:
                upstream.subscribe(new DelegatingObserver(observer, (DelegateHandler) source));
                return;
            default:
                Collection collection;
                try {
                    // The supplier runs once per subscription, so each subscriber gets its own
                    // collection.
                    Object supplied = ((Supplier) source).get();
                    if (supplied == null) {
                        // A null result is turned into a NullPointerException and reported through
                        // the same catch path.
                        throw ExceptionHelper.createNullPointerException("The collectionSupplier returned a null Collection.");
                    }
                    collection = (Collection) supplied;
                } catch (Throwable e) {
                    // Fatal errors are rethrown. Any other error reaches the observer through
                    // EmptyDisposable.error, which calls onSubscribe and then onError.
                    Exceptions.throwIfFatal(e);
                    EmptyDisposable.error(e, observer);
                    return;
                }
                upstream.subscribe(new CollectionObserver(3, observer, collection));
                return;
        }
    }
}
