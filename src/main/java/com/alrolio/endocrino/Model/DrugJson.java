/*
 * Has the same name-plus-DrugJsonPart-list shape as DrugGsonModel, with addInfo appending to the
 * held list.
 */
package com.alrolio.endocrino.Model;

import java.util.ArrayList;

public class DrugJson {

    private String name;
    private ArrayList<DrugJsonPart> info;

    public DrugJson(String name, ArrayList<DrugJsonPart> info) {
        this.name = name;
        this.info = info;
    }

    /**
     * The list given to the constructor or setInfo must be non-null and mutable, because add is
     * called on it directly.
     */
    public void addInfo (DrugJsonPart part) {
        info.add(part);
    }

    public ArrayList<DrugJsonPart> getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public void setInfo(ArrayList<DrugJsonPart> info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }
}
