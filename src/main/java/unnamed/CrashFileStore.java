package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The folders of FileStore's crash reporting folder, as SessionFileManager uses them: one folder
 * per open session under sessionsDir, finished reports in the three report folders.
 */
public final class CrashFileStore extends FileStore {
    public final File sessionsDir;
    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    public CrashFileStore(File filesDir) {
        super(filesDir);
        // All four folders sit directly under filesDir, and none of them is created here.
        this.sessionsDir = new File(filesDir, "open-sessions");
        this.reportsDir = new File(filesDir, "reports");
        this.priorityReportsDir = new File(filesDir, "priority-reports");
        this.nativeReportsDir = new File(filesDir, "native-reports");
    }

    /** A file of the session's folder, which is created when missing. */
    public final File sessionFile(String sessionId, String fileName) {
        File sessionDir = new File(this.sessionsDir, sessionId);
        // An existing folder is left as it is. If the folder cannot be made, the failure only
        // shows when the returned file is written.
        sessionDir.mkdirs();
        return new File(sessionDir, fileName);
    }

    /** The array as a list; null, as File.listFiles returns for a missing folder, gives an empty one. */
    public static List safeList(Object[] array) {
        // Arrays.asList gives a fixed-size view backed by the array, so adding to or removing from
        // it throws.
        return array == null ? Collections.emptyList() : Arrays.asList(array);
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(File file) {
        // listFiles gives null for a plain file, so a file goes straight to delete. Children are
        // deleted first because only an empty folder can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // A failed delete is ignored, and the caller is not told.
        file.delete();
    }
}
