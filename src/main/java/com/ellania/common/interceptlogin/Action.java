/*
 * Callback that SingleCall runs once every queued check has passed.
 */
package com.ellania.common.interceptlogin;

/**
 *  具体实现的操作接口;如果验证通过后执行此方法
 */
public interface Action {
    void call();
}
