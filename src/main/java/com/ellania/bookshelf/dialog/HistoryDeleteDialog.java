/*
 * Bottom pop-up that confirms deleting one history entry and reports that entry's position to a
 * listener.
 */
package com.ellania.bookshelf.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.reader.component.reader.dialog.BottomPopDialog;

public class HistoryDeleteDialog extends BottomPopDialog {

    public interface OnHistoryItemDeleteListener {
        public void onDelete(int position);
    }

    private OnHistoryItemDeleteListener mListener;
    /**
     * -1 means no position has been set; delete() then skips the listener.
     */
    private int mPosition = -1;

    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    public HistoryDeleteDialog(Context context) {
        super(context);
        setDimAmount(0.5f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_history;
    }

    public HistoryDeleteDialog setListener(OnHistoryItemDeleteListener listener) {
        mListener = listener;
        return this;
    }

    public HistoryDeleteDialog setPosition(int position) {
        mPosition = position;
        return this;
    }

    /**
     * Calls the listener only when both a listener and a position are set, but dismisses the
     * dialog either way.
     */
    @OnClick(R.id.tv_delete)
    public void delete() {
        if (mListener != null && mPosition != -1) {
            mListener.onDelete(mPosition);
        }
        dismiss();
    }
}
