/*
 * Base search result for stories that extends SearchResult with the label list for a category. It
 * also holds the StorySearchCondition alongside the labels, so a result object carries the query
 * it answers.
 */
package com.ellania.model.bean.searchmodel;

import com.ellania.model.condition.searchcondition.StorySearchCondition;

import java.util.List;

/**
 * 
 * 故事搜索结果
 * 
 */
public class StorySearchResult extends SearchResult {
   
    // 栏目下面的标签
    private List<LabelSearchVO> labels;
    
    /**
     * Null until setCondition is called; nothing in this class fills it in.
     */
    private StorySearchCondition condition;

    public List<LabelSearchVO> getLabels() {
        return labels;
    }
    
    public StorySearchCondition getCondition() {
        return condition;
    }

    public void setLabels(List<LabelSearchVO> labels) {
        this.labels = labels;
    }

    public void setCondition(StorySearchCondition condition) {
        this.condition = condition;
    }
}
