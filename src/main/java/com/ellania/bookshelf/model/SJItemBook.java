/*
 * Serializable record for one shelf entry: either a single book with cover, author, chapter and
 * status fields, or a group whose member books sit in items. The shelf grid reads name, cover and
 * isnew to draw a cell and copies dorder into the groups it creates. The checked and parent fields
 * carry editing state that exists only in memory. StagesBean rows hang off a book as a plain list
 * of strings.
 */
package com.ellania.bookshelf.model;

import java.io.Serializable;
import java.util.List;

/**
 * A book on the shelf, or a group (folder) whose books are in items.
 */
public class SJItemBook implements Serializable {
    /**
     * Fixed stream version: data serialized by one build stays readable by another only while this
     * value and the field layout agree, and changing it makes older serialized data fail to load.
     */
    private static final long serialVersionUID = -1882406657103578466L;

    private String bookshelfid;
    private String storyid;
    private int storytype;
    private String name;
    private String cover;
    private String authorname;
    private String lastchapter;
    private String readChapterName;
    /**
     * An int flag rather than a boolean; the shelf grid shows the new-content dot for any non-zero
     * value, so 0 hides it and 1 or 2 both show it.
     */
    private int isnew;
    private int isfinish;
    /**
     * Copied as-is to a group created by merging two books, so the new group takes the position
     * value of the book it replaced.
     */
    private int dorder;
    /**
     * Kept apart from the runtime type: the shelf grid tells groups from books by instanceof
     * BookGroupBean, and merge sets this flag to true as well.
     */
    private boolean group;
    private List<SJItemBook> items;
    private List<StagesBean> stages;
    /**
     * Transient, so it is not written when serialized and reads back as false.
     */
    private transient boolean checked; // 编辑时是否选中
    /**
     * Also transient, so serializing a book does not write its group through this field; after
     * deserialization it is null.
     */
    private transient SJItemBook parent; // 所在分组

    public String getBookshelfid() {
        return bookshelfid;
    }

    public void setBookshelfid(String bookshelfid) {
        this.bookshelfid = bookshelfid;
    }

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

    public String getLastchapter() {
        return lastchapter;
    }

    public void setLastchapter(String lastchapter) {
        this.lastchapter = lastchapter;
    }

    public String getReadChapterName() {
        return readChapterName;
    }

    public void setReadChapterName(String readChapterName) {
        this.readChapterName = readChapterName;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public int getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(int isfinish) {
        this.isfinish = isfinish;
    }

    public int getDorder() {
        return dorder;
    }

    public void setDorder(int dorder) {
        this.dorder = dorder;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public List<SJItemBook> getItems() {
        return items;
    }

    public void setItems(List<SJItemBook> items) {
        this.items = items;
    }

    public List<StagesBean> getStages() {
        return stages;
    }

    public void setStages(List<StagesBean> stages) {
        this.stages = stages;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public SJItemBook getParent() {
        return parent;
    }

    public void setParent(SJItemBook parent) {
        this.parent = parent;
    }

    public static class StagesBean implements Serializable {
        private static final long serialVersionUID = 1421152726568617970L;

        private String month;
        private String stageno;
        private String winstoryid;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getStageno() {
            return stageno;
        }

        public void setStageno(String stageno) {
            this.stageno = stageno;
        }

        public String getWinstoryid() {
            return winstoryid;
        }

        public void setWinstoryid(String winstoryid) {
            this.winstoryid = winstoryid;
        }
    }
}
