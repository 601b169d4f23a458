/*
 * Holds one ranking as sent by the server: rankName titles it, unit labels its figures, and datas
 * holds its RankList entries.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One ranking: its name, the unit of its figures and its lists.
 */
public class RankResult implements Serializable {
    private static final long serialVersionUID = -1411644699085739937L;

    private String rankName;
    private String unit;
    /**
     * Null until set, since nothing defaults it to an empty list; iterate only after a null check.
     */
    private List<RankList> datas;

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<RankList> getDatas() {
        return datas;
    }

    public void setDatas(List<RankList> datas) {
        this.datas = datas;
    }
}
