/*
 * Holds two feeds about the user's comments, replies and likes, each as a list of entries plus a
 * separate count. Each entry type carries the story it belongs to, a time, a read flag and its own
 * nested user type with a name and a photo. Nothing here derives the counts from the lists:
 * replynum and favournum hold whatever was set, so they can differ from the list sizes, and the
 * lists stay null until their setters run. Every type in the file is Serializable, so the whole
 * tree can go through Java serialization.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Replies to and likes of the user's comments, with their unread counts.
 */
public class ReplyFavourMessageBean implements Serializable {
    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * instances fail to read back with InvalidClassException, so keep it when adding or removing
     * fields.
     */
    private static final long serialVersionUID = -1425579463535614597L;

    /**
     * Plain counters with no link to the lists below; an unset count reads as 0, the same as a
     * real zero.
     */
    private int replynum;
    private int favournum;
    /**
     * Holds the list given to the setter, not a copy, so later changes to that list show through
     * the getter; serializing this bean also needs the list implementation itself to be
     * serializable.
     */
    private List<RepliesBean> replies;
    private List<FavoursBean> favours;

    public int getReplynum() {
        return replynum;
    }

    public void setReplynum(int replynum) {
        this.replynum = replynum;
    }

    public int getFavournum() {
        return favournum;
    }

    public void setFavournum(int favournum) {
        this.favournum = favournum;
    }

    public List<RepliesBean> getReplies() {
        return replies;
    }

    public void setReplies(List<RepliesBean> replies) {
        this.replies = replies;
    }

    public List<FavoursBean> getFavours() {
        return favours;
    }

    public void setFavours(List<FavoursBean> favours) {
        this.favours = favours;
    }

    /**
     * One reply entry. Inside this class its nested UserBean shadows any package-level UserBean,
     * so the user field and its accessors use the nested type.
     */
    public static class RepliesBean implements Serializable {
        private static final long serialVersionUID = 6096364497171464831L;

        private String commentid;
        private String storyid;
        private String storyname;
        private int storytype;
        private String firstcommentid;
        private String recommentid;
        private String content;
        private String commentContent;
        /**
         * The getter hands back this same Date object, so a caller that mutates it changes the
         * bean.
         */
        private Date time;
        /**
         * Kept as an int with no check on its value; an entry built without it reads as 0.
         */
        private int isread;
        private UserBean user;

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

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

        public int getStorytype() {
            return storytype;
        }

        public void setStorytype(int storytype) {
            this.storytype = storytype;
        }

        public String getFirstcommentid() {
            return firstcommentid;
        }

        public void setFirstcommentid(String firstcommentid) {
            this.firstcommentid = firstcommentid;
        }

        public String getRecommentid() {
            return recommentid;
        }

        public void setRecommentid(String recommentid) {
            this.recommentid = recommentid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public Date getTime() {
            return time;
        }

        public void setTime(Date time) {
            this.time = time;
        }

        public int getIsread() {
            return isread;
        }

        public void setIsread(int isread) {
            this.isread = isread;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Separate from FavoursBean.UserBean even though both hold only a name and a photo: the
         * two are unrelated classes, so an instance of one cannot be assigned where the other is
         * expected, and each has its own serialization identifier.
         */
        public static class UserBean implements Serializable {
            private static final long serialVersionUID = 2538903638722766015L;

            private String name;
            private String photo;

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
        }
    }

    /**
     * One like entry. Compared with RepliesBean it has favourid instead of firstcommentid,
     * recommentid and content, and it also uses its own nested UserBean.
     */
    public static class FavoursBean implements Serializable {
        private static final long serialVersionUID = 2068418664306464008L;

        private String commentid;
        private String storyid;
        private String storyname;
        private int storytype;
        private String favourid;
        private String commentContent;
        private Date time;
        private int isread;
        private UserBean user;

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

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

        public int getStorytype() {
            return storytype;
        }

        public void setStorytype(int storytype) {
            this.storytype = storytype;
        }

        public String getFavourid() {
            return favourid;
        }

        public void setFavourid(String favourid) {
            this.favourid = favourid;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public Date getTime() {
            return time;
        }

        public void setTime(Date time) {
            this.time = time;
        }

        public int getIsread() {
            return isread;
        }

        public void setIsread(int isread) {
            this.isread = isread;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Same shape as RepliesBean.UserBean but a distinct class, so copying a user between the
         * two entry kinds has to go field by field.
         */
        public static class UserBean implements Serializable {
            private static final long serialVersionUID = 3568959706101480951L;

            private String name;
            private String photo;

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
        }
    }
}
