/*
 * Serializable category entry that also plays the Item role: getName returns the display name and
 * getValue returns the category id, so code working through Item sees the id as the value.
 */
package com.ellania.model.bean;

import com.ellania.model.bean.searchmodel.Item;

import java.io.Serializable;

public class CategaryBean implements Item, Serializable{

    private static final long serialVersionUID = -4059179261054923619L;
    /**
     * Fields are public as well as wrapped by accessors, so direct writes bypass the setters.
     */
    public String categoryid;
    public String icon;
    public String name;
    public String cover;

    /**
     * Leaves all four fields null.
     */
    public CategaryBean(){}

    public CategaryBean(String categoryid,String icon, String name, String cover) {
        this.categoryid = categoryid;
        this.icon = icon;
        this.name = name;
        this.cover = cover;
    }
    public String getCategoryid() {
        return categoryid;
    }
    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }
    public String getCover() {
        return cover;
    }
    public String getIcon() {
        return icon;
    }
    @Override
    public String getName() {
        return name;
    }
    @Override
    public String getValue() {
        return categoryid;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setName(String name) {
        this.name = name;
    }
}
