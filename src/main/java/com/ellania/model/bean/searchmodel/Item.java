/*
 * Interface for objects that expose a name string and a value string.
 */
package com.ellania.model.bean.searchmodel;

/**
 * 
 * 封装标签 类别
 */
public interface Item {
    public String getName();
    public String getValue();
}
