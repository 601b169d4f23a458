/*
 * Opens feedback from the help screen and checks that submitting empty content only raises a
 * toast. It then fills in content and email, submits, and finds the saved row on the test server
 * by that email.
 */
package com.ellania.account;

import static com.ellania.testing.Idle.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.main.activity.HelpFeedbackActivity;
import com.ellania.testing.Backend;

import org.junit.Test;

/** J30: help, then feedback; empty feedback is not sent. */
public class FeedbackTest extends AccountTest {

    @Test
    public void feedbackIsSaved() {
        HelpFeedbackActivity help = start(HelpFeedbackActivity.class);
        click(help, R.id.idea_feedback_bt);
        Activity feedback = next(help);
        click(feedback, R.id.navigation_right_text);
        assertEquals("输入反馈的内容不能为空", toast());

        type(feedback, R.id.feedback_content, "夜间模式的字再大一点");
        // The counter shows the characters left: the content has 10, so 490 means a 500-character
        // limit.
        assertEquals("490", text(feedback, R.id.text_count));
        type(feedback, R.id.feedback_email, "me@mail.example");
        click(feedback, R.id.navigation_right_text);
        JSONObject saved = Backend.server().store().find("feedbacks", "email", "me@mail.example");
        assertEquals("夜间模式的字再大一点", saved.getString("content"));
        // A successful save closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }
}
