package unnamed;

import android.view.View;

/**
 * Receives the item and view of a DeferredDispatch.
 */
public interface DispatchListener {
    /**
     * Receives the item together with its view; sent is a flag supplied by the caller.
     */
    void dispatch(DispatchItem item, View view, boolean sent);
}
