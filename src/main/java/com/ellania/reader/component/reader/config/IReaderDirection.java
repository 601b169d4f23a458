/*
 * Scroll direction codes for the reader: none, next or previous.
 */
package com.ellania.reader.component.reader.config;

/**
 * 阅读器滚动方向
 */

public interface IReaderDirection {
    int NONE = 0;
    int NEXT = 1;
    int PRE = 2;
}
