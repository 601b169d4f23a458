/*
 * Wraps a list of SupportAuthorBean entries; the list is null until setDatas runs and the getter
 * returns it uncopied.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

public class SupportAuthorListBean implements Serializable {
    private static final long serialVersionUID = -4182776371403920006L;

    private List<SupportAuthorBean> datas;

    public List<SupportAuthorBean> getDatas() {
        return datas;
    }

    public void setDatas(List<SupportAuthorBean> datas) {
        this.datas = datas;
    }
}
