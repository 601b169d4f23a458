/*
 * Holds one local short-story draft: a slot id, a title, a category id and name, the body text, a
 * cover file path and an edit time. compareTo reverses the usual argument order of Long.compare,
 * and that reversal gives the descending order.
 */
package com.ellania.model.bean;

import java.io.Serializable;

/**
 * A short-story draft kept in the local cache under slot id 0 to 19.
 * Drafts sort newest edit first.
 */
public class ManuscriptSaveBean implements Serializable, Comparable<ManuscriptSaveBean> {
    private static final long serialVersionUID = 2052595360626513255L;

    /**
     * Boxed Integer, so a draft not yet given a slot has a null id; nothing here checks the 0 to
     * 19 range.
     */
    private Integer id;
    private String manuscriptName;
    private String classify; // 分类id
    private String categoryname;
    private String content;
    private String filePath; // 封面
    /**
     * Read by compareTo; two drafts with equal times compare as 0.
     */
    private long editTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getManuscriptName() {
        return manuscriptName;
    }

    public void setManuscriptName(String manuscriptName) {
        this.manuscriptName = manuscriptName;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getEditTime() {
        return editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    /**
     * A null argument throws NullPointerException when its editTime is read.
     */
    @Override
    public int compareTo(ManuscriptSaveBean another) {
        // Arguments are swapped: with another at 200 and this at 100, Long.compare(200, 100) is
        // positive, so this draft sorts after the newer one. Long.compare also avoids the overflow
        // a subtraction of two longs could hit.
        return Long.compare(another.editTime, editTime);
    }
}
