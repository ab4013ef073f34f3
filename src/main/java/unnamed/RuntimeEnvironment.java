package unnamed;

/**
 * Utilities for detecting the environment the code is running in.
 */
public abstract class RuntimeEnvironment {
  /**
   * Null when libcore.io.Memory cannot be loaded.
   */
  public static final Class memoryClass;
  public static final boolean robolectricPresent;

  static {
    Class mc = null;
    try {
      // Throwable is caught so any loading failure only leaves the class null.
      mc = Class.forName("libcore.io.Memory");
    } catch (Throwable ex) {
      // Ignored.
    }
    memoryClass = mc;

    Class rc = null;
    try {
      rc = Class.forName("org.robolectric.Robolectric");
    } catch (Throwable ex) {
      // Ignored.
    }
    robolectricPresent = rc != null;
  }

  /** Returns true if libcore.io.Memory is available and Robolectric is not present. */
  public static boolean isRealDevice() {
    // Both checks are needed, since on the JVM test runner the platform classes may still load.
    return memoryClass != null && !robolectricPresent;
  }
}
