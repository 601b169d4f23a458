/*
 * Connects a ReaderActivity to the views in its window and later detaches them. The constructor
 * looks up each required view under the given source root and assigns typed views to the
 * activity's fields. For each clickable view it installs a DebouncingOnClickListener that forwards
 * to an activity method, and keeps that view in a private field. unbind() undoes this: it nulls
 * every activity field set here and removes each of those listeners. It can succeed only once per
 * instance, and both run on the UI thread.
 */
package com.ellania.reader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.ellania.R;
import com.ellania.reader.component.ptm.PtmLayout;
import com.ellania.reader.component.reader.view.ReaderView;

public class ReaderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private ReaderActivity target;

  /**
   * This and the following View fields each hold one clickable view found in the constructor, kept
   * only so unbind() can clear its click listener.
   */
  private View view2131624440;

  private View view2131624436;

  private View view2131624904;

  private View view2131624906;

  private View view2131624908;

  private View view2131624173;

  private View view2131624174;

  private View view2131624167;

  private View view2131624165;

  private View view2131624175;

  private View view2131624907;

  private View view2131624435;

  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target) {
    // Uses the window's decor view as the search root, so each id below is looked up across the
    // whole activity window. The content view must already be set when this runs, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderActivity_ViewBinding(final ReaderActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. Each one is looked up, cast into a typed
    // field if one exists, stored for unbind(), and then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.readerView = Utils.findRequiredViewAsType(source, R.id.readerView, "field 'readerView'", ReaderView.class);
    target.readerSeekBarChapter = Utils.findRequiredViewAsType(source, R.id.reader_seekBar_chapter, "field 'readerSeekBarChapter'", SeekBar.class);
    // readerBottomView is kept as a plain View, so no type check is made for it.
    target.readerBottomView = Utils.findRequiredView(source, R.id.reader_bottom, "field 'readerBottomView'");
    target.readerProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'readerProgress'", TextView.class);
    // tv_retry serves both as the mTvRetry field and as the retry() click target, so one lookup
    // feeds both. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'retry'");
    target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    view2131624440 = view;
    // DebouncingOnClickListener ignores repeated rapid clicks, so a quick double tap triggers
    // retry() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPtsTab = Utils.findRequiredViewAsType(source, R.id.ptsTab, "field 'mPtsTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mPtmLayout = Utils.findRequiredViewAsType(source, R.id.ptmLayout, "field 'mPtmLayout'", PtmLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dayNight, "field 'mIvDayNight' and method 'switchDayNight'");
    target.mIvDayNight = Utils.castView(view, R.id.iv_dayNight, "field 'mIvDayNight'", ImageView.class);
    view2131624436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchDayNight();
      }
    });
    // From here on the views are only click targets and are not stored on the activity, which is
    // why the description names just the method.
    view = Utils.findRequiredView(source, R.id.reader_pre, "method 'preChapter'");
    view2131624904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preChapter();
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_next, "method 'nextChapter'");
    view2131624906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextChapter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lightness, "method 'setLightNess'");
    view2131624908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLightNess();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'setting'");
    view2131624173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'download'");
    view2131624174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // download and isLogin receive the clicked view, while the other handlers take no
        // argument.
        target.download(p0);
      }
    });
    // iv_reward and iv_more both route to isLogin(p0). The activity can tell them apart only by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_reward, "method 'isLogin'");
    view2131624167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'isLogin'");
    view2131624165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onComment'");
    view2131624175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_catalog, "method 'openDrawer'");
    view2131624907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tts, "method 'tts'");
    view2131624435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tts();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderActivity target = this.target;
    // A second unbind() throws instead of doing nothing, because target was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above.
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.drawer_layout = null;
    target.readerView = null;
    target.readerSeekBarChapter = null;
    target.readerBottomView = null;
    target.readerProgress = null;
    target.mTvRetry = null;
    target.mProgressBar = null;
    target.mPtsTab = null;
    target.mViewPager = null;
    target.mPtmLayout = null;
    target.mIvDayNight = null;

    // Removing each listener drops the link from the view back to the activity that the anonymous
    // listener held through target.
    view2131624440.setOnClickListener(null);
    view2131624440 = null;
    view2131624436.setOnClickListener(null);
    view2131624436 = null;
    view2131624904.setOnClickListener(null);
    view2131624904 = null;
    view2131624906.setOnClickListener(null);
    view2131624906 = null;
    view2131624908.setOnClickListener(null);
    view2131624908 = null;
    view2131624173.setOnClickListener(null);
    view2131624173 = null;
    view2131624174.setOnClickListener(null);
    view2131624174 = null;
    view2131624167.setOnClickListener(null);
    view2131624167 = null;
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
    view2131624175.setOnClickListener(null);
    view2131624175 = null;
    view2131624907.setOnClickListener(null);
    view2131624907 = null;
    view2131624435.setOnClickListener(null);
    view2131624435 = null;
  }
}
