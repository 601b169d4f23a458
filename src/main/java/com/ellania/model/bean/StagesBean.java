/*
 * Describes one stage of a category: ids, the category name, and the stage number, month and year
 * as strings, plus open, publish and finish flags and a finish time. It is Serializable with a
 * fixed version id, so changing that id makes instances serialized under the old id fail to
 * deserialize.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.Date;

public class StagesBean implements Serializable {
    private static final long serialVersionUID = -6742259126041693659L;

    private String categoryid; //分类(故事)id
    private String stageid; //进度表id
    private String categoryname; //分类名
    /**
     * stageno, month and year are Strings, so sorting stages by them is lexical: "10" comes before
     * "9" unless a caller parses them.
     */
    private String stageno; //期数
    private String month; //月
    private String year; //年
    /**
     * The three flags start at 0, but their setters accept Integer, so null can still be stored.
     */
    private Integer isfinish = 0; //是否完结

    private Integer ispublish = 0;
    private Integer isopen = 0; //是否开放

    /**
     * A mutable Date held by reference; it is null until set and has no tie to isfinish here.
     */
    private Date finishtime;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public Integer getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(Integer isfinish) {
        this.isfinish = isfinish;
    }

    public Integer getIsopen() {
        return isopen;
    }

    public void setIsopen(Integer isopen) {
        this.isopen = isopen;
    }

    public Integer getIspublish() {
        return ispublish;
    }

    public void setIspublish(Integer ispublish) {
        this.ispublish = ispublish;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getStageid() {
        return stageid;
    }

    public void setStageid(String stageid) {
        this.stageid = stageid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getStageno() {
        return stageno;
    }

    public void setStageno(String stageno) {
        this.stageno = stageno;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setFinishtime(Date finishtime) {
        this.finishtime = finishtime;
    }

    public Date getFinishtime() {
        return finishtime;
    }
}
