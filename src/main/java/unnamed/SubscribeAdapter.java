package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableLastSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSingleSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Subscribes one of three wrappers to source, and kind decides how source and argument are cast. A
 * kind of 0 or 1 expects an ObservableSource.
 */
public final class SubscribeAdapter extends Single {

    public final int kind;
    public final Object source;
    public final Object argument;

    public SubscribeAdapter(int kind, Object source, Object argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    // kind selects which wrapper is subscribed to the source
    @Override
    public final void subscribeActual(SingleObserver observer) {
        switch (this.kind) {
            case 0: {
                new ObservableLastSingle((ObservableSource) this.source, this.argument).subscribe(observer);
                break;
            }
            case 1: {
                new ObservableSingleSingle((ObservableSource) this.source, this.argument).subscribe(observer);
                break;
            }
            // Any kind other than 0 or 1 treats argument as a Function and source as a
            // SingleSource.
            default: {
                new SingleMap((SingleSource) this.source, (Function) this.argument).subscribe(observer);
                break;
            }
        }
    }
}
