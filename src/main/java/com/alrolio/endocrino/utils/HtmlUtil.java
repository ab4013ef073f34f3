package com.alrolio.endocrino.utils;

import android.content.Context;

import androidx.core.text.HtmlCompat;

/**
 * HTML of the database and of the server: as plain text for text views, as styled pages for web
 * views, and links.
 */
public final class HtmlUtil {

    public static String htmlToTextViewValue(String html) {
        return htmlToTextViewValue(html, false);
    }

    /**
     * The text of the HTML, trimmed; line breaks are kept only when multiline is set. null gives "".
     */
    public static String htmlToTextViewValue(String html, boolean multiline) {
        if (html == null) {
            return "";
        }
        String text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
        if (!multiline) {
            text = text.replace('\n', ' ');
        }
        return text.trim();
    }

    /**
     * A whole page around the body, in the app's default font and colours.
     */
    public static String getHtmlDefStyledCode(String body) {
        return getHtmlStyledCode(body, 16);
    }

    /**
     * A text property of a drug as a page for the section's web view, in the user's font scale.
     */
    public static String formatHtml(Context context, String html) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        return getHtmlStyledCode(html, Math.round(16 * fontScale));
    }

    private static String getHtmlStyledCode(String body, int fontSizePx) {
        return "<html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>"
                + "<style>body{font-family:sans-serif;font-size:" + fontSizePx + "px;color:#212121;"
                + "background-color:transparent;margin:0;padding:0;word-wrap:break-word;}"
                + "a{color:#1565c0;}img{max-width:100%;height:auto;}"
                + "table{border-collapse:collapse;max-width:100%;}td,th{border:1px solid #bdbdbd;padding:2px;}"
                + "</style></head><body>" + body + "</body></html>";
    }

    /**
     * path as it is when it is already a full address, otherwise joined to base with one slash;
     * null without a path.
     */
    public static String getUrl(String base, String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}
