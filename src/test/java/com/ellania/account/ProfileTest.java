/*
 * Edits a logged-in user's profile and checks what the backend stored. Name and sex are changed
 * through a dialog and a wheel popup, and the save button writes them together. The avatar test
 * answers the album and crop requests itself, writing a JPEG into SelectPhotoUtils.file. An @After
 * step clears that static file between tests.
 */
package com.ellania.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.common.utils.cameraphoto.SelectPhotoUtils;
import com.ellania.main.activity.UserInfoActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

/** J27: the profile is edited and saved, as a form and with a new avatar. */
public class ProfileTest extends AccountTest {

    @After
    public void dropPhoto() {
        // SelectPhotoUtils.file is static, so a file left from the avatar test would carry into
        // the next test.
        SelectPhotoUtils.file = null;
    }

    @Test
    public void nameAndSexAreSaved() {
        Backend.loginAs("13800000001");
        UserInfoActivity a = start(UserInfoActivity.class);
        assertEquals("林间读者", text(a, R.id.user_name));
        // The fixture user starts as 林间读者 and 男, and the edits below are checked against these
        // values.
        assertEquals("男", text(a, R.id.userinfo_sex_tv));

        click(a, R.id.userinfo_name);
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.gr_ziliao_input)).setText("山间读者");
        box.findViewById(R.id.btn_publish_comment).performClick();

        click(a, R.id.userinfo_sex);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View wheel = ((ViewGroup) pop.getContentView().findViewById(R.id.catalogue_subsection_Rl)).getChildAt(0);
        // Dragging up by a fifth of the wheel's height moves the selection from 男 to 女.
        drag(wheel, -wheel.getHeight() / 5f);
        pop.getContentView().findViewById(R.id.catalogue_subsection_ok).performClick();
        assertEquals("女", text(a, R.id.userinfo_sex_tv));
        // Reopening and confirming without a drag must keep 女, so the wheel has to open on the
        // current value.
        click(a, R.id.userinfo_sex);
        pop.getContentView().findViewById(R.id.catalogue_subsection_ok).performClick();
        assertEquals("女", text(a, R.id.userinfo_sex_tv));

        click(a, R.id.navigation_right_text);
        JSONObject user = Backend.server().store().find("users", "loginid", "13800000001");
        assertEquals("山间读者", user.getString("name"));
        // 女 is stored as 0, and the birthday the form never touched must survive the save.
        assertEquals(0, user.getIntValue("sex"));
        assertEquals("1995-05-20", user.getString("birthday"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        Backend.loginAs("13800000001");
        UserInfoActivity a = start(UserInfoActivity.class);
        click(a, R.id.userinfo_head);
        // Item 1 of the photo chooser is the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity shadow = shadowOf(a);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        // Answers the album request with an image URI, which makes the activity ask for a crop
        // next.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Nothing performs the crop, so the test writes a 300 by 300 JPEG at quality 90 to the
        // file the crop would fill before it returns OK.
        try (FileOutputStream out = new FileOutputStream(SelectPhotoUtils.file)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);

        click(a, R.id.navigation_right_text);
        String photo = Backend.server().store().find("users", "loginid", "13800000001").getString("photo");
        assertTrue(photo, photo.endsWith(".jpg"));
        List<JSONObject> uploads = Backend.server().store().where("uploads", "url", photo);
        // The saved photo URL must match exactly one upload, and that upload must be a JPEG.
        assertEquals(1, uploads.size());
        assertEquals("image/jpeg", uploads.get(0).getString("type"));
    }

    /** A finger drag on the view by dy pixels. */
    private static void drag(View v, float dy) {
        // DOWN, MOVE and UP share one down time and are spaced 50 and 10 ms apart. They run at x
        // 10 from the view's middle, so the finger ends dy pixels from where it started.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, y + dy, 0));
        Idle.until(() -> true);
    }
}
