package unnamed;

/**
 * Reads frames for one connection (OkHttp 3's Http2Connection.ReaderRunnable); ControlFrameTask
 * takes the connection from it.
 */
public class ConnectionHolder {
    /**
     * Fixed when the holder is created.
     */
    public final FrameConnection connection;

    public ConnectionHolder(FrameConnection connection) {
        this.connection = connection;
    }
}
