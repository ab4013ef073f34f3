package unnamed;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Decodes the HTML character references of server texts (news). null stays null.
 */
public final class TextDecoder {

    public static String decode(String text) {
        // References are decoded once: "&amp;lt;" becomes "&lt;". Unknown references stay as
        // written.
        return StringEscapeUtils.unescapeHtml4(text);
    }
}
