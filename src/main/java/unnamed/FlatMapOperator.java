package unnamed;

/**
 * Completable that maps each upstream item through mapper and completes according to delayErrors.
 */
public final class FlatMapOperator extends BaseCompletable {
    public final Mapper mapper;
    public final boolean delayErrors;
    public final BaseObservable source;

    public FlatMapOperator(BaseObservable source, Mapper mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        BaseObservable source = this.source;
        Mapper mapper = this.mapper;
        // A scalar or empty source is handled directly; only otherwise is the source subscribed.
        if (!ScalarSourceHelper.tryAsCompletable(source, mapper, observer)) {
            source.subscribe(new io.reactivex.rxjava3.internal.operators.mixed.c(observer, mapper, this.delayErrors));
        }
    }
}
