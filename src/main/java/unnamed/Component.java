package unnamed;

/**
 * Marker of a class that registers library components (Firebase's ComponentRegistrar, whose jar
 * is not served); InitializerHolder is one. No members are called on it.
 */
public interface Component {
}
