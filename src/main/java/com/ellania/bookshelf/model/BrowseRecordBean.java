/*
 * Serializable holder for a page of reading history. It pairs a Condition with a list of entries.
 * Each entry carries a history record id, a story id and type, a name, an author name, a cover, a
 * category id and a read time. All members are plain getters and setters: nothing is checked or
 * defaulted, so datas stays null when it was never set.
 */
package com.ellania.bookshelf.model;

import com.ellania.model.condition.searchcondition.Condition;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A page of the reading history.
 */
public class BrowseRecordBean implements Serializable {
    /**
     * An explicit serial version keeps stored or passed instances readable after compatible field
     * changes. Without it, Java would compute the value from the class shape.
     */
    private static final long serialVersionUID = -9123234118963506612L;

    private Condition condition;
    /**
     * Null until set. Callers must check it before looping.
     */
    private List<DatasBean> datas;

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Entry type of the page's list. It must be Serializable itself because the page is serialized
     * together with its list.
     */
    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = -80967097481927231L;

        private String readhistoryid;
        private String storyid;
        /**
         * This is a primitive int, so an unset type reads as 0 rather than null.
         */
        private int storytype;
        private String name;
        private String authorname;
        private String cover;
        private String categoryid;
        private Date readtime;

        public String getReadhistoryid() {
            return readhistoryid;
        }

        public void setReadhistoryid(String readhistoryid) {
            this.readhistoryid = readhistoryid;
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

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public Date getReadtime() {
            return readtime;
        }

        public void setReadtime(Date readtime) {
            this.readtime = readtime;
        }
    }
}
