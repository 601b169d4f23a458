/*
 * Serializable bean for one issue of a story collection. It holds the issue's ids, name and
 * number, its category id and name, and its year and month. It also holds open and finish flags,
 * the winning story id, and publish and finish times. Both Date fields carry fastjson @JSONField
 * formats, so fastjson writes them as text in the pattern yyyy-MM-dd HH:mm:ss and reads that
 * pattern back, rather than using a numeric timestamp.
 */
package com.ellania.model.bean.searchmodel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * 某个故事集中包含的期数的信息
 * 
 */
public class StageVO implements Serializable {
    /**
     * Explicit stream id: Java serialization rejects a stream whose id differs, so changing this
     * value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    // 所属栏目id
    private String categoryid;

    // 所属栏目名
    private String categoryname;

    // 完结时间
    // 返回相应时间字符串 自定义日期格式
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date finishtime;

    // 该期是否完结
    private Integer isfinish;

    // 该期是否开放
    private Integer isopen;

    // 月份
    private Integer month;

    // 发布时间
    // 返回相应时间字符串 自定义日期格式
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date publishtime;

    // 期id
    private String stageid;

    // 期名
    private String stagename;

    // 期号
    private String stageno;

    // 年份
    private Integer year;
    
    // 期的获奖作品id
    private String winstoryid;

    public String getCategoryid() {
        return categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes this bean as
     * well; the same holds for getPublishtime.
     */
    public Date getFinishtime() {
        return finishtime;
    }

    /**
     * The flags, year and month are Integer objects and are null when never set, so unboxing them
     * or comparing them with == needs a null check first.
     */
    public Integer getIsfinish() {
        return isfinish;
    }

    public Integer getIsopen() {
        return isopen;
    }

    public Integer getMonth() {
        return month;
    }

    public Date getPublishtime() {
        return publishtime;
    }

   

    public String getStageid() {
        return stageid;
    }

    public String getStagename() {
        return stagename;
    }

    /**
     * The issue number is kept as a String, so leading zeros or non-digit text survive as given
     * and no numeric parsing happens here.
     */
    public String getStageno() {
        return stageno;
    }

  

    public Integer getYear() {
        return year;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

   

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

  

    public void setFinishtime(Date finishtime) {
        this.finishtime = finishtime;
    }

   

    public void setIsfinish(Integer isfinish) {
        this.isfinish = isfinish;
    }

   

    public void setIsopen(Integer isopen) {
        this.isopen = isopen;
    }

    

    public void setMonth(Integer month) {
        this.month = month;
    }

    
    public void setPublishtime(Date publishtime) {
        this.publishtime = publishtime;
    }

   
    public void setStageid(String stageid) {
        this.stageid = stageid;
    }

    
    public void setStagename(String stagename) {
        this.stagename = stagename;
    }

   

    public void setStageno(String stageno) {
        this.stageno = stageno;
    }

   

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getWinstoryid() {
        return winstoryid;
    }

    public void setWinstoryid(String winstoryid) {
        this.winstoryid = winstoryid;
    }
    
}
