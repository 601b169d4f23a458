/*
 * Holds one chapter of a story as a serializable value: its ids, name, text, place in the order
 * and word count, plus flags for whether it is free, its price, whether it was bought and whether
 * the work is finished. It only stores and returns these values and checks none of them.
 */
package com.ellania.reader.bean;

import java.io.Serializable;

/**
 * A chapter of a long story; content is filled when the chapter is read.
 */
public class ChapterBean implements Serializable {
    /**
     * Kept fixed so serialized chapters stay readable across builds of this class; changing it
     * makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 163783929287575879L;

    private String chapterid;
    private String storyid;
    private String name;
    private String content;
    private int dorder;
    /**
     * Boxed, so it may be null when no count was given; unboxing the getter's result into an int
     * then throws.
     */
    private Integer words;
    private int isfree;
    private int price;
    private int isbuysult; // 是否已购买
    /**
     * Boxed like words, so it may be null when the state is unknown.
     */
    private Integer isfinish; // 作品是否完结

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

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

    public Integer getWords() {
        return words;
    }

    public void setWords(Integer words) {
        this.words = words;
    }

    public int getIsfree() {
        return isfree;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIsbuysult() {
        return isbuysult;
    }

    public void setIsbuysult(int isbuysult) {
        this.isbuysult = isbuysult;
    }

    public Integer getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(Integer isfinish) {
        this.isfinish = isfinish;
    }
}
