/*
 * Strips a fixed set of HTML tags and entities from text and turns line breaks into newlines.
 */
package com.alrolio.endocrino.Model;

public class TextEditor {

    public static String filterText(String text){
        // Null passes through as null, so optional texts stay missing instead of throwing.
        if (text == null){
            return null;
        }
        // Patterns are applied in order, so "<B>Aspirin</B><SUP>&reg;</SUP>" becomes "Aspirin®".
        text = text.replaceAll("<SUP>&reg;<\\/SUP>", "®")
                .replaceAll("<P>","")
                .replaceAll("<B>","")
                .replaceAll("<\\/P>","")
                .replaceAll("<\\/B>","")
                .replaceAll("<BR \\/>", "\n")
                .replaceAll("<FONT class=\"F7\">", "")
                .replaceAll("<\\/FONT>","")
                .replaceAll("<SUB>","")
                .replaceAll("<\\/SUB>","")
                .replaceAll("&lsquo;","‘")
                .replaceAll("&rsquo;","’");
        return text;
    }
}
