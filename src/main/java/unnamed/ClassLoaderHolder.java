/*
 * Holds a zero constant, and its static block asks for the class's loader when the class is first
 * initialised.
 */
package unnamed;

public abstract class ClassLoaderHolder {
  public static final int defaultValue = 0;

  static  {
    ClassLoaderHolder.class.getClassLoader();
  }
}
