package com.ellania.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

/**
 * MessageInfoActivity ViewBinding
 */
public class MessageInfoActivity_ViewBinding implements Unbinder {
	private MessageInfoActivity target;

	@UiThread
	public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
		this.target = target;

		target.mHeadPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'mHeadPhoto'", ImageView.class);
		target.mIsReadTag = Utils.findRequiredViewAsType(source, R.id.isReadTag, "field 'mIsReadTag'", ImageView.class);
		target.mTitleInfo = Utils.findRequiredViewAsType(source, R.id.title_info, "field 'mTitleInfo'", TextView.class);
		target.mMessageInfo = Utils.findRequiredViewAsType(source, R.id.messageInfo, "field 'mMessageInfo'", TextView.class);
		target.mTimeSegment = Utils.findRequiredViewAsType(source, R.id.time_segment, "field 'mTimeSegment'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageInfoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mHeadPhoto = null;
		target.mIsReadTag = null;
		target.mTitleInfo = null;
		target.mMessageInfo = null;
		target.mTimeSegment = null;
	}
}
