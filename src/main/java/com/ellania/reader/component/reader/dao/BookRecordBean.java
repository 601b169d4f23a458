package com.ellania.reader.component.reader.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * 阅读进度（每本书一条）
 */
@Entity
public class BookRecordBean {

    @Id(autoincrement = true)
    private Long id;
    private String bookId;
    private String chapterId;
    /**
     * 章节序号
     */
    private int dorder;
    /**
     * 在整本书中的百分比进度
     */
    private float progress;

    @Keep
    public BookRecordBean(String bookId, String chapterId, int dorder, float progress) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.dorder = dorder;
        this.progress = progress;
    }

    @Generated
    public BookRecordBean(Long id, String bookId, String chapterId, int dorder, float progress) {
        this.id = id;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.dorder = dorder;
        this.progress = progress;
    }

    @Generated
    public BookRecordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getDorder() {
        return this.dorder;
    }

    public void setDorder(int dorder) {
        this.dorder = dorder;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
