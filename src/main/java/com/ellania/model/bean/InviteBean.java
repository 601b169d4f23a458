/*
 * Holds an invite count and a url string; the count field and its accessors keep the invateNums
 * spelling.
 */
package com.ellania.model.bean;

public class InviteBean {

    private int invateNums;
    private String url;

    public int getInvateNums() {
        return invateNums;
    }

    public void setInvateNums(int invateNums) {
        this.invateNums = invateNums;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
