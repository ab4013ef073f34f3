package unnamed;

import android.os.Looper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.Callable;

/**
 * Makes the default main-thread scheduler, posting asynchronous messages to the main looper
 * (RxAndroid AndroidSchedulers' MainHolder, private there).
 */
public final class SchedulerCallable implements Callable<Scheduler> {
    @Override
    public Scheduler call() {
        // true posts asynchronous messages, so they are not held back by synchronization barriers
        // on the main looper.
        return AndroidSchedulers.from(Looper.getMainLooper(), true);
    }
}
