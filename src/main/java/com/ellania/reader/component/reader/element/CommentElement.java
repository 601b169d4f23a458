/*
 * Draws a comment badge beside each paragraph that has comments: the bitmap sits at the left edge
 * of the paragraph's area rect, centered vertically, with the comment count written over it in
 * white. The caller supplies the list through setCommentDataList before onDraw, and entries with
 * no paragraph info or a zero count are skipped.
 */
package com.ellania.reader.component.reader.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ellania.common.utils.ScreenUtils;
import com.ellania.reader.bean.ParagraphInfo;
import com.ellania.reader.component.reader.data.CommentData;

import java.util.List;

/**
 * 绘制评论
 */
public class CommentElement extends Element {

    /**
     * Pixel shift to the right applied to the count text when centering it on the bitmap.
     */
    private static final float OFFSET = 3;
    private Paint mCommentPaint;
    private Bitmap mCommentBitmap;
    private List<CommentData> mCommentDataList;

    public CommentElement(Bitmap commentBitmap) {
        mCommentBitmap = commentBitmap;
        mCommentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCommentPaint.setColor(Color.WHITE);
        mCommentPaint.setTextSize(ScreenUtils.spToPx(10));
        mCommentPaint.setStyle(Paint.Style.FILL);
    }

  public void setCommentDataList(List<CommentData> commentDataList) {
    mCommentDataList = commentDataList;
  }

  @Override public boolean onDraw(Canvas canvas) {
    drawCommentDataList(canvas);
    // Returns true even when the list is empty and nothing was drawn.
    return true;
  }

  public void drawCommentDataList(Canvas canvas) {
    if (mCommentDataList == null || mCommentDataList.isEmpty()) {
      return;
    }
    for (CommentData data : mCommentDataList) {
      ParagraphInfo paragraphInfo = data.getParagraphInfo();
      if (paragraphInfo == null || paragraphInfo.getCommentCount() == 0) {
        continue;
      }
      Rect area = data.getArea();
      canvas.drawBitmap(mCommentBitmap, area.left,
          area.top + (area.bottom - area.top - mCommentBitmap.getHeight()) / 2, null);
      String count = String.valueOf(paragraphInfo.getCommentCount());
      float countWidth = mCommentPaint.measureText(count);
      Paint.FontMetrics fontMetrics = mCommentPaint.getFontMetrics();
      // Ascent is negative and descent positive, so this yields ascent's size minus descent, used
      // as the glyph height for vertical centering.
      float countHeight = Math.abs(fontMetrics.descent + fontMetrics.ascent);

      // Bitmap center minus half the text width plus OFFSET: left 10, bitmap width 30 and text
      // width 12 give 10 + 15 - 6 + 3 = 22.
      canvas.drawText(count, area.left + (mCommentBitmap.getWidth()) / 2 - countWidth / 2 + OFFSET,
          area.top + (area.bottom - area.top) / 2 + countHeight / 2, mCommentPaint);
    }
  }
}
