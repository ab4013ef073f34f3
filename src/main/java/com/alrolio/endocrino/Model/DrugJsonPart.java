/*
 * Holds a coname string and an effect string as a plain mutable pair, with a getter and a setter
 * for each and no checks or conversion of the values.
 */
package com.alrolio.endocrino.Model;

public class DrugJsonPart {

    private String coname;
    private String effect;

    public DrugJsonPart(String coname, String effect) {
        this.coname = coname;
        this.effect = effect;
    }

    public String getConame() {
        return coname;
    }

    public String getEffect() {
        return effect;
    }

    public void setConame(String coname) {
        this.coname = coname;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }
}
