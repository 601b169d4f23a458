/*
 * Flat record of a story and the name of its newest chapter, with author and cover. Fields are
 * filled by setters and read back unchanged, and nothing is derived.
 */
package com.ellania.model.bean;

import java.io.Serializable;

/**
 * A recently updated story.
 */
public class LastUpdateBean implements Serializable {
    private static final long serialVersionUID = -1777688972164610556L;

    /**
     * storyid is the only identifier kept; the other fields are plain text.
     */
    private String storyid;
    private String storyname;
    private String authorname;
    private String cover;
    /**
     * Only the chapter's name is held; no chapter id or time is kept.
     */
    private String chaptername;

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

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }
}
