package com.example.viewgen.datas;

/**
 * A text block of DataParser: the text of one paragraph.
 */
public class TextObj {

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
