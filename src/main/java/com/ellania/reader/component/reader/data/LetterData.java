package com.ellania.reader.component.reader.data;

import android.graphics.Rect;

/**
 * One laid-out character of a page: where it is drawn, the box it covers and the place in the
 * chapter text it came from (-1 for the chapter name).
 */
public class LetterData {

    private char letter;
    private float offsetX;
    private float offsetY;
    private Rect area;
    private boolean chapterName;
    private boolean authorSay;
    private int position;
    private int paragraphIndex;

    public LetterData(char letter, float offsetX, float offsetY, Rect area, int position, int paragraphIndex) {
        this.letter = letter;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.area = area;
        this.position = position;
        this.paragraphIndex = paragraphIndex;
    }

    public char getLetter() {
        return letter;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public Rect getArea() {
        return area;
    }

    public boolean isChapterName() {
        return chapterName;
    }

    public void setChapterName(boolean chapterName) {
        this.chapterName = chapterName;
    }

    public boolean isAuthorSay() {
        return authorSay;
    }

    public int getPosition() {
        return position;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }
}
