package com.alrolio.endocrino.Model;

public class University {

    /**
     * A blank university has an empty title, so the getter is never null for it; id is left at 0.
     */
    public University() {
        title = "";
    }

    public University(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    private int id;
    private String title;
}
