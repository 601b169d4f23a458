/*
 * Bottom dialog for reader display settings: font size, background, typeface, page turn mode and
 * spacing. The constructor runs init, which reads IReaderPersistence and checks the matching
 * buttons. Each handler then saves the user's choice and reports it through
 * IReaderSettingListener. The listener is attached with setSettingListener after construction, so
 * check-change callbacks raised during init reach no listener. Day and night backgrounds are
 * stored separately, and the night flag follows which background was chosen.
 */
package com.ellania.reader.component.reader.dialog;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.reader.component.reader.config.IReaderConfig;
import com.ellania.reader.component.reader.persistence.IReaderPersistence;

public class ReaderSettingDialog extends BottomPopDialog {

    @BindView(R.id.reader_bg_blue)
    RadioButton readerBgBlue;
    @BindView(R.id.reader_bg_purple)
    RadioButton readerBgPurple;
    @BindView(R.id.reader_bg_default)
    RadioButton readerBgDefault;
    @BindView(R.id.reader_bg_brown)
    RadioButton readerBgBrown;
    @BindView(R.id.reader_bg_matcha)
    RadioButton readerBgMatcha;
    @BindView(R.id.reader_bg_navy)
    RadioButton readerBgNavy;
    @BindView(R.id.reader_bg_night)
    RadioButton readerBgNight;
    @BindView(R.id.reader_tf_default)
    RadioButton readerTfDefault;
    @BindView(R.id.reader_tf_qihei)
    RadioButton readerTfQihei;
    @BindView(R.id.reader_tf_cartoon)
    RadioButton readerTfCartoon;
    @BindView(R.id.reader_mode_simulation)
    RadioButton readerSimulation;
    @BindView(R.id.reader_mode_slide)
    RadioButton readerSlide;
    @BindView(R.id.reader_mode_cover)
    RadioButton readerCover;
    @BindView(R.id.reader_mode_none)
    RadioButton readerNone;
    @BindView(R.id.reader_spacing_crowd)
    RadioButton readerSpaceCrowd;
    @BindView(R.id.reader_spacing_mid)
    RadioButton readerSpaceMid;
    @BindView(R.id.reader_spacing_few)
    RadioButton readerSpaceFew;
    @BindView(R.id.reader_spacing_default)
    RadioButton readerSpaceDefault;
    @BindView(R.id.reader_spacing_custom)
    RadioButton readerSpaceCustom;
    @BindView(R.id.reader_font_default)
    CheckBox readerDefaultFontsize;

    /**
     * This stays null until setSettingListener is called, and every handler checks for null before
     * notifying.
     */
    private IReaderSettingListener mSettingListener;

    public ReaderSettingDialog(Context context) {
        super(context);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reader_setting;
    }

    /**
     * A stored value with no matching case leaves that button group with nothing checked.
     */
    private void init() {
        boolean isFontsizeDefault = IReaderPersistence.isFontsizeDefault();
        if (isFontsizeDefault) {
            readerDefaultFontsize.setChecked(true);
        } else {
            readerDefaultFontsize.setChecked(false);
        }
        int mode = IReaderPersistence.getPageMode();
        switch (mode) {
            case IReaderConfig.PageMode.SIMULATION:
                readerSimulation.setChecked(true);
                break;
            case IReaderConfig.PageMode.COVER:
                readerCover.setChecked(true);
                break;
            case IReaderConfig.PageMode.SLIDE:
                readerSlide.setChecked(true);
                break;
            case IReaderConfig.PageMode.NONE:
                readerNone.setChecked(true);
                break;
        }
        // The night flag decides which of the two stored backgrounds is shown as selected.
        boolean isNight = IReaderPersistence.isNightMode();
        int bg;
        if (isNight) {
            bg = IReaderPersistence.getBackgroundNight();
        } else {
            bg = IReaderPersistence.getBackgroundDay();
        }
        renderBackground(bg);

        int typeface = IReaderPersistence.getTypeface();
        // Only DEFAULT, CARTOON and QIHEI have buttons here, so a stored FANTI or SONGTI leaves no
        // typeface checked.
        switch (typeface) {
            case IReaderConfig.Typeface.DEFAULT:
                readerTfDefault.setChecked(true);
                break;
            case IReaderConfig.Typeface.CARTOON:
                readerTfCartoon.setChecked(true);
                break;
            case IReaderConfig.Typeface.QIHEI:
                readerTfQihei.setChecked(true);
                break;
        }
        // The stored value is the preset id, not the letter, line or paragraph values themselves.
        int space = IReaderPersistence.getSpacing();
        switch (space) {
            case IReaderConfig.Spacing.CROWD:
                readerSpaceCrowd.setChecked(true);
                break;
            case IReaderConfig.Spacing.MID:
                readerSpaceMid.setChecked(true);
                break;
            case IReaderConfig.Spacing.FEW:
                readerSpaceFew.setChecked(true);
                break;
            case IReaderConfig.Spacing.DEFAULT:
                readerSpaceDefault.setChecked(true);
                break;
            case IReaderConfig.Spacing.CUSTOM:
                readerSpaceCustom.setChecked(true);
                break;
        }
    }

