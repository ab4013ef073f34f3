/*
 * Kotlin function type that takes no arguments and returns an Object.
 */
package unnamed;

public interface Invokable extends kotlin.Function {
  Object invoke();
}
