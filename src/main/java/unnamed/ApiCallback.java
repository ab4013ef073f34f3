package unnamed;

/**
 * The app's result callback: a request's result or its error, both delivered on the main thread.
 */
public interface ApiCallback {

    void onSuccess(Object result);

    void onFailure(Throwable error);
}
