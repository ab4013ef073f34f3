/*
 * Holds a product's RusName, EngName, registration date and number, ZipInfo, composition, owner,
 * an int product id and a category as mutable fields. The eight-argument constructor cleans six
 * text values with TextEditor.filterText; productId and category are stored as given. Every setter
 * stores its value without filtering, and no getter transforms what it returns.
 */
package com.alrolio.endocrino.Model;

public class DrugModel {
    private String RusName;
    private String EngName;
    private String RegistrationDate;
    private String RegistrationNumber;
    private String ZipInfo;
    private String Composition;
    /**
     * Neither constructor assigns Owner, so it stays null until setOwner is called.
     */
    private String Owner;
    private int ProductId;
    private String Category;

    public DrugModel(String rusName, String engName, String registrationDate,
                     String registrationNumber, String zipInfo, String composition,
                     int productId, String category){
        // Filtering happens only here, so getters return filtered text only until a setter
        // replaces a field.
        RusName = TextEditor.filterText(rusName);
                EngName = TextEditor.filterText(engName);
                RegistrationDate = TextEditor.filterText(registrationDate);
                RegistrationNumber = TextEditor.filterText(registrationNumber);
                ZipInfo = TextEditor.filterText(zipInfo);
                Composition = TextEditor.filterText(composition);
                // The id and the category bypass filterText.
                ProductId = productId;
                Category = category;
    }
    public DrugModel(int pid, String name, String composition) {

    }

    public String getCategory() {
        return Category;
    }

    public String getComposition() {
        return Composition;
    }

    public String getEngName() {
        return EngName;
    }

    public String getOwner() {
        return Owner;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getRegistrationDate() {
        return RegistrationDate;
    }

    public String getRegistrationNumber() {
        return RegistrationNumber;
    }

    public String getRusName() {
        return RusName;
    }

    public String getZipInfo() {
        return ZipInfo;
    }

    /**
     * Like every setter here, this stores the value unfiltered, unlike values passed through the
     * eight-argument constructor.
     */
    public void setCategory(String category) {
        Category = category;
    }

    public void setComposition(String composition) {
        Composition = composition;
    }

    public void setEngName(String engName) {
        EngName = engName;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setRegistrationDate(String registrationDate) {
        RegistrationDate = registrationDate;
    }

    public void setRegistrationNumber(String registrationNumber) {
        RegistrationNumber = registrationNumber;
    }

    public void setRusName(String rusName) {
        RusName = rusName;
    }

    public void setZipInfo(String zipInfo) {
        ZipInfo = zipInfo;
    }
}
