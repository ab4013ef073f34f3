/*
 * Pairs a name with a list of DrugJsonPart entries; the list is kept and returned as the same
 * object, so changes made through getInfo show up in this instance.
 */
package com.alrolio.endocrino.Model;

import java.util.ArrayList;

public class DrugGsonModel {

    private String name;
    private ArrayList<DrugJsonPart> info;

    public DrugGsonModel(String name, ArrayList<DrugJsonPart> info) {
        this.name = name;
        this.info = info;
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
