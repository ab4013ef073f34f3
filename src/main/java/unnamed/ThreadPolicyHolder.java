package unnamed;

import android.os.StrictMode;

/**
 * The priority and StrictMode policy that threads made by a thread factory run with
 * (firebase-common CustomThreadFactory, whose jar is not served); a null policy keeps the
 * thread's own.
 */
public final class ThreadPolicyHolder {
    public final int threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;

    /**
     * Both values are stored as given; priority is not range-checked.
     */
    public ThreadPolicyHolder(int threadPriority, StrictMode.ThreadPolicy threadPolicy) {
        this.threadPriority = threadPriority;
        this.threadPolicy = threadPolicy;
    }
}
