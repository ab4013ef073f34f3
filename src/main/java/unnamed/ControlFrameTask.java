/*
 * Runs one of three control-frame jobs as a named runnable, and the constructor used picks which
 * one. The settings constructor (kind 2) passes the holder's connection to its listener's
 * onSettings. The one-argument ping constructor (kind 1) sends a ping only when every earlier ping
 * has a pong. The two-argument ping constructor (kind 0) writes a ping with first argument 2. Any
 * IOException from a write goes to the connection's fail method.
 */
package unnamed;

import java.io.IOException;

public final class ControlFrameTask extends NamedRunnable {
    public final int kind;

    public final Object target;
    public ControlFrameTask(ConnectionHolder holder, Object[] args) {
        super("OkHttp %s settings", args);
        this.kind = 2;
        this.target = holder;
    }

    @Override
    public final void execute() {
        switch (kind){

            case 0:
                FrameConnection connection = (FrameConnection) target;
                try {
                    connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                     connection.fail(e);
                }
                return;
            case 1:
                FrameConnection pingedConnection;
                int failed;
                // The counters are compared and pingsSent is raised as one step with respect to
                // other code that locks the same object; the ping is written after the lock is
                // released.
                synchronized (target) {
                    pingedConnection = (FrameConnection) target;
                    failed = 0;
                    long received = pingedConnection.pongsReceived;
                    long sent = pingedConnection.pingsSent;
                    // Example: with pingsSent 3 and pongsReceived 2 a ping is still unanswered, so
                    // the connection fails with null and no fourth ping is sent.
                    if (received < sent) {
                        failed = 1;
                    } else {
                        pingedConnection.pingsSent = sent + 1;
                    }
                }
                if (failed != 0) {
                    pingedConnection.fail(null);
                    return;
                }
                try {
                    pingedConnection.writer.ping(1, 0, false);
                    return;
                } catch (IOException e) {
                    pingedConnection.fail(e);
                    return;
                }
            default:


                FrameConnection settingsConnection = ((ConnectionHolder) target).connection;
                settingsConnection.listener.onSettings(settingsConnection);
        }
    }


    public ControlFrameTask(FrameConnection connection) {
        super("OkHttp %s ping", connection.name);
        this.kind = 1;
        this.target = connection;
    }


    public ControlFrameTask(FrameConnection connection, Object[] args) {
        super("OkHttp %s ping", args);
        this.kind = 0;
        this.target = connection;
    }

}
