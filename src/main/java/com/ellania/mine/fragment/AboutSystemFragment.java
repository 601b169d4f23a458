package com.ellania.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ellania.Jpush.TargetEvent;
import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.mine.activity.MessageInfoActivity;
import com.ellania.mine.adapter.AboutSystemAdapter;
import com.ellania.mine.listener.IMsgCountChangeListener;
import com.ellania.mine.view.RvPop;
import com.ellania.model.bean.MessageCenterBean;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Shows system messages (type 1). Whenever the unread count changes it reports it through
 * onSysMsgCountChange, but only if the host activity implements IMsgCountChangeListener.
 */
@SuppressLint("ValidFragment")
public class AboutSystemFragment extends BaseFragment {


    private static final String TAG = "AboutMeFragment";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;
    private AboutSystemAdapter mSystemAdapter;
    private int rmessageNum;
    private IMsgCountChangeListener mMsgCountChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IMsgCountChangeListener) {
            mMsgCountChangeListener = (IMsgCountChangeListener) context;
        }
    }

    @Override
    public int getFragmentContentViewId() {
        // Uses the same layout as the about-me list, so both rely on the recyclerView and
        // status_view ids.
        return R.layout.fragment_about_me;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

        mStatusView.setEmptyDrawable(R.mipmap.zwf_nonews);
        mStatusView.showEmpty("还没有消息......");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
    }

    @Override
    public void loadData() {
        mStatusView.showLoading();
        Map<String, String> map = new HashMap<>();
        //关于我 5  系统 1
        map.put("type", "1");
        map.put("returnCondition", "1");
        map.put("platform", "1");
        // pageSize 100000 loads everything in one request.
        map.put("pageSize", "100000");
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .getMsg4AppNew(map).compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserverNew<MessageCenterBean>() {
            @Override
            public void _onSuccess(MessageCenterBean messageCenterBean) {
                // The content view is shown before the null check. A null body leaves no adapter
                // and no count set.
                mStatusView.showContent();
                if (messageCenterBean == null) return;

                // The unread count is taken from the server's systemNum. Reads and deletes then
                // lower it locally.
                rmessageNum = messageCenterBean.getSystemNum();
                callbackCountChange();
                final List<MessageCenterBean.MessagesBean> messagesData = messageCenterBean.getMessages();
                if (CollectionUtils.isNotEmpty(messagesData)) {
                    render(messagesData);
                } else {
                    mStatusView.showEmpty();
                }

            }

            @Override
            public void _onFail(Throwable e) {
                mStatusView.showNetWorkException();
            }

            @Override
            public void _elseStateCode(int code, String message) {
                // Code 3 means no messages. Other codes show the error view.
                if (code == 3) {
                    mStatusView.showEmpty();
                } else {
                    mStatusView.showError();
                }

            }
        });
    }

    @Override
    public void initListener() {

    }


    /**
     * Builds a new adapter for each load. The listeners index into messagesData, the same list the
     * adapter holds and removes rows from.
     */
    private void render(final List<MessageCenterBean.MessagesBean> messagesData) {
        mSystemAdapter = new AboutSystemAdapter(getCurrentActivity(), messagesData, R.layout.message_center_system_item);
        mRecyclerView.setAdapter(mSystemAdapter);

        mSystemAdapter.setLongClick(new AboutSystemAdapter.LongClick() {
            @Override
            public void longClick(View v, final int pos) {
                RvPop.getInstance(getCurrentActivity()).showPopupWindow(v).setmClick(new RvPop.MClick() {
                    @Override
                    public void delClick() {
                        super.delClick();
                        final MessageCenterBean.MessagesBean messagesBean = messagesData.get(pos);
                        if (messagesBean != null) {
                            delMsg(messagesBean,pos);
                        }
                    }
                });
            }
        });
        mSystemAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final MessageCenterBean.MessagesBean messagesBean = messagesData.get(position);
                if (messagesBean != null) {
                    // Navigation happens for every tap. Only unread items also trigger a read
                    // request.
                    skipCommentInfo(messagesBean);
                    int isread = messagesBean.getIsread();
                    if (!Constant.YesOrNo.bool(isread)) {      //未读
                        //设置已读
                        saveRead(messagesBean, position);
                    }
                }


            }
        });
    }


    /**
     * 系统消息进行已读处理
     */
    private void saveRead(final MessageCenterBean.MessagesBean messagesBean, final int position) {
        // Type 1 must match this list's type. Only code 1 marks the item read, hides its dot and
        // lowers the count.
        HashMap<String, String> map = new HashMap<>();
        //系统
        map.put("type", "1");
        map.put("platform", "1");
        map.put("messageid", messagesBean.getMessageid());

        ServiceFactory.getInstance()
                .createService(XhhServiceApi.class)
                .isReadMsg(map)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {

                        int code = responseCodeBean.getCode();
                        if (code == 1) {
                            messagesBean.setIsread(1);
                            mSystemAdapter.setChangePosition(position);
                            rmessageNum--;
                            callbackCountChange();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // On failure the stack trace is only printed. The dot stays and the next
                        // tap retries.
                        e.printStackTrace();
                    }
                });
    }



    /**
     * The row is removed locally only after the server confirms with a yes code. Deleting an
     * unread message also lowers the count. On failure the list is unchanged.
     */
    private  void delMsg(final MessageCenterBean.MessagesBean messagesBean, final int pos){
        ServiceFactory.getNoCacheInstance()
                .createService(XhhServiceApi.class)
                .delMsgByid(messagesBean.getMessageid())
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {

                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        if (responseCodeBean != null) {

                            int code = responseCodeBean.getCode();
                            if (Constant.YesOrNo.bool(code)) {
                                mSystemAdapter.deleteItem(pos,mStatusView);
                                int isread = messagesBean.getIsread();
                                if (!Constant.YesOrNo.bool(isread)) {   //未读
                                    rmessageNum--;
                                    callbackCountChange();
                                }

                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                        LoggerUtils.d(TAG, "---->>>：删除失败");
                    }
                });
    }



    public void skipCommentInfo(MessageCenterBean.MessagesBean messagesBean) {

        Integer target = messagesBean.getTarget();
        // A null target opens nothing and leaves the read request to the caller.
        if (target == null) {
            return;
        }
        // Target 0 is a plain message shown in MessageInfoActivity. Any other target is handled by
        // TargetEvent.
        if (target == 0) {
            String picurl = messagesBean.getPicurl();
            String title = messagesBean.getTitle();
            Date sendtime = messagesBean.getSendtime();
            String message = messagesBean.getMessage();
            Map<String, Serializable> map = new HashMap<>();
            map.put("picurl", picurl);
            map.put("title", title);
            map.put("sendtime", sendtime);
            map.put("message", message);
            SkipActivityManager.switchTo(getCurrentActivity(), MessageInfoActivity.class, map);
        }else {

            TargetEvent.doEvent(getCurrentActivity(),messagesBean);

        }


    }


    public int getRmessageNum() {
        return rmessageNum;
    }
    /**
     * Reports the current count as the system message count.
     */
    public void callbackCountChange() {
        if (mMsgCountChangeListener != null) {
            mMsgCountChangeListener.onSysMsgCountChange(rmessageNum);
        }
    }
}
