/*
 * Shows one message in full, reusing the message list item layout and filling it from the intent
 * extras picurl, title, sendtime and message, without any network request.
 */
package com.ellania.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.FormatTimeUtils;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import java.util.Date;

//消息详情
public class MessageInfoActivity extends WhiteStatusBaseActivity {


    @BindView(R.id.head_photo)
    ImageView mHeadPhoto;
    @BindView(R.id.isReadTag)
    ImageView mIsReadTag;
    @BindView(R.id.time_segment)
    TextView mTimeSegment;
    @BindView(R.id.title_info)
    TextView mTitleInfo;
    @BindView(R.id.messageInfo)
    TextView mMessageInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.message_center_me_item;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("消息")
                .builder();

    }

    @Override
    protected void initView() {

        Intent intent = getIntent();

        String picurl = intent.getStringExtra("picurl");
        String title = intent.getStringExtra("title");
        // sendtime must be passed as a serializable Date; a value of any other type fails this
        // cast with a ClassCastException.
        Date sendtime = (Date) intent.getSerializableExtra("sendtime");
        String message = intent.getStringExtra("message");

        // The read marker that the reused list item layout includes is hidden on this screen.
        mIsReadTag.setVisibility(View.GONE);
        // Without a picurl, a bundled system icon is loaded through Glide; otherwise the URL is
        // passed to ImageLoaderUtil.
        if (picurl == null) {
            Glide.with(this).load(R.mipmap.xxzx_gr_icon_system).into(mHeadPhoto);
        } else {
            ImageLoaderUtil.getInstance().loadImage(this, new ImageLoaderParam(picurl, mHeadPhoto));
        }
        mTitleInfo.setText(title);
        mMessageInfo.setText(message);
        // The time text comes from FormatTimeUtils.getTimeSpanByNow1, applied to the sendtime
        // extra.
        mTimeSegment.setText(FormatTimeUtils.getTimeSpanByNow1(sendtime));

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
