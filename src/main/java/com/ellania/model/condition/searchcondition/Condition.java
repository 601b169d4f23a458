package com.ellania.model.condition.searchcondition;

import com.ellania.common.constant.Constant;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 分页条件
 * Paging state of a list request. With returnCondition set, the server sends the condition back
 * with the result, lastPage and totalRowNum filled in.
 */
public class Condition implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageNum = 1;
    private int pageSize = Constant.PAGE_SIZE;
    private Boolean returnCondition = false;
    private Boolean lastPage = false;
    private int totalRowNum;
    private String storyid;

    /**
     * The paging params; subclasses add their own.
     */
    public Map newRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("returnCondition", returnCondition ? "1" : "0");
        return params;
    }

    /**
     * The page after the current one.
     */
    public int nextPage() {
        return pageNum + 1;
    }

    public int getNextPageNum() {
        return nextPage();
    }

    /**
     * Back to the first page.
     */
    public void reset() {
        pageNum = 1;
        lastPage = false;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Boolean getReturnCondition() {
        return returnCondition;
    }

    public void setReturnCondition(Boolean returnCondition) {
        this.returnCondition = returnCondition;
    }

    public Boolean getLastPage() {
        return lastPage;
    }

    public void setLastPage(Boolean lastPage) {
        this.lastPage = lastPage;
    }

    public int getTotalRowNum() {
        return totalRowNum;
    }

    public void setTotalRowNum(int totalRowNum) {
        this.totalRowNum = totalRowNum;
    }

    public String getStoryid() {
        return storyid;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }
}
