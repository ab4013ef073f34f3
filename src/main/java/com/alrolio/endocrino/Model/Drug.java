/*
 * Holds drug data as string fields that start empty, plus an id and a marked flag, and implements
 * Entity through getName. Constructors fill different subsets: the twelve-argument one and the
 * name, description and id one pass text through NameEscaper.escape, while the rest store values
 * as given. Setters for descriptive text also escape, but setCategory, setElaboration, setEngName
 * and setId store raw values. getPropertyValuesArray gathers nine text fields in a fixed order.
 */
package com.alrolio.endocrino.Model;

import java.util.ArrayList;

import unnamed.NameEscaper;

public class Drug implements Entity {
    /**
     * The empty-string defaults make getters return "" rather than null for any field the chosen
     * constructor does not assign.
     */
    private String name = "";
    private String engName = "";
    private String description = "";
    private String category = "";
    private String company = "";
    private String pack = "";
    private String work = "";
    private String indications = "";
    private String dozes = "";
    private String side_effects = "";
    private String contraindications = "";
    private String owner = "";
    private String pregnant = "";
    private String overtake = "";
    private String interaction = "";
    private String id = "";
    /**
     * Defaults to false; only the two constructors that take a marked value set it, and no setter
     * changes it.
     */
    private boolean marked;
    private String elaboration = "";

    /**
     * Escapes every argument; id, engName, category, description and elaboration keep their empty
     * defaults.
     */
    public Drug(String name, String company, String pack, String work, String indications, String dozes, String side_effects, String contraindications, String owner, String pregnant, String overtake, String interaction) {
        this.name = NameEscaper.escape(name);
        this.company = NameEscaper.escape(company);
        this.pack = NameEscaper.escape(pack);
        this.work = NameEscaper.escape(work);
        this.indications = NameEscaper.escape(indications);
        this.dozes = NameEscaper.escape(dozes);
        this.side_effects = NameEscaper.escape(side_effects);
        this.contraindications = NameEscaper.escape(contraindications);
        this.owner = NameEscaper.escape(owner);
        this.pregnant = NameEscaper.escape(pregnant);
        this.overtake = NameEscaper.escape(overtake);
        this.interaction = NameEscaper.escape(interaction);
    }
    /**
     * Stores the name unescaped and leaves every other field at its default.
     */
    public Drug(String name){
        this.name = name;
    }

    public Drug(String name, String engName, String category, String id){
        this.name = name;
        this.engName = engName;
        this.category = category;
        this.id = id;
    }

    /**
     * Escapes name and description but stores id as given.
     */
    public Drug(String name, String description, String id) {
        this.name = NameEscaper.escape(name);
        this.description= NameEscaper.escape(description);
        this.id = id;
    }

    /**
     * Takes id first, then reorders the arguments for the five-string constructor; any marked
     * count above zero sets the flag, so 2 gives true and 0 or -1 gives false.
     */
    public Drug(String id, String name, String company, String category, String elaboration, int marked){
        this(name, company, category, elaboration, id);
        this.marked = marked > 0;
    }

    /**
     * Stores all five values without escaping.
     */
    public Drug(String name, String company, String category, String elaboration, String id) {
        this.name = name;
        this.company = company;
        this.category = category;
        this.id = id;
        this.elaboration = elaboration;
    }

    /**
     * Takes the marked flag as a boolean; category keeps its empty default.
     */
    public Drug(String name, String company, boolean marked, String elaboration, String mId) {
        this.name = name;
        this.company = company;
        this.marked = marked;
        this.elaboration = elaboration;
        this.id = mId;
    }

    /**
     * Replaces the superscript registered mark with ®, turns <BR /> into a newline and deletes the
     * listed paragraph, bold and font tags; matching is exact and case-sensitive, so <p> or <br/>
     * stay. Example: "<P>A<BR />B</P>" becomes "A\nB".
     */
    private String filterString (String s){
        s = s.replaceAll("<SUP>&reg;<\\/SUP>", "®")
                .replaceAll("<P>", "")
                .replaceAll("<B>", "")
                .replaceAll("<\\/P>", "")
                .replaceAll("<\\/B>", "")
                .replaceAll("<BR \\/>", "\n")
                .replaceAll("<FONT class=\"F7\">", "")
                .replaceAll("<\\/FONT>", "");
        return s;
    }

    public String getCategory() {        return category;    }

    public String getCompany() {
        return company;
    }

    /**
     * This setter and the other descriptive text setters escape their input, matching the
     * twelve-argument constructor.
     */
    public void setCompany(String company) {
        this.company = NameEscaper.escape(company);
    }

    public String getContraindications() {
        return contraindications;
    }

    public void setContraindications(String contraindications) {
        this.contraindications = NameEscaper.escape(contraindications);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = NameEscaper.escape(description);
    }

    public String getDozes() {
        return dozes;
    }

    public void setDozes(String dozes) {
        this.dozes = NameEscaper.escape(dozes);
    }

    public String getElaboration() {
        return elaboration;
    }

    public String getEngName() {
        return engName;
    }

    public String getId() {
        return id;
    }

    public String getIndications() {
        return indications;
    }

    public void setIndications(String indications) {
        this.indications = NameEscaper.escape(indications);
    }

    public String getInteraction() {
        return interaction;
    }

    public void setInteraction(String interaction) {
        this.interaction = NameEscaper.escape(interaction);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = NameEscaper.escape(name);
    }

    public String getOvertake() {
        return overtake;
    }

    public void setOvertake(String overtake) {
        this.overtake = NameEscaper.escape(overtake);
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = NameEscaper.escape(owner);
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = NameEscaper.escape(pack);
    }

    public String getPregnant() {
        return pregnant;
    }

    public void setPregnant(String pregnant) {
        this.pregnant = NameEscaper.escape(pregnant);
    }

    /**
     * Builds a new list on each call, in the order pack, work, indications, dozes, side effects,
     * contraindications, pregnant, overtake, interaction, so each index always maps to the same
     * field; name, company and id are not included.
     */
    public ArrayList<String> getPropertyValuesArray(){
        ArrayList<String> res = new ArrayList<>();
        res.add(getPack());
        res.add(getWork());
        res.add(getIndications());
        res.add(getDozes());
        res.add(getSide_effects());
        res.add(getContraindications());
        res.add(getPregnant());
        res.add(getOvertake());
        res.add(getInteraction());
        return res;
    }

    public String getSide_effects() {
        return side_effects;
    }

    public void setSide_effects(String side_effects) {
        this.side_effects = NameEscaper.escape(side_effects);
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = NameEscaper.escape(work);
    }

    public boolean isMarked() {
        return marked;
    }

    /**
     * Stores category raw, like the constructors that take it; setElaboration, setEngName and
     * setId below also store raw values.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setElaboration(String elaboration) {
        this.elaboration = elaboration;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
