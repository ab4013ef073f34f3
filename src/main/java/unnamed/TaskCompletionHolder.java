package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A pending bind request of Firebase Messaging's service connection
 * (WithinAppServiceConnection.BindRequest, whose jar is not served): its task is finished once
 * the request has been handled.
 */
public final class TaskCompletionHolder {
    /**
     * Each holder has its own source. Its task completes once, and a second setResult throws
     * IllegalStateException.
     */
    public final TaskCompletionSource source = new TaskCompletionSource();
}
