/*
 * Draws one line of text letter by letter, each letter at its own stored coordinates. For each
 * letter it picks the chapter-name, author-say or content paint. The paints come from the caller,
 * and setLetterData must be called before onDraw.
 */
package com.ellania.reader.component.reader.element;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ellania.reader.component.reader.data.LetterData;

import java.util.List;

/**
 * 每行的 draw 操作
 */
public class LineElement extends Element {

    private Paint mContentPaint;
    private Paint mChapterNamePaint;
    private Paint mAuthorSayPaint;
    private List<LetterData> mLetterDataList;

    public LineElement(Paint contentPaint, Paint chapterNamePaint, Paint authorSayPaint) {
        mContentPaint = contentPaint;
        mChapterNamePaint = chapterNamePaint;
        mAuthorSayPaint = authorSayPaint;
    }

    public void setLetterData(List<LetterData> letterDataList) {
        mLetterDataList = letterDataList;
    }

    @Override
    public boolean onDraw(Canvas canvas) {
        // Returns false only when no list was set; an empty list still returns true.
        if (mLetterDataList == null) {
            return false;
        }
        for (LetterData letterData : mLetterDataList) {
            String letter = String.valueOf(letterData.getLetter());
            final float offsetX = letterData.getOffsetX();
            // offsetY is passed to drawText as the y value, which is the text baseline, not the
            // top of the letter.
            final float offsetY = letterData.getOffsetY();
            // If a letter is flagged both ways, the chapter-name paint is used.
            if (letterData.isChapterName()){
              canvas.drawText(letter, offsetX, offsetY, mChapterNamePaint);
            }else if (letterData.isAuthorSay()){
              canvas.drawText(letter, offsetX, offsetY, mAuthorSayPaint);
            }else{
              canvas.drawText(letter, offsetX, offsetY, mContentPaint);
            }
        }
        return true;
    }
}
