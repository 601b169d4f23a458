/*
 * A plain holder for a writer entry: photo, pen name, id, outline, best book name, an int ordering
 * value and a time string. It is not Serializable and does no parsing or checks.
 */
package com.ellania.model.bean;

public class WriterBean {

    private String authorphoto;

    /**
     * An int here, whereas FreeBooksBean keeps its dorder as a String, so the two cannot be
     * compared without converting one of them.
     */
    private int dorder;

    private String penname;

    /**
     * An unparsed string; no date conversion happens here.
     */
    private String rectime;

    private String writerid;

    private String outline;

    private String bestbookname;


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

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getBestbookname() {
        return bestbookname;
    }

    public void setBestbookname(String bestbookname) {
        this.bestbookname = bestbookname;
    }
}
