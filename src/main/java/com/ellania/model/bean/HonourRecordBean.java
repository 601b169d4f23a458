/*
 * Serializable record of support totals: votes, coins gained, a gain rate and an exceed figure,
 * plus ranked lists of supported authors and stories. Accessors only store and return values.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

public class HonourRecordBean implements Serializable{

    private static final long serialVersionUID = -1603994043599522018L;

    private int votes;
    /**
     * Coins are a long while the other totals are ints; gainrate holds whole numbers only.
     */
    private long gaincoins;
    private int gainrate;
    private int exceed;
    /**
     * Held by reference and null until set; serializing writes the elements, so SupportAuthorBean
     * must be Serializable when the list is non-empty.
     */
    private List<SupportAuthorBean> supportAuthors;
    // 支持作品排行
    private List<SupportStoryBean> supportStories;

    public List<SupportAuthorBean> getSupportAuthors() {
        return supportAuthors;
    }

    public void setSupportAuthors(List<SupportAuthorBean> supportAuthors) {
        this.supportAuthors = supportAuthors;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public long getGaincoins() {
        return gaincoins;
    }

    public void setGaincoins(long gaincoins) {
        this.gaincoins = gaincoins;
    }

    public int getGainrate() {
        return gainrate;
    }

    public void setGainrate(int gainrate) {
        this.gainrate = gainrate;
    }

    public int getExceed() {
        return exceed;
    }

    public void setExceed(int exceed) {
        this.exceed = exceed;
    }


    public List<SupportStoryBean> getSupportStories() {
        return supportStories;
    }

    public void setSupportStories(List<SupportStoryBean> supportStories) {
        this.supportStories = supportStories;
    }

}
