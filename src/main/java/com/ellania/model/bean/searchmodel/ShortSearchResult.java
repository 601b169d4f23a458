/*
 * Search result for short-story collections that carries a list of ShortStoryListVO entries beside
 * the labels and condition from StorySearchResult.
 */
package com.ellania.model.bean.searchmodel;

import java.util.List;

/**
 * 
 * 短篇故事搜索结果
 * 
 */
public class ShortSearchResult extends StorySearchResult {
    
    // 短篇故事集列表
    List<ShortStoryListVO> datas;

    public List<ShortStoryListVO> getDatas() {
        return datas;
    }

    public void setDatas(List<ShortStoryListVO> datas) {
        this.datas = datas;
    }

}
