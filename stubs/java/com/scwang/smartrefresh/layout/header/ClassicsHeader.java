// Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader (com.scwang.smartrefresh.layout.header).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A line of text that tells the pull state.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        onStateChanged(STATE_PULL);
    }

    /**
     * The style is kept but has no effect here, while in the library it sets how the header moves
     * with the content.
     */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (state == STATE_RELEASE) {
            setText("释放立即刷新");
        } else if (state == STATE_REFRESHING) {
            setText("正在刷新...");
        } else {
            setText("下拉可以刷新");
        }
    }
}
