/*
 * Describes a writer's name and photo together with a list of reward options, each a nested pair
 * of string fields. The outer and nested classes are both Serializable and hold values without
 * checks or conversion.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

public class RewardTypeBean implements Serializable{
    private static final long serialVersionUID = 1030566977985532884L;

    private String writername;
    private String writerphoto;
    private List<RewardTypesBean> rewardTypes;

    public List<RewardTypesBean> getRewardTypes() {
        return rewardTypes;
    }

    public void setRewardTypes(List<RewardTypesBean> rewardTypes) {
        this.rewardTypes = rewardTypes;
    }

    public String getWritername() {
        return writername;
    }

    public void setWritername(String writername) {
        this.writername = writername;
    }

    public String getWriterphoto() {
        return writerphoto;
    }

    public void setWriterphoto(String writerphoto) {
        this.writerphoto = writerphoto;
    }

    public static class RewardTypesBean implements Serializable {

        /**
         * Kept as a String, so summing or comparing counts needs the caller to parse it, and a
         * non-numeric value is not rejected here.
         */
        private String coincount;
        private String typecode;

        public String getCoincount() {
            return coincount;
        }

        public void setCoincount(String coincount) {
            this.coincount = coincount;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }
    }
}
