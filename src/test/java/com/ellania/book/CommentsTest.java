/*
 * Checks the comment screens against the backend's comments, rewards and favours tables. Expected
 * counts are computed from the same rows the screens load. One test re-creates the reward tab to
 * check that its list is rebuilt. Others like a comment, reply to it, and comment on a short
 * story, checking the rows each action adds.
 */
package com.ellania.book;

import static com.ellania.testing.Idle.next;
import static com.ellania.testing.Idle.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.longstory.activity.CommentInfoActivity;
import com.ellania.longstory.activity.ComtRewardClassifyActivity;
import com.ellania.longstory.activity.StoryInfoActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** J11: the comment list, a comment's replies and likes, and writing a comment. */
public class CommentsTest extends BookTest {

    @Test
    public void listsTheCommentsAndTheRewardsOfTheBook() {
        Activity a = start(ComtRewardClassifyActivity.class, new Intent().putExtra("storyid", "ls101").putExtra("type", "2"));
        RecyclerView comments = (RecyclerView) a.findViewById(R.id.recyclerView);
        ListView rewards = (ListView) a.findViewById(R.id.hitReward_lv);
        // Both lists load asynchronously, so the test waits for rows in one and an adapter on the
        // other.
        Idle.until(() -> comments.getAdapter().getItemCount() > 0 && rewards.getAdapter() != null);
        // Only top-level comments are listed: a row with a recommentid is a reply and one with a
        // paragraphid belongs to a paragraph, so both are excluded.
        long top = rows("comments", "storyid", "ls101").stream()
                .filter(c -> c.getString("recommentid") == null && c.getString("paragraphid") == null).count();
        assertEquals(top, comments.getAdapter().getItemCount());
        // Rewarders are counted once each, so two rewards from the same userid give one row.
        assertEquals(rows("rewards", "storyid", "ls101").stream().map(r -> r.getString("userid")).distinct().count(),
                rewards.getAdapter().getCount());
    }

    /** The reward tab still asks for the book's rewarders when the system re-creates the screen (a rotation). */
    @Test
    public void theRewardsSurviveRecreation() {
        ActivityController<ComtRewardClassifyActivity> c = Robolectric.buildActivity(ComtRewardClassifyActivity.class,
                new Intent().putExtra("storyid", "ls101").putExtra("type", "2").putExtra("checkReward", 1)).setup();
        Idle.until(() -> true);
        // recreate() builds a new activity, so the list is looked up again from c.get()
        // afterwards.
        c.recreate();
        ListView rewards = (ListView) c.get().findViewById(R.id.hitReward_lv);
        Idle.until(() -> true);
        assertNotNull(rewards.getAdapter());
        assertEquals(rows("rewards", "storyid", "ls101").stream().map(r -> r.getString("userid")).distinct().count(),
                rewards.getAdapter().getCount());
    }

    @Test
    public void likesAndRepliesAreKeptForTheUser() {
        Backend.loginAs("13800000001");
        CommentInfoActivity a = start(CommentInfoActivity.class, new Intent().putExtra("storyid", "ls101").putExtra("commentid", "cm1"));
        RecyclerView head = (RecyclerView) a.findViewById(R.id.trunk_recyclerView);
        Idle.until(() -> head.getAdapter() != null);
        // Without a layout pass the RecyclerView has no children, and getChildAt(0) would return
        // null.
        layout(a.getWindow().getDecorView());
        int favours = rows("favours", "commentid", "cm1").size();
        click(head.getChildAt(0).findViewById(R.id.praise_num));
        assertEquals(favours + 1, rows("favours", "commentid", "cm1").size());
        // The counter updates in place, so with 3 favours before the click it must read 4.
        assertEquals(String.valueOf(favours + 1), ((TextView) head.getChildAt(0).findViewById(R.id.praise_num)).getText().toString());

        click(a.findViewById(R.id.rl_reply));
        Activity write = next(a);
        ((TextView) write.findViewById(R.id.edit_text)).setText("说得好");
        click(write.findViewById(R.id.btn_publish_comment));
        List<JSONObject> replies = rows("comments", "recommentid", "cm1");
        assertTrue(replies.stream().anyMatch(c -> "u1".equals(c.getString("userid")) && "说得好".equals(c.getString("content"))));
        ListView list = (ListView) a.findViewById(R.id.commentInfo_lv);
        // The reply list must grow to exactly the replies now stored for cm1, including the new
        // one.
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == replies.size());
    }

    @Test
    public void aCommentOnAShortStoryIsFiledAsShort() {
        Backend.loginAs("13800000001");
        // storytype 1 opens ss1 as a short story.
        StoryInfoActivity a = StoryInfoTest.open("ss1", 1);
        click(a.findViewById(R.id.write_comment));
        Activity write = next(a);
        ((TextView) write.findViewById(R.id.edit_text)).setText("很短也很好");
        click(write.findViewById(R.id.btn_publish_comment));
        // A comment written from a short story's page must be stored with type 1.
        assertTrue(rows("comments", "storyid", "ss1").stream()
                .anyMatch(c -> "u1".equals(c.getString("userid")) && c.getIntValue("type") == 1));
    }
}
