/*
 * Groups a list of RankStory entries under a group name and is Serializable, so every RankStory in
 * the list must also be serializable for the whole object to serialize.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

public class RankList implements Serializable {
    private static final long serialVersionUID = -1243173926601653781L;

    private String groupName;
    private List<RankStory> rankStories;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<RankStory> getRankStories() {
        return rankStories;
    }

    public void setRankStories(List<RankStory> rankStories) {
        this.rankStories = rankStories;
    }
}
