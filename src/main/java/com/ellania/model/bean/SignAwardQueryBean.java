/*
 * Extends ResponseCodeBean with award fields: a name and a count as strings, a description string
 * and two int sums. The two-argument constructor fills only the name and count, leaving param null
 * and both sums 0.
 */
package com.ellania.model.bean;

public class SignAwardQueryBean extends ResponseCodeBean {
    private String awardname; //排名奖励
    private String awardCount; //数量
    /**
     * dataSum and xhhSum are ints that default to 0, and nothing here links them to awardCount.
     */
    private int dataSum;

    private String param; //奖励描述
    private int xhhSum;

    public SignAwardQueryBean() {
    }

    public SignAwardQueryBean(String awardname, String awardCount) {
        this.awardname = awardname;
        this.awardCount = awardCount;
    }

    public String getAwardname() {
        return awardname;
    }

    public void setAwardname(String awardname) {
        this.awardname = awardname;
    }

    public String getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(String awardCount) {
        this.awardCount = awardCount;
    }

    public int getDataSum() {
        return dataSum;
    }

    public void setDataSum(int dataSum) {
        this.dataSum = dataSum;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getXhhSum() {
        return xhhSum;
    }

    public void setXhhSum(int xhhSum) {
        this.xhhSum = xhhSum;
    }
}
