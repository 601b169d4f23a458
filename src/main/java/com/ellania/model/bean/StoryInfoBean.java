/*
 * Collects what one story's page needs in flat fields: text, cover, author, labels, pricing flags,
 * counters and the latest chapter. The author appears twice, as a plain authorname string and as a
 * nested AuthorBean object, and nothing keeps the two in step. Some counts are Integer and may be
 * null while others are primitives that default to 0, so callers must null-check the wrapper ones
 * before unboxing.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The detail page of a story.
 */
public class StoryInfoBean implements Serializable {
    private static final long serialVersionUID = -7897715719282433752L;

    private String storyid;
    private String name;
    private String outline;
    private String about;
    private String cover;
    /**
     * Set independently of the author object below.
     */
    private String authorname;
    /**
     * Resolves to the nested StoryInfoBean.AuthorBean, not the package-level one, because the
     * nested class shadows it inside this class.
     */
    private AuthorBean author;
    private List<String> labels;
    /**
     * Integer, so null means the value was never set, distinct from any number.
     */
    private Integer isfinish;
    /**
     * These pricing fields are primitive ints and default to 0 when unset.
     */
    private int isfree;
    private int islimittimefree;
    private int price;
    private int inBookshelf;
    /**
     * Float, so a score such as 8.7 is stored approximately; format it for display rather than
     * comparing it for equality.
     */
    private float score;
    /**
     * Long, so large heat and view totals do not overflow an int.
     */
    private long heat;
    private long pv;
    /**
     * Nullable; unboxing either into an int throws NullPointerException when it was not set.
     */
    private Integer words;
    private Integer rewards;
    private int shares;
    private String lastChapterName;
    /**
     * The getter returns this same Date object, so mutating it changes the bean.
     */
    private Date lastChapterTime;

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

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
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

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public Integer getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(Integer isfinish) {
        this.isfinish = isfinish;
    }

    public int getIsfree() {
        return isfree;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public int getIslimittimefree() {
        return islimittimefree;
    }

    public void setIslimittimefree(int islimittimefree) {
        this.islimittimefree = islimittimefree;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getInBookshelf() {
        return inBookshelf;
    }

    public void setInBookshelf(int inBookshelf) {
        this.inBookshelf = inBookshelf;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public long getHeat() {
        return heat;
    }

    public void setHeat(long heat) {
        this.heat = heat;
    }

    public long getPv() {
        return pv;
    }

    public void setPv(long pv) {
        this.pv = pv;
    }

    public Integer getWords() {
        return words;
    }

    public void setWords(Integer words) {
        this.words = words;
    }

    public Integer getRewards() {
        return rewards;
    }

    public void setRewards(Integer rewards) {
        this.rewards = rewards;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public Date getLastChapterTime() {
        return lastChapterTime;
    }

    public void setLastChapterTime(Date lastChapterTime) {
        this.lastChapterTime = lastChapterTime;
    }

    /**
     * The story's author, with the signature shown when the author has no outline.
     */
    public static class AuthorBean extends com.ellania.model.bean.AuthorBean {

        /**
         * The only addition to the base author type. The superclass is written fully qualified
         * because an unqualified AuthorBean here would name this nested class itself, which cannot
         * extend itself.
         */
        private String signature;

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
