/*
 * Builds a dialog from the dialog_loading layout with the given message in its text view, but does
 * not show it. The dialog cannot be cancelled, so the caller must show it and dismiss it.
 */
package com.ellania.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ellania.R;

/**
 * 加载中对话框
 */
public class LoadingDialog {

    /**
     * A modal dialog with a spinner and the message; back does not cancel it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tipTextView = (TextView) view.findViewById(R.id.dialog_loading_text);
        tipTextView.setText(msg);

        Dialog loadingDialog = new Dialog(context, R.style.UikitLoadingDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(view);
        return loadingDialog;
    }
}
