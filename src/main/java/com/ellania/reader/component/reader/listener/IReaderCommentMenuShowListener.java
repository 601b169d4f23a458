/*
 * Notifies that the comment menu shows, passing a comment count and left and right values.
 */
package com.ellania.reader.component.reader.listener;

public interface IReaderCommentMenuShowListener {

  void onCommentMenuShow(int commentCount, int left, int right);
}
