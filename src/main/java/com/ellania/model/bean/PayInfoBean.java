package com.ellania.model.bean;

import java.io.Serializable;

/**
 * An Alipay order: its id and the signed order string for the pay task.
 */
public class PayInfoBean implements Serializable {
    private static final long serialVersionUID = 8188997142920656354L;

    private String orderid;
    private String queryString;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }
}
