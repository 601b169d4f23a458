/*
 * Wraps a list of account log entries, each with a type string, a coin count, a time, the story
 * and chapter involved, an amount of money and a note. One entry type covers both spending and
 * top-ups, so fields not set for an entry stay null, or 0 for the coin count.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Account log: spending and top-ups.
 */
public class TradeRecordBean implements Serializable {
    private static final long serialVersionUID = 8892163209609785280L;

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 5784242554916283988L;

        private String consumptiontype;
        /**
         * A primitive int, so an entry with no coin count reads as 0.
         */
        private int coincount;
        /**
         * Returned by the getter as the same Date object, not a copy.
         */
        private Date logtime;
        private String storyname;
        private String chaptername;
        /**
         * Money is text rather than a number, so any sum over entries needs parsing and must
         * handle text that is not numeric.
         */
        private String money;
        private String memo;

        public String getConsumptiontype() {
            return consumptiontype;
        }

        public void setConsumptiontype(String consumptiontype) {
            this.consumptiontype = consumptiontype;
        }

        public int getCoincount() {
            return coincount;
        }

        public void setCoincount(int coincount) {
            this.coincount = coincount;
        }

        public Date getLogtime() {
            return logtime;
        }

        public void setLogtime(Date logtime) {
            this.logtime = logtime;
        }

        public String getStoryname() {
            return storyname;
        }

        public void setStoryname(String storyname) {
            this.storyname = storyname;
        }

        public String getChaptername() {
            return chaptername;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
