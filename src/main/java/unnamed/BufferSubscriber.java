/*
 * Connects an RxJava observer to one of two receivers, fixed by which constructor built it. In
 * mode 0 it drives a BufferingObserver: each onNext is only a boundary tick that swaps in a fresh
 * buffer and emits the filled one, while completion and errors are passed straight on. In mode 1
 * it hands each FullNewsGetItem or error to a NewsItemCallback and ignores completion. A null
 * callback drops results and errors silently.
 */
package unnamed;

import com.alrolio.endocrino.Model.FullNewsGetItem;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Collection;
import java.util.Objects;

public final class BufferSubscriber extends DisposableObserver {
    /**
     * Chooses the branch in every callback: 0 is the BufferingObserver path, and any other value
     * takes the callback path in the default case.
     */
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
        int mode = this.mode;
        Object downstream = this.downstream;
        switch (mode) {
            case 0:
                ((BufferingObserver) downstream).onComplete();
                return;
            default:
                return;
        }
    }

    @Override // DisposableObserver
    public final void onError(Throwable error) {
        int mode = this.mode;
        Object downstream = this.downstream;
        switch (mode) {
            case 0:
                ((BufferingObserver) downstream).onError(error);
                return;
            default:
                NewsItemCallback resultCallback = (NewsItemCallback) downstream;
                if (resultCallback != null) {
                    resultCallback.onFailure(error);
                    return;
                }
                return;
        }
    }

    @Override // DisposableObserver
    public final void onNext(Object value) {
        int mode = this.mode;
        Object downstream = this.downstream;
        switch (mode) {
            case 0: {
                BufferingObserver bufferingObserver = (BufferingObserver) downstream;
                bufferingObserver.getClass();
                Collection freshBuffer;
                try {
                    // The emitted value is ignored here. A supplier failure or a null buffer
                    // disposes the observer and sends the error downstream, but throwIfFatal
                    // rethrows fatal errors instead.
                    freshBuffer = (Collection) bufferingObserver.bufferSupplier.get();
                    Objects.requireNonNull(freshBuffer, "The buffer supplied is null");
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    bufferingObserver.dispose();
                    bufferingObserver.downstream.onError(error);
                    return;
                }
                Collection filledBuffer;
                synchronized (bufferingObserver) {
                    filledBuffer = bufferingObserver.buffer;
                    // A null current buffer makes this tick do nothing, and the fresh buffer is
                    // discarded.
                    if (filledBuffer == null) {
                        return;
                    }
                    // The swap is done under the observer's lock, so items that arrive later go
                    // into the fresh buffer and the filled one is no longer shared when it is
                    // emitted.
                    bufferingObserver.buffer = freshBuffer;
                }
                // emit the filled buffer outside the lock
                bufferingObserver.emitBuffer(filledBuffer, bufferingObserver);
                return;
            }
            default:
                NewsItemCallback resultCallback = (NewsItemCallback) downstream;
                // The cast runs before the null check, so a value of another type throws even when
                // there is no callback.
                FullNewsGetItem fullNewsGetItem = (FullNewsGetItem) value;
                if (resultCallback != null) {
                    resultCallback.onResult(fullNewsGetItem);
                    return;
                }
                return;
        }
    }
}
