/*
 * Generic serializable holder for one page of items; its accessors treat a null list like an empty
 * one.
 */
package com.ellania.reader.common.bean;

import java.io.Serializable;
import java.util.List;

public class PageableResult<T extends Serializable> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 数据项 */
    private List<T> datas;

    public List<T> getDatas() {
        return datas;
    }

    public boolean isEmpty() {
        return datas == null || datas.isEmpty();
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Returns null when the list is null or when the index is at or past its size.
     */
    public T get(int idx) {
        return datas != null && idx < datas.size() ? datas.get(idx) : null;
    }

    /**
     * Gives -1 for a null or empty list, the same value List.indexOf returns for an absent item.
     */
    public int indexOf(T data) {
        return datas == null || datas.isEmpty() ? -1 : datas.indexOf(data);
    }

}
