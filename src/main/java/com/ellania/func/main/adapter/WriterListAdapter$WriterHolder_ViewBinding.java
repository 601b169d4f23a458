/*
 * Connects a WriterHolder's four view fields to the child views of its row and clears them again
 * in unbind. The constructor looks up each view by id in the source view and fails if one is
 * missing or has the wrong type. unbind must come after the constructor and may run only once,
 * because a second call throws.
 */
package com.ellania.func.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class WriterListAdapter$WriterHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled; unbind sets this to null so that a repeated unbind can be
   * detected.
   */
  private WriterListAdapter.WriterHolder target;

  @UiThread
  public WriterListAdapter$WriterHolder_ViewBinding(WriterListAdapter.WriterHolder target,
      View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvBookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'mTvBookname'", TextView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_authorname, "field 'mTvAuthorName'", TextView.class);
    target.mTvOutline = Utils.findRequiredViewAsType(source, R.id.tv_outline, "field 'mTvOutline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriterListAdapter.WriterHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvBookname = null;
    target.mTvAuthorName = null;
    target.mTvOutline = null;
  }
}
