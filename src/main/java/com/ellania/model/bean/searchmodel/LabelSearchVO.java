package com.ellania.model.bean.searchmodel;

import java.io.Serializable;

/**
 * A label of the current category.
 */
public class LabelSearchVO implements Serializable, Item {
    private static final long serialVersionUID = 7203406898900290765L;

    private String labelid;
    private String name;

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * For Item, the label id is the value.
     */
    @Override
    public String getValue() {
        return labelid;
    }
}
