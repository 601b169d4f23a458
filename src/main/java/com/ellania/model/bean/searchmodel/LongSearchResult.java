/*
 * Search result for long stories that adds a list of LongStoryListVO entries to the labels and
 * condition inherited from StorySearchResult.
 */
package com.ellania.model.bean.searchmodel;

import java.util.List;

/**
 * 
 * 长篇搜索结果
 * 
 */
public class LongSearchResult extends StorySearchResult {
    
    // 长篇故事搜索结果列表
    private List<LongStoryListVO> datas;

    public List<LongStoryListVO> getDatas() {
        return datas;
    }

    public void setDatas(List<LongStoryListVO> datas) {
        this.datas = datas;
    }
    
}
