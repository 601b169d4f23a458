/*
 * Connects ParagraphCommentActivity to its layout: it looks up the paragraph text view and the
 * comment input, and wires the post and cancel buttons to postComment() and cancel(). unbind()
 * reverses all of this so the activity no longer holds views or receives clicks.
 */
package com.ellania.reader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

public class ParagraphCommentActivity_ViewBinding implements Unbinder {
  private ParagraphCommentActivity target;

  /**
   * Button references are kept only so unbind() can detach their listeners.
   */
  private View view2131624412;

  private View view2131624411;

  @UiThread
  public ParagraphCommentActivity_ViewBinding(ParagraphCommentActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParagraphCommentActivity_ViewBinding(final ParagraphCommentActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvParagraph = Utils.findRequiredViewAsType(source, R.id.tv_paragraph, "field 'mTvParagraph'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edt, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'postComment'");
    view2131624412 = view;
    // The debouncing listener ignores a second click arriving in quick succession, adding to
    // isPosting's guard against double posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131624411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParagraphCommentActivity target = this.target;
    // A second unbind() call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvParagraph = null;
    target.mEditText = null;

    view2131624412.setOnClickListener(null);
    view2131624412 = null;
    view2131624411.setOnClickListener(null);
    view2131624411 = null;
  }
}
