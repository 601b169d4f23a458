package com.ellania.reader.component.reader.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 书签
 */
@Entity
public class BookMarkBean {

    @Id(autoincrement = true)
    private Long _id;
    private String bookId;
    private String chapterId;
    private String chapterName;
    private int chapterDorder;
    /**
     * 书签所在页在整本书中的百分比进度
     */
    private Float progress;
    /**
     * 书签页的内容摘要
     */
    private String content;
    /**
     * 添加时间（毫秒）
     */
    private long time;

    @Generated
    public BookMarkBean(Long _id, String bookId, String chapterId, String chapterName,
            int chapterDorder, Float progress, String content, long time) {
        this._id = _id;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterDorder = chapterDorder;
        this.progress = progress;
        this.content = content;
        this.time = time;
    }

    @Generated
    public BookMarkBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterDorder() {
        return this.chapterDorder;
    }

    public void setChapterDorder(int chapterDorder) {
        this.chapterDorder = chapterDorder;
    }

    public Float getProgress() {
        return this.progress;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
