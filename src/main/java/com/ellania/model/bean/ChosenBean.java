/*
 * Pairs one image with a list of StoryiesBean entries for a contest stage; both fields stay null
 * until their setters run.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Chosen short stories of a contest stage, with the stage image.
 */
public class ChosenBean implements Serializable {
    private static final long serialVersionUID = -3008760551560321864L;

    private String image;
    /**
     * The field and accessor names keep the spelling storyies, so any mapping by name must use it.
     */
    private List<StoryiesBean> storyies;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<StoryiesBean> getStoryies() {
        return storyies;
    }

    public void setStoryies(List<StoryiesBean> storyies) {
        this.storyies = storyies;
    }
}
