/*
 * Holds a user profile: identity, photo and signature, codes for level and sex, author data such
 * as word counts and apply time, a list of role codes, a fan count, and a nested LastChapterBean
 * for the latest chapter. The class is Serializable, and so is LastChapterBean, so a whole profile
 * can be written out as one object with its last chapter. Nothing is derived: getters return
 * stored values, boxed fields start null and primitive ones 0.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserBean implements Serializable {
    private static final long serialVersionUID = 5586030783936517811L;

    private String userid; //用户id
    private String name; //用户名
    private String photo; //头像地址
    private String signature; //个性签名

    /**
     * Boxed, so an unset level is null rather than 0, which keeps it distinct from code 0;
     * unboxing it while unset throws NullPointerException.
     */
    private Integer level; //会员等级(0表示普通读者，1表示官方大大，2表示抖音大大,3表示合作平台)

    private Integer sex; //会员性别(1为男，2为女，3为其他)

    private Integer isauthor; //是否是作者

    /**
     * words and target are separate ints, and no ratio or progress is computed here, so a caller
     * working out words * 100 / target must handle a target of 0.
     */
    private int words; //现有字数

    private int target; //推荐目标字数

    private String qqgroup; //QQ群

    private String outline; //个人简介

    private LastChapterBean lastChapter; //最后一章

    /**
     * Kept as a String with no parsing, unlike lastChapterTime in the nested bean, which is a
     * Date.
     */
    private String applytime; //申请作者时间

    private int creationday; //码字新生天数

    /**
     * Null until set; the same list reference is stored and returned.
     */
    private List<String> rolecodes; //作者头衔

    private int fans; //粉丝数


    /**
     * A static accessor that returns the serialization version id constant and reads no instance
     * state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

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

    public LastChapterBean getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(LastChapterBean lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getQqgroup() {
        return qqgroup;
    }

    public void setQqgroup(String qqgroup) {
        this.qqgroup = qqgroup;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public Integer getIsauthor() {
        return isauthor;
    }

    public void setIsauthor(Integer isauthor) {
        this.isauthor = isauthor;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public List<String> getRolecodes() {
        return rolecodes;
    }

    public void setRolecodes(List<String> rolecodes) {
        this.rolecodes = rolecodes;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * As a static nested class it holds no reference to an enclosing UserBean, so it can be
     * created and serialized on its own and is linked to a profile only through the lastChapter
     * field.
     */
    public static class LastChapterBean implements Serializable {

        private String storyid; //最后一章节所在故事id

        private String lastChapterName; //最后一章节名

        private String longStoryName; //最后一章节所在故事名

        private String lastChapterid; //最后一章节id

        /**
         * A mutable Date shared by reference with whoever set it.
         */
        private Date lastChapterTime; //最后一章节发表时间

        public String getStoryid() {
            return storyid;
        }

        public void setStoryid(String storyid) {
            this.storyid = storyid;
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

        public String getLastChapterid() {
            return lastChapterid;
        }

        public void setLastChapterid(String lastChapterid) {
            this.lastChapterid = lastChapterid;
        }

        public String getLongStoryName() {
            return longStoryName;
        }

        public void setLongStoryName(String longStoryName) {
            this.longStoryName = longStoryName;
        }
    }
}
