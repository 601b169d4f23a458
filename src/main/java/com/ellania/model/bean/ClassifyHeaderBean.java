package com.ellania.model.bean;

import com.ellania.model.bean.searchmodel.Item;
import java.util.List;

/**
 * One tab of the classify drop-down menu: the search field it sets, its title and its items.
 */
public class ClassifyHeaderBean {

    private String key;
    private String name;
    private List<? extends Item> items;

    public ClassifyHeaderBean(String key, String name, List<? extends Item> items) {
        this.key = key;
        this.name = name;
        this.items = items;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<? extends Item> getItems() {
        return items;
    }

    public void setItems(List<? extends Item> items) {
        this.items = items;
    }
}
