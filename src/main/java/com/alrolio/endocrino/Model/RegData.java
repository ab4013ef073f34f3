/*
 * Carries registration data for a doctor: login name, first and last name, a date as day, month
 * and year ints, city, primary and secondary Specialty, University, degree and graduation year.
 * One constructor takes a token and leaves password and eula null; the other takes password and
 * eula and leaves token null. IsDateSpecified reports whether all three date parts were given.
 */
package com.alrolio.endocrino.Model;

public class RegData {
    /**
     * Token variant: password and eula are not set, so getPassword and getEula return null for
     * objects built here.
     */
    public RegData(
            String username, String firstName, String lastName, int day, int month, int year, String city,
            Specialty primarySpecialty,Specialty secodarySpecialty, University university, String degree,
            String graduateYear, String token
    ){
        this.username  = username;
        this.firstName = firstName;
        this.lastName  = lastName;
        this.day       = day;
        this.month     = month;
        this.year      = year;
        this.city      = city;
        this.primarySpecialty = primarySpecialty;
        this.secodarySpecialty = secodarySpecialty;
        this.university = university;
        this.degree     = degree;
        this.graduateYear = graduateYear;
        this.token      = token;
    }
    /**
     * Password variant: the token stays null; eula is a boxed Boolean, so it may be null as well
     * as true or false.
     */
    public RegData(
            String username, String password, String firstName, String lastName, int day, int month, int year,
            String city, Specialty primarySpecialty, Specialty secodarySpecialty, University university, String degree,
            String graduateYear, Boolean eula
    ){
        this.username = username;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.day      = day;
        this.month    = month;
        this.year     = year;
        this.city     = city;
        this.primarySpecialty = primarySpecialty;
        this.secodarySpecialty = secodarySpecialty;
        this.university = university;
        this.degree = degree;
        this.graduateYear = graduateYear;
        this.eula   = eula;
    }

    /**
     * True only when all three parts are positive; a zero in any part, as in day 0, month 5, year
     * 1980, counts as unspecified. Ranges are not checked, so day 40 with month 13 still returns
     * true.
     */
    public boolean IsDateSpecified(){
        return (day > 0 && month > 0 && year > 0);
    }

    private String username;
    private String firstName;
    private String lastName;
    private String city;
    /**
     * Date parts default to 0, which IsDateSpecified treats as not given.
     */
    private int day;
    private int month;
    private int year;
    private Specialty primarySpecialty;
    /**
     * Any Specialty passed in is kept, including null; nothing here compares it with the primary
     * one.
     */
    private Specialty secodarySpecialty;
    private University university;
    private String degree;
    /**
     * The graduation year is a String, unlike the int date parts, and nothing here checks its
     * format.
     */
    private String graduateYear;
    private String token;
    private String password;
    /**
     * Boxed, so unboxing a null value from getEula in a boolean context throws a
     * NullPointerException.
     */
    private Boolean eula;

    public String getCity() {
        return city;
    }

    public int getDay() {
        return day;
    }

    public String getDegree() {
        return degree;
    }

    public Boolean getEula() {
        return eula;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGraduateYear() {
        return graduateYear;
    }

    public String getLastName() {
        return lastName;
    }

    public int getMonth() {
        return month;
    }

    public String getPassword() {
        return password;
    }

    public Specialty getPrimarySpecialty() {
        return primarySpecialty;
    }

    public Specialty getSecodarySpecialty() {
        return secodarySpecialty;
    }

    public String getToken() {
        return token;
    }

    public University getUniversity() {
        return university;
    }

    public String getUsername() {
        return username;
    }

    public int getYear() {
        return year;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setEula(Boolean eula) {
        this.eula = eula;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGraduateYear(String graduateYear) {
        this.graduateYear = graduateYear;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPrimarySpecialty(Specialty primarySpecialty) {
        this.primarySpecialty = primarySpecialty;
    }

    public void setSecodarySpecialty(Specialty secodarySpecialty) {
        this.secodarySpecialty = secodarySpecialty;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUniversity(University university) {
        this.university = university;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
