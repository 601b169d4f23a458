/*
 * Holds a limited-time free-book listing: two time strings for the whole offer and a list of
 * nested FreeBooksBean entries, each describing one book. Both levels are plain mutable holders
 * with no logic. Each getter returns exactly what its setter stored, and unset fields stay null
 * for strings and lists or 0 for ints.
 */
package com.ellania.model.bean;

import java.util.List;

public class LimitFreeBook {

    /**
     * Kept as an unparsed string and never converted to a date here, so any comparison with
     * endtime is left to callers.
     */
    private String currenttime;
    private String endtime;
    /**
     * The list reference itself is stored and returned, so changes made through either side show
     * up in this object; it is null until set.
     */
    private List<FreeBooksBean> freeBooks;

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public List<FreeBooksBean> getFreeBooks() {
        return freeBooks;
    }

    public void setFreeBooks(List<FreeBooksBean> freeBooks) {
        this.freeBooks = freeBooks;
    }

    /**
     * One entry of the free list; its own endtime is separate from the outer endtime, and the two
     * are never compared or synced here.
     */
    public static class FreeBooksBean {

        private String cover;
        /**
         * Stored as a String, so ordering by it is lexical unless a caller parses it: "10" sorts
         * before "9".
         */
        private String dorder;
        private String endtime;
        private String freebookid;
        private int ispublish;
        private String name;
        /**
         * Plain int with no unit or scaling applied here; it reads 0 until set.
         */
        private int originalprice;
        private String publisher;
        private String publishtime;
        private int stage;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDorder() {
            return dorder;
        }

        public void setDorder(String dorder) {
            this.dorder = dorder;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getFreebookid() {
            return freebookid;
        }

        public void setFreebookid(String freebookid) {
            this.freebookid = freebookid;
        }

        public int getIspublish() {
            return ispublish;
        }

        public void setIspublish(int ispublish) {
            this.ispublish = ispublish;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOriginalprice() {
            return originalprice;
        }

        public void setOriginalprice(int originalprice) {
            this.originalprice = originalprice;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }
    }
}
