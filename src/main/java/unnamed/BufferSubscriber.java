package unnamed;

import com.alrolio.endocrino.Model.FullNewsGetItem;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Collection;
import java.util.Objects;

/**
 * Mode 0 forwards to a BufferingObserver, mode 1 to a news result callback; each method switches
 * on it.
 */
public final class BufferSubscriber extends DisposableObserver {
    public final int mode;
    public final Object downstream;

    public BufferSubscriber(NewsItemCallback callback) {
        this.mode = 1;
        this.downstream = callback;
    }

    public BufferSubscriber(BufferingObserver observer) {
        this.mode = 0;
        this.downstream = observer;
    }

    @Override // DisposableObserver
    public final void onComplete() {
        int i = this.mode;
        Object obj = this.downstream;
        // Mode 1 ignores completion.
        switch (i) {
            case 0:
                ((BufferingObserver) obj).onComplete();
                return;
            default:
                return;
        }
    }

    @Override // DisposableObserver
    public final void onError(Throwable error) {
        int i = this.mode;
        Object obj = this.downstream;
        switch (i) {
            case 0:
                ((BufferingObserver) obj).onError(error);
                return;
            default:
                // With a null callback the error is dropped.
                NewsItemCallback resultCallback = (NewsItemCallback) obj;
                if (resultCallback != null) {
                    resultCallback.onFailure(error);
                    return;
                }
                return;
        }
    }

    @Override // DisposableObserver
    public final void onNext(Object value) {
        int i = this.mode;
        Object obj2 = this.downstream;
        switch (i) {
            // In mode 0 the value itself is ignored: each item swaps in a fresh buffer and emits
            // the filled one.
            case 0: {
                BufferingObserver bufferingObserver = (BufferingObserver) obj2;
                bufferingObserver.getClass();
                Collection collection;
                try {
                    collection = (Collection) bufferingObserver.bufferSupplier.get();
                    Objects.requireNonNull(collection, "The buffer supplied is null");
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    bufferingObserver.dispose();
                    bufferingObserver.downstream.onError(error);
                    return;
                }
                Collection collection2;
                // Swapping under the observer's lock gives each filled buffer to one caller only.
                synchronized (bufferingObserver) {
                    collection2 = bufferingObserver.buffer;
                    // With no current buffer, nothing is emitted and the fresh buffer is
                    // discarded.
                    if (collection2 == null) {
                        return;
                    }
                    bufferingObserver.buffer = collection;
                }
                // emit the filled buffer outside the lock
                bufferingObserver.emitBuffer(collection2, bufferingObserver);
                return;
            }
            default:
                NewsItemCallback resultCallback = (NewsItemCallback) obj2;
                // Any value that is not a FullNewsGetItem fails this cast.
                FullNewsGetItem fullNewsGetItem = (FullNewsGetItem) value;
                if (resultCallback != null) {
                    resultCallback.onResult(fullNewsGetItem);
                    return;
                }
                return;
        }
    }
}
