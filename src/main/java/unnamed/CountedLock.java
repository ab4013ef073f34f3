package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The write lock of one cache key, with the number of threads that hold or wait for it.
 */
public final class CountedLock {
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * A plain int with no locking of its own, so whoever changes it must guard it.
     */
    public int holdCount;
}
