/*
 * Holds a story summary for list display: id, name, cover, author name, outline, category, labels
 * and three counts. All counts are Integer wrappers, so each may be null when not set and must be
 * checked before unboxing; labels stays null rather than empty until its setter runs.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A story in a book list or a stage's chosen list.
 */
public class StoryiesBean implements Serializable {
    /**
     * Changing this identifier breaks reading back instances serialized before the change.
     */
    private static final long serialVersionUID = 1359791774432885800L;

    private String storyid;
    private String name;
    private String cover;
    private String authorname;
    private String outline;
    private String categoryname;
    /**
     * The getter returns the stored list itself, so changes to it show in the bean.
     */
    private List<String> labels;
    private Integer words;
    private Integer isfinish;
    /**
     * Like words and isfinish, stays null when absent; 0 would mean an explicit zero.
     */
    private Integer upholds;

    public String getStoryid() {
        return storyid;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public Integer getWords() {
        return words;
    }

    public void setWords(Integer words) {
        this.words = words;
    }

    public Integer getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(Integer isfinish) {
        this.isfinish = isfinish;
    }

    public Integer getUpholds() {
        return upholds;
    }

    public void setUpholds(Integer upholds) {
        this.upholds = upholds;
    }
}
