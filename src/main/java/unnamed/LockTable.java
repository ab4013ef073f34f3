package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Write locks of DiskLruCacheWrapper by safe key. DiskLruCacheWrapper takes an entry under this table's
 * monitor; release hands it back and pools it once no thread holds it.
 */
public final class LockTable {
    public final HashMap<String, CountedLock> locks = new HashMap<>();
    public final Pool lockPool = new Pool();

    /** kind is the merged-class tag of the copied code; one kind exists. */
    public LockTable(int kind) {
    }

    /**
     * Call this once per acquisition, from the thread that holds the lock. The count and map are
     * updated under this table's monitor, and the unlock happens after it.
     */
    public final void release(String key) {
        CountedLock entry;
        synchronized (this) {
            entry = locks.get(key);
            if (entry == null || entry.holdCount < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key);
            }
            entry.holdCount--;
            // At zero the entry leaves the map, so the next acquirer of this key gets a pooled or
            // new entry.
            if (entry.holdCount == 0) {
                locks.remove(key);
                lockPool.offer(entry);
            }
        }
        entry.lock.unlock();
    }

    /** Up to 10 unused locks, kept for reuse. */
    public static final class Pool {
        private final ArrayDeque<CountedLock> pool = new ArrayDeque<>();

        public CountedLock obtain() {
            CountedLock entry;
            synchronized (pool) {
                entry = pool.poll();
            }
            return entry != null ? entry : new CountedLock();
        }

        void offer(CountedLock entry) {
            synchronized (pool) {
                // Entries past the tenth are not kept.
                if (pool.size() < 10) {
                    pool.offer(entry);
                }
            }
        }
    }
}
