/*
 * Serializable result bundle pairing the CommentCondition that produced it with one commentInfo
 * entry and a datas list of comments. Writing it with Java serialization also writes the
 * condition, which must then be Serializable.
 */
package com.ellania.model.bean;

import com.ellania.model.condition.CommentCondition;

import java.io.Serializable;
import java.util.List;

public class CommentResultBean  implements Serializable{

    private static final long serialVersionUID = 8132653208133772887L;
    private CommentCondition condition;
    private CommentItemBean commentInfo;
    /**
     * Null until set and returned without copying.
     */
    private List<CommentItemBean> datas;

    public CommentCondition getCondition() {
        return condition;
    }

    public void setCondition(CommentCondition condition) {
        this.condition = condition;
    }

    public List<CommentItemBean> getDatas() {
        return datas;
    }

    public void setDatas(List<CommentItemBean> datas) {
        this.datas = datas;
    }

    public CommentItemBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentItemBean commentInfo) {
        this.commentInfo = commentInfo;
    }

}
