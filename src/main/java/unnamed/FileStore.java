package unnamed;

import java.io.File;

/**
 * The folder where crash reporting keeps its files (Crashlytics' FileStore, which is not served
 * here).
 */
public class FileStore {
    public final File filesDir;

    /**
     * Keeps the folder as given; it is neither created nor checked.
     */
    public FileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
