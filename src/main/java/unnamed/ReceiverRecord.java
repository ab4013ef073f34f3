package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * One registration of a receiver in LocalBroadcaster: the receiver, its filter, and whether it
 * is being delivered to or was unregistered.
 */
public final class ReceiverRecord {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    /**
     * Both flags start false when the record is made. The registry sets them later.
     */
    public boolean broadcasting;
    public boolean dead;

    public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
