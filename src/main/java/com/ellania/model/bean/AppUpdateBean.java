/*
 * Serializable holder for an app update check: download address, version code, id and name, update
 * log, message, size and two flags. Each field has a plain getter and setter and the class has no
 * logic of its own.
 */
package com.ellania.model.bean;

import java.io.Serializable;

public class AppUpdateBean implements Serializable {
    /**
     * Fixed so Java serialization still reads stored instances after compatible edits; field names
     * are part of the serialized form, so renaming one breaks reading old data.
     */
    private static final long serialVersionUID = 6941017567777614084L;

    /**
     * Kept as long, so sizes past the int limit of 2,147,483,647 still fit.
     */
    private long size;
    public long getSize() {
        return size;
    }
    public void setSize(long size) {
        this.size = size;
    }
    private int code;
    private String downloadurl;
    /**
     * Stored as int rather than boolean, so callers compare against a number; a fresh instance
     * holds 0.
     */
    private int isforceupdate;
    private int isrunning;
    private String message;
    /**
     * Typed as Object, so whatever value is assigned is kept as is and callers must check its type
     * before use.
     */
    private Object publishtime;
    private boolean success;
    private String updatelog;
    private int versioncode;
    private String versionid;
    private String versionname;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public int getIsforceupdate() {
        return isforceupdate;
    }

    public void setIsforceupdate(int isforceupdate) {
        this.isforceupdate = isforceupdate;
    }

    public int getIsrunning() {
        return isrunning;
    }

    public void setIsrunning(int isrunning) {
        this.isrunning = isrunning;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(Object publishtime) {
        this.publishtime = publishtime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUpdatelog() {
        return updatelog;
    }

    public void setUpdatelog(String updatelog) {
        this.updatelog = updatelog;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getVersionid() {
        return versionid;
    }

    public void setVersionid(String versionid) {
        this.versionid = versionid;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }
}
