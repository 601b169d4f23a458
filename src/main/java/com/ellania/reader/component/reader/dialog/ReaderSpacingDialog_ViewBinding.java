/*
 * Binds the spacing dialog's three seek bars and three default checkboxes from its view tree into
 * the dialog's fields, and sends every checkbox's checked-change event to the dialog's
 * checkDefault method. The constructor does every lookup at once, and Utils fails if a required id
 * is missing or has the wrong type. unbind reverses this: it nulls the dialog's fields, detaches
 * the three listeners and drops its own view references. A binding can be unbound only once,
 * because a second call finds target already null and throws.
 */
package com.ellania.reader.component.reader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class ReaderSpacingDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ReaderSpacingDialog target;

  /**
   * These three view fields keep the checkboxes so unbind can remove their listeners after the
   * dialog's own fields are cleared.
   */
  private View view2131624631;

  private View view2131624633;

  private View view2131624635;

  @UiThread
  public ReaderSpacingDialog_ViewBinding(ReaderSpacingDialog target) {
    // Uses the window's decor view as the root, so the lookups search the whole view tree of the
    // dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderSpacingDialog_ViewBinding(final ReaderSpacingDialog target, View source) {
    this.target = target;

    View view;
    target.mLetterSeekBar = Utils.findRequiredViewAsType(source, R.id.reader_seekBar_letterSpacing, "field 'mLetterSeekBar'", SeekBar.class);
    target.mLineSeekBar = Utils.findRequiredViewAsType(source, R.id.reader_seekBar_linerSpacing, "field 'mLineSeekBar'", SeekBar.class);
    target.mParagraphSeekBar = Utils.findRequiredViewAsType(source, R.id.reader_seekBar_paragraphSpacing, "field 'mParagraphSeekBar'", SeekBar.class);
    // The view is looked up once and serves both the field and the listener, and the description
    // string names both uses so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.reader_spacing_letter_default, "field 'mLetterDefault' and method 'checkDefault'");
    target.mLetterDefault = Utils.castView(view, R.id.reader_spacing_letter_default, "field 'mLetterDefault'", CheckBox.class);
    view2131624631 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkDefault(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_spacing_line_default, "field 'mLineDefault' and method 'checkDefault'");
    target.mLineDefault = Utils.castView(view, R.id.reader_spacing_line_default, "field 'mLineDefault'", CheckBox.class);
    view2131624633 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkDefault(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_spacing_paragraph_default, "field 'mParagraphDefault' and method 'checkDefault'");
    target.mParagraphDefault = Utils.castView(view, R.id.reader_spacing_paragraph_default, "field 'mParagraphDefault'", CheckBox.class);
    view2131624635 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkDefault(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderSpacingDialog target = this.target;
    // Guards against a second unbind, which would otherwise hit listener removal on views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLetterSeekBar = null;
    target.mLineSeekBar = null;
    target.mParagraphSeekBar = null;
    target.mLetterDefault = null;
    target.mLineDefault = null;
    target.mParagraphDefault = null;

    ((CompoundButton) view2131624631).setOnCheckedChangeListener(null);
    view2131624631 = null;
    ((CompoundButton) view2131624633).setOnCheckedChangeListener(null);
    view2131624633 = null;
    ((CompoundButton) view2131624635).setOnCheckedChangeListener(null);
    view2131624635 = null;
  }
}
