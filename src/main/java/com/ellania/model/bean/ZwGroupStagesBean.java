/*
 * Holds one contest round's data as plain serializable fields: a flag for group stage versus
 * final, a countdown string, and a list of groups, each holding its own list of stories. Every
 * class here only stores what its setters are given and returns it from its getters. Nothing is
 * checked, copied or computed, so the lists and objects are shared with whoever set them.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The current contest round: group stage or final, the groups' stories and the time left.
 */
public class ZwGroupStagesBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
     * Changing it makes Java deserialization of older streams fail with an InvalidClassException.
     */
    private static final long serialVersionUID = 7993327992078034328L;

    /**
     * Defaults to false when never set, so a bean without the flag reads as not in the group
     * stage.
     */
    private boolean isGroupStage;
    /**
     * Kept as the text it was given; no parsing into a time value happens here.
     */
    private String countdown;
    /**
     * One entry per group. It is null until set, so callers must check before iterating.
     */
    private List<DetailsOfShortStoryBean> detailsOfShortStory;

    public boolean isIsGroupStage() {
        return isGroupStage;
    }

    public void setIsGroupStage(boolean isGroupStage) {
        this.isGroupStage = isGroupStage;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public List<DetailsOfShortStoryBean> getDetailsOfShortStory() {
        return detailsOfShortStory;
    }

    public void setDetailsOfShortStory(List<DetailsOfShortStoryBean> detailsOfShortStory) {
        this.detailsOfShortStory = detailsOfShortStory;
    }

    public static class DetailsOfShortStoryBean implements Serializable {
        private static final long serialVersionUID = -1833229710417083394L;

        /**
         * The stories of one group; null until set.
         */
        private List<StoriesBean> stories;

        public List<StoriesBean> getStories() {
            return stories;
        }

        public void setStories(List<StoriesBean> stories) {
            this.stories = stories;
        }

        public static class StoriesBean implements Serializable {
            private static final long serialVersionUID = 2957959692985774688L;

            private String storyid;
            private String name;
            private String cover;
            private String outline;
            private UserBean author;
            /**
             * A double that reads as 0.0 when never set.
             */
            private double holdrate;
            /**
             * Stored as an int rather than a boolean, and defaults to 0 when never set.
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

            public UserBean getAuthor() {
                return author;
            }

            public void setAuthor(UserBean author) {
                this.author = author;
            }

            public double getHoldrate() {
                return holdrate;
            }

            public void setHoldrate(double holdrate) {
                this.holdrate = holdrate;
            }

            public int getIsVote() {
                return isVote;
            }

            public void setIsVote(int isVote) {
                this.isVote = isVote;
            }
        }
    }
}
