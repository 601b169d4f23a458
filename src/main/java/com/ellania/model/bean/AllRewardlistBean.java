package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Readers who gave the most rewards, shown on the book stack.
 */
public class AllRewardlistBean implements Serializable {
    private static final long serialVersionUID = -2232978990440098802L;

    private List<UserBean> datas;

    public List<UserBean> getDatas() {
        return datas;
    }

    public void setDatas(List<UserBean> datas) {
        this.datas = datas;
    }
}
