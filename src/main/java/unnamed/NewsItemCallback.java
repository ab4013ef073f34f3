package unnamed;

import com.alrolio.endocrino.Model.FullNewsGetItem;

/**
 * Receives the article of an ArticleFragment from BufferSubscriber (mode 1) and hands it to
 * ExitToastTask case 20, or the error to case 21. Nothing happens once the fragment's views are
 * gone.
 */
public final class NewsItemCallback implements ResultCallback {
    public final ArticleFragment fragment;

    public NewsItemCallback(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both must hold. A result arriving after the view is destroyed is dropped.
     */
    boolean hasViews() {
        return fragment.isAdded() && fragment.getView() != null;
    }

    public void onResult(FullNewsGetItem item) {
        if (hasViews()) {
            new ExitToastTask(20, fragment, item).run();
        }
    }

    public void onSuccess(Object value) {
        // A value that is not a FullNewsGetItem is passed on as null instead of failing a cast.
        onResult(value instanceof FullNewsGetItem ? (FullNewsGetItem) value : null);
    }

    public void onFailure(Throwable error) {
        if (hasViews()) {
            new ExitToastTask(21, fragment, error).run();
        }
    }

    @Override
    public void onResult(ValueHolder valueHolder) {
        // A null holder is forwarded as a null value, so case 20 receives null.
        onSuccess(valueHolder != null ? valueHolder.get() : null);
    }
}
