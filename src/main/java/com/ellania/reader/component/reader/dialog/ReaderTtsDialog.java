/*
 * Bottom dialog for read-aloud settings. On construction it shows the saved speed and speaker.
 * After that, each speed change or newly checked speaker button is saved through
 * IReaderPersistence first and then handed to the optional listener set with setTtsListener. exit
 * dismisses the dialog and then tells the listener. Speaker ids and radio button ids are mapped
 * both ways by two matching switches, and each falls back to the female button or speaker.
 */
package com.ellania.reader.component.reader.dialog;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.reader.component.reader.config.IReaderConfig;
import com.ellania.reader.component.reader.persistence.IReaderPersistence;

/**
 * Read-aloud controls: speed, speaker and leaving read-aloud. Choices are saved at once and
 * passed to the listener.
 */
public class ReaderTtsDialog extends BottomPopDialog {

    @BindView(R.id.reader_seekBar_tts_speed)
    SeekBar mSpeedSeekBar;
    @BindView(R.id.reader_tts_speaker)
    RadioGroup mTtsSpeakerGroup;

    private IReaderTtsListener mTtsListener;

    public ReaderTtsDialog(Context context) {
        super(context);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reader_tts;
    }

    private void init() {
        // The saved speed is applied before the seek bar listener is attached, so restoring it
        // neither saves it again nor notifies anyone.
        mSpeedSeekBar.setProgress(IReaderPersistence.getTtsSpeed());
        // Any speaker value not matched here checks the female button.
        switch (IReaderPersistence.getTtsSpeaker()) {
            case IReaderConfig.Speaker.MALE:
                mTtsSpeakerGroup.check(R.id.reader_tts_male);
                break;
            case IReaderConfig.Speaker.DUXY:
                mTtsSpeakerGroup.check(R.id.reader_tts_duxy);
                break;
            case IReaderConfig.Speaker.DUYY:
                mTtsSpeakerGroup.check(R.id.reader_tts_duyy);
                break;
            default:
                mTtsSpeakerGroup.check(R.id.reader_tts_female);
                break;
        }
        mSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs on every progress step while dragging, whether or not the user made
                // the change. The value is saved before the listener hears of it.
                IReaderPersistence.saveTtsSpeed(progress);
                if (mTtsListener != null) {
                    mTtsListener.onTtsSpeedChange(progress);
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

    /**
     * Returns the dialog so calls can be chained. The listener may stay null; every use checks for
     * that.
     */
    public ReaderTtsDialog setTtsListener(IReaderTtsListener ttsListener) {
        mTtsListener = ttsListener;
        return this;
    }

    public void changeCloudVoicer(CompoundButton compoundButton, boolean checked) {
        // In a RadioGroup, switching buttons reports the old button unchecked and the new one
        // checked. Returning on unchecked saves and notifies once per change.
        if (!checked) {
            return;
        }
        int speaker;
        switch (compoundButton.getId()) {
            case R.id.reader_tts_male:
                speaker = IReaderConfig.Speaker.MALE;
                break;
            case R.id.reader_tts_duxy:
                speaker = IReaderConfig.Speaker.DUXY;
                break;
            case R.id.reader_tts_duyy:
                speaker = IReaderConfig.Speaker.DUYY;
                break;
            default:
                speaker = IReaderConfig.Speaker.FEMALE;
                break;
        }
        IReaderPersistence.saveTtsSpeaker(speaker);
        if (mTtsListener != null) {
            mTtsListener.onTtsSpeakerChange(speaker);
        }
    }

    public void exit() {
        // The dialog is dismissed before the listener is told that read-aloud ends.
        dismiss();
        if (mTtsListener != null) {
            mTtsListener.onTtsExit();
        }
    }

    public interface IReaderTtsListener {
        void onTtsSpeedChange(int speed);

        void onTtsSpeakerChange(int speaker);

        void onTtsExit();
    }
}
