/*
 * Wraps a list of SupportStoryBean entries; serializing it needs both the list implementation and
 * that element type to be serializable.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

public class SupportStoryListBean implements Serializable {
    private static final long serialVersionUID = -6075960667998181646L;

    private List<SupportStoryBean> datas;

    public List<SupportStoryBean> getDatas() {
        return datas;
    }

    public void setDatas(List<SupportStoryBean> datas) {
        this.datas = datas;
    }
}
