/*
 * Binds the six views of a story card holder to the views found under a given root view, and
 * clears them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which fails if a view is absent or of another type. unbind nulls every holder field and drops
 * the holder reference.
 */
package com.ellania.shortstory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShortMainZwViewPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortMainZwViewPagerAdapter.ViewHolder target;

  @UiThread
  public ShortMainZwViewPagerAdapter$ViewHolder_ViewBinding(ShortMainZwViewPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvHotzwCardBookBg = Utils.findRequiredViewAsType(source, R.id.iv_hotzwCard_bookBg, "field 'mIvHotzwCardBookBg'", ImageView.class);
    target.mTvHotzwCardBookName = Utils.findRequiredViewAsType(source, R.id.tv_hotzwCard_bookName, "field 'mTvHotzwCardBookName'", TextView.class);
    target.mIvHotzwCardAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.iv_hotzwCard_authorPhoto, "field 'mIvHotzwCardAuthorPhoto'", CircleImageView.class);
    target.mTvHotzwCardAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_hotzwCard_authorName, "field 'mTvHotzwCardAuthorName'", TextView.class);
    target.mTvHotzwCardBookIntro = Utils.findRequiredViewAsType(source, R.id.tv_hotzwCard_bookIntro, "field 'mTvHotzwCardBookIntro'", TextView.class);
    // The field named mTvHotzwCardZhang holds an ImageView, so the id iv_hotzwCard_zhang is looked
    // up as ImageView.class to match the field's declared type.
    target.mTvHotzwCardZhang = Utils.findRequiredViewAsType(source, R.id.iv_hotzwCard_zhang, "field 'mTvHotzwCardZhang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortMainZwViewPagerAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHotzwCardBookBg = null;
    target.mTvHotzwCardBookName = null;
    target.mIvHotzwCardAuthorPhoto = null;
    target.mTvHotzwCardAuthorName = null;
    target.mTvHotzwCardBookIntro = null;
    target.mTvHotzwCardZhang = null;
  }
}
