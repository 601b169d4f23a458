package com.ellania.reader.component.reader.listener;

import com.ellania.reader.bean.ChapterBean;

/**
 * 阅读页面章节数据改变相关监听
 */

public interface IReaderChapterChangeListener {
  /**
   * 上一页没有了返回监听
   * @param currentChapterBean 当前页面的章节数据
   */
  void onNoPrePage(ChapterBean currentChapterBean);

  /**
   * 上一章失败
   * @param preChapterData 上一章的数据
   */
  void onPreChapterError(ChapterBean preChapterData);

  /**
   * 下一章失败
   * @param nextChapterData 下一章的数据
   */
  void onNextChapterError(ChapterBean nextChapterData);

  /**
   * 下一页没有了返回监听
   * @param currentChapterBean 当前页面的章节数据
   */
  void onNoNextPage(ChapterBean currentChapterBean);

  /**
   * 当前阅读的章节发生了改变监听
   * @param currentChapter 当前阅读的章节数据
   * @param type 发生变化的类型
   */
  void onChapterChange(ChapterBean currentChapter, int type);

  /**
   * 当前章节阅读的进度发生了改变监听
   * @param percent 阅读进总进度
   *
   */
  void onProgressChange(float percent);

  /**
   * 到达了第一章
   */
  void onReachFirstChapter();

  /**
   * 到达最后一章
   */
  void onReachLastChapter();
}
