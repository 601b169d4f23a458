/*
 * Carries the page number and size of a paged list request, plus the total row count a response
 * can report back; it only stores these values.
 */
package com.ellania.reader.common.bean;

import java.io.Serializable;

/**
 * 分页条件
 * Paging state of a list request; the server fills totalRowNum when it sends the condition back.
 */
public class PageableCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Pages count from 1, so a new condition asks for the first page; pageSize stays 0 until it is
     * set.
     */
    private int pageNum = 1;
    private int pageSize;
    private boolean returnCondition;
    private int totalRowNum;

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

    public boolean isReturnCondition() {
        return returnCondition;
    }

    public void setReturnCondition(boolean returnCondition) {
        this.returnCondition = returnCondition;
    }

    public int getTotalRowNum() {
        return totalRowNum;
    }

    public void setTotalRowNum(int totalRowNum) {
        this.totalRowNum = totalRowNum;
    }
}
