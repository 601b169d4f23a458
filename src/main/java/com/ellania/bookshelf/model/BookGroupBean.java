/*
 * Represents a folder of books on the shelf and keeps the parent link of each child in step with
 * its membership in the list. addChild sets the child's parent to this group, and removeChild sets
 * it to null. getChildren and getItems both return the same list the group holds, so changes made
 * through either reference affect the group.
 */
package com.ellania.bookshelf.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合书（文件夹）
 */

public class BookGroupBean extends SJItemBook {
    //子书
    private List<SJItemBook> mChild = new ArrayList<>(); //存放的书籍

    public void setChildren(List<SJItemBook> children){
        // Stores the given list reference as is; the parent fields of its entries are not changed
        // here.
        mChild = children;
    }

    public List<SJItemBook> getChildren(){
        return mChild;
    }

    // 群组详情（SjListGroupDetailActivity）按 getItems 读子书
    @Override
    public List<SJItemBook> getItems() {
        return mChild;
    }

    public void addChild(@NonNull SJItemBook book) {
        book.setParent(this);
        mChild.add(book);
    }

    public void addChild(int location, @NonNull SJItemBook book) {
        book.setParent(this);
        mChild.add(location, book);
    }

    public SJItemBook removeChild(int location) {
        SJItemBook book = mChild.remove(location);
        // An out-of-range index throws inside remove before any parent is changed.
        book.setParent(null);
        return book;
    }

    public boolean removeChild(@NonNull SJItemBook book) {
        // Returns whether the list held the book; the book's parent is set to null in either case.
        book.setParent(null);
        return mChild.remove(book);
    }

    public int getChildCount() {
        return mChild.size();
    }

    public SJItemBook getChild(int position) {
        return mChild.get(position);
    }

    public int getCheckedCount() {
        // Counts the children whose isChecked is true, and gives 0 for a null or empty list.
        int i = 0;
        if (mChild != null) {
            for (SJItemBook data : mChild) {
                if (data.isChecked()) {
                    i++;
                }
            }
        }
        return i;
    }
}
