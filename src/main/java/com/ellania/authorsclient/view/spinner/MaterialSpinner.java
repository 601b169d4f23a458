/*
 * Text view that works as a drop-down. A click opens a full-width popup list below the view.
 * Picking a row updates the shown text, calls the item listener and closes the popup. Closing the
 * popup without a pick calls the nothing-selected listener instead. The mNothingSelected flag
 * links these steps: the click sets it, a row click clears it, and the dismiss listener reads it.
 * A fixed label can be drawn before the text, as in an edit text.
 */
package com.ellania.authorsclient.view.spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A text field showing the selected item; a click opens the item list below it. An optional fixed
 * label is drawn before the text.
 */
public class MaterialSpinner extends TextView {

    private List<Object> mItems = new ArrayList<>();
    /**
     * This index may be set before any items exist or may be out of range. setItems resets an
     * invalid value to 0.
     */
    private int mSelectedIndex;
    /**
     * True from the moment the popup opens until a row is picked.
     */
    private boolean mNothingSelected;
    private PopupWindow mPopupWindow;
    private ListView mListView;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnNothingSelectedListener mOnNothingSelectedListener;

    private String mFixedText;
    private Paint mFixedPaint;
    private int mLabelLeft;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mListView = new ListView(context);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is cleared before dismiss below. Otherwise the dismiss listener would
                // also report that nothing was selected.
                mNothingSelected = false;
                setSelectedIndex(position);
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(MaterialSpinner.this, position, id, mItems.get(position));
                }
                // Dismiss is called last. It triggers onDismiss, which now finds the flag cleared.
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow = new PopupWindow(mListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup that accepts outside touches closes on the back key or on a tap
        // outside it. Either way counts as no selection.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mNothingSelected && mOnNothingSelectedListener != null) {
                    mOnNothingSelectedListener.onNothingSelected(MaterialSpinner.this);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup does not open while the view is disabled or has no items.
                if (isEnabled() && !mItems.isEmpty()) {
                    mNothingSelected = true;
                    mPopupWindow.showAsDropDown(MaterialSpinner.this);
                }
            }
        });
    }

    /**
     * Shows the item at the index set before, or the first one.
     */
    @SafeVarargs
    public final <T> void setItems(T... items) {
        // The varargs array is copied into a new list, so later writes to the caller's array do
        // not reach the spinner.
        mItems = new ArrayList<Object>(Arrays.asList(items));
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        // Example: index 5 set earlier with 3 items becomes 0 and the first item is shown; index 2
        // is kept and its item is shown.
        if (mSelectedIndex < 0 || mSelectedIndex >= mItems.size()) {
            mSelectedIndex = 0;
        }
        // With no items, the shown text is left unchanged.
        if (!mItems.isEmpty()) {
            setText(mItems.get(mSelectedIndex).toString());
        }
    }

    public void setSelectedIndex(int position) {
        // The index is stored even when out of range. The text changes only for a valid index, and
        // setItems checks the stored value again later.
        mSelectedIndex = position;
        if (position >= 0 && position < mItems.size()) {
            setText(mItems.get(position).toString());
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public void setOnNothingSelectedListener(OnNothingSelectedListener onNothingSelectedListener) {
        mOnNothingSelectedListener = onNothingSelectedListener;
    }

    /**
     * @param textSize label size in pixels
     */
    public void setFixedText(String text, int color, int textSize) {
        mFixedText = text;
        mFixedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFixedPaint.setColor(color);
        mFixedPaint.setTextSize(textSize);
        // The label is placed at the current left padding. The padding is then widened by the
        // label width plus the width of two spaces.
        mLabelLeft = getPaddingLeft();
        int gap = (int) mFixedPaint.measureText("  ");
        setPadding(mLabelLeft + (int) mFixedPaint.measureText(text) + gap, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFixedText != null) {
            // The label is drawn after the text, shifted by the scroll so it stays in place.
            canvas.drawText(mFixedText, getScrollX() + mLabelLeft, getBaseline(), mFixedPaint);
        }
    }

    /**
     * T is never checked. The spinner passes the raw list entry through the raw listener type.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    public interface OnNothingSelectedListener {
        void onNothingSelected(MaterialSpinner spinner);
    }
}
