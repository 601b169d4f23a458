/*
 * Plain mutable record of an author profile: name, photo, outline, group and user ids as text, and
 * counts and flags as ints, each behind one getter and setter with no checks.
 */
package com.ellania.model.bean;

/**
 * Not Serializable, unlike several sibling beans, so it cannot be written through Java object
 * streams or passed where Serializable is required.
 */
public class AuthorBean {

    private String applytime;
    private int creationday;
    private int fans;
    /**
     * Int flag rather than boolean; an unset instance reads 0.
     */
    private int isauthor;
    private String name;
    private String outline;
    private String photo;
    private String qqgroup;
    /**
     * Also held as an int code; the class gives no mapping for its values.
     */
    private int sex;
    private String userid;
    /**
     * An int count, so it tops out at 2,147,483,647.
     */
    private int words;

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public int getCreationday() {
        return creationday;
    }

    public void setCreationday(int creationday) {
        this.creationday = creationday;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getIsauthor() {
        return isauthor;
    }

    public void setIsauthor(int isauthor) {
        this.isauthor = isauthor;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getQqgroup() {
        return qqgroup;
    }

    public void setQqgroup(String qqgroup) {
        this.qqgroup = qqgroup;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }
}
