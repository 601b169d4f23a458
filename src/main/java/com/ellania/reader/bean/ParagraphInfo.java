/*
 * Serializable record of one paragraph: its id, its comment count, whether the current user left a
 * comment on it, and its start and end positions, all read and written through plain getters and
 * setters.
 */
package com.ellania.reader.bean;

import java.io.Serializable;

public class ParagraphInfo implements Serializable {

    /*段落id*/
    private String paragraphid;
    /*留言条数*/
    private int commentCount;
    /*当前段落是否包含用户留言*/
    private boolean containSelf;
    /*段落起始位置*/
    private int startPositionIndex;
    /*段落结束位置*/
    private int endPositionIndex;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isContainSelf() {
        return containSelf;
    }

    public void setContainSelf(boolean containSelf) {
        this.containSelf = containSelf;
    }

    public int getEndPositionIndex() {
        return endPositionIndex;
    }

    public void setEndPositionIndex(int endPositionIndex) {
        this.endPositionIndex = endPositionIndex;
    }

    public String getParagraphid() {
        return paragraphid;
    }

    public void setParagraphid(String paragraphid) {
        this.paragraphid = paragraphid;
    }

    /**
     * The start and end positions are set independently, and nothing here checks that start comes
     * before end.
     */
    public int getStartPositionIndex() {
        return startPositionIndex;
    }

    public void setStartPositionIndex(int startPositionIndex) {
        this.startPositionIndex = startPositionIndex;
    }
}
