package unnamed;

public final class ObservableSubscription
		extends BaseObservable
		implements ObservableConvertible
{
	/** Underlying source. */
	public final SourceObservable source;

	public final long timeout;

	public
	ObservableSubscription(
			final SourceObservable source,
			final long timeout)
	{
		this.source = source;

		this.timeout = timeout;
	}

	/**
	 * Each call returns a new ReplayingSubscription over the same source and timeout.
	 */
	@Override
	public final GenericSubscription createSubscription()
	{
		return new ReplayingSubscription(source, timeout, null, false);
	}

	@Override
	public final
	void subscribeActual(final ResultObserver observer)
	{
		// Each subscriber gets its own adapter carrying this timeout.
		source.subscribe(new ObserverAdapter(observer, timeout));
	}
}
