// Stand-in for Umeng share's ShareAction (com.umeng.socialize).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * open shows the display list; the chosen platform's share reports to the callback. No platform's
 * client app is installed here, so those shares end in onError; MORE hands the text and link (not
 * an image) to the system's share chooser and reports onResult.
 */
public class ShareAction {

    private final Activity mActivity;
    private String mText = "";
    private UMWeb mWeb;
    private UMImage mImage;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDisplayList[i].toString();
        }
        new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(mDisplayList[which]);
                    }
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        mListener.onStart(platform);
        if (platform != SHARE_MEDIA.MORE) {
            mListener.onError(platform, new IllegalStateException(platform + " client is not installed"));
            return;
        }
        String text = mWeb == null ? mText : (mText + " " + mWeb.getUrl()).trim();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        mActivity.startActivity(Intent.createChooser(send, null));
        mListener.onResult(platform);
    }
}
