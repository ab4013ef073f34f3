/*
 * Returns Handler.createAsync for the looper; its messages are asynchronous and are not held back
 * by sync barriers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
