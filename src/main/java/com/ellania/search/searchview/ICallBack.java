/*
 * Callback contract for delivering the keyword typed into a search box.
 */
package com.ellania.search.searchview;

public interface ICallBack {
    //搜索的回调,参数string搜索框中输入的关键字
    void SearchAciton(String string);
}
