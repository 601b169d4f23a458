/*
 * Describes one contest stage by its id, name, number, month, channel, finish time and image,
 * together with the stories entered in it. Each StoriesBean names its author twice, as a plain
 * authorname string and as a full UserBean, and carries an isVote int. Nothing here computes or
 * checks values; the class only holds what its setters receive.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A contest stage with its stories.
 */
public class HotZwBean implements Serializable {
    private static final long serialVersionUID = -4163825005477207346L;

    private String stageid;
    private String stagename;
    private String stageno;
    /**
     * month and channel are primitive ints, so absent values read as 0.
     */
    private int month;
    private int channel;
    /**
     * finishtime is a mutable java.util.Date, and the getter hands out the same instance, so
     * changing the returned Date changes this bean too.
     */
    private Date finishtime;
    private String image;
    /**
     * Null until set; check for null before iterating.
     */
    private List<StoriesBean> stories;

    public String getStageid() {
        return stageid;
    }

    public void setStageid(String stageid) {
        this.stageid = stageid;
    }

    public String getStagename() {
        return stagename;
    }

    public void setStagename(String stagename) {
        this.stagename = stagename;
    }

    public String getStageno() {
        return stageno;
    }

    public void setStageno(String stageno) {
        this.stageno = stageno;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public Date getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(Date finishtime) {
        this.finishtime = finishtime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<StoriesBean> getStories() {
        return stories;
    }

    public void setStories(List<StoriesBean> stories) {
        this.stories = stories;
    }

    /**
     * Static nested story entry with its own serialVersionUID, serializable on its own without its
     * stage.
     */
    public static class StoriesBean implements Serializable {
        private static final long serialVersionUID = 308827339218829782L;

        private String storyid;
        private String name;
        private String cover;
        private String outline;
        /**
         * authorname and author are separate fields that are not kept in step; code that shows the
         * name must pick one.
         */
        private String authorname;
        private UserBean author;
        /**
         * isVote is an int, not a boolean, and any int value is accepted without a check.
         */
        private int isVote;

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

        public String getOutline() {
            return outline;
        }

        public void setOutline(String outline) {
            this.outline = outline;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public UserBean getAuthor() {
            return author;
        }

        public void setAuthor(UserBean author) {
            this.author = author;
        }

        public int getIsVote() {
            return isVote;
        }

        public void setIsVote(int isVote) {
            this.isVote = isVote;
        }
    }
}
