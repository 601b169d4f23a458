/*
 * Callback interface that reports the position of a newly selected item.
 */
package com.ellania.longstory.view.view;

public interface OnItemSelectedListener {
    void onItemSelected(int position);

}
