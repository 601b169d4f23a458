/*
 * Carries a list of stage entries, each with an id, a name, an image and a year and month held
 * directly as ints. Unlike ReviewBean.DatasBean it does not inherit from a heading type, so the
 * year and month are its own fields, not inherited ones.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Past contest stages to look back on.
 */
public class ReviewTraceListBean implements Serializable {
    private static final long serialVersionUID = -5104990460617224067L;

    /**
     * Null until setDatas runs; the getter returns the stored list itself.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 5694225521880828628L;

        private String stageid;
        private String stagename;
        private String image;
        /**
         * Both default to 0 when unset; nothing here limits their range.
         */
        private int year;
        private int month;

        public String getStageid() {
            return stageid;
        }

        public void setStageid(String stageid) {
            this.stageid = stageid;
        }

        public String getStagename() {
            return stagename;
        }

        public void setStagename(String stagename) {
            this.stagename = stagename;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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
}
