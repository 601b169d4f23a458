package com.ellania.model.bean;

import java.io.Serializable;

/**
 * One line of the contest page's scrolling ad text.
 */
public class AdMarqueeBean implements Serializable {
    private static final long serialVersionUID = 8281388538911101846L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
