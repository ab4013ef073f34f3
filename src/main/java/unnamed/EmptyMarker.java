/*
 * Declares a memberless final class whose only role is to be a MarkerType.
 */
package unnamed;

public final class EmptyMarker implements MarkerType {
}
