package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.Collection;

/**
 * The main observer of a buffer-by-boundary operator (RxJava ObservableBufferExactBoundary's
 * BufferExactBoundaryObserver, package-private there), seen from BufferSubscriber, its boundary
 * observer: the supplier of fresh buffers, the buffer being filled, the downstream observer, and
 * the emission of a filled buffer.
 */
public abstract class BufferingObserver implements Observer, Disposable {
    public final Observer downstream;
    public final Supplier bufferSupplier;
    public Collection buffer;

    public BufferingObserver(Observer downstream, Supplier bufferSupplier) {
        this.downstream = downstream;
        this.bufferSupplier = bufferSupplier;
    }

    /** Emits a filled buffer downstream, disposing of disposable when the stream ends. */
    public abstract void emitBuffer(Collection filled, Disposable disposable);
}
