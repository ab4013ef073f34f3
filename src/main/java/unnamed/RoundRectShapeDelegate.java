package unnamed;

/**
 * A shape outlined as a round rect (Material ShapeableDelegateV22, package-private there).
 */
public class RoundRectShapeDelegate extends ShapeDelegate {
    /**
     * Starts at 0, which outlines a plain rectangle until it is set.
     */
    public float cornerRadius;
}
