/*
 * Bottom dialog with three bars for letter, line and paragraph spacing. Each bar runs from 0 to
 * MAX minus MIN of its IReaderSpace range, so a value is stored as bar progress plus MIN: with a
 * range of 2 to 10 the bar's max is 8, and a saved 5 sits at 3. Any bar change saves all three
 * values, updates the default boxes and reports the values to the listener.
 */
package com.ellania.reader.component.reader.dialog;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.reader.component.reader.config.IReaderSpace;
import com.ellania.reader.component.reader.persistence.IReaderPersistence;

/**
 * Custom letter, line and paragraph spacing. Each bar runs from the MIN to the MAX of its
 * IReaderSpace range; its "default" box puts the bar back on the DEFAULT value.
 */
public class ReaderSpacingDialog extends BottomPopDialog implements SeekBar.OnSeekBarChangeListener {

    /**
     * Filled by the base constructor's ButterKnife bind before init runs, so init can use them.
     */
    @BindView(R.id.reader_seekBar_letterSpacing)
    SeekBar mLetterSeekBar;
    @BindView(R.id.reader_seekBar_linerSpacing)
    SeekBar mLineSeekBar;
    @BindView(R.id.reader_seekBar_paragraphSpacing)
    SeekBar mParagraphSeekBar;
    @BindView(R.id.reader_spacing_letter_default)
    CheckBox mLetterDefault;
    @BindView(R.id.reader_spacing_line_default)
    CheckBox mLineDefault;
    @BindView(R.id.reader_spacing_paragraph_default)
    CheckBox mParagraphDefault;

    private IReaderSpacingListener mSpacingListener;

    public ReaderSpacingDialog(Context context) {
        super(context);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reader_spacing;
    }

    private void init() {
        // The listeners are attached last, so loading the saved values here neither saves them
        // again nor calls the listener.
        mLetterSeekBar.setMax(IReaderSpace.Letter.MAX - IReaderSpace.Letter.MIN);
        mLineSeekBar.setMax(IReaderSpace.Line.MAX - IReaderSpace.Line.MIN);
        mParagraphSeekBar.setMax(IReaderSpace.Paragraph.MAX - IReaderSpace.Paragraph.MIN);
        mLetterSeekBar.setProgress(IReaderPersistence.getLetterSpacing() - IReaderSpace.Letter.MIN);
        mLineSeekBar.setProgress(IReaderPersistence.getLineSpacing() - IReaderSpace.Line.MIN);
        mParagraphSeekBar.setProgress(IReaderPersistence.getParagraphSpacing() - IReaderSpace.Paragraph.MIN);
        mLetterDefault.setChecked(IReaderPersistence.getLetterSpacing() == IReaderSpace.Letter.DEFAULT);
        mLineDefault.setChecked(IReaderPersistence.getLineSpacing() == IReaderSpace.Line.DEFAULT);
        mParagraphDefault.setChecked(IReaderPersistence.getParagraphSpacing() == IReaderSpace.Paragraph.DEFAULT);
        mLetterSeekBar.setOnSeekBarChangeListener(this);
        mLineSeekBar.setOnSeekBarChangeListener(this);
        mParagraphSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ReaderSpacingDialog setSpacingListener(IReaderSpacingListener spacingListener) {
        mSpacingListener = spacingListener;
        return this;
    }

    public void checkDefault(CompoundButton compoundButton, boolean checked) {
        // Clearing a box does nothing. Only checking one moves its bar to DEFAULT, and that goes
        // through onProgressChanged to save and report the value if it changed.
        if (!checked) {
            return;
        }
        switch (compoundButton.getId()) {
            case R.id.reader_spacing_letter_default:
                mLetterSeekBar.setProgress(IReaderSpace.Letter.DEFAULT - IReaderSpace.Letter.MIN);
                break;
            case R.id.reader_spacing_line_default:
                mLineSeekBar.setProgress(IReaderSpace.Line.DEFAULT - IReaderSpace.Line.MIN);
                break;
            // Any id other than the letter and line boxes resets the paragraph bar.
            default:
                mParagraphSeekBar.setProgress(IReaderSpace.Paragraph.DEFAULT - IReaderSpace.Paragraph.MIN);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // All three values are rebuilt from the bars, not just the moved one, so every save and
        // report carries a full set. Changes made in code count too, because fromUser is not
        // checked.
        int letter = mLetterSeekBar.getProgress() + IReaderSpace.Letter.MIN;
        int line = mLineSeekBar.getProgress() + IReaderSpace.Line.MIN;
        int paragraph = mParagraphSeekBar.getProgress() + IReaderSpace.Paragraph.MIN;
        IReaderPersistence.saveLetterSpacing(letter);
        IReaderPersistence.saveLineSpacing(line);
        IReaderPersistence.saveParagraphSpacing(paragraph);
        // A box unchecks as soon as its bar leaves DEFAULT and checks again when the bar comes
        // back.
        mLetterDefault.setChecked(letter == IReaderSpace.Letter.DEFAULT);
        mLineDefault.setChecked(line == IReaderSpace.Line.DEFAULT);
        mParagraphDefault.setChecked(paragraph == IReaderSpace.Paragraph.DEFAULT);
        // With no listener set, the values are still saved.
        if (mSpacingListener != null) {
            mSpacingListener.onCustomSpacingChange(letter, line, paragraph);
        }
    }

    /**
     * Nothing happens at the start or end of a drag; each step is handled in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface IReaderSpacingListener {
        void onCustomSpacingChange(int letter, int line, int paragraph);
    }
}
