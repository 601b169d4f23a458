package com.ellania.bookshelf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

/**
 * Dialog whose dismissal can be vetoed by an {@link OnBeforeDismissListener}.
 */
public class SubDialog extends Dialog {

    public void setOnBeforeDismissListener(OnBeforeDismissListener pOnBeforeDismissListener) {
        this.mOnBeforeDismissListener = pOnBeforeDismissListener;
    }

    private OnBeforeDismissListener mOnBeforeDismissListener;

    /**
     * Class constructor: takes a context and sets the default theme.
     *
     * @param context the parent context
     */
    public SubDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Class constructor: takes a context and a theme to display the dialog.
     *
     * @param context      the parent context
     * @param themeResId   the resource ID of the theme against which to inflate
     *                     this dialog, or {@code 0} to use the parent
     *                     {@code context}'s default dialog theme
     */
    public SubDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Dialog.cancel() ends in dismiss(), so back presses and outside touches are also subject
        // to the veto. A listener returning false leaves the dialog showing.
        if (mOnBeforeDismissListener == null || mOnBeforeDismissListener.onBeforeDismiss()) {
            super.dismiss();
        }
    }

    /**
     * SubDialog dismiss监听器
     *
     */
    public interface OnBeforeDismissListener {
        /**
         * Return true to let the dismissal go ahead, false to keep the dialog open.
         */
        boolean onBeforeDismiss();
    }
}
