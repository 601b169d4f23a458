/*
 * Serializable holder for the list of items shown on the shelf; the list stays null until setDatas
 * is called.
 */
package com.ellania.bookshelf.model;

import java.io.Serializable;
import java.util.List;

/**
 * 书架书籍
 */
public class BookRackDataBean implements Serializable {
    private List<SJItemBook> datas;

    public List<SJItemBook> getDatas() {
        return datas;
    }

    public void setDatas(List<SJItemBook> datas) {
        this.datas = datas;
    }
}
