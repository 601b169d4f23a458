/*
 * Paging condition that adds a story id string to the paging fields inherited from
 * PageableCondition.
 */
package com.ellania.reader.bean;

import com.ellania.reader.common.bean.PageableCondition;

public class ChapterListCondition extends PageableCondition {

    private static final long serialVersionUID = 1L;

    private String storyid;

    public String getStoryid() {
        return storyid;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

}
