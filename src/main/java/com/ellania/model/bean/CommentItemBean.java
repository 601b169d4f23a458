/*
 * Serializable record of one comment: author and user ids, content, counts, score, time, and flags
 * for elite, top and weight. It also holds the poster's UserBean and a replyList of the same type,
 * so a comment can carry a tree of replies. Every method just reads or writes one field.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CommentItemBean implements Serializable {

    /**
     * Fixed version id; serializing an instance also writes its replyList and user, so one with a
     * non-null user needs UserBean to be Serializable or it throws NotSerializableException.
     */
    private static final long serialVersionUID = 4495703993029731146L;

    private String authorid;
    private String content;
    private int favours;
    private int replies;
    /**
     * Long score, unlike the int counters beside it.
     */
    private long score;
    /**
     * The getter returns the stored Date itself, so a caller that calls setTime on it changes this
     * comment's time too.
     */
    private Date time;
    /**
     * Null until set; nested replies are the same class and can hold their own replyList, so
     * walking it needs recursion or a stack.
     */
    private List<CommentItemBean> replyList;
    private int channel;
    private int pv;
    /**
     * Separate from favours: the two counters are set independently and nothing here keeps them in
     * step.
     */
    private int myFavours;
    private UserBean user;
    private String recommentid;
    private String storyid;
    private String userid;
    private String commentid;
    // 是否为精彩评论
    private int elite;
    private int top;
    private int weight;

    public int getElite() {
        return elite;
    }

    public void setElite(int elite) {
        this.elite = elite;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public List<CommentItemBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentItemBean> replyList) {
        this.replyList = replyList;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getRecommentid() {
        return recommentid;
    }

    public void setRecommentid(String recommentid) {
        this.recommentid = recommentid;
    }

    public String getStoryid() {
        return storyid;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

    public void setMyFavours(int myFavours) {
        this.myFavours = myFavours;
    }

    public int getMyFavours() {
        return myFavours;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFavours(int favours) {
        this.favours = favours;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public int getFavours() {
        return favours;
    }

    public int getReplies() {
        return replies;
    }

    public long getScore() {
        return score;
    }

    public Date getTime() {
        return time;
    }



}
