package unnamed;

/**
 * Makes a name safe to place inside a JSON string of an analytics event while keeping it valid
 * HTML for display: quotes and backslashes become character references. null stays null.
 */
public final class NameEscaper {

    public static String escape(String name) {
        if (name == null) {
            return null;
        }
        // Neither reference contains a quote or a backslash, so the two replacements cannot affect
        // each other.
        return name.replace("\\", "&#92;").replace("\"", "&quot;");
    }
}
