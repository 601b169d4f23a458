/*
 * Carries a query result: a status code, message and success flag, a run count, a flag for whether
 * today is covered, and a list of nested CheckinDrawBean prize records. Values are stored and
 * returned unchanged, and the class does not relate the code to the success flag. Each
 * CheckinDrawBean also has an isToday flag that is transient, so it is left out of the object's
 * serialized form and only holds what setToday last put there.
 */
package com.ellania.model.bean;

import java.util.Date;
import java.util.List;

public class QuerySignDayDataBean {


    /**
     * A java.util.Date is mutable and the same instance is stored and returned, so changing it
     * through a caller's reference also changes this bean.
     */
    private Date currentTime;
    private int code;
    /**
     * Reads 0 until set, and nothing here ties it to hasToday.
     */
    private int continues;
    private boolean hasToday;
    private String message;
    private boolean success;
    /**
     * Null until set; the list is stored by reference, not copied.
     */
    private List<CheckinDrawBean> checkinDraw;

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getContinues() {
        return continues;
    }

    public void setContinues(int continues) {
        this.continues = continues;
    }

    public boolean isHasToday() {
        return hasToday;
    }

    public void setHasToday(boolean hasToday) {
        this.hasToday = hasToday;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<CheckinDrawBean> getCheckinDraw() {
        return checkinDraw;
    }

    public void setCheckinDraw(List<CheckinDrawBean> checkinDraw) {
        this.checkinDraw = checkinDraw;
    }

    /**
     * One prize record in the list; every field except isToday is plain stored data.
     */
    public static class CheckinDrawBean {

        private int channel;
        private String checkindrawid;
        /**
         * The same mutable-Date sharing as currentTime applies here.
         */
        private Date createtime;
        private int hascoin;
        private String image;
        private int num;
        private String param;
        private String prizeconfid;
        private String prizename;
        private int prizetype;
        private String userid;
        /**
         * Defaults to false and changes only through setToday.
         */
        private transient boolean isToday;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getCheckindrawid() {
            return checkindrawid;
        }

        public void setCheckindrawid(String checkindrawid) {
            this.checkindrawid = checkindrawid;
        }

        public Date getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Date createtime) {
            this.createtime = createtime;
        }

        public int getHascoin() {
            return hascoin;
        }

        public void setHascoin(int hascoin) {
            this.hascoin = hascoin;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getPrizeconfid() {
            return prizeconfid;
        }

        public void setPrizeconfid(String prizeconfid) {
            this.prizeconfid = prizeconfid;
        }

        public String getPrizename() {
            return prizename;
        }

        public void setPrizename(String prizename) {
            this.prizename = prizename;
        }

        public int getPrizetype() {
            return prizetype;
        }

        public void setPrizetype(int prizetype) {
            this.prizetype = prizetype;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Because the field is named isToday, the accessor pair is isToday/setToday, which bean
         * conventions read as a property called "today".
         */
        public boolean isToday() {
            return isToday;
        }

        public void setToday(boolean today) {
            isToday = today;
        }
    }
}
