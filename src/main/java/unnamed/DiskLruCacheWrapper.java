/*
 * Implements Glide's DiskCache on a DiskLruCache that is opened lazily in one directory, with
 * Glide's default size and one value per entry. Keys pass through SafeKeyGenerator before every
 * lookup. put serialises writers of the same key through a counted per-key lock from LockTable and
 * releases it in a finally block. I/O errors are swallowed, so get then returns null and put and
 * delete do nothing. clear deletes the store and drops the instance.
 */
package unnamed;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class DiskLruCacheWrapper implements DiskCache {
  public final SafeKeyGenerator keyFactory;
  /**
   * Registry of per-key locks, used by put to serialise writers of the same key.
   */
  public final LockTable keyLocker = new LockTable(24);
  public DiskLruCache diskLruCache;
  public final long maxSize;
  public final File directory;

  public DiskLruCacheWrapper(File directory) {
    this.directory = directory;
    this.maxSize = DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE;
    this.keyFactory = new SafeKeyGenerator();
  }

        @Override
        public final void put(final Key key, DiskCache.Writer writer) {
            final String key2 = this.keyFactory.getSafeKey(key);

            CountedLock entry;
            final LockTable locker = this.keyLocker;
            // The entry lookup, creation and holdCount increment happen under the table's monitor,
            // so concurrent puts of one key share one entry. The per-key lock is taken outside the
            // monitor, so waiting on one key does not block other keys.
            synchronized (locker) {
                entry = locker.locks.get(key2);
                if (entry == null) {
                    entry = locker.lockPool.obtain();
                    locker.locks.put(key2, entry );
                }
                entry.holdCount++;
            }
            entry.lock.lock();

            final boolean loggingRequired = Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE);
            try {
                if (loggingRequired) {
                    Objects.toString(key);
                }

                try {
                    final DiskLruCache diskCache = this.getDiskCache();
                    // An existing entry is kept and the new write is skipped; the per-key lock is
                    // still released by the outer finally block.
                    if (diskCache.get(key2) != null) {
                        return;
                    }

                    final DiskLruCache.Editor editor = diskCache.edit(key2);
                    // DiskLruCache returns no editor while another edit of the key is open; with
                    // the per-key lock held this is treated as an illegal state.
                    if (editor == null) {
                        throw new IllegalStateException((new StringBuilder()).append("Had two simultaneous puts for: ").append(key2).toString());
                    }

                    try {
                        final File file = editor.getFile(0);
                        // The edit is committed only when the writer reports success; otherwise
                        // the finally block below aborts it.
                        if (writer.write(file)) {
                            editor.commit();
                        }
                    } finally {
                        // abort the edit unless it was committed
                        if (!(boolean) Reflection.get(editor, DiskLruCache.Editor.class, "committed"))
                            try {
                                editor.abort();
                            } catch (final IOException ioException) {
                            }
                    }
                } catch (final IOException ioException) {
                    Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
                }

            } finally {
                // Releases this call's hold on the key on every path, including the early return
                // and failures.
                this.keyLocker.release(key2);
            }
        }



    @Override
    public final File get(Key key) {
    File result = null;
    String safeKey = this.keyFactory.getSafeKey(key);
    final boolean debugEnabled = Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE);

    if (debugEnabled) {
      Objects.toString(key);
    }

      DiskLruCache.Value value;
      try {
        DiskLruCache diskCache = this.getDiskCache();
        value = diskCache.get(safeKey);
        if(value != null) {
          // Index 0 is the only value, since the cache was opened with a value count of 1.
          result = value.getFile(0);
        }
      } catch (IOException e) {
        Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
      }

      return result;
  }

  /**
   * Synchronized, so concurrent first callers open exactly one instance.
   */
  public final synchronized DiskLruCache getDiskCache() throws IOException {
    if(this.diskLruCache == null) {
      this.diskLruCache = DiskLruCache.open(this.directory, 1, 1, this.maxSize);
    }

    return this.diskLruCache;
  }

  @Override
  public final void delete(Key key) {
    try {
      this.getDiskCache().remove(this.keyFactory.getSafeKey(key));
    } catch (IOException e) {
      Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
    }
  }

  /**
   * Deletes the whole store; the next use opens it afresh.
   */
  @Override
  public final synchronized void clear() {
    try {
      this.getDiskCache().delete();
    } catch (IOException e) {
      Log.isLoggable("DiskLruCacheWrapper", Log.WARN);
    } finally {
      this.diskLruCache = null;
    }
  }
}
