/*
 * Binds the text-to-speech dialog: the speed seek bar and the speaker radio group go into dialog
 * fields, checked-change events from four speaker buttons go to changeCloudVoicer, and clicks on
 * the exit view go to exit. The four speaker buttons are not stored in the dialog; only this
 * binding holds them, so that unbind can detach their listeners. unbind nulls the two fields,
 * removes every listener and may run once per binding.
 */
package com.ellania.reader.component.reader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

public class ReaderTtsDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private ReaderTtsDialog target;

  /**
   * The five views kept here exist only so unbind can remove their listeners.
   */
  private View view2131624639;

  private View view2131624638;

  private View view2131624640;

  private View view2131624641;

  private View view2131624642;

  @UiThread
  public ReaderTtsDialog_ViewBinding(ReaderTtsDialog target) {
    // Searches the dialog window's whole view tree for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderTtsDialog_ViewBinding(final ReaderTtsDialog target, View source) {
    this.target = target;

    View view;
    target.mSpeedSeekBar = Utils.findRequiredViewAsType(source, R.id.reader_seekBar_tts_speed, "field 'mSpeedSeekBar'", SeekBar.class);
    target.mTtsSpeakerGroup = Utils.findRequiredViewAsType(source, R.id.reader_tts_speaker, "field 'mTtsSpeakerGroup'", RadioGroup.class);
    // Required lookup: a missing id throws, and the cast below needs the view to be a checkable
    // button.
    view = Utils.findRequiredView(source, R.id.reader_tts_male, "method 'changeCloudVoicer'");
    view2131624639 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.changeCloudVoicer(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_tts_female, "method 'changeCloudVoicer'");
    view2131624638 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.changeCloudVoicer(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_tts_duxy, "method 'changeCloudVoicer'");
    view2131624640 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.changeCloudVoicer(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_tts_duyy, "method 'changeCloudVoicer'");
    view2131624641 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.changeCloudVoicer(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_tts_exit, "method 'exit'");
    view2131624642 = view;
    // The debouncing listener ignores further clicks until its reset runs, so a quick double tap
    // should call exit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderTtsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpeedSeekBar = null;
    target.mTtsSpeakerGroup = null;

    ((CompoundButton) view2131624639).setOnCheckedChangeListener(null);
    view2131624639 = null;
    ((CompoundButton) view2131624638).setOnCheckedChangeListener(null);
    view2131624638 = null;
    ((CompoundButton) view2131624640).setOnCheckedChangeListener(null);
    view2131624640 = null;
    ((CompoundButton) view2131624641).setOnCheckedChangeListener(null);
    view2131624641 = null;
    // The exit view took a click listener rather than a checked-change listener, so it is detached
    // differently.
    view2131624642.setOnClickListener(null);
    view2131624642 = null;
  }
}
