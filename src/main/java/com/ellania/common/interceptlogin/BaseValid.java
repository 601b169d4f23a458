package com.ellania.common.interceptlogin;

/**
 *  抽象接口 valid的实现类可以是登录验证或者 a/b test
 */
public interface BaseValid {
    /**
     * true means nothing to do; SingleCall queues only valids returning false.
     */
    boolean check();
    /**
     * Starts the step meant to make check() pass later.
     */
    void doValid();
}
