/*
 * Callback receiving one ValueHolder per onResult call.
 */
package unnamed;

public interface ResultCallback {

    void onResult(ValueHolder valueHolder);
}
