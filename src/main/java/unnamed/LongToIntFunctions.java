/*
 * Static helpers returning Commons Lang's no-op long-to-int function and a function that maps any
 * long to 0.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongToIntFunction;

public abstract class LongToIntFunctions {
  public static FailableLongToIntFunction nopFunction() {
    return FailableLongToIntFunction.NOP;
  }

  public static int longToIntZero(long t) {
    return 0;
  }
}
