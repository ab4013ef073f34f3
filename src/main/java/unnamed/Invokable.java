package unnamed;

/**
 * A function that takes no arguments and returns one object.
 */
public interface Invokable extends BaseFunction {
  Object invoke();
}
