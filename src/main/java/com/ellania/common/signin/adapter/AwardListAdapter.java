/*
 * Fills each award row's name and count text from the SignAwardQueryBean at its position, using
 * the row layout given to the base adapter.
 */
package com.ellania.common.signin.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.model.bean.SignAwardQueryBean;

import java.util.List;

/**
 * Rows of the sign-in award summary: award name and amount.
 */
public class AwardListAdapter extends XhhBaseAdapter<SignAwardQueryBean> {

    private List<SignAwardQueryBean> mList;

    public AwardListAdapter(Context context, List<SignAwardQueryBean> list) {
        super(context, list, R.layout.signaward_list_item);
        // setData reads rows through this reference to the caller's list, so changes made to that
        // list show up at the next bind.
        mList = list;
    }

    @Override
    public void setData(ViewHolder viewHolder, int position) {
        SignAwardQueryBean bean = mList.get(position);
        ((TextView) viewHolder.findViewById(R.id.award_name)).setText(bean.getAwardname());
        ((TextView) viewHolder.findViewById(R.id.award_count)).setText(bean.getAwardCount());
    }
}
