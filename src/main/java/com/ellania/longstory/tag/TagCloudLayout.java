/*
 * Fills a LineFlowLayout with one child per adapter item and rebuilds every child from scratch
 * when the adapter reports a change, a new adapter is set, or a click listener is set. Each
 * rebuild asks the adapter for new views with nothing recycled and, when a listener exists, wires
 * each view to report its own position.
 */
package com.ellania.longstory.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.ellania.common.view.flexboxlayout.LineFlowLayout;

/**
 * Lays out the adapter's views as a LineFlowLayout does; rebuilt whenever the adapter's data
 * changes.
 */
public class TagCloudLayout extends LineFlowLayout {

    private BaseAdapter mAdapter;
    private TagItemClickListener mListener;
    /**
     * Registered only with the current adapter; setAdapter moves it across, so changes in a
     * replaced adapter stop causing rebuilds.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            drawLayout();
        }
    };

    public TagCloudLayout(Context context) {
        super(context);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * adapter must not be null, because it is registered and read without a check.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        drawLayout();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        mListener = listener;
        if (mAdapter != null) {
            drawLayout();
        }
    }

    /**
     * Passes a null convertView every time, so the adapter builds every item anew; a list of n
     * items costs n new views per rebuild.
     */
    private void drawLayout() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Copies the index into a final local so each listener reports its own place; for
            // example, the third tag reports 2.
            final int position = i;
            final View view = mAdapter.getView(i, null, this);
            // tags without a listener stay unclickable, so a tap reaches the row holding them
            if (mListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.itemClick(position, view);
                    }
                });
            }
            addView(view);
        }
    }

    public interface TagItemClickListener {
        void itemClick(int position, View view);
    }
}
