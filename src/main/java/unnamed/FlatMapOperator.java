/*
 * Completable that, for each subscription, builds an ObservableSwitchMapCompletable over the
 * stored source, mapper and flag and subscribes the observer to it. Each upstream item is mapped
 * to a Completable, and a newer item disposes the Completable still running for the previous one.
 */
package unnamed;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapCompletable;

public final class FlatMapOperator extends Completable {
    public final Function mapper;
    /**
     * When true, errors are held back until the upstream and the active inner Completable have
     * both finished.
     */
    public final boolean delayErrors;
    public final Observable source;

    public FlatMapOperator(Observable source, Function mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        new ObservableSwitchMapCompletable(this.source, this.mapper, this.delayErrors).subscribe(observer);
    }
}
