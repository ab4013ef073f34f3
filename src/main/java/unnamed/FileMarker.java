package unnamed;

/**
 * A marker file of crash reporting, named fileName inside fileStore (Crashlytics'
 * CrashlyticsFileMarker, which is not served here).
 */
public class FileMarker {
    public final String fileName;
    public final FileStore fileStore;

    /**
     * Only keeps the name and the folder; nothing here touches the file.
     */
    public FileMarker(String fileName, FileStore fileStore) {
        this.fileName = fileName;
        this.fileStore = fileStore;
    }
}
