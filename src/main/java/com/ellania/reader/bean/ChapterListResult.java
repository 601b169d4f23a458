/*
 * One page of ChapterBean items, kept together with the condition (which carries the story id)
 * that fetched it.
 */
package com.ellania.reader.bean;

import com.ellania.reader.common.bean.PageableResult;

public class ChapterListResult extends PageableResult<ChapterBean> {

    /*分页条件中包含 StoryId*/
    private ChapterListCondition condition;

    public ChapterListCondition getCondition() {
        return condition;
    }

    public void setCondition(ChapterListCondition condition) {
        this.condition = condition;
    }

    /**
     * Prefers the condition's total row count, so the result can exceed the items loaded here;
     * without a condition it counts the loaded items, or 0 when the list is null or empty.
     */
    public int size() {
        return condition != null ? condition.getTotalRowNum() : ((getDatas() != null && !getDatas().isEmpty()) ? getDatas().size() : 0);
    }
}
