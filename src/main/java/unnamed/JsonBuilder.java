package unnamed;

/**
 * String concatenation helpers for the JSON texts of analytics events and for toString.
 */
public final class JsonBuilder {

    /**
     * No separators are added, and a null part appears as "null".
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        // Appends to the caller's builder, which keeps the added text.
        return builder.append(a).append(b).toString();
    }
}
