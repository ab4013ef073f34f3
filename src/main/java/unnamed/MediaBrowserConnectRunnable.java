package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.media.MediaBrowserServiceCompat;

public final class MediaBrowserConnectRunnable implements Runnable {
    public final ViewCallback holder;
    public final BrowserCallbacks callbacks;
    public final String packageName;
    public final int pid;
    public final int uid;

    public MediaBrowserConnectRunnable(ViewCallback holder, MessengerCallbacks callbacks, String packageName, int pid, int uid, Bundle bundle) {
        this.holder = holder;
        this.callbacks = callbacks;
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Runs on the service side; the binder of the client messenger is the key for its
        // connection.
        BrowserCallbacks callbacks = this.callbacks;
        IBinder binder = ((MessengerCallbacks) callbacks).messenger.getBinder();
        ViewCallback holder = this.holder;
        ((MediaBrowserServiceCompat) holder.target).b.remove(binder);
        ClientConnection connection = new ClientConnection((MediaBrowserServiceCompat) holder.target, this.packageName, this.pid, this.uid, (MessengerCallbacks) callbacks);
        ((MediaBrowserServiceCompat) holder.target).b.put(binder, connection);
        // If the client has already died, linkToDeath fails and the connection stays registered
        // without a death link.
        try {
            binder.linkToDeath(connection, 0);
        } catch (RemoteException ignored) {
        }
    }
}
