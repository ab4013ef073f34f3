package unnamed;

import android.content.Intent;

/**
 * Handles an intent that ExitToastTask case 8 delivers on another thread.
 */
public interface IntentHandler {
    /**
     * Runs on the thread that delivers the intent, which may not be the main thread.
     */
    void handle(Intent intent);
}
