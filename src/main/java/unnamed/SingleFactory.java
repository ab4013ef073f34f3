package unnamed;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

/**
 * RxJava's Single.fromCallable under the name its users know.
 */
public final class SingleFactory {

    public static <T> Single<T> create(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
