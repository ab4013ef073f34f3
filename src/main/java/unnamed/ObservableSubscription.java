/*
 * A Maybe that emits the element at zero-based index timeout from an ObservableSource, or
 * completes empty when the source ends first. It can also fuse into an Observable that does the
 * same.
 */
package unnamed;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.internal.fuseable.FuseToObservable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAt;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtMaybe;

public final class ObservableSubscription
		extends Maybe
		implements FuseToObservable
{
	/** Underlying source. */
	public final ObservableSource source;

	public final long timeout;

	public
	ObservableSubscription(
			final ObservableSource source,
			final long timeout)
	{
		this.source = source;

		this.timeout = timeout;
	}

	@Override
	public final Observable fuseToObservable()
	{
		// A null default and false for the error flag make the fused Observable complete empty on
		// a short source instead of failing.
		return new ObservableElementAt(source, timeout, null, false);
	}

	@Override
	public final
	void subscribeActual(final MaybeObserver observer)
	{
		// Each subscription builds a new operator, so each observer subscribes to the source
		// separately.
		new ObservableElementAtMaybe(source, timeout).subscribe(observer);
	}
}
