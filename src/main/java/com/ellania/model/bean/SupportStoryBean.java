/*
 * Records one supported story in a stage round: the story and stage ids, the round, whether it
 * won, and the coin-return state and amount. Values are stored and returned as given; nothing here
 * checks that returncoins agrees with isreturncoin or iswinner.
 */
package com.ellania.model.bean;

import java.io.Serializable;

public class SupportStoryBean implements Serializable {
    /**
     * A fixed version id; changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -7650461887521072043L;

    private String storyid; //故事id
    private String storyname; //故事名
    private String stageid; //进度表id
    /**
     * All numeric fields are boxed Integer and start null, so callers must check for null before
     * unboxing.
     */
    private Integer round; // 轮次
    private Integer iswinner; //是否胜出(1表示胜出，0表示未胜出)
    private Integer isreturncoin; //是否退币(0表示未退币，1表示已退币)
    private Integer returncoins; //退币数

    public String getStoryid() {
        return storyid;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

    public String getStoryname() {
        return storyname;
    }

    public void setStoryname(String storyname) {
        this.storyname = storyname;
    }

    public String getStageid() {
        return stageid;
    }

    public void setStageid(String stageid) {
        this.stageid = stageid;
    }

    public Integer getRound() {
        return round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public Integer getIswinner() {
        return iswinner;
    }

    public void setIswinner(Integer iswinner) {
        this.iswinner = iswinner;
    }

    public Integer getIsreturncoin() {
        return isreturncoin;
    }

    public void setIsreturncoin(Integer isreturncoin) {
        this.isreturncoin = isreturncoin;
    }

    public Integer getReturncoins() {
        return returncoins;
    }

    public void setReturncoins(Integer returncoins) {
        this.returncoins = returncoins;
    }

    /**
     * Joins every field into one bracketed line; through string concatenation a null field prints
     * as "null", for example storyid=null.
     */
    @Override
    public String toString() {
        return "SupportStoryBean [storyid=" + storyid + ", storyname="
                + storyname + ", stageid=" + stageid + ", round=" + round
                + ", iswinner=" + iswinner + ", isreturncoin=" + isreturncoin
                + ", returncoins=" + returncoins + "]";
    }
}
