/*
 * Search entry for one long story that adds two Integer flags, finish status and free status, to
 * the fields inherited from StorySearchVO; both stay null until set.
 */
package com.ellania.model.bean.searchmodel;

/**
 * 
 * 长篇故事搜索结果
 * 
 */
public class LongStoryListVO extends StorySearchVO {

    // 完结状态
    private Integer isfinish;

    // 是否免费
    private Integer isfree;

    public Integer getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(Integer isfinish) {
        this.isfinish = isfinish;
    }

    public Integer getIsfree() {
        return isfree;
    }

    public void setIsfree(Integer isfree) {
        this.isfree = isfree;
    }
}
