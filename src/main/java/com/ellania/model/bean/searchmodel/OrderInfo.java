/*
 * One sort option: a display name and the value that stands for it through Item's getValue. Both
 * are plain fields with no checks.
 */
package com.ellania.model.bean.searchmodel;

import java.io.Serializable;

/**
 * A sort order; value is the order field sent back.
 */
public class OrderInfo implements Serializable, Item {
    private static final long serialVersionUID = -753656564115231877L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
