package com.ellania.common.view.flexboxlayout;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Supplies the item views of a LineFlowLayout: a layout per position, bound by getView.
 */
public abstract class FlowAdapter<T> {

    private Context mContext;
    private List<T> mList;
    private FlowNotification mFlowNotification;

    public FlowAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public Context getContext() {
        return mContext;
    }

    void setFlowNotification(FlowNotification flowNotification) {
        this.mFlowNotification = flowNotification;
    }

    /**
     * Rebuilds the layout's views after the list changed.
     */
    public void notifyDataChanged() {
        if (mFlowNotification != null) {
            mFlowNotification.onChange();
        }
    }

    protected abstract int generateLayout(int position);

    protected abstract void getView(T o, View parent);
}
