/*
 * Carries an author's id, name and photo as three strings with no checks, and is the element type
 * of SupportAuthorListBean's list.
 */
package com.ellania.model.bean;

import java.io.Serializable;

/**
 * An author the user has supported.
 */
public class SupportAuthorBean implements Serializable {
    /**
     * Kept fixed so serialized copies still read back after field changes; a newly added field
     * reads null from older data.
     */
    private static final long serialVersionUID = -7351394229365269423L;

    private String authorid;
    private String authorname;
    private String authorphoto;

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getAuthorphoto() {
        return authorphoto;
    }

    public void setAuthorphoto(String authorphoto) {
        this.authorphoto = authorphoto;
    }
}
