/*
 * Carries one ad or pushed message: an id, a title, an image, intro text, a url, and an optional
 * storyid and storytype. MessagesBean extends this class and RecommendGroupBean holds one as its
 * group ad, so changes here reach both.
 */
package com.ellania.model.bean;

import java.io.Serializable;

/**
 * An ad or pushed message; a tap opens its story when it has one, otherwise its url.
 */
public class ReceiveMessageBean implements Serializable {
    private static final long serialVersionUID = 8281156601789986508L;

    private String adid;
    private String title;
    private String image;
    private String intro;
    /**
     * url and storyid are independent fields, and nothing here enforces that either is set, so
     * both may be null.
     */
    private String url;
    private String storyid; // 作品id，有则打开作品
    /**
     * Boxed Integer, so it can be null; unboxing a null throws NullPointerException.
     */
    private Integer storytype;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStoryid() {
        return storyid;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

    public Integer getStorytype() {
        return storytype;
    }

    public void setStorytype(Integer storytype) {
        this.storytype = storytype;
    }
}
