/*
 * Callback for size changes of two message counts, personal and system.
 */
package com.ellania.mine.listener;

public interface IMsgCountChangeListener {
    void onPersonMsgCountChange(int size);
    void onSysMsgCountChange(int size);
}
