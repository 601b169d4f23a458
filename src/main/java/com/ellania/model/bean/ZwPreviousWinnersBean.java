/*
 * Holds one past winner's display data: the author's name and photo, the story's name and cover,
 * the stage name and number, the finish time, year, month, channel and returned coins. It is a
 * plain mutable holder with no checks or logic and is not Serializable.
 */
package com.ellania.model.bean;

public class ZwPreviousWinnersBean {

    private String photo;
    private String authorname;
    private int channel;
    private String cover;
    /**
     * A String here, while StagesBean keeps its finishtime as a Date, so moving values between
     * them needs parsing or formatting.
     */
    private String finishtime;
    /**
     * month and year are ints, unlike the String month and year in StagesBean, and they read 0
     * until set.
     */
    private int month;
    private int returncoins;
    private String stagename;
    /**
     * Stays a String, so lexical ordering puts "10" before "9".
     */
    private String stageno;
    private String storyname;
    private int year;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getReturncoins() {
        return returncoins;
    }

    public void setReturncoins(int returncoins) {
        this.returncoins = returncoins;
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

    public String getStoryname() {
        return storyname;
    }

    public void setStoryname(String storyname) {
        this.storyname = storyname;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
