package com.ellania.model.bean.searchmodel;

import java.io.Serializable;
import java.util.List;

/**
 * A filter facet: its title, the filter key (alias) and its choices.
 */
public class FacetInfo implements Serializable, Item {
    private static final long serialVersionUID = -116738717110890799L;

    private String name;
    private String alias;
    private List<FacetItem> facetItems;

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

    public List<FacetItem> getFacetItems() {
        return facetItems;
    }

    public void setFacetItems(List<FacetItem> facetItems) {
        this.facetItems = facetItems;
    }

    /**
     * For Item, the facet's alias is the value.
     */
    @Override
    public String getValue() {
        return alias;
    }
}
