/*
 * Wraps a list of stage entries, each a StageTop subclass that adds a stage id and an image to the
 * inherited year and month. StageTop can also be built on its own from just a year and a month.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Past stages of a contest channel.
 */
public class ReviewBean implements Serializable {
    private static final long serialVersionUID = -8768810338268650771L;

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * A year and month heading in the review list.
     */
    public static class StageTop implements Serializable {
        private static final long serialVersionUID = -5861361080856407281L;

        private int year;
        private int month;

        /**
         * Needed besides the two-argument constructor: declaring that one removes the implicit
         * default, and DatasBean's implicit constructor calls super() with no arguments, so
         * without this DatasBean would not compile.
         */
        public StageTop() {
        }

        public StageTop(int year, int month) {
            this.year = year;
            this.month = month;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }
    }

    public static class DatasBean extends StageTop {
        private static final long serialVersionUID = -642537945764569357L;

        private String stageid;
        private String image;

        public String getStageid() {
            return stageid;
        }

        public void setStageid(String stageid) {
            this.stageid = stageid;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
