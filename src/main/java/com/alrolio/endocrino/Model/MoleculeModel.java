/*
 * Holds a drug substance record: Russian and English names, category, numeric article, document,
 * molecule and edition ids, and many text sections such as dosage, side effects and
 * contraindications. Four constructors fill different subsets; the two full ones pass text through
 * TextEditor.filterText to strip markup, while the two short ones and all setters store values as
 * given. getName, required by Entity, returns the Russian name.
 */
package com.alrolio.endocrino.Model;

public class MoleculeModel implements Entity {

    /**
     * Numeric ids stay 0 when a constructor does not set them; the name-only constructor, for
     * example, leaves ArticleId, DocumentID, YearEdition and MoleculeID at 0.
     */
    private int ArticleId;
    private String RusName;

    /**
     * Category is filtered only by the full constructor without ids; the other constructors store
     * it raw.
     */
    private String Category;

    private String EngName;
    private String CompiledComposition;
    private String CompaniesDescription;
    private String PhInfluence;
    private String PhKinetics;
    private String Dosage;
    private String OverDosage;
    private String Interaction;
    private String Lactation;
    private String SideEffects;
    private String StorageCondition;
    private String Indication;
    private String ContraIndication;
    private String SpecialInstructions;
    private String PharmDelivery;
    /**
     * DocumentID is given a value only by the id-taking full constructor and by setDocumentID.
     */
    private int DocumentID;
    /**
     * YearEdition is set by both full constructors; the two short ones leave it 0.
     */
    private int YearEdition;
    private int MoleculeID;

    /**
     * Fills only RusName, so every other String field stays null and the section getters return
     * null for such an object.
     */
    public MoleculeModel(String name)
    {
        this.RusName = name;
    }

    /**
     * Light constructor: names, molecule id and category are stored without filtering, and all
     * text sections stay null.
     */
    public MoleculeModel(String rusName, String engName, int moleculeId, String category){
        this.RusName = rusName;
        this.EngName = engName;
        this.MoleculeID = moleculeId;
        this.Category = category;
    }

    /**
     * Each text section goes through TextEditor.filterText, which returns null for a null
     * argument, so missing sections stay null instead of failing. For example, a dosage of "<P>1
     * tab<BR />daily</P>" becomes "1 tab\ndaily". Category is kept as received.
     */
    public MoleculeModel(String rusName, String engName, String compiledComposition, int articleId, int yearEdition,
                         String companiesDescription, String phInfluence, String phKinetics, String dosage,
                         String overDosage, String interaction, String lactation, String sideEffects,
                         String storageCondition, String indication, String contraIndication,
                         String specialInstructions, String pharmDelivery, int moleculeId, int documentId,
                         String category) {
        this.RusName = TextEditor.filterText(rusName);
        this.EngName = TextEditor.filterText(engName);
        this.CompiledComposition = TextEditor.filterText(compiledComposition);
        this.ArticleId = articleId;
        this.YearEdition = yearEdition;
        this.CompaniesDescription = TextEditor.filterText(companiesDescription);
        this.PhInfluence = TextEditor.filterText(phInfluence);
        this.PhKinetics = TextEditor.filterText(phKinetics);
        this.Dosage = TextEditor.filterText(dosage);
        this.OverDosage = TextEditor.filterText(overDosage);
        this.Interaction = TextEditor.filterText(interaction);
        this.Lactation = TextEditor.filterText(lactation);
        this.SideEffects = TextEditor.filterText(sideEffects);
        this.StorageCondition = TextEditor.filterText(storageCondition);
        this.Indication = TextEditor.filterText(indication);
        this.ContraIndication = TextEditor.filterText(contraIndication);
        this.SpecialInstructions = TextEditor.filterText(specialInstructions);
        this.PharmDelivery = TextEditor.filterText(pharmDelivery);
        this.MoleculeID = moleculeId;
        this.DocumentID = documentId;
        this.Category = category;
    }


