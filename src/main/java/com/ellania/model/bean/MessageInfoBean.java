/*
 * Holds one list, datas, of ReceiveMessageBean entries; because the element type is the parent
 * class, the list can also hold MessagesBean entries.
 */
package com.ellania.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of messages of one type.
 */
public class MessageInfoBean implements Serializable {
    private static final long serialVersionUID = 6030708279384906409L;

    private List<ReceiveMessageBean> datas;

    public List<ReceiveMessageBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ReceiveMessageBean> datas) {
        this.datas = datas;
    }
}
