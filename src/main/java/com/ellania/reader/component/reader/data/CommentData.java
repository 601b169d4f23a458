package com.ellania.reader.component.reader.data;

import android.graphics.Rect;

import com.ellania.reader.bean.ParagraphInfo;

/**
 * The comment badge of a paragraph that ends on a page: the paragraph's info and the box the badge
 * takes after its last letter.
 */
public class CommentData {

    private ParagraphInfo paragraphInfo;
    private Rect area;
    private int paragraphIndex;

    public CommentData(ParagraphInfo paragraphInfo, Rect area, int paragraphIndex) {
        this.paragraphInfo = paragraphInfo;
        this.area = area;
        this.paragraphIndex = paragraphIndex;
    }

    public ParagraphInfo getParagraphInfo() {
        return paragraphInfo;
    }

    public Rect getArea() {
        return area;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }
}
