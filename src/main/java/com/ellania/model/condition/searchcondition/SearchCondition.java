/*
 * Search condition that extends Condition's request map with a facet flag, a keyword, a sort field
 * and arbitrary filters. newRequestParams calls super first and then adds hasFacet every time. It
 * adds keyword and orderField only when non-empty, and puts each filter entry under a bracketed
 * key. getFilters creates an insertion-ordered map on first use, so callers can add filters
 * through the getter without calling the setter.
 */
package com.ellania.model.condition.searchcondition;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * 自定义搜索条件 可以添加过滤参数
 * 
 */
public class SearchCondition extends Condition{
    
    // 过滤内容
    private Map<String, String> filters;

    private String exQuery;

    // 关键字
    private String keyword;

    // 是否需要过滤列表 默认为 true 需要
    private Boolean hasFacet = true;
    
    // 排序字段
    private String orderField;
    
    private  Map<String, String> params;
    
    @Override
    public Map newRequestParams() {
        Map params = super.newRequestParams();
        // hasFacet defaults to true; after setHasFacet(null) the text "null" is sent.
        params.put("hasFacet", String.valueOf(getHasFacet()));

        if (StringUtils.isNotEmpty(getKeyword())) {
            params.put("keyword", getKeyword());
        }

        if (StringUtils.isNotEmpty(getOrderField())) {
            params.put("orderField", getOrderField());
        }
        
        // 如果选择过滤条件 则需要拼接 过滤字段
        if (getFilters() != null && !getFilters().isEmpty()) {
            for (Map.Entry<String, String> entry : getFilters().entrySet()) {
                // Example: filters {type=2} becomes the key filters[type] with value 2.
                // LinkedHashMap keeps the filters in the order they were added.
                params.put("filters" + "[" + entry.getKey() + "]", entry.getValue());
            }
        }
        
        return params;
    }

    public String getExQuery() {
        return exQuery;
    }

    public Map<String, String> getFilters() {
        // Calling this getter changes state: a null field, including one set by setFilters(null),
        // becomes a new empty LinkedHashMap, so the getter never returns null.
        if (filters == null) {
            filters = new LinkedHashMap<String, String>();
        }
        return filters;
    }

    public Boolean getHasFacet() {
        return hasFacet;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getOrderField() {
        return orderField;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setExQuery(String exQuery) {
        this.exQuery = exQuery;
    }

    /**
     * Keeps the caller's map by reference, so later changes to that map show up in the next
     * request.
     */
    public void setFilters(Map<String, String> filters) {
        this.filters = filters;
    }

    public void setHasFacet(Boolean hasFacet) {
        this.hasFacet = hasFacet;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
    
    
}
