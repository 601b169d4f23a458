/*
 * Paints the selection highlight. Each letter in the list handed in has its rectangle filled with
 * the selection paint whenever onDraw runs, and spaces and line breaks are skipped the same way
 * the speech highlight skips them.
 */
package com.ellania.reader.component.reader.element;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ellania.reader.component.reader.data.LetterData;

import java.util.List;

public class TxtSelectElement extends Element {
  private List<LetterData> mLetterList;

  private Paint mTextSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public TxtSelectElement() {
    mTextSelectPaint.setStrokeWidth(10);
    mTextSelectPaint.setColor(Color.parseColor("#473F95FF"));
  }

  public void setLetterList(List<LetterData> letterList) {

    // The list is kept by reference, and a null list draws nothing.
    mLetterList = letterList;
  }

  @Override
  public boolean onDraw(Canvas canvas) {

    drawParagraph(canvas);

    return false;
  }

  private void drawParagraph(Canvas canvas) {

    if (mLetterList != null && !mLetterList.isEmpty()) {
      for (LetterData ttsLetter : mLetterList) {
        // skip full-width spaces (U+3000) and line breaks
        if (ttsLetter.getLetter() != 12288 && ttsLetter.getLetter() != '\n') {
          Rect area = ttsLetter.getArea();
          canvas.drawRect(area.left, area.top, area.right, area.bottom, mTextSelectPaint);
        }
      }
    }
  }

  public void clearSelectLetters() {
    // Clears the stored list itself, which also empties the list the caller passed in.
    if (mLetterList != null && !mLetterList.isEmpty()) {
      mLetterList.clear();
    }
  }
}
