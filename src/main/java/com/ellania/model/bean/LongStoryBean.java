/*
 * Describes one long story by its id, name and cover, plus a status and a contract stage held as
 * int codes. It also keeps five integer counts and a nested ChapterBean with the name and times of
 * its latest chapter. Values are stored as received, and no field is derived from another.
 */
package com.ellania.model.bean;

import java.io.Serializable;

/**
 * One of the author's long stories with its counts and latest chapter.
 */
public class LongStoryBean implements Serializable {
    private static final long serialVersionUID = -278875651509030973L;

    private String storyid;
    private String name;
    private String cover;
    /**
     * Both codes are primitive ints, so an absent value reads as 0 and cannot be told from a real
     * 0.
     */
    private int status; // 发布状态
    private int contract; // 签约进度
    /**
     * The counts collection, coins, rewards, chapters and words are ints, so each tops out at
     * Integer.MAX_VALUE, 2147483647.
     */
    private int collection;
    private int coins;
    private int rewards;
    private int chapters;
    private int words;
    /**
     * Null until set, so chapter.getName() needs a null check first.
     */
    private ChapterBean chapter;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getContract() {
        return contract;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getRewards() {
        return rewards;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    public int getChapters() {
        return chapters;
    }

    public void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public ChapterBean getChapter() {
        return chapter;
    }

    public void setChapter(ChapterBean chapter) {
        this.chapter = chapter;
    }

    /**
     * Static nested chapter entry with its own serialVersionUID.
     */
    public static class ChapterBean implements Serializable {
        private static final long serialVersionUID = -4489955695333113869L;

        private String name;
        /**
         * publishtime and edittime are Strings, not dates, so no date parsing or format check
         * happens here.
         */
        private String publishtime;
        private String edittime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getEdittime() {
            return edittime;
        }

        public void setEdittime(String edittime) {
            this.edittime = edittime;
        }
    }
}
