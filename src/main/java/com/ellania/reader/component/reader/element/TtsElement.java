/*
 * Highlights the letters being read aloud by filling each letter's stored rectangle on the canvas.
 * The letter list comes from outside and is redrawn on each onDraw call.
 */
package com.ellania.reader.component.reader.element;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ellania.reader.component.reader.data.LetterData;

import java.util.List;

public class TtsElement extends Element {
  private Paint mTtsPanit = new Paint(Paint.ANTI_ALIAS_FLAG);
  private List<LetterData> mTtsLetters;

  public TtsElement() {
    mTtsPanit.setColor(Color.parseColor("#858585"));
  }

  @Override
  public boolean onDraw(Canvas canvas) {

    // A null or empty list draws nothing.
    if (mTtsLetters != null && !mTtsLetters.isEmpty()) {
      for (LetterData ttsLetter : mTtsLetters) {
        // skip full-width spaces (U+3000) and line breaks
        if (ttsLetter.getLetter() != 12288 && ttsLetter.getLetter() != '\n') {
          Rect area = ttsLetter.getArea();
          canvas.drawRect(area.left, area.top, area.right, area.bottom, mTtsPanit);
        }
      }
    }

    return false;
  }

  public void setTtsLetters(List<LetterData> ttsLetters) {
    // Keeps the reference, not a copy, so later changes to the list show on the next draw.
    mTtsLetters = ttsLetters;
  }

  public void clearTtsLetters() {
    // Empties that same list, so the caller's list is cleared too.
    if (mTtsLetters != null) mTtsLetters.clear();
  }

  public List<LetterData> getTtsLetters() {
    return mTtsLetters;
  }
}
