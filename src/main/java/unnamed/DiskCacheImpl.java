package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

/**
 * File cache keyed by safe string keys. A per-key lock serialises writes to the same key. The
 * store opens lazily with a limit of 262144000 bytes (250 MiB).
 */
public final class DiskCacheImpl implements DiskCache {
  public final DeleteProfileHolder keyFactory;
  public final LockTable keyLocker = new LockTable(24);
  public LruDiskStore diskLruCache;
  public final long maxSize;
  public final File directory;

  public DiskCacheImpl(File directory) {
    this.directory = directory;
    this.maxSize = 262144000L;
    this.keyFactory = new DeleteProfileHolder(28);
  }

        @Override
        public final void put(final ResourceKey key, LocalBroadcaster writer) {
            final String key2 = this.keyFactory.safeKeyFor(key);

            CountedLock entry;
            final LockTable locker = this.keyLocker;
            // The entry is created or reused, and its hold count raised, under the table monitor.
            // The per-key lock is taken outside the monitor so other keys are not blocked.
            synchronized (locker) {
                entry = (CountedLock) ((HashMap) locker.locks).get(key2);
                if (entry == null) {
                    entry = ((ResultHolder) locker.lockPool).obtain();
                    ((HashMap) locker.locks).put(key2, entry );
                }
                entry.holdCount++;
            }
            // Every path from here must reach the release in the outer finally.
            entry.lock.lock();

            final boolean loggingRequired = Log.isLoggable("DiskLruCacheWrapper", 2);
            try {
                if (loggingRequired) {
                    Objects.toString(key);
                }

                try {
                    final LruDiskStore diskCache = this.getDiskCache();
                    // An existing entry is kept and the put does nothing.
                    if (diskCache.get(key2) != null) {
                        return;
                    }

                    final CacheEditor editor = diskCache.edit(key2);
                    // Edits are exclusive per key; null means another edit of this key is already
                    // open.
                    if (editor == null) {
                        throw new IllegalStateException((new StringBuilder()).append("Had two simultaneous puts for: ").append(key2).toString());
                    }

                    try {
                        final File file = editor.getFile();
                        // The entry is committed only when encoding succeeds; otherwise the
                        // finally aborts it.
                        if (((DataEncoder) writer.encoder).encode(writer.data, file, (EncodeOptions) writer.options)) {
                            LruDiskStore.completeEdit((LruDiskStore) editor.cache, editor, true);
                            editor.committed = true;
                        }
                    } finally {
                        // abort the edit unless it was committed
                        if (!editor.committed)
                            try {
                                editor.abort();
                            } catch (final IOException ioException) {
                            }
                    }
                } catch (final IOException ioException) {
                    // I/O failures are swallowed, so the put simply has no effect.
                    Log.isLoggable("DiskLruCacheWrapper", 5);
                }

            } finally {
                // The key lock is released even after the early return or an exception.
                this.keyLocker.release(key2);
            }
        }



    @Override
    public final File get(ResourceKey key) {
    File result = null;
    String safeKey = this.keyFactory.safeKeyFor(key);
    final boolean debugEnabled = Log.isLoggable("DiskLruCacheWrapper", 2);

    if (debugEnabled) {
      Objects.toString(key);
    }

      CacheValue value;
      try {
        LruDiskStore diskCache = this.getDiskCache();
        value = diskCache.get(safeKey);
        if(value != null) {
          // Only the first file of the entry is returned.
          result = ((File[]) value.files)[0];
        }
      } catch (IOException e) {
        // I/O errors are treated as a miss and return null.
        Log.isLoggable("DiskLruCacheWrapper", 5);
      }

      return result;
  }

  /**
   * Synchronized so that concurrent first callers open the store only once.
   */
  public final synchronized LruDiskStore getDiskCache() throws IOException {
    if(this.diskLruCache == null) {
      this.diskLruCache = LruDiskStore.open(this.directory, this.maxSize);
    }

    return this.diskLruCache;
  }
}
