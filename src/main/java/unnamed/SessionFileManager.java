/*
 * Manages crash-report files on disk through a CrashFileStore. It lists report files, lists
 * session ids, and writes serialized events into a session directory while trimming old event
 * files. persistEvent encodes the event, names it from a shared counter and writes it. It then
 * lists the session's event files, sorts them and deletes from the front until no more remain than
 * the limit read through settingsProvider. A failed write is ignored, so the trimming still runs.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionFileManager {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final int MAX_SESSIONS = 15;
    public static final ReportSerializer EVENT_TRANSFORM = new ReportSerializer();
    public static final SortComparator LATEST_SESSION_ID_FIRST = new SortComparator(3);
    public static final KindFileFilter FILE_FILTER = new KindFileFilter(2);

    /**
     * Shared by every persistEvent call on this instance; getAndIncrement gives each event a
     * distinct number, even across threads, starting from 0.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final CrashFileStore fileStore;
    public final com.google.firebase.crashlytics.internal.settings.a settingsProvider;
    public final CrashlyticsAppQualitySessionsSubscriber handler;

    public SessionFileManager(CrashFileStore fileStore, com.google.firebase.crashlytics.internal.settings.a settingsProvider, CrashlyticsAppQualitySessionsSubscriber handler) {
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
        this.handler = handler;
    }

    public static void deleteFiles(List files) {
        for (File file : (List<File>) files) {
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try (FileInputStream fis = new FileInputStream(file)) {
            while (true) {
                int n = fis.read(buffer);
                // Reading stops at the first non-positive count and the collected bytes are
                // decoded as UTF-8, so an empty file gives an empty string.
                if (n <= 0) {
                    return new String(bos.toByteArray(), UTF8);
                }

                bos.write(buffer, 0, n);
            }
        }
    }

    public static void writeFile(File file, String data) throws IOException {
        // FileOutputStream opens the file without append, so any existing content is replaced.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            writer.write(data);
        }
    }

    /**
     * Priority and native report files are sorted together, then plain report files are sorted
     * separately and appended, so every priority or native file comes before every plain one.
     */
    public final ArrayList getAllSessionFiles() {
        ArrayList sessionFiles = new ArrayList();
        sessionFiles.addAll(CrashFileStore.safeList(this.fileStore.priorityReportsDir.listFiles()));
        sessionFiles.addAll(CrashFileStore.safeList(this.fileStore.nativeReportsDir.listFiles()));
        SortComparator latestSessionIdFirst = LATEST_SESSION_ID_FIRST;
        Collections.sort(sessionFiles, latestSessionIdFirst);
        List reportFiles = CrashFileStore.safeList(this.fileStore.reportsDir.listFiles());
        Collections.sort(reportFiles, latestSessionIdFirst);
        sessionFiles.addAll(reportFiles);
        return sessionFiles;
    }

    public final NavigableSet getSessionIds() {
        List sessionIds = CrashFileStore.safeList(this.fileStore.sessionsDir.list());
        // Directory names are sorted as strings and returned in reverse order, e.g. b, a, c gives
        // c, b, a.
        return (new TreeSet(sessionIds)).descendingSet();
    }

    public final void persistEvent(CrashEvent eventData, String sessionId, boolean isHighPriority) {
        CrashFileStore fileStore = this.fileStore;
        int maxEventFiles = this.settingsProvider.b().a.a;
        String generatedString = ReportSerializer.ENCODER.encode(eventData);
        int newEventNumber = this.eventCounter.getAndIncrement();
        // The counter is padded to ten digits, so 7 becomes 0000000007; high-priority events pass
        // "_" as the last part of the name.
        String eventFileName = NameBuilder.concat("event", String.format(Locale.US, "%010d", new Object[]{Integer.valueOf(newEventNumber)}), isHighPriority ? "_" : "");

        try {
            writeFile(fileStore.sessionFile(sessionId, eventFileName), generatedString);
        } catch (IOException e) {
        }

        KindFileFilter filter = new KindFileFilter(3);
        File sessionSpecificDirectory = new File(fileStore.sessionsDir, sessionId);
        sessionSpecificDirectory.mkdirs();
        List previouslyExistingEventFiles = CrashFileStore.safeList(sessionSpecificDirectory.listFiles(filter));
        SortComparator sortByLastOrder = new SortComparator(4);
        Collections.sort(previouslyExistingEventFiles, sortByLastOrder);
        int remainingCount = previouslyExistingEventFiles.size();

        // Remove files from the front of the sorted list until only the allowed number remain.
        for (File toDelete : (List<File>) previouslyExistingEventFiles) {
            // Worked through: 12 event files with a limit of 8 deletes the first 4 in sorted
            // order, then stops with 8 left.
            if (remainingCount <= maxEventFiles) {
                break;
            }

            CrashFileStore.deleteFile(toDelete);
            --remainingCount;
        }

    }

}
