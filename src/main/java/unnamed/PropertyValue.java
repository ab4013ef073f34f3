package unnamed;

import java.util.ArrayList;

/**
 * The content of a section: its HTML page, or the product images.
 */
public final class PropertyValue {
    /**
     * Both fields start null. Each image is kept as raw bytes.
     */
    public ArrayList<byte[]> images;
    public String html;
}
