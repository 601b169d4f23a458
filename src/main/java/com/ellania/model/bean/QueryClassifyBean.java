/*
 * Pairs a category's id with its name, both plain Strings stored as set, with no derived state.
 */
package com.ellania.model.bean;

import java.io.Serializable;

/**
 * A story category.
 */
public class QueryClassifyBean implements Serializable {
    private static final long serialVersionUID = 635558592022960034L;

    /**
     * The id is text, so ids match by equals and never numerically.
     */
    private String categoryid;
    private String name;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
