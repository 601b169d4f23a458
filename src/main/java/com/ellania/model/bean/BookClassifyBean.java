/*
 * Holds the data for one book category: a header picture and the labels under it. Each label
 * carries its id, its display name and the cover of its first book, all kept as plain Strings.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A category with its header picture and labels.
 */
public class BookClassifyBean implements Serializable {
    private static final long serialVersionUID = -7011604967044199072L;

    private String picture;
    /**
     * Null until set, since nothing here defaults it to an empty list; check it before iterating.
     */
    private List<LabelsBean> labels;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    /**
     * Static nested label entry, so it can be created and serialized without an enclosing
     * BookClassifyBean; it has its own serialVersionUID.
     */
    public static class LabelsBean implements Serializable {
        private static final long serialVersionUID = 106669155472929719L;

        private String labelid;
        private String labelname;
        private String firstBookCover;

        public String getLabelid() {
            return labelid;
        }

        public void setLabelid(String labelid) {
            this.labelid = labelid;
        }

        public String getLabelname() {
            return labelname;
        }

        public void setLabelname(String labelname) {
            this.labelname = labelname;
        }

        public String getFirstBookCover() {
            return firstBookCover;
        }

        public void setFirstBookCover(String firstBookCover) {
            this.firstBookCover = firstBookCover;
        }
    }
}
