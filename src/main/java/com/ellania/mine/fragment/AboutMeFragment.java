/*
 * Shows the "about me" messages (type 5) in a fragment. loadData fetches the whole list in one
 * request, drives the status view through loading, content, empty and error, and builds an
 * AboutMeAdapter over the returned list. Tapping a message opens it, either on a detail screen for
 * target 0 or through TargetEvent otherwise, and unread messages are also reported as read to the
 * server. A long press opens a delete popup that deletes on the server first and then from the
 * adapter. rmessageNum starts from the server's person count and drops after a successful read or
 * an unread delete, and each change goes through callbackCountChange to the host activity.
 */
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
import com.ellania.mine.adapter.AboutMeAdapter;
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

@SuppressLint("ValidFragment")
public class AboutMeFragment extends BaseFragment {


    private static final String TAG = "AboutMeFragment";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;
    private AboutMeAdapter aboutMeAdapter;
    /**
     * Unread count shown by the host; it starts from personNum and changes only through the
     * decrements in delMes and saveRead.
     */
    private int rmessageNum;
    /**
     * Set only in onAttach when the host implements the interface; otherwise it stays null and
     * count changes go nowhere.
     */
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
        // Empty state shown until loadData switches the view to loading.
        mStatusView.showEmpty("还没有消息......");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
    }

    @Override
    public void loadData() {
        mStatusView.showLoading();
        Map<String, String> map = new HashMap<>();
        //关于我 5  系统 1
        map.put("type", "5");
        map.put("returnCondition", "1");
        map.put("platform", "1");
        // The large page size brings back every message at once; this fragment has no paging.
        map.put("pageSize", "100000");
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .getMsg4AppNew(map).compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserverNew<MessageCenterBean>() {
            @Override
            public void _onSuccess(MessageCenterBean messageCenterBean) {
                mStatusView.showContent();
                if (messageCenterBean == null) return;
                // The count is reported as soon as it arrives, before the list is checked for
                // emptiness.
                rmessageNum = messageCenterBean.getPersonNum();
                callbackCountChange();
                final List<MessageCenterBean.MessagesBean> messagesData = messageCenterBean.getMessages();
                if (CollectionUtils.isNotEmpty(messagesData)) {
                    // A new adapter is built on each successful load, and the listeners below
                    // close over messagesData, the same list the adapter removes rows from.
                    aboutMeAdapter = new AboutMeAdapter(getCurrentActivity(), messagesData, R.layout.message_center_me_item);
                    mRecyclerView.setAdapter(aboutMeAdapter);
                    aboutMeAdapter.setLongClick(new AboutMeAdapter.LongClick() {
                        @Override
                        public void longClick(View v, final int pos) {
                            RvPop.getInstance(getCurrentActivity()).showPopupWindow(v).setmClick(new RvPop.MClick() {
                                @Override
                                public void delClick() {
                                    super.delClick();
                                    // Looks up the message by the position that was long-pressed
                                    // and passes both to delMes.
                                    final MessageCenterBean.MessagesBean messagesBean = messagesData.get(pos);
                                    if (messagesBean != null) {
                                        delMes(messagesBean,pos);
                                    }
                                }
                            });
                        }
                    });

                    aboutMeAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            final MessageCenterBean.MessagesBean messagesBean = messagesData.get(position);

                            if (messagesBean != null) {
                                skipCommentInfo(messagesBean);
                                int isread = messagesBean.getIsread();
                                // Only unread messages go to saveRead, which keeps the count from
                                // dropping more than once for the same message.
                                if (!Constant.YesOrNo.bool(isread)) {      //未读

                                    saveRead(messagesBean, position);
                                }
                            }


                        }
                    });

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
                // Code 3 means no messages. Other non-success codes show the error view.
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
     * Deletes on the no-cache service. Only a code that Constant.YesOrNo.bool treats as true
     * removes the row, through deleteItem, which may switch the view to empty. A failure is only
     * logged and the row stays.
     */
    private  void delMes(final MessageCenterBean.MessagesBean messagesBean, final int pos){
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
                                aboutMeAdapter.deleteItem(pos,mStatusView);
                                // Uses the bean captured before removal, so its isread still tells
                                // whether the deleted message counted toward rmessageNum.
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



    /**
     * 点击对应的message
     */
    private void saveRead(final MessageCenterBean.MessagesBean messagesBean, final int position) {
        // Reports the message as read with the same type and platform used to load it.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "5");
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
                        // Only code 1 counts as success: the local isread is set to 1 so later
                        // taps skip saveRead, the row's marker is hidden through
                        // setChangePosition, and the count drops by one. On failure nothing
                        // changes and the next tap tries again.
                        if (code == 1) {
                            messagesBean.setIsread(1);
                            aboutMeAdapter.setChangePosition(position);
                            rmessageNum--;
                            callbackCountChange();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }
                });
    }


    /**
     * A null target does nothing. Target 0 opens MessageInfoActivity with the picture url, title,
     * send time and text as Serializable extras; any other target goes to TargetEvent.doEvent with
     * the whole message.
     */
    public void skipCommentInfo(MessageCenterBean.MessagesBean messagesBean) {

        Integer target = messagesBean.getTarget();
        // The null check guards the Integer unboxing in the comparison below.
        if (target != null) {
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


    }

    public int getRmessageNum() {
        return rmessageNum;
    }
    /**
     * Pushes the current rmessageNum to the host listener, if one was attached.
     */
    public void callbackCountChange() {
        if (mMsgCountChangeListener != null) {
            mMsgCountChangeListener.onPersonMsgCountChange(rmessageNum);
        }
    }
}
