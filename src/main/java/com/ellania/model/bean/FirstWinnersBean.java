/*
 * Flat record of one past contest winner. It holds the story's identity, author and cover, and the
 * stage it won in by channel, month and stage number. It also carries two figures, holdrate and
 * returncoins. Every field is set through a setter, and none is derived from another.
 */
package com.ellania.model.bean;

import java.io.Serializable;

/**
 * One past contest winner.
 */
public class FirstWinnersBean implements Serializable {
    private static final long serialVersionUID = 4017274107449282252L;

    private String storyid;
    private String storyname;
    private String authorname;
    private String cover;
    private int channel;
    private int month;
    /**
     * stageno is kept as a String while month and channel are ints, so ordering by it would be
     * textual: "10" sorts before "9".
     */
    private String stageno;
    /**
     * holdrate is a double held as received; no rounding or range check happens here.
     */
    private double holdrate;
    /**
     * returncoins is a boxed Integer, unlike the int fields, so it can be null; unboxing a null
     * into an int throws NullPointerException.
     */
    private Integer returncoins;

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

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getStageno() {
        return stageno;
    }

    public void setStageno(String stageno) {
        this.stageno = stageno;
    }

    public double getHoldrate() {
        return holdrate;
    }

    public void setHoldrate(double holdrate) {
        this.holdrate = holdrate;
    }

    public Integer getReturncoins() {
        return returncoins;
    }

    public void setReturncoins(Integer returncoins) {
        this.returncoins = returncoins;
    }
}
