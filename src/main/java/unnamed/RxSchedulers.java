package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * RxJava's io scheduler under the name its users know.
 */
public final class RxSchedulers {
    public static final Scheduler io = Schedulers.io();
}
