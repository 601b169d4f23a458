/*
 * Receives the paragraph index as its single argument.
 */
package com.ellania.reader.component.reader.listener;

/**
 * 段评列表点击监听
 */

public interface IReaderParagraphCommentListener {
  void onParagraphComment(int mParagraphIndex);
}