    private void renderBackground(int bg) {
        switch (bg) {
            case IReaderConfig.Background.IMAGE_BLUE:
                readerBgBlue.setChecked(true);
                break;
            case IReaderConfig.Background.IMAGE_PURPLE:
                readerBgPurple.setChecked(true);
                break;
            case IReaderConfig.Background.DEFAULT:
                readerBgDefault.setChecked(true);
                break;
            case IReaderConfig.Background.COLOR_BROWN:
                readerBgBrown.setChecked(true);
                break;
            case IReaderConfig.Background.COLOR_MATCHA:
                readerBgMatcha.setChecked(true);
                break;
            case IReaderConfig.Background.COLOR_NAVY:
                readerBgNavy.setChecked(true);
                break;
            case IReaderConfig.Background.NIGHT:
                readerBgNight.setChecked(true);
                break;
        }
    }

    /**
     * Returns this so the call can be chained on the new dialog.
     */
    public ReaderSettingDialog setSettingListener(IReaderSettingListener settingListener) {
        this.mSettingListener = settingListener;
        return this;
    }

    @OnClick(R.id.reader_font_big)
    public void fontBig() {
        // Increments first, then clamps: 27 becomes 28, and 28 becomes 29 and is clamped back to
        // 28, which is still saved and sent.
        int currentSize = IReaderPersistence.getFontSize();
        if (++currentSize >= IReaderConfig.FontSize.MAX) {
            currentSize = IReaderConfig.FontSize.MAX;
        }
        // The size is saved before the default box is unchecked. If that box was checked,
        // defaultFontsize(false) reads and sends the new size, so the listener hears the size
        // twice.
        IReaderPersistence.saveFontSize(currentSize);
        readerDefaultFontsize.setChecked(false);
        if (mSettingListener != null) {
            mSettingListener.onFontSizeChange(currentSize);
        }
    }

    @OnClick(R.id.reader_font_small)
    public void fontSmall() {
        int currentSize = IReaderPersistence.getFontSize();
        // The same clamp at the bottom: 16 becomes 15, and 15 becomes 14 and is clamped back to
        // 15.
        if (--currentSize <= IReaderConfig.FontSize.MIN) {
            currentSize = IReaderConfig.FontSize.MIN;
        }
        IReaderPersistence.saveFontSize(currentSize);
        readerDefaultFontsize.setChecked(false);
        if (mSettingListener != null) {
            mSettingListener.onFontSizeChange(currentSize);
        }
    }

    @OnCheckedChanged(R.id.reader_font_default)
    public void defaultFontsize(CompoundButton compoundButton, boolean checked) {
        // Only the flag is saved here; the stored custom size is left alone.
        IReaderPersistence.saveFontSizeDefault(checked);
        int fontsize;
        // Checked sends DEFAULT (18). Unchecked sends the stored size, so turning the default off
        // restores the last custom size.
        if (checked) {
            fontsize = IReaderConfig.FontSize.DEFAULT;
        } else {
            fontsize = IReaderPersistence.getFontSize();
        }
        if (mSettingListener != null) {
            mSettingListener.onFontSizeChange(fontsize);
        }
    }

    @OnCheckedChanged({R.id.reader_bg_blue, R.id.reader_bg_purple, R.id.reader_bg_brown, R.id.reader_bg_matcha, R.id.reader_bg_navy, R.id.reader_bg_default, R.id.reader_bg_night})
    public void selectBg(CompoundButton compoundButton, boolean checked) {
        // A radio group reports both the button losing its check and the one gaining it; only the
        // newly checked button is handled.
        if (checked) {
            int bg;
            boolean isNight;
            switch (compoundButton.getId()) {
                case R.id.reader_bg_blue:
                    bg = IReaderConfig.Background.IMAGE_BLUE;
                    isNight = false;
                    break;
                case R.id.reader_bg_purple:
                    bg = IReaderConfig.Background.IMAGE_PURPLE;
                    isNight = false;
                    break;
                case R.id.reader_bg_brown:
                    bg = IReaderConfig.Background.COLOR_BROWN;
                    isNight = false;
                    break;
                case R.id.reader_bg_matcha:
                    bg = IReaderConfig.Background.COLOR_MATCHA;
                    isNight = false;
                    break;
                case R.id.reader_bg_navy:
                    // Navy counts as a night background, like NIGHT; the other five backgrounds
                    // turn night mode off.
                    bg = IReaderConfig.Background.COLOR_NAVY;
                    isNight = true;
                    break;
                case R.id.reader_bg_night:
                    bg = IReaderConfig.Background.NIGHT;
                    isNight = true;
                    break;
                default: //R.id.reader_bg_default
                    bg = IReaderConfig.Background.DEFAULT;
                    isNight = false;
                    break;
            }
            // 保存夜间模式状态
            IReaderPersistence.saveNightMode(isNight);
            // 保存亮/夜间背景
            if (isNight) {
                // Only the slot matching isNight is overwritten; the other slot keeps its previous
                // value.
                IReaderPersistence.saveBackgroundnNight(bg);
            } else {
                IReaderPersistence.saveBackgroundDay(bg);
            }
            if (mSettingListener != null) {
                mSettingListener.onBackgroundChange(bg, isNight);
            }
        }
    }

