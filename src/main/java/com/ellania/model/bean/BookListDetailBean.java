/*
 * Mutable record of one book list in full: the summary fields of a list plus creation time,
 * creator, status and type. It also holds two separate story lists, storyies and shortStories,
 * that share the nested StoryiesBean type. StoryiesBean carries per-story detail such as price,
 * rating, counts, labels and flags. All methods are plain field accessors, and the class keeps no
 * rule linking its fields.
 */
package com.ellania.model.bean;

import java.util.List;

/**
 * 书单
 */

public class BookListDetailBean {

    private String bigimage;
    private String booklistid;
    private String booklistname;
    private String content;
    /**
     * Creation time kept as raw text; nothing here parses or checks its format.
     */
    private String createtime;
    private String creator;
    private int dorder;
    private String smallimage;
    /**
     * Int code with no values defined in this class; a fresh instance reads 0.
     */
    private int status;
    /**
     * Both lists start null and are held by reference: each setter stores the caller's list and
     * each getter hands back that same object.
     */
    private List<StoryiesBean> storyies;
    /**
     * Second list of the same element type; it is separate from storyies, so filling one leaves
     * the other untouched.
     */
    private List<StoryiesBean> shortStories;
    /**
     * Returns the held list without copying; null if setShortStories was never called.
     */
    public List<StoryiesBean> getShortStories() {
        return shortStories;
    }

    public void setShortStories(List<StoryiesBean> shortStories) {
        this.shortStories = shortStories;
    }

    /**
     * Declared after the accessors above but an ordinary field like the rest; defaults to 0.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<StoryiesBean> getStoryies() {
        return storyies;
    }

    public void setStoryies(List<StoryiesBean> storyies) {
        this.storyies = storyies;
    }

    /**
     * Static nested story record, distinct from BookListBean.StoryiesBean although both are named
     * StoryiesBean; instances of one do not fit the other, and this one carries many more fields.
     */
    public static class StoryiesBean {

        private String authorname;
        private String categoryid;
        /**
         * Count of comments as an int; the comments themselves are not held here.
         */
        private int comments;
        private int contract;
        private String cover;
        /**
         * Creation and edit times are strings, so comparing them orders text, not instants, unless
         * the text format sorts chronologically.
         */
        private String createtime;
        private String edittime;
        /**
         * Flags stored as ints; unset values read 0.
         */
        private int isfinish;
        private int isfree;
        private String name;
        private String outline;
        private String storyid;
        private int words;
        /**
         * Label texts, null until set and held by reference like the lists above.
         */
        private List<String> labels;
        /**
         * Free text kept apart from outline; the bean does not fill one from the other.
         */
        private String about;
        private String partnerid;
        /**
         * Price is a whole int while pricerate is a double; the bean never combines them.
         */
        private int price;
        private double pricerate;
        /**
         * View, reward and share counts are ints, each capped at 2,147,483,647.
         */
        private int pv;
        private int rewards;
        /**
         * Double rating, the only fractional field besides pricerate.
         */
        private double score;
        private int shares;
        private int status;
        /**
         * Int flag; as with status, this class defines no meaning for its values.
         */
        private int valid;

        /**
         * Returns the stored list itself, so callers that modify it change this bean's labels.
         */
        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }


        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getContract() {
            return contract;
        }

        public void setContract(int contract) {
            this.contract = contract;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getEdittime() {
            return edittime;
        }

        public void setEdittime(String edittime) {
            this.edittime = edittime;
        }

        public int getIsfinish() {
            return isfinish;
        }

        public void setIsfinish(int isfinish) {
            this.isfinish = isfinish;
        }

        public int getIsfree() {
            return isfree;
        }

        public void setIsfree(int isfree) {
            this.isfree = isfree;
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

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public double getPricerate() {
            return pricerate;
        }

        public void setPricerate(double pricerate) {
            this.pricerate = pricerate;
        }

        public int getPv() {
            return pv;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public int getRewards() {
            return rewards;
        }

        public void setRewards(int rewards) {
            this.rewards = rewards;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getShares() {
            return shares;
        }

        public void setShares(int shares) {
            this.shares = shares;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStoryid() {
            return storyid;
        }

        public void setStoryid(String storyid) {
            this.storyid = storyid;
        }

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public int getWords() {
            return words;
        }

        public void setWords(int words) {
            this.words = words;
        }
    }
}
