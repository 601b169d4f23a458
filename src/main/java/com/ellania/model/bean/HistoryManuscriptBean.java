/*
 * Holds one list, datas, of DatasBean entries. Each entry gives a submitted story's id, its name
 * and an int status code whose values are not interpreted here.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The short stories the author has submitted.
 */
public class HistoryManuscriptBean implements Serializable {
    private static final long serialVersionUID = 2383796728636201799L;

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Static nested type, so entries deserialize without an outer instance.
     */
    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = -1004069775450619742L;

        private String storyid;
        private String name;
        /**
         * Primitive int, so a missing value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int status; // 审核状态

        public String getStoryid() {
            return storyid;
        }

        public void setStoryid(String storyid) {
            this.storyid = storyid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
