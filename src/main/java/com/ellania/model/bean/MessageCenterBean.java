/*
 * Holds message centre data: two unread counters, personNum and systemNum, and a list of
 * MessagesBean entries. Each entry extends ReceiveMessageBean, so besides its own target, id,
 * text, picture, send time and read flag it carries that class's title, image, intro, url, storyid
 * and storytype.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Message centre page: unread counts and the messages.
 */
public class MessageCenterBean implements Serializable {
    private static final long serialVersionUID = -4027947925460430379L;

    /**
     * Both counters are ints held as received and are not recomputed from isread in the messages
     * list, so the two can differ.
     */
    private int personNum;
    private int systemNum;
    private List<MessagesBean> messages;

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public int getSystemNum() {
        return systemNum;
    }

    public void setSystemNum(int systemNum) {
        this.systemNum = systemNum;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * A message. Target 0 shows the text itself; any other opens the story or url it carries.
     */
    public static class MessagesBean extends ReceiveMessageBean {
        /**
         * Subclass fields sit beside the inherited ones with no name overlap. Since the parent is
         * Serializable, serializing an instance writes both sets of fields.
         */
        private static final long serialVersionUID = 7736117467232692430L;

        /**
         * target is a boxed Integer, so it may be null; unboxing it for a comparison with 0 throws
         * NullPointerException.
         */
        private Integer target;
        private String messageid;
        private String message;
        private String picurl;
        /**
         * sendtime is a mutable Date, and its getter returns the same instance.
         */
        private Date sendtime;
        /**
         * isread is a plain int flag with no range check; it reads 0 when absent.
         */
        private int isread;

        public Integer getTarget() {
            return target;
        }

        public void setTarget(Integer target) {
            this.target = target;
        }

        public String getMessageid() {
            return messageid;
        }

        public void setMessageid(String messageid) {
            this.messageid = messageid;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public Date getSendtime() {
            return sendtime;
        }

        public void setSendtime(Date sendtime) {
            this.sendtime = sendtime;
        }

        public int getIsread() {
            return isread;
        }

        public void setIsread(int isread) {
            this.isread = isread;
        }
    }
}
