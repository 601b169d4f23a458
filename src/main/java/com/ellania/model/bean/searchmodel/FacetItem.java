/*
 * One selectable choice within a facet: a display name, an alias, the value it filters by and its
 * hit count. It fulfils Item through its own value field, unlike FacetInfo, whose getValue returns
 * its alias.
 */
package com.ellania.model.bean.searchmodel;

import java.io.Serializable;

/**
 * A choice of a facet; count is the number of hits it has.
 */
public class FacetItem implements Serializable, Item {
    private static final long serialVersionUID = 5364001332629672965L;

    private String name;
    private String alias;
    private String value;
    /**
     * A primitive, so an unset count reads as 0.
     */
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
