/*
 * Search entry for a short-story collection that adds its list of StageVO issues to the fields
 * inherited from StorySearchVO.
 */
package com.ellania.model.bean.searchmodel;

import java.util.List;

/**
 * 
 * 短篇故事集
 * 
 */
public class ShortStoryListVO extends StorySearchVO {
    
 // 某个故事集中包含的期数的信息  
    private List<StageVO> stages;

    public List<StageVO> getStages() {
        return stages;
    }

    public void setStages(List<StageVO> stages) {
        this.stages = stages;
    }
}
