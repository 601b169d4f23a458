/*
 * A search key paired with a colour string; both are kept as unparsed text with no checks.
 */
package com.ellania.model.bean;

public class HotSearchBean {

    private String color;
    private String searchkey;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSearchkey() {
        return searchkey;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }
}
