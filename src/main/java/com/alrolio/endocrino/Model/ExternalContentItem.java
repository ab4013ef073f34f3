/*
 * Holds four strings, code, description, uiBlock and layout, all set once in the constructor; with
 * only getters and no setters, an instance cannot change after it is created.
 */
package com.alrolio.endocrino.Model;

public class ExternalContentItem {
    private String code;
    private String description;
    private String uiBlock;
    private String layout;

    public ExternalContentItem(String code, String description, String uiBlock, String layout) {

        this.code = code;
        this.description = description;
        this.uiBlock = uiBlock;
        this.layout = layout;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getLayout() {
        return layout;
    }

    public String getUiBlock() {
        return uiBlock;
    }
}
