/*
 * Popup listing the comments for one story paragraph. The constructor inflates the layout, binds
 * views, wires the adapter and immediately requests the list. On success it fills the adapter,
 * caps the list at 200dp and reports the popup's measured height to the listener. Like taps from
 * the adapter send a favour request and update the icon and count in place.
 */
package com.ellania.reader.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.common.utils.ScreenUtils;
import com.ellania.model.bean.CommentItemBean;
import com.ellania.model.bean.CommentResultBean;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.reader.adapter.CommentListAdapter;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表
 */

public class CommentListPop extends PopupWindow implements CommentListAdapter.OnCommentFavourClickListener {

    /**
     * Bound by ButterKnife in the constructor, after the content view is inflated.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CommentListAdapter mAdapter;
    private OnWriteCommentClickListener mOnWriteCommentClickListener;
    /**
     * Sent as the storyid and paragraphid request parameters.
     */
    private String mStoryId, mParagraphid;
    private View mContentView;

    public CommentListPop(Context context, String storyId, String paragraphid) {
        mStoryId = storyId;
        mParagraphid = paragraphid;
        mContentView = LayoutInflater.from(context).inflate(R.layout.pop_reader_comment_list, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable, together with outside-touchable and focusable, lets taps outside
        // the popup close it.
        setBackgroundDrawable(new BitmapDrawable());

        // Must precede any use of mRecyclerView, which stays null until bound.
        ButterKnife.bind(this, mContentView);

        mAdapter = new CommentListAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter forwards like taps to onCommentFavourClick below.
        mAdapter.setCommentFavourClickListener(this);

        // The request starts in the constructor. The height is reported only if a listener has
        // been set by the time the response arrives.
        getCommentList();
    }

    /**
     * 获取评论列表
     */
    private void getCommentList() {
        Map<String, String> params = new HashMap<>();
        params.put("storyid", mStoryId);
        params.put("paragraphid", mParagraphid);
        params.put("orderby", "2");
        params.put("version", "V1.0.0");
        ServiceFactory.getInstance().createService(XhhServiceApi.class).searchCommentsListVO(params)
                .compose(RxUtils.<CommentResultBean>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<CommentResultBean>() {
                    @Override
                    public void _onSuccess(CommentResultBean commentResultBean) {
                        // Replaces the adapter's data with the returned list.
                        mAdapter.setDatas(commentResultBean.getDatas());
                        measureRecyclerViewHeight();
                    }

                    // Failures and other status codes are ignored; the list stays empty and no
                    // height is reported.
                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int statecode, String message) {

                    }
                });
    }

    /**
     * 列表高度过大时，限制200dp
     */
    private void measureRecyclerViewHeight() {
        // measure(0, 0) uses UNSPECIFIED specs, so the result is the list's full content height.
        mRecyclerView.measure(0, 0);
        int height = mRecyclerView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // For example, content of 300dp is capped to 200dp in pixels, while 150dp keeps
        // WRAP_CONTENT.
        if (height > ScreenUtils.dpToPx(200)) {
            layoutParams.height = (int) ScreenUtils.dpToPx(200);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRecyclerView.setLayoutParams(layoutParams);
        // Reports the height of the whole content view, re-measured after the cap.
        if (mOnWriteCommentClickListener != null)
            mOnWriteCommentClickListener.onCommentListComplete(getMeasuredHeight());
    }

    /**
     * Bound by ButterKnife to the tv_post view; it only notifies the listener.
     */
    @OnClick(R.id.tv_post)
    public void post() {
        if (mOnWriteCommentClickListener != null)
            mOnWriteCommentClickListener.onWriteCommentClick();
    }

    public void setOnWriteCommentClickListener(OnWriteCommentClickListener onWriteCommentClickListener) {
        this.mOnWriteCommentClickListener = onWriteCommentClickListener;
    }

    @Override
    public void onCommentFavourClick(final CommentItemBean commentItem, final ImageView ivFavour, final TextView tvNum) {
        ServiceFactory.getInstance().createService(XhhServiceApi.class).saveFavour(commentItem.getCommentid())
                .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        ivFavour.setImageResource(R.mipmap.zw_info_icon_dz_down);
                        // Shows the item's stored count plus one without updating the item.
                        // Favours of 5 shows 6, and a repeat like shows 6 again.
                        tvNum.setText(String.valueOf(commentItem.getFavours() + 1));
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }
                });
    }

    /**
     * Measures the content view with unspecified specs, so the result does not depend on whether
     * the popup is showing.
     */
    public int getMeasuredHeight() {
        mContentView.measure(0, 0);
        return mContentView.getMeasuredHeight();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Host callbacks: the post tap, and the popup height once the list has loaded.
     */
    public interface OnWriteCommentClickListener {
        void onWriteCommentClick();
        void onCommentListComplete(int popHeight);
    }
}
