/*
 * Bottom dialog where the user either follows the system brightness or picks a level on a seek
 * bar. init loads the saved flag and level into the views. Seek bar moves and checkbox toggles are
 * written back to IReaderPersistence and reported to the listener set through
 * setBrightnessChangeListener. Moving the seek bar also unchecks the follow-system box.
 */
package com.ellania.reader.component.reader.dialog;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.ellania.R;
import com.ellania.reader.component.reader.persistence.IReaderPersistence;

public class ReaderBrightnessDialog extends BottomPopDialog {

	@BindView(R.id.reader_brightness_default)
	CheckBox mCheckBox;
	@BindView(R.id.reader_seekBar_brightness)
	SeekBar mSeekBar;
	private IReaderBrightnessChangeListener mBrightnessChangeListener;

	public ReaderBrightnessDialog(Context context) {
		super(context);
		init();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_reader_brightness;
	}

	/**
	 * Needs mCheckBox and mSeekBar to be bound by the time the superclass constructor returns. No
	 * listener is set yet, so any callback fired here reaches none.
	 */
	private void init() {
		boolean isFollow = IReaderPersistence.isSystemBrightness();
		if (isFollow) {
			mCheckBox.setChecked(true);
		} else {
			mCheckBox.setChecked(false);
		}
		int lightValue = IReaderPersistence.getBrightnessValue();
		// The level is set before the change listener is attached, so loading the saved value is
		// not treated as a change.
		mSeekBar.setProgress(lightValue);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The level is saved and the box unchecked only when a listener is set; without
				// one, seek bar moves are not persisted.
				if (mBrightnessChangeListener != null) {
					mBrightnessChangeListener.onBrightnessChange(progress);
					IReaderPersistence.saveSystemBrightness(false);
					IReaderPersistence.saveBrightnessValue(progress);
					// If the box was checked, this fires lightDefault(false), which notifies the
					// listener a second time with the same progress.
					mCheckBox.setChecked(false);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
	}

	@OnCheckedChanged(R.id.reader_brightness_default)
	public void lightDefault(CompoundButton compoundButton, boolean checked) {
		IReaderPersistence.saveSystemBrightness(checked);
		if (checked) {
			if (mBrightnessChangeListener != null) {
				mBrightnessChangeListener.onBrightnessDefault();
			}
		} else {
			int lightValue = mSeekBar.getProgress();
			if (mBrightnessChangeListener != null) {
				mBrightnessChangeListener.onBrightnessChange(lightValue);
			}
		}
	}

	public interface IReaderBrightnessChangeListener {
		void onBrightnessDefault();

		void onBrightnessChange(int value);
	}

	public void setBrightnessChangeListener(IReaderBrightnessChangeListener brightnessChangeListener) {
		mBrightnessChangeListener = brightnessChangeListener;
	}
}
