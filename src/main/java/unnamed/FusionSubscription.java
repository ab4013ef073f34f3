package unnamed;

/**
 * A value queue that also answers requestFusion with an int mode.
 */
public interface FusionSubscription extends ValueQueue {
    int requestFusion(int i);
}
