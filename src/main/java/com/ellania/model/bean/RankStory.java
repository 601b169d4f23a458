/*
 * Flat record of a ranked story: its id, name, author and cover, plus the int it is ranked by.
 */
package com.ellania.model.bean;

import java.io.Serializable;

/**
 * A story in a ranking; target is the figure it is ranked by.
 */
public class RankStory implements Serializable {
    private static final long serialVersionUID = 1426935675010999780L;

    /**
     * No comparator is defined here; the order of a ranking comes from the list that holds these
     * entries.
     */
    private String storyid;
    private String storyname;
    private String authorname;
    private String cover;
    /**
     * Primitive int, so a missing value reads as 0, and figures above 2147483647 cannot be held.
     */
    private int target;

    public String getStoryid() {
        return storyid;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

    public String getStoryname() {
        return storyname;
    }

    public void setStoryname(String storyname) {
        this.storyname = storyname;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
