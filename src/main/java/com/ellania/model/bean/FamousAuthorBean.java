/*
 * Serializable record of a featured author: pen name, photo and writer id as text, an int ordering
 * value and a time string, with plain accessors only.
 */
package com.ellania.model.bean;

import java.io.Serializable;

public class FamousAuthorBean implements Serializable{

    private static final long serialVersionUID = 7207468214742558657L;

    private String authorphoto;
    /**
     * Ordering number only stored here; nothing in the bean sorts by it.
     */
    private int dorder;
    private String penname;
    /**
     * Time kept as text and never parsed, so its format is whatever was set.
     */
    private String rectime;
    private String writerid;

    public String getAuthorphoto() {
        return authorphoto;
    }

    public void setAuthorphoto(String authorphoto) {
        this.authorphoto = authorphoto;
    }

    public int getDorder() {
        return dorder;
    }

    public void setDorder(int dorder) {
        this.dorder = dorder;
    }

    public String getPenname() {
        return penname;
    }

    public void setPenname(String penname) {
        this.penname = penname;
    }

    public String getRectime() {
        return rectime;
    }

    public void setRectime(String rectime) {
        this.rectime = rectime;
    }

    public String getWriterid() {
        return writerid;
    }

    public void setWriterid(String writerid) {
        this.writerid = writerid;
    }
}
