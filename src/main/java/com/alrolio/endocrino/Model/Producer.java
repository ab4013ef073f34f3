/*
 * Holds a drug producer: id, Russian and English names, country, info, address, its drugs and an
 * optional logo Bitmap; getName, required by Entity, returns the Russian name. A short constructor
 * replaces a null English name or country with empty strings, and a full one strips markup from
 * the address.
 */
package com.alrolio.endocrino.Model;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Producer implements Entity {
    private String id;
    /**
     * With the short constructor info keeps this "" default, while address, drugs and image stay
     * null.
     */
    private String name = "";
    private String engName = "";
    private String country = "";
    private String info = "";
    private String address;
    private boolean topOfSearch;
    private ArrayList<Drug> drugs;
    private Bitmap image;
    /**
     * Name takes RusName as given, so it may be null even though engName and country never are
     * after this constructor.
     */
    public Producer(String id, String engName, String RusName, String country){
        this.id = id;
        if (engName == null){
            this.engName = "";
        }
        else {
            this.engName = engName;
        }
        if (country == null){
            this.country = "";
        }
        else{
            this.country = country;
        }
        this.name = RusName;
    }





    /**
     * EngName is set to "" here; name, country and info are stored as given, so nulls pass
     * through.
     */
    public Producer(String name, String country, String info, String address, ArrayList<Drug> drugs, Bitmap image, String id){
        this.engName = "";
        this.drugs = drugs;
        this.name = name;
        this.country = country;
        this.info = info;
        this.id = id;
        // A null address becomes ""; otherwise paragraph and bold tags are dropped and line-break
        // tags become newlines, so "<P>Main st.<BR />Office 2</P>" gives "Main st.\nOffice 2".
        if (address == null)
            this.address = "";
        else
            this.address = address.replaceAll("<P>","").replaceAll("<B>","").replaceAll("<\\/P>","")
                    .replaceAll("<\\/B>","")
                .replaceAll("<BR \\/>","\n");
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public ArrayList<Drug> getDrugs() {
        return drugs;
    }

    public String getEngName() {
        return engName;
    }

    public String getId() {
        return id;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDrugs(ArrayList<Drug> drugs) {
        this.drugs = drugs;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }
}
