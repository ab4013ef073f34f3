package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * An HTTP/2 connection as ControlFrameTask drives it (OkHttp 3's Http2Connection): its frame
 * writer, its listener, and the counts of pings sent and pongs received.
 */
public class FrameConnection {
    public final String name;
    public final Writer writer;
    public final Listener listener;
    /**
     * Counts only; nothing in this class compares them.
     */
    public long pingsSent;
    public long pongsReceived;

    public FrameConnection(String name, Writer writer, Listener listener) {
        this.name = name;
        this.writer = writer;
        this.listener = listener;
    }

    /**
     * Fails the connection by closing its writer; e is the cause, or null when a ping went
     * unanswered.
     */
    public void fail(IOException e) {
        // e is not read: both causes close the writer the same way.
        try {
            writer.close();
        } catch (IOException ignored) {
            // Already failing.
        }
    }

    /** Writes control frames. */
    public interface Writer extends Closeable {
        /**
         * reply is true for a pong that acknowledges the peer's ping.
         */
        void ping(int payload1, int payload2, boolean reply) throws IOException;
    }

    /** Told when the peer's settings have been applied. */
    public interface Listener {
        void onSettings(FrameConnection connection);
    }
}
