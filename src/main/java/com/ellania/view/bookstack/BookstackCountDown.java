/*
 * Countdown widget showing the hours, minutes and seconds between two parsed time strings. setTime
 * computes the span in milliseconds and starts a Handler loop. Each message subtracts 1000 ms,
 * renders zero-padded digits and reposts itself one second later while time remains. Once the span
 * is zero or less, or either time fails to parse, the end listener is notified; detaching from the
 * window drops pending ticks.
 */
package com.ellania.view.bookstack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.utils.TimeUtils;

public class BookstackCountDown extends RelativeLayout {

    private static final int MSG_WHAT = 1001;

    private TextView mTvHour;
    private TextView mTvMin;
    private TextView mTvSec;

    private OnCountDownListener mOnCountDownListener;
    private Handler mHandler;

    /**
     * Remaining milliseconds, changed only by setTime and by each handler tick.
     */
    private long mTimeDiff;

    public BookstackCountDown(Context context) {
        this(context, null);
    }

    public BookstackCountDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookstackCountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bookstack_countdown, this);
        mTvHour = findViewById(R.id.tv_hour);
        mTvMin = findViewById(R.id.tv_min);
        mTvSec = findViewById(R.id.tv_sec);

        // Each tick subtracts before rendering, and the first message is sent without delay. So a
        // 5000 ms span shows 00:00:04 at once and ends about four seconds later.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                BookstackCountDown.this.mTimeDiff = BookstackCountDown.this.mTimeDiff - 1000;
                getTimeDiff(BookstackCountDown.this.mTimeDiff);
                // 倒计时结束后不再继续计时
                if (BookstackCountDown.this.mTimeDiff > 0) {
                    mHandler.sendEmptyMessageDelayed(MSG_WHAT, 1000);
                }
            }
        };

    }


    /**
     * <strong>设置开始结束时间</strong>
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void setTime(String startTime, String endTime) {
        Long start = TimeUtils.formatTime(startTime);
        Long end = TimeUtils.formatTime(endTime);
        mTimeDiff = start == null || end == null ? 0 : end - start;

        // A zero or negative span, or a time that does not parse, reports the end at once, without
        // rendering any digits.
        if (mTimeDiff <= 0) {
            if (mOnCountDownListener != null) {
                mOnCountDownListener.onCountEnd();
            }
        } else {
            // Clearing pending ticks first keeps a repeated setTime call from running two loops
            // that would each subtract a second per tick.
            mHandler.removeMessages(MSG_WHAT);
            startCountDown();
        }
    }

    private void startCountDown() {
        mHandler.sendEmptyMessage(MSG_WHAT);
    }


    private void renderUi(String hour, String min, String sec) {
        mTvHour.setText(hour);
        mTvMin.setText(min);
        mTvSec.setText(sec);
    }

    /**
     * Checks the field for the end condition but splits the parameter into digits; the only caller
     * passes the same value. For example, 3,725,000 ms gives 1 h, 2 min, 5 s, shown as 01, 02, 05.
     * Hours are not wrapped at 24.
     */
    @SuppressLint("DefaultLocale")
    private void getTimeDiff(long timeDiff) {
        if (mTimeDiff <= 0) {
            mHandler.removeMessages(MSG_WHAT);
            if (mOnCountDownListener != null) {
                mOnCountDownListener.onCountEnd();
            }
        } else {
            long hour = timeDiff / (1000 * 60 * 60);
            long min = timeDiff / (1000 * 60) - hour * 60;
            long sec = timeDiff / 1000 - hour * 60 * 60 - min * 60;
            String tvHour;
            // Single digits get a leading zero; 10 and above print as is.
            if (hour < 10) {
                tvHour = String.format("0%d", hour);
            } else {
                tvHour = String.valueOf(hour);
            }
            String tvMin;
            if (min < 10) {
                tvMin = String.format("0%d", min);
            } else {
                tvMin = String.valueOf(min);
            }
            String tvSec;
            if (sec < 10) {
                tvSec = String.format("0%d", sec);
            } else {
                tvSec = String.valueOf(sec);
            }
            renderUi(tvHour, tvMin, tvSec);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticks do not resume on reattach unless setTime is called again.
        mHandler.removeMessages(MSG_WHAT);
    }

    public interface OnCountDownListener {
        void onCountEnd();
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        mOnCountDownListener = onCountDownListener;
    }


}