    /**
     * Same as the constructor above but without molecule and document ids, which stay 0; here the
     * category is filtered too.
     */
    public MoleculeModel(String rusName, String engName, String compiledComposition, int articleId, int yearEdition,
                         String companiesDescription, String phInfluence, String phKinetics, String dosage,
                         String overDosage, String interaction, String lactation, String sideEffects,
                         String storageCondition, String indication, String contraIndication,
                         String specialInstructions, String pharmDelivery, String category) {
        this.RusName = TextEditor.filterText(rusName);
        this.EngName = TextEditor.filterText(engName);
        this.CompiledComposition = TextEditor.filterText(compiledComposition);
        this.ArticleId = articleId;
        this.YearEdition = yearEdition;
        this.CompaniesDescription = TextEditor.filterText(companiesDescription);
        this.PhInfluence = TextEditor.filterText(phInfluence);
        this.PhKinetics = TextEditor.filterText(phKinetics);
        this.Dosage = TextEditor.filterText(dosage);
        this.OverDosage = TextEditor.filterText(overDosage);
        this.Interaction = TextEditor.filterText(interaction);
        this.Lactation = TextEditor.filterText(lactation);
        this.SideEffects = TextEditor.filterText(sideEffects);
        this.StorageCondition = TextEditor.filterText(storageCondition);
        this.Indication = TextEditor.filterText(indication);
        this.ContraIndication = TextEditor.filterText(contraIndication);
        this.SpecialInstructions = TextEditor.filterText(specialInstructions);
        this.PharmDelivery = TextEditor.filterText(pharmDelivery);
        this.Category = TextEditor.filterText(category);
    }

    public int getArticleId() {
        return ArticleId;
    }

    public String getCategory() {
        return Category;
    }

    public String getCompaniesDescription() {
        return CompaniesDescription;
    }

    public String getCompiledComposition() {
        return CompiledComposition;
    }

    public String getContraIndication() {
        return ContraIndication;
    }

    /**
     * Returns 0 for objects built without a document id.
     */
    public int getDocumentID() {
        return DocumentID;
    }

    public String getDosage() {
        return Dosage;
    }

    public String getEngName() {
        return EngName;
    }

    public String getIndication() {
        return Indication;
    }

    public String getInteraction() {
        return Interaction;
    }

    public String getLactation() {
        return Lactation;
    }

    /**
     * Returns 0 unless the light constructor, the id-taking full constructor or setMoleculeID
     * supplied a value.
     */
    public int getMoleculeID() {
        return MoleculeID;
    }

    /**
     * Entity's name for this record is the Russian name, the same field getRusName reads.
     */
    @Override
    public String getName() {
        return RusName;
    }

    public String getOverDosage() {
        return OverDosage;
    }

    public String getPhInfluence() {
        return PhInfluence;
    }

    public String getPhKinetics() {
        return PhKinetics;
    }

    public String getPharmDelivery() {
        return PharmDelivery;
    }

    public String getRusName() {
        return RusName;
    }

    public String getSideEffects() {
        return SideEffects;
    }

    public String getSpecialInstructions() {
        return SpecialInstructions;
    }

    public String getStorageCondition() {
        return StorageCondition;
    }

    public int getYearEdition() {
        return YearEdition;
    }

    /**
     * This setter and all those below store values without TextEditor.filterText, so text assigned
     * after construction keeps any tags.
     */
    public void setArticleId(int articleId) {
        ArticleId = articleId;
    }

    /**
     * Stores the category raw in every case, even though one full constructor filters it.
     */
    public void setCategory(String category) {
        Category = category;
    }

    public void setCompaniesDescription(String companiesDescription) {
        CompaniesDescription = companiesDescription;
    }

    public void setCompiledComposition(String compiledComposition) {
        CompiledComposition = compiledComposition;
    }

    public void setContraIndication(String contraIndication) {
        ContraIndication = contraIndication;
    }

    public void setDocumentID(int documentID) {
        DocumentID = documentID;
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public void setEngName(String engName) {
        EngName = engName;
    }

    public void setIndication(String indication) {
        Indication = indication;
    }

    public void setInteraction(String interaction) {
        Interaction = interaction;
    }

    public void setLactation(String lactation) {
        Lactation = lactation;
    }

    public void setMoleculeID(int moleculeID) {
        MoleculeID = moleculeID;
    }

    public void setOverDosage(String overDosage) {
        OverDosage = overDosage;
    }

    public void setPhInfluence(String phInfluence) {
        PhInfluence = phInfluence;
    }

    public void setPhKinetics(String phKinetics) {
        PhKinetics = phKinetics;
    }

    public void setPharmDelivery(String pharmDelivery) {
        PharmDelivery = pharmDelivery;
    }

    /**
     * Changing RusName also changes what getName returns, since both read this field.
     */
    public void setRusName(String rusName) {
        RusName = rusName;
    }

    public void setSideEffects(String sideEffects) {
        SideEffects = sideEffects;
    }

    public void setSpecialInstructions(String specialInstructions) {
        SpecialInstructions = specialInstructions;
    }

    public void setStorageCondition(String storageCondition) {
        StorageCondition = storageCondition;
    }

    public void setYearEdition(int yearEdition) {
        YearEdition = yearEdition;
    }
}
