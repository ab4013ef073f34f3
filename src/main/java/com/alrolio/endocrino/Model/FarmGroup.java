/*
 * Holds one group with a name, code, parent code, notes, a numeric level and an id, and implements
 * Entity through getName. The single constructor sets every field, and setters exist for all of
 * them except notes.
 */
package com.alrolio.endocrino.Model;

public class FarmGroup implements Entity {

    private int idGroup;
    private int level;
    private String name;
    private String code;
    private String parentCode;
    private String notes;

    /**
     * The argument order differs from the field order: the four strings come first, then level and
     * idGroup as ints.
     */
    public FarmGroup(String name, String code, String parentCode, String notes, int level, int idGroup) {
        this.name = name;
        this.code = code;
        this.parentCode = parentCode;
        this.notes = notes;
        this.level = level;
        this.idGroup = idGroup;
    }

    public String getCode() {
        return code;
    }

    public int getIdGroup() {
        return idGroup;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdGroup(int idGroup) {
        this.idGroup = idGroup;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
