/*
 * Holds a named drug category with an explanatory text and the Drug objects added to it. The
 * constructor cleans the name with its own tag filter and the text with TextEditor.filterText,
 * then starts an empty list that addDrug appends to.
 */
package com.alrolio.endocrino.Model;

import java.util.ArrayList;

public class FarmologicalCategory {
    public FarmologicalCategory(String name, String clarification){
        this.name = filterString(name);
        this.clarification = TextEditor.filterText(clarification);
        drugs = new ArrayList<>();
    }

    private String name;
    private String clarification;
    private ArrayList<Drug> drugs;

    /**
     * Removes the same paragraph, bold and font tags as TextEditor.filterText and turns line-break
     * tags into newlines, but leaves sub tags and quote entities alone; a null name throws a
     * NullPointerException here because replaceAll is called on it.
     */
    private String filterString(String str){
        str = str.replaceAll("<SUP>&reg;<\\/SUP>", "®");
        str = str.replaceAll("<P>", "");
        str = str.replaceAll("<B>", "");
        str = str.replaceAll("<\\/P>", "");
        str = str.replaceAll("<\\/B>", "");
        str = str.replaceAll("<BR \\/>", "\n");
        str = str.replaceAll("<FONT class=\"F7\">", "");
        str = str.replaceAll("<\\/FONT>", "");
        return str;
    }
    public void addDrug(Drug drug){
        drugs.add(drug);
    }
    public String getClarification() {
        return clarification;
    }

    public ArrayList<Drug> getDrugs() {
        return drugs;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters store values as given, without the filtering the constructor applies.
     */
    public void setClarification(String clarification) {
        this.clarification = clarification;
    }

    public void setDrugs(ArrayList<Drug> drugs) {
        this.drugs = drugs;
    }

    public void setName(String name) {
        this.name = name;
    }
}
