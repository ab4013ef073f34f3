package unnamed;

/**
 * Subscribes one of three wrappers to source, and kind decides how source and argument are cast. A
 * kind of 0 or 1 expects a SourceObservable.
 */
public final class SubscribeAdapter extends AsyncSource {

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
    public final void subscribeActual(AsyncObserver observer) {
        switch (this.kind) {
            case 0: {
                ForwardingSubscriber subscriber = new ForwardingSubscriber(observer, this.argument);
                ((SourceObservable) this.source).subscribe(subscriber);
                break;
            }
            case 1: {
                RelaySubscriber subscriber = new RelaySubscriber(observer, this.argument);
                ((SourceObservable) this.source).subscribe(subscriber);
                break;
            }
            // Any kind other than 0 or 1 treats argument as a ValueFunction and source as an
            // AsyncSource.
            default: {
                ObserverWrapper wrapper = new ObserverWrapper(1, observer, (ValueFunction) this.argument);
                ((AsyncSource) ((SubscribableSource) this.source)).subscribe(wrapper);
                break;
            }
        }
    }
}
