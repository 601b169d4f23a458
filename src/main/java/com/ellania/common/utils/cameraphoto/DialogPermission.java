/*
 * Constructing the object shows an alert explaining a denied permission. The cancel button only
 * dismisses it, and the positive button opens this app's details page in system settings so the
 * user can grant the permission there.
 */
package com.ellania.common.utils.cameraphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒绝时的说明对话框，可跳转到应用设置页开启权限
 */
public class DialogPermission {

    public DialogPermission(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package:" Uri with this app's package name tells the settings
                        // screen which app to open.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
