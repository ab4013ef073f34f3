/*
 * Base for an Observable operator that wraps exactly one upstream source and returns it from
 * source(), so HasUpstreamObservableSource users can reach it.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.internal.fuseable.HasUpstreamObservableSource;

/**
 * An operator over one upstream source (RxJava AbstractObservableWithUpstream, package-private
 * there).
 */
public abstract class UpstreamObservable extends Observable implements HasUpstreamObservableSource {
    public final ObservableSource upstream;

    public UpstreamObservable(ObservableSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public final ObservableSource source() {
        // Returns the constructor's source unchanged; final, so subclasses cannot redirect it.
        return upstream;
    }
}