    @OnCheckedChanged({R.id.reader_mode_simulation, R.id.reader_mode_slide, R.id.reader_mode_cover, R.id.reader_mode_none})
    public void selectMode(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            // COVER is the fallback if the id matches no case; the switch covers all four bound
            // ids.
            int pageMode = IReaderConfig.PageMode.COVER;
            switch (compoundButton.getId()) {
                case R.id.reader_mode_cover:
                    pageMode = IReaderConfig.PageMode.COVER;
                    break;
                case R.id.reader_mode_simulation:
                    pageMode = IReaderConfig.PageMode.SIMULATION;
                    break;
                case R.id.reader_mode_none:
                    pageMode = IReaderConfig.PageMode.NONE;
                    break;
                case R.id.reader_mode_slide:
                    pageMode = IReaderConfig.PageMode.SLIDE;
                    break;
            }
            // The mode is saved before the listener is told, as in the other handlers.
            IReaderPersistence.savePageMode(pageMode);
            if (mSettingListener != null) {
                mSettingListener.onPageModeChange(pageMode);
            }
        }
    }

    @OnCheckedChanged({R.id.reader_tf_default, R.id.reader_tf_qihei, R.id.reader_tf_cartoon})
    public void selectTypeface(CompoundButton compoundButton, boolean checked) {

        if (checked) {
            int typeface;
            switch (compoundButton.getId()) {
                case R.id.reader_tf_qihei:
                    typeface = IReaderConfig.Typeface.QIHEI;
                    break;
                case R.id.reader_tf_cartoon:
                    typeface = IReaderConfig.Typeface.CARTOON;
                    break;
                // Covers reader_tf_default, the only other bound id.
                default:
                    typeface = IReaderConfig.Typeface.DEFAULT;
            }
            IReaderPersistence.saveTypeface(typeface);
            if (mSettingListener != null) {
                mSettingListener.onTypefaceChange(typeface);
            }
        }
    }

    @OnCheckedChanged({R.id.reader_spacing_crowd, R.id.reader_spacing_mid, R.id.reader_spacing_few,
            R.id.reader_spacing_default, R.id.reader_spacing_custom})
    public void selectSpacing(CompoundButton compoundButton, boolean checked) {
        // A listener is required: with none set, a spacing selection is neither sent nor saved.
        if (checked && mSettingListener != null) {
            int spacing = IReaderConfig.Spacing.DEFAULT;
            switch (compoundButton.getId()) {
                case R.id.reader_spacing_crowd:
                    spacing = IReaderConfig.Spacing.CROWD;
                    mSettingListener.onSpacingChange(spacing);
                    break;
                case R.id.reader_spacing_mid:
                    spacing = IReaderConfig.Spacing.MID;
                    mSettingListener.onSpacingChange(spacing);
                    break;
                case R.id.reader_spacing_few:
                    spacing = IReaderConfig.Spacing.FEW;
                    mSettingListener.onSpacingChange(spacing);
                    break;
                case R.id.reader_spacing_default:
                    spacing = IReaderConfig.Spacing.DEFAULT;
                    mSettingListener.onSpacingChange(spacing);
                    break;
                case R.id.reader_spacing_custom:
                    // Checking CUSTOM saves it but sends nothing here; customSpace does the
                    // notifying.
                    spacing = IReaderConfig.Spacing.CUSTOM;
                    break;
            }
            // 保存行段间间距值
            IReaderPersistence.saveSpacing(spacing);
        }
    }

    @OnClick(R.id.reader_spacing_custom)
    public void customSpace(CompoundButton compoundButton) {
        // Bound to clicks on the custom button. CompoundButton updates its checked state before
        // running click listeners, so isChecked is already true on the first click. A click on an
        // already checked custom button fires this again, even though selectSpacing sees no
        // change.
        if (compoundButton.isChecked() && mSettingListener != null) {
            mSettingListener.onSpacingChange(IReaderConfig.Spacing.CUSTOM);
        }
    }

    /**
     * Each callback runs after the new value has been saved, with two exceptions. Preset spacing
     * calls onSpacingChange before saveSpacing, and customSpace saves nothing itself.
     */
    public interface IReaderSettingListener {


        void onFontSizeChange(int size);

        /**
         * isNight is true only for the navy and night backgrounds.
         */
        void onBackgroundChange(int bg, boolean isNight);

        void onTypefaceChange(int typeface);

        void onPageModeChange(int mode);

        void onSpacingChange(int spacing);
    }
}
