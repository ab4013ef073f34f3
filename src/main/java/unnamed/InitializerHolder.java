/*
 * A Component whose class loading calls Initializer.ensureInitialized through its static block.
 */
package unnamed;

public final class InitializerHolder implements Component {
  public InitializerHolder() {
  }

  static  {
    Initializer.ensureInitialized();
  }
}
