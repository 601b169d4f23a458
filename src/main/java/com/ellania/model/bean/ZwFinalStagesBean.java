/*
 * Carries the final round as a countdown string plus a list of stories, each with its cover,
 * author, a rate, a vote flag and a list of stages. The stage entries hold only a channel number.
 * The author is the package-level UserBean, since no nested UserBean is declared in this file.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The final of the contest: its stories and the time left.
 */
public class ZwFinalStagesBean implements Serializable {
    private static final long serialVersionUID = 7343718328799039083L;

    /**
     * Kept as text, so any timing logic must parse it; nothing here counts down.
     */
    private String countdown;
    private List<StoriesBean> stories;

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public List<StoriesBean> getStories() {
        return stories;
    }

    public void setStories(List<StoriesBean> stories) {
        this.stories = stories;
    }

    public static class StoriesBean implements Serializable {
        private static final long serialVersionUID = 4806519033277895049L;

        private String storyid;
        private String name;
        private String cover;
        private List<StagesBean> stages;
        private UserBean author;
        /**
         * A double with no range check; a fresh entry reads 0.0.
         */
        private double holdrate;
        /**
         * An int flag, 0 when unset; the bean does not restrict it to particular values.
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

        public List<StagesBean> getStages() {
            return stages;
        }

        public void setStages(List<StagesBean> stages) {
            this.stages = stages;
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

        /**
         * Only a channel int per stage; a story's stages list is null until set, and each entry
         * reads 0 until its channel is set.
         */
        public static class StagesBean implements Serializable {
            private static final long serialVersionUID = -39252600979630266L;

            private int channel;

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }
        }
    }
}
