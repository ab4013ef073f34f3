/*
 * Adds a static, non-volatile instance field to SingletonBase.
 */
package unnamed;

public final class SharedInstanceHolder extends SingletonBase {
    public static SharedInstanceHolder instance;
}
