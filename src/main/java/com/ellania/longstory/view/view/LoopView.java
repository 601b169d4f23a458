/*
 * A vertical wheel picker drawn directly on a Canvas. onDraw paints the selected item between two
 * lines at the centre, with neighbours at multiples of itemHeight shifted by offset. onTouchEvent
 * turns finger movement into offset and, each time offset passes half an item, advances
 * selectedItem through moveBy. Lifting the finger snaps offset back to zero and reports the
 * selection. setTextSize sets itemHeight, which drives both measuring and drawing.
 */
package com.ellania.longstory.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: shows the selected item in the middle with its neighbours above and below; a drag
 * moves the selection one item per item height, wrapping round unless setNotLoop was called.
 * The listener hears the selection when the finger lifts.
 */
public class LoopView extends View {

    /** Rows shown: the selected one and two on each side. */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean loop = true;
    private int selectedItem;
    /**
     * Twice the text size in pixels; for example, 16sp at a scaled density of 2 gives 32px text
     * and 64px rows.
     */
    private float itemHeight;
    /** How far the drag has moved past the selected item, in pixels (positive: towards later items). */
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setNotLoop() {
        loop = false;
    }

    /**
     * Clamps the current selection again to fit the new list; an empty list leaves selectedItem at
     * 0, since max(0, -1) is 0.
     */
    public void setItems(List<String> items) {
        this.items = items;
        setSelectedItem(selectedItem);
        requestLayout();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2;
        requestLayout();
        invalidate();
    }

    /** The item selected when the view first shows. */
    public void setInitPosition(int position) {
        setSelectedItem(position);
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int position) {
        // Clamps to a valid index; with 10 items, 12 becomes 9 and -3 becomes 0.
        selectedItem = Math.max(0, Math.min(position, items.size() - 1));
        offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is the widest item plus one row height of margin on each side; the
        // wanted height is five rows, so 64px rows ask for 320px.
        float width = 0;
        for (String item : items) {
            width = Math.max(width, paint.measureText(item));
        }
        setMeasuredDimension(resolveSize((int) (width + itemHeight * 2), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int half = VISIBLE_ITEMS / 2;
        // i runs from -3 to 3, one row beyond each visible edge, so a row sliding in during a drag
        // is already painted.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = selectedItem + i;
            if (loop && !items.isEmpty()) {
                // The double modulo brings negative indexes into range; with 10 items, -2 becomes
                // 8.
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            paint.setColor(i == 0 ? Color.DKGRAY : Color.GRAY);
            // Shifting by -(ascent+descent)/2 centres the glyphs vertically on y instead of
            // putting the baseline there.
            canvas.drawText(items.get(index), centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the gesture, so vertical drags stay
                // with the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging upward, which lowers y, raises offset and moves towards later items.
                offset += lastY - event.getY();
                lastY = event.getY();
                // With 64px rows, an offset of 100 exceeds 32, so moveBy(1) succeeds and offset
                // becomes 36; that is still above 32, so a second step leaves -28.
                while (Math.abs(offset) > itemHeight / 2) {
                    int step = offset > 0 ? 1 : -1;
                    if (!moveBy(step)) {
                        // At either end of a non-looping list the remaining drag is thrown away,
                        // so the wheel does not drift past the first or last item.
                        offset = 0;
                        break;
                    }
                    offset -= step * itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling or animation: release snaps straight onto the current item.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selectedItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the selection by step items; false at either end when not looping. */
    private boolean moveBy(int step) {
        // An empty list has nothing to move to, so the caller resets offset instead.
        if (items.isEmpty()) {
            return false;
        }
        int next = selectedItem + step;
        if (loop) {
            // Adding size before the modulo handles a step of -1 from item 0; with 10 items, (0 -
            // 1 + 10) % 10 = 9.
            next = (next + items.size()) % items.size();
        } else if (next < 0 || next >= items.size()) {
            return false;
        }
        selectedItem = next;
        return true;
    }
}
