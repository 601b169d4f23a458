/*
 * Covers the author flows against the backend. Two become-an-author paths are tested: the short
 * two-step form opened by CommonReqUtils.reqAuthorState, and the full application that waits for
 * review. The review is passed by editing the writer record directly. A third test lists an
 * author's manuscripts and submits a short story. Results are read from the backend's writers,
 * users and shortstorypres tables.
 */
package com.ellania.author;

import static com.ellania.testing.Idle.next;
import static com.ellania.testing.Idle.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.authorsclient.activity.OpenAuthorPermission1Activity;
import com.ellania.authorsclient.activity.OpenAuthorPermission2Activity;
import com.ellania.authorsclient.activity.OpenAuthorSucceedActivity;
import com.ellania.authorsclient.activity.PersonalInformationActivity;
import com.ellania.authorsclient.activity.ShortContributeActivity;
import com.ellania.authorsclient.activity.ShortContributionActivity;
import com.ellania.authorsclient.activity.VerifyInfoActivity;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** J43 become an author, J44 contribute a short story. */
@RunWith(RobolectricTestRunner.class)
public class AuthorTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Each field on the author forms is a compound widget, so the EditText is found by
     * R.id.editText inside the view with the given id.
     */
    private static void type(Activity a, int checkEditId, String text) {
        ((EditText) a.findViewById(checkEditId).findViewById(R.id.editText)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Searches from the decor view, so the overload below serves both activities and list
        // rows.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JSONObject writer(String userid) {
        return Backend.server().store().find("writers", "userid", userid);
    }

    @Test
    public void newcomerOpensTheAuthorClientInTwoSteps() {
        Backend.loginAs("13800000003");
        Activity host = Robolectric.setupActivity(Activity.class);
        // With false, the state request for a user who is not yet an author opens the first
        // permission screen on top of a bare host activity.
        CommonReqUtils.reqAuthorState(host, false);
        OpenAuthorPermission1Activity one = (OpenAuthorPermission1Activity) next(host);
        type(one, R.id.edit_penName, "晨光");
        type(one, R.id.edit_authorName, "王小明");
        type(one, R.id.edit_iDCard, "11010519491231002X");
        // Waits until the pen-name error is hidden, since the next step is only clicked after the
        // pen name passes its check.
        Idle.until(() -> one.findViewById(R.id.edit_penName).findViewById(R.id.tv_error).getVisibility() != View.VISIBLE);
        one.findViewById(R.id.bt_nextStep).performClick();

        OpenAuthorPermission2Activity two = (OpenAuthorPermission2Activity) next(one);
        type(two, R.id.edit_PhoneNum, "13800000003");
        type(two, R.id.edit_email, "new@novel.example");
        two.findViewById(R.id.bt_submit).performClick();
        // Submitting shows a dialog, and only its start button leads to the success screen.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_startAuthor).performClick();
        assertEquals(OpenAuthorSucceedActivity.class, next(two).getClass());

        JSONObject w = writer("u3");
        assertEquals("晨光", w.getString("penname"));
        assertEquals("王小明", w.getString("writername"));
        assertEquals("11010519491231002X", w.getString("cardid"));
        // The user logged in as 13800000003 is expected to be u3, and finishing the short form
        // makes them an author at once.
        assertEquals(1, Backend.server().store().find("users", "userid", "u3").getIntValue("isauthor"));
    }

    @Test
    public void fullApplicationIsReviewedThenStartsWriterMode() {
        Backend.loginAs("13800000003");
        PersonalInformationActivity form = start(PersonalInformationActivity.class, null);
        // Each row holds one value for the field at the same index in ids, and the last one leaves
        // that field empty.
        String[][] fields = {{"晨光"}, {"王"}, {"小明"}, {"11010519491231002X"}, {"13800000003"}, {"new@novel.example"}, {""}};
        int[] ids = {R.id.autor_pseudonym, R.id.autor_lastName, R.id.autor_name, R.id.autor_pseudonym_num,
                R.id.autor_phonenum, R.id.autor_emailnum, R.id.autor_qqnum};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(fields[i][0]);
        }
        ((CheckBox) form.findViewById(R.id.autor_selection)).setChecked(true);
        form.findViewById(R.id.autorInfo_submit).performClick();

        VerifyInfoActivity verify = (VerifyInfoActivity) next(form);
        Idle.until(() -> "审核中".equals(text(verify, R.id.navigation_title)));
        assertEquals("王小明", text(verify, R.id.verify_autorname));
        assertEquals("身份证", text(verify, R.id.verify_autortype));
        // A full application only enters review, so isauthor stays 0 while the title reads 审核中.
        assertEquals(0, Backend.server().store().find("users", "userid", "u3").getIntValue("isauthor"));

        // Setting applystatus to 1 in the store passes the review without a server call. A fresh
        // VerifyInfoActivity then reads the new state.
        writer("u3").put("applystatus", 1);   // the review passes
        VerifyInfoActivity passed = start(VerifyInfoActivity.class, null);
        Idle.until(() -> "审核成功".equals(text(passed, R.id.navigation_title)));
        passed.findViewById(R.id.verify_succeed_kqzjzl).performClick();
        // The author flag is set only after the button on the success page is pressed, so the test
        // polls for it.
        Idle.until(() -> Backend.server().store().find("users", "userid", "u3").getIntValue("isauthor") == 1);
    }

    @Test
    public void authorSeesHistoryAndPublishesAShortStory() {
        Backend.loginAs("13800000002");
        Activity host = Robolectric.setupActivity(Activity.class);
        // With true, the state request for an existing author opens the short-contribution list.
        CommonReqUtils.reqAuthorState(host, true);
        ShortContributionActivity list = (ShortContributionActivity) next(host);
        ListView history = list.findViewById(R.id.lv_historyManuscript);
        Idle.until(() -> history.getAdapter() != null);
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("雨夜来信", text(row, R.id.Manuscript_name));
        assertEquals("审核通过", text(row, R.id.checkState));

        list.findViewById(R.id.write_manuscript).performClick();
        ShortContributeActivity write = (ShortContributeActivity) next(list);
        ((EditText) write.findViewById(R.id.manuscript_title)).setText("灯塔");
        ((EditText) write.findViewById(R.id.manuscript_content)).setText("海边有一座灯塔。");
        // The classification popup needs the categories loaded first, so the test polls the
        // private classifyList field by reflection.
        Idle.until(() -> ReflectionHelpers.getField(write, "classifyList") != null);
        write.findViewById(R.id.manuscript_classify).performClick();
        shadowOf(write.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.catalogue_subsection_ok).performClick();
        // Confirming without moving the wheel picks the first category, 玄幻, which is stored as c1.
        assertEquals("玄幻", text(write, R.id.manuscript_classify));
        write.findViewById(R.id.navigation_right_text).performClick();

        Idle.until(write::isFinishing);
        List<JSONObject> mine = Backend.server().store().where("shortstorypres", "userid", "u2");
        // u2 starts with one manuscript, and the test expects the new one second, with no cover.
        assertEquals(2, mine.size());
        assertEquals("灯塔", mine.get(1).getString("name"));
        assertEquals("c1", mine.get(1).getString("categoryid"));
        assertTrue(mine.get(1).getString("cover").isEmpty());
    }
}
