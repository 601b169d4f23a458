/*
 * Connects a ReaderSettingDialog to its layout: it looks up each settings control by resource id,
 * stores the checkable ones in the dialog's fields, and sends their events to the dialog's handler
 * methods. The font-size default, background, page-turn mode, typeface and spacing buttons report
 * check changes through defaultFontsize, selectBg, selectMode, selectTypeface and selectSpacing.
 * The custom spacing button also reports clicks to customSpace, and the reader_font_big and
 * reader_font_small views report only clicks, to fontBig and fontSmall. The constructor needs the
 * dialog's layout to exist already, and unbind undoes every field and listener exactly once; a
 * second call throws.
 */
package com.ellania.reader.component.reader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

/**
 * Implements Unbinder so the owner can release all the bindings made here through a single unbind
 * call.
 */
public class ReaderSettingDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is set in the constructor and nulled first thing in unbind, which
   * uses the null to detect a repeated unbind.
   */
  private ReaderSettingDialog target;

  /**
   * Each of these view fields holds one control that got a listener in the constructor, so unbind
   * can still reach it to remove that listener after the dialog's own fields have been cleared.
   */
  private View view2131624607;

  private View view2131624618;

  private View view2131624619;

  private View view2131624620;

  private View view2131624621;

  private View view2131624622;

  private View view2131624624;

  private View view2131624623;

  private View view2131624626;

  private View view2131624627;

  private View view2131624628;

  private View view2131624629;

  private View view2131624609;

  private View view2131624611;

  private View view2131624610;

  private View view2131624612;

  private View view2131624613;

  private View view2131624614;

  private View view2131624615;

  private View view2131624616;

  /**
   * This view and the next have no matching field on the dialog, so these references are the only
   * way unbind can reach them to detach their click listeners.
   */
  private View view2131624606;

  private View view2131624605;

  @UiThread
  public ReaderSettingDialog_ViewBinding(ReaderSettingDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content layout must
    // already be set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderSettingDialog_ViewBinding(final ReaderSettingDialog target, View source) {
    this.target = target;

    // The local view is reused for every control. Each block finds the control, casts it into the
    // dialog's field, keeps it for unbind and attaches a listener. If one id is missing, binding
    // stops there and the fields bound before it stay set.
    View view;
    // Throws IllegalStateException, quoting the description string, if no view with this id exists
    // under source. The castView on the next line throws instead if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.reader_font_default, "field 'readerDefaultFontsize' and method 'defaultFontsize'");
    target.readerDefaultFontsize = Utils.castView(view, R.id.reader_font_default, "field 'readerDefaultFontsize'", CheckBox.class);
    view2131624607 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires on both checking and unchecking. p1 carries the new state, so defaultFontsize can
        // tell the two apart.
        target.defaultFontsize(p0, p1);
      }
    });
    // The seven background buttons all call selectBg. Each listener passes the button itself as
    // p0, so the dialog can tell which one changed by comparing p0 with fields such as
    // readerBgBlue.
    view = Utils.findRequiredView(source, R.id.reader_bg_blue, "field 'readerBgBlue' and method 'selectBg'");
    target.readerBgBlue = Utils.castView(view, R.id.reader_bg_blue, "field 'readerBgBlue'", RadioButton.class);
    view2131624618 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // A change to one background fires this once for the button being checked and, if another
        // button is unchecked as a result, again with p1 false for that button.
        target.selectBg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_bg_purple, "field 'readerBgPurple' and method 'selectBg'");
    target.readerBgPurple = Utils.castView(view, R.id.reader_bg_purple, "field 'readerBgPurple'", RadioButton.class);
    view2131624619 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectBg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_bg_default, "field 'readerBgDefault' and method 'selectBg'");
    target.readerBgDefault = Utils.castView(view, R.id.reader_bg_default, "field 'readerBgDefault'", RadioButton.class);
    view2131624620 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectBg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_bg_brown, "field 'readerBgBrown' and method 'selectBg'");
    target.readerBgBrown = Utils.castView(view, R.id.reader_bg_brown, "field 'readerBgBrown'", RadioButton.class);
    view2131624621 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectBg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_bg_matcha, "field 'readerBgMatcha' and method 'selectBg'");
    target.readerBgMatcha = Utils.castView(view, R.id.reader_bg_matcha, "field 'readerBgMatcha'", RadioButton.class);
    view2131624622 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectBg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_bg_night, "field 'readerBgNight' and method 'selectBg'");
    target.readerBgNight = Utils.castView(view, R.id.reader_bg_night, "field 'readerBgNight'", RadioButton.class);
    view2131624624 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectBg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_bg_navy, "field 'readerBgNavy' and method 'selectBg'");
    target.readerBgNavy = Utils.castView(view, R.id.reader_bg_navy, "field 'readerBgNavy'", RadioButton.class);
    view2131624623 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectBg(p0, p1);
      }
    });
    // The four page-mode buttons share selectMode in the same way, with p0 telling them apart.
    view = Utils.findRequiredView(source, R.id.reader_mode_cover, "field 'readerCover' and method 'selectMode'");
    target.readerCover = Utils.castView(view, R.id.reader_mode_cover, "field 'readerCover'", RadioButton.class);
    view2131624626 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectMode(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_mode_slide, "field 'readerSlide' and method 'selectMode'");
    target.readerSlide = Utils.castView(view, R.id.reader_mode_slide, "field 'readerSlide'", RadioButton.class);
    view2131624627 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectMode(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_mode_simulation, "field 'readerSimulation' and method 'selectMode'");
    target.readerSimulation = Utils.castView(view, R.id.reader_mode_simulation, "field 'readerSimulation'", RadioButton.class);
    view2131624628 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectMode(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_mode_none, "field 'readerNone' and method 'selectMode'");
    target.readerNone = Utils.castView(view, R.id.reader_mode_none, "field 'readerNone'", RadioButton.class);
    view2131624629 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectMode(p0, p1);
      }
    });
    // The three typeface buttons share selectTypeface, again with p0 identifying the button.
    view = Utils.findRequiredView(source, R.id.reader_tf_default, "field 'readerTfDefault' and method 'selectTypeface'");
    target.readerTfDefault = Utils.castView(view, R.id.reader_tf_default, "field 'readerTfDefault'", RadioButton.class);
    view2131624609 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectTypeface(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_tf_cartoon, "field 'readerTfCartoon' and method 'selectTypeface'");
    target.readerTfCartoon = Utils.castView(view, R.id.reader_tf_cartoon, "field 'readerTfCartoon'", RadioButton.class);
    view2131624611 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectTypeface(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_tf_qihei, "field 'readerTfQihei' and method 'selectTypeface'");
    target.readerTfQihei = Utils.castView(view, R.id.reader_tf_qihei, "field 'readerTfQihei'", RadioButton.class);
    view2131624610 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectTypeface(p0, p1);
      }
    });
    // The five spacing buttons, the custom one included, share selectSpacing.
    view = Utils.findRequiredView(source, R.id.reader_spacing_crowd, "field 'readerSpaceCrowd' and method 'selectSpacing'");
    target.readerSpaceCrowd = Utils.castView(view, R.id.reader_spacing_crowd, "field 'readerSpaceCrowd'", RadioButton.class);
    view2131624612 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectSpacing(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_spacing_mid, "field 'readerSpaceMid' and method 'selectSpacing'");
    target.readerSpaceMid = Utils.castView(view, R.id.reader_spacing_mid, "field 'readerSpaceMid'", RadioButton.class);
    view2131624613 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectSpacing(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_spacing_few, "field 'readerSpaceFew' and method 'selectSpacing'");
    target.readerSpaceFew = Utils.castView(view, R.id.reader_spacing_few, "field 'readerSpaceFew'", RadioButton.class);
    view2131624614 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectSpacing(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_spacing_default, "field 'readerSpaceDefault' and method 'selectSpacing'");
    target.readerSpaceDefault = Utils.castView(view, R.id.reader_spacing_default, "field 'readerSpaceDefault'", RadioButton.class);
    view2131624615 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectSpacing(p0, p1);
      }
    });
    // This button is bound to two handlers, which is why the description names both selectSpacing
    // and customSpace.
    view = Utils.findRequiredView(source, R.id.reader_spacing_custom, "field 'readerSpaceCustom', method 'selectSpacing', and method 'customSpace'");
    target.readerSpaceCustom = Utils.castView(view, R.id.reader_spacing_custom, "field 'readerSpaceCustom'", RadioButton.class);
    view2131624616 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.selectSpacing(p0, p1);
      }
    });
    // Adds a click listener on top of the check listener. Tapping a RadioButton checks it before
    // its click listener runs, so tapping custom spacing while unchecked calls selectSpacing and
    // then customSpace. Tapping it while already checked changes nothing and calls only
    // customSpace.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to CompoundButton to match customSpace's parameter. If the cast
        // fails it throws, with a message naming doClick argument 0 and customSpace argument 0.
        target.customSpace(Utils.<CompoundButton>castParam(p0, "doClick", 0, "customSpace", 0, CompoundButton.class));
      }
    });
    // This control has no dialog field and no check listener. It is looked up only so that its
    // click can reach fontBig.
    view = Utils.findRequiredView(source, R.id.reader_font_big, "method 'fontBig'");
    view2131624606 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // debounced, so a quick double tap calls fontBig once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontBig();
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_font_small, "method 'fontSmall'");
    view2131624605 = view;
    // Same pattern as the enlarge control: a debounced click with no dialog field, calling
    // fontSmall.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontSmall();
      }
    });
  }

  /**
   * Clears every dialog field set in the constructor and detaches every listener attached there.
   * CallSuper requires any overriding subclass to call this as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReaderSettingDialog target = this.target;
    // A second unbind, or one after a failed first attempt that had already nulled target, ends
    // here with an exception instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the other steps means that if a later step throws, a retry reports the
    // bindings as cleared rather than running the partial work again.
    this.target = null;

    // After these assignments the dialog's fields read null, so any dialog code that runs after
    // unbind must not touch them.
    target.readerDefaultFontsize = null;
    target.readerBgBlue = null;
    target.readerBgPurple = null;
    target.readerBgDefault = null;
    target.readerBgBrown = null;
    target.readerBgMatcha = null;
    target.readerBgNight = null;
    target.readerBgNavy = null;
    target.readerCover = null;
    target.readerSlide = null;
    target.readerSimulation = null;
    target.readerNone = null;
    target.readerTfDefault = null;
    target.readerTfCartoon = null;
    target.readerTfQihei = null;
    target.readerSpaceCrowd = null;
    target.readerSpaceMid = null;
    target.readerSpaceFew = null;
    target.readerSpaceDefault = null;
    target.readerSpaceCustom = null;

    ((CompoundButton) view2131624607).setOnCheckedChangeListener(null);
    // Each view loses its listener before its reference is dropped. This way a check change that
    // happens later, while the view is still on screen, no longer calls into the dialog.
    view2131624607 = null;
    ((CompoundButton) view2131624618).setOnCheckedChangeListener(null);
    view2131624618 = null;
    ((CompoundButton) view2131624619).setOnCheckedChangeListener(null);
    view2131624619 = null;
    ((CompoundButton) view2131624620).setOnCheckedChangeListener(null);
    view2131624620 = null;
    ((CompoundButton) view2131624621).setOnCheckedChangeListener(null);
    view2131624621 = null;
    ((CompoundButton) view2131624622).setOnCheckedChangeListener(null);
    view2131624622 = null;
    ((CompoundButton) view2131624624).setOnCheckedChangeListener(null);
    view2131624624 = null;
    ((CompoundButton) view2131624623).setOnCheckedChangeListener(null);
    view2131624623 = null;
    ((CompoundButton) view2131624626).setOnCheckedChangeListener(null);
    view2131624626 = null;
    ((CompoundButton) view2131624627).setOnCheckedChangeListener(null);
    view2131624627 = null;
    ((CompoundButton) view2131624628).setOnCheckedChangeListener(null);
    view2131624628 = null;
    ((CompoundButton) view2131624629).setOnCheckedChangeListener(null);
    view2131624629 = null;
    ((CompoundButton) view2131624609).setOnCheckedChangeListener(null);
    view2131624609 = null;
    ((CompoundButton) view2131624611).setOnCheckedChangeListener(null);
    view2131624611 = null;
    ((CompoundButton) view2131624610).setOnCheckedChangeListener(null);
    view2131624610 = null;
    ((CompoundButton) view2131624612).setOnCheckedChangeListener(null);
    view2131624612 = null;
    ((CompoundButton) view2131624613).setOnCheckedChangeListener(null);
    view2131624613 = null;
    ((CompoundButton) view2131624614).setOnCheckedChangeListener(null);
    view2131624614 = null;
    ((CompoundButton) view2131624615).setOnCheckedChangeListener(null);
    view2131624615 = null;
    ((CompoundButton) view2131624616).setOnCheckedChangeListener(null);
    // The custom spacing button is the only one with both a check listener and a click listener,
    // so both are cleared before its reference is dropped.
    view2131624616.setOnClickListener(null);
    view2131624616 = null;
    // The font size controls only had click listeners, so clearing those is enough, and unlike the
    // others they need no cast to CompoundButton.
    view2131624606.setOnClickListener(null);
    view2131624606 = null;
    view2131624605.setOnClickListener(null);
    view2131624605 = null;
  }
}
