/*
 * Describes one recommendation group: a code and name, an ad held as a ReceiveMessageBean, and a
 * list of RecommendsBean stories. Each story carries its id and type, name, author, cover, intro,
 * a list of label strings and two optional counts, pv and words. The class only stores what its
 * setters receive and derives nothing.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommendation group with its ad and stories.
 */
public class RecommendGroupBean implements Serializable {
    private static final long serialVersionUID = 5839714654244776434L;

    private String groupcode;
    private String groupname;
    /**
     * Reuses ReceiveMessageBean, the type also used for pushed messages; null until set.
     */
    private ReceiveMessageBean ad;
    private List<RecommendsBean> recommends;

    public String getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public ReceiveMessageBean getAd() {
        return ad;
    }

    public void setAd(ReceiveMessageBean ad) {
        this.ad = ad;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<RecommendsBean> recommends) {
        this.recommends = recommends;
    }

    /**
     * Static nested entry, so each story can be created or serialized on its own.
     */
    public static class RecommendsBean implements Serializable {
        private static final long serialVersionUID = 8682292673174234542L;

        private String storyid;
        /**
         * storytype is a primitive int here but a boxed Integer in ReceiveMessageBean, so copying
         * a null from there into this field throws NullPointerException on unboxing.
         */
        private int storytype;
        private String storyname;
        private String authorname;
        private String cover;
        private String intro;
        /**
         * Holds plain strings, unlike the LabelsBean objects of BookClassifyBean; null until set.
         */
        private List<String> labels;
        /**
         * pv and words are boxed Integers and may be null, so check them before unboxing.
         */
        private Integer pv;
        private Integer words;

        public String getStoryid() {
            return storyid;
        }

        public void setStoryid(String storyid) {
            this.storyid = storyid;
        }

        public int getStorytype() {
            return storytype;
        }

        public void setStorytype(int storytype) {
            this.storytype = storytype;
        }

        public String getStoryname() {
            return storyname;
        }

        public void setStoryname(String storyname) {
            this.storyname = storyname;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public Integer getPv() {
            return pv;
        }

        public void setPv(Integer pv) {
            this.pv = pv;
        }

        public Integer getWords() {
            return words;
        }

        public void setWords(Integer words) {
            this.words = words;
        }
    }
}
