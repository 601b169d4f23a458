/*
 * Mutable record of a book list as a whole: id, name, content text, big and small image strings,
 * an ordering number and its stories, each held in a nested StoryiesBean. Accessors just store and
 * return fields, with no copying or validation.
 */
package com.ellania.model.bean;

import java.util.List;

/**
 * 书单
 */

public class BookListBean {

    private String bigimage;
    private String booklistid;
    private String booklistname;
    private String content;
    /**
     * Int ordering value; the bean does not sort by it, so any ordering is left to the caller.
     */
    private int dorder;
    private String smallimage;
    /**
     * Null until set; the setter keeps the passed list itself, so later changes to that list show
     * through getStoryies.
     */
    private List<StoryiesBean> storyies;

    public String getBigimage() {
        return bigimage;
    }

    public void setBigimage(String bigimage) {
        this.bigimage = bigimage;
    }

    public String getBooklistid() {
        return booklistid;
    }

    public void setBooklistid(String booklistid) {
        this.booklistid = booklistid;
    }

    public String getBooklistname() {
        return booklistname;
    }

    public void setBooklistname(String booklistname) {
        this.booklistname = booklistname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDorder() {
        return dorder;
    }

    public void setDorder(int dorder) {
        this.dorder = dorder;
    }

    public String getSmallimage() {
        return smallimage;
    }

    public void setSmallimage(String smallimage) {
        this.smallimage = smallimage;
    }

    public List<StoryiesBean> getStoryies() {
        return storyies;
    }

    public void setStoryies(List<StoryiesBean> storyies) {
        this.storyies = storyies;
    }

    /**
     * Static nested type, so it needs no outer BookListBean instance; it is a distinct class from
     * BookListDetailBean.StoryiesBean despite the shared simple name, and values cannot be
     * assigned between the two.
     */
    public static class StoryiesBean {

        /**
         * Author id and name are stored side by side; nothing here keeps them consistent.
         */
        private String authorid;
        private String authorname;
        private String categoryname;
        private String cover;
        private String name;
        private String outline;
        private String storyid;
        /**
         * Word count as int; defaults to 0 when never set.
         */
        private int words;

        public String getAuthorid() {
            return authorid;
        }

        public void setAuthorid(String authorid) {
            this.authorid = authorid;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOutline() {
            return outline;
        }

        public void setOutline(String outline) {
            this.outline = outline;
        }

        public String getStoryid() {
            return storyid;
        }

        public void setStoryid(String storyid) {
            this.storyid = storyid;
        }

        public int getWords() {
            return words;
        }

        public void setWords(int words) {
            this.words = words;
        }
    }
}
