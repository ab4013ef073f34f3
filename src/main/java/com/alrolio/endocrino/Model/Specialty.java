/*
 * Holds a medical specialty with a numeric id, a title, a short name and the name for a doctor of
 * that specialty.
 */
package com.alrolio.endocrino.Model;

public class Specialty {

    /**
     * The no-arg form sets empty strings and leaves id 0, so the text getters return "" rather
     * than null until a setter is called.
     */
    public Specialty(){
        title = "";
        shortName = "";
        doctorName = "";
    }
    public Specialty(int id, String title, String shortName, String doctorName){
        this.id = id;
        this.title = title;
        this.shortName = shortName;
        this.doctorName = doctorName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTitle() {
        return title;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int id;
    private String title;
    private String shortName;
    private String doctorName;
}
