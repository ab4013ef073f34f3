package unnamed;

import android.view.View;

/**
 * A dispatch of an item and its view to a listener, held for SideSheetRunnable case 21 (the library
 * class it comes from is not identified).
 */
public final class DeferredDispatch {
    public final DispatchListener listener;
    public final DispatchItem item;
    public final View view;

    /**
     * All three fields are fixed here, so the dispatch carries exactly what was captured at
     * construction.
     */
    public DeferredDispatch(DispatchListener listener, DispatchItem item, View view) {
        this.listener = listener;
        this.item = item;
        this.view = view;
    }
}
