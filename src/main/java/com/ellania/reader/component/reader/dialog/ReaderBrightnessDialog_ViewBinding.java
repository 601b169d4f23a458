/*
 * Binds ReaderBrightnessDialog's checkbox and seek bar to its fields and routes checkbox changes
 * to lightDefault; unbind reverses this. view2131624592 keeps the checkbox so that unbind can
 * detach its listener.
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

public class ReaderBrightnessDialog_ViewBinding implements Unbinder {
  private ReaderBrightnessDialog target;

  private View view2131624592;

  @UiThread
  public ReaderBrightnessDialog_ViewBinding(ReaderBrightnessDialog target) {
    // Uses the decor view of the dialog's window as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderBrightnessDialog_ViewBinding(final ReaderBrightnessDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain both ids.
    view = Utils.findRequiredView(source, R.id.reader_brightness_default, "field 'mCheckBox' and method 'lightDefault'");
    target.mCheckBox = Utils.castView(view, R.id.reader_brightness_default, "field 'mCheckBox'", CheckBox.class);
    view2131624592 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0,
          boolean p1) {
        target.lightDefault(p0, p1);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.reader_seekBar_brightness, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderBrightnessDialog target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mSeekBar = null;

    ((CompoundButton) view2131624592).setOnCheckedChangeListener(null);
    view2131624592 = null;
  }
}
