/*
 * Extends the RxJava SimpleQueue contract with a requestFusion call that takes a mode.
 */
package unnamed;

public interface FusionSubscription extends io.reactivex.rxjava3.operators.SimpleQueue {
    int requestFusion(int mode);
}
