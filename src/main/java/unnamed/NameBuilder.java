package unnamed;

/**
 * String joining split out of the methods that use it.
 */
public final class NameBuilder {
    private NameBuilder() {
    }

    /**
     * Either argument that is null is joined as the text "null", as Java string concatenation
     * does.
     */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
