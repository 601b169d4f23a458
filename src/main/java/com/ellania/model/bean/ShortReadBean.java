/*
 * Holds one short story's details: text, cover, outline, category, voting and reward figures, the
 * author and a list of StagesBean stages. It is Serializable, and the nested UserBean and
 * StagesBean are Serializable too, so they are written out along with it. The class has no logic,
 * and each getter returns the stored value.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

public class ShortReadBean implements Serializable{
    private static final long serialVersionUID = -7585485628228520068L;

    /**
     * Starts at 0, and because its setter takes a primitive int, a value set through the setter is
     * never null.
     */
    private Integer isfinish = 0; //作品是否完结

    /**
     * Also starts at 0, but its setter accepts Integer, so null can be stored.
     */
    private Integer ispublish = 0;
    private String cover; //短篇背景
    private String outline; //短篇简介
    private String content;
    private String name;
    private String categoryname; //分类
    /**
     * round, isVote, rewards and rewardcnt are boxed and start null, so unboxing any of them
     * before it is set throws NullPointerException.
     */
    private Integer round;
    private Integer isVote;
    private Integer rewards;//是否打赏
    private Integer rewardcnt;//打赏次数
    /**
     * Primitive ints default to 0 when never set, so an unset count reads the same as a real zero.
     */
    private int isuphold;
    private int upholds;
    private UserBean author;//作者信息
    private int status;//打卡状态
    /**
     * Stored by reference and null until set.
     */
    private List<StagesBean> stages;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserBean getAuthor() {
        return author;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public Integer getRewardcnt() {
        return rewardcnt;
    }

    public void setRewardcnt(Integer rewardcnt) {
        this.rewardcnt = rewardcnt;
    }

    public Integer getRewards() {
        return rewards;
    }

    public void setRewards(Integer rewards) {
        this.rewards = rewards;
    }

    public Integer getIsVote() {
        return isVote;
    }

    public void setIsVote(Integer isVote) {
        this.isVote = isVote;
    }

    public Integer getIspublish() {
        return ispublish;
    }

    public void setIspublish(Integer ispublish) {
        this.ispublish = ispublish;
    }

    public Integer getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(int isfinish) {
        this.isfinish = isfinish;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public void setStages(List<StagesBean> stages) {
        this.stages = stages;
    }

    public List<StagesBean> getStages() {
        return stages;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public Integer getRound() {
        return round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public int getIsuphold() {
        return isuphold;
    }

    public void setIsuphold(int isuphold) {
        this.isuphold = isuphold;
    }

    public int getUpholds() {
        return upholds;
    }

    public void setUpholds(int upholds) {
        this.upholds = upholds;
    }
}
