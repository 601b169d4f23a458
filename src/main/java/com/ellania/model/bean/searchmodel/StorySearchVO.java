/*
 * Carries one story row of a search result: id, type, title, cover, author name, outline, labels,
 * word count and photos. The fields are only stored and returned; none are checked, and the lists
 * are kept by reference.
 */
package com.ellania.model.bean.searchmodel;

import java.io.Serializable;
import java.util.List;

/**
 * A story in a search result.
 */
public class StorySearchVO implements Serializable {
    private static final long serialVersionUID = -7234748544744654260L;

    private String storyid;
    /**
     * A primitive int, so an unset type reads as 0.
     */
    private int storytype;
    private String name;
    private String cover;
    private String authorname;
    private String outline;
    /**
     * Label names as plain strings, not LabelSearchVO objects.
     */
    private List<String> labels;
    /**
     * A boxed Integer, unlike storytype, so an absent word count stays null, and unboxing it into
     * an int would throw.
     */
    private Integer words;
    private List<String> photos; // 粉丝头像

    public String getStoryid() {
        return storyid;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

    public int getStorytype() {
        return storytype;
    }

    public void setStorytype(int storytype) {
        this.storytype = storytype;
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

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
