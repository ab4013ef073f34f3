package com.alrolio.endocrino.utils;

public final class TextUtil {

    /**
     * null becomes "".
     */
    public static String getEmpty(String text) {
        return text == null ? "" : text;
    }
}
