/*
 * Holds an item's label, image resource id, a visibility flag and an optional TagEnum tag. The
 * tagged and flagged constructors delegate to the two-argument one, so the label and image are set
 * first.
 */
package com.alrolio.endocrino.Model;

public class DrawerItem {
    int imgResID;
    /**
     * Stays false unless the three-argument constructor with a boolean sets it; no setter changes
     * it.
     */
    boolean isInvisible= false;
    String ItemName;

    /**
     * Null for items built without a TagEnum, since only the tagged constructor assigns it.
     */
    TagEnum Tag;


    public DrawerItem(TagEnum tag, String ItemName, int imgResID){
        this(ItemName, imgResID);
        Tag = tag;
    }

    public DrawerItem(String ItemName, int imgResID)
    {
        super();
        this.ItemName= ItemName;
        this.imgResID= imgResID;
    }
    public DrawerItem(String ItemName, int imgResID, boolean isInvisible)
    {
        this(ItemName, imgResID);
        this.isInvisible= isInvisible;

    }

    public String getItemName()
    {
        return ItemName;
    }

    public TagEnum getTag() {return Tag;}

    public int getImgResID() {
        return imgResID;
    }
    public boolean getInvisible() {
        return isInvisible;
    }
    public void setImgResID(int imgResID)
    {
        this.imgResID= imgResID;
    }
    public void setItemName(String itemName)
    {
        ItemName= itemName;
    }

    public enum TagEnum{ News, Drugs, Subs, Interactions, Farms,
                         Companies, About, Vidal, Neuro, Profile, Favourites, Info, Login; }
}
