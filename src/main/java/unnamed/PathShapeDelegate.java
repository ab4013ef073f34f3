package unnamed;

/**
 * A shape outlined by its path (Material ShapeableDelegateV33, package-private there).
 */
public class PathShapeDelegate extends ShapeDelegate {
}
