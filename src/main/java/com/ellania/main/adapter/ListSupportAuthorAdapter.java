/*
 * Binds a row of the supported-authors list: the author's name and a round head photo loaded
 * through CommonReqUtils.reqHead.
 */
package com.ellania.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.model.bean.SupportAuthorBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/*
 * 我家支持页面 作者listView 对应的adapter
 */
public class ListSupportAuthorAdapter extends XhhBaseAdapter {
    private Context mContext;
    /**
     * Kept alongside the list given to the base adapter so setData can read the bean at each
     * position.
     */
    private List<SupportAuthorBean> mList;

    public ListSupportAuthorAdapter(Context context, List<SupportAuthorBean> list, int layoutResId) {
        super(context, list, layoutResId);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public void setData(ViewHolder viewHolder, int position) {
        TextView tv_name = viewHolder.findViewById(R.id.Author_name);
        tv_name.setText(mList.get(position).getAuthorname());
        //头像
        CircleImageView circleImageView = viewHolder.findViewById(R.id.authorphot);
        SupportAuthorBean supportAuthorBean = mList.get(position);
        // A non-null bean has its photo URL passed to reqHead with no extra callbacks; a null bean
        // falls back to the bundled default head image.
        if (supportAuthorBean != null) {
            String photoUrl = supportAuthorBean.getAuthorphoto();
            CommonReqUtils.reqHead(mContext, photoUrl, circleImageView, null, null);
        } else {  // 数据为空时，默认加载本地图片
            circleImageView.setImageResource(R.mipmap.head_default);
        }
    }
}
