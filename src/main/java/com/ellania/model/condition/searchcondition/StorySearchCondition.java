/*
 * Story search condition that adds an optional category id and label id to the parameters
 * SearchCondition builds, each only when non-empty.
 */
package com.ellania.model.condition.searchcondition;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * 故事搜索条件
 * 
 */
public class StorySearchCondition extends SearchCondition {

    private String categoryid;
    
    private String labelid;

    @Override
    public Map newRequestParams() {
        // Super runs first, so keyword, facet and filter entries are already present; a key reused
        // here would overwrite them.
        Map params = super.newRequestParams();

        if (StringUtils.isNotEmpty(categoryid)) {
            params.put("categoryid", getCategoryid());
        }
        if (StringUtils.isNotEmpty(getLabelid())) {
            params.put("labelid", getLabelid());
        }
        return params;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }
    
}
