package unnamed;

/**
 * The failed side of a channel result (kotlinx-coroutines ChannelResult.Failed, whose jar is not
 * served); ErrorResult is the failure that carries its Throwable.
 */
public abstract class Outcome {
}
