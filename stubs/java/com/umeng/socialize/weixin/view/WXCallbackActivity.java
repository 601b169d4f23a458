// Stand-in for Umeng share's WXCallbackActivity (com.umeng.socialize.weixin.view).
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** Only its name is used (as a log tag); WeChat's callbacks go to the app's WXEntryActivity. */
public class WXCallbackActivity extends Activity {
}
