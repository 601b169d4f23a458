/*
 * Binds views of a StoryInfoActivity layout to its fields and clears them again. The constructors
 * look up each view by id under a source view, which defaults to the window's decor view, and
 * assign it to the matching field on the target. unbind sets the same fields to null and forgets
 * the target, so it can run only once.
 */
package com.ellania.longstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoryInfoActivity_ViewBinding implements Unbinder {
    private StoryInfoActivity target;

    @UiThread
    public StoryInfoActivity_ViewBinding(StoryInfoActivity target) {
        // Uses the whole window as the search root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoryInfoActivity_ViewBinding(StoryInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name appears in that failure's message.
        target.mHorizontal_rv = Utils.findRequiredViewAsType(source, R.id.horizontal_rv, "field 'mHorizontal_rv'", RecyclerView.class);
        target.mAuthorMainUi = Utils.findRequiredViewAsType(source, R.id.author_mainUi, "field 'mAuthorMainUi'", LinearLayout.class);
        target.mAuthorHead = Utils.findRequiredViewAsType(source, R.id.author_head, "field 'mAuthorHead'", CircleImageView.class);
        target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
        target.mAuthorIntro = Utils.findRequiredViewAsType(source, R.id.author_intro, "field 'mAuthorIntro'", TextView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mHotCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotComment_recyclerView, "field 'mHotCommentRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoryInfoActivity target = this.target;
        // A second call throws here, because the first call set target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is set back to null here, so the two lists have to
        // be kept in step.
        target.mHorizontal_rv = null;
        target.mAuthorMainUi = null;
        target.mAuthorHead = null;
        target.mAuthorName = null;
        target.mAuthorIntro = null;
        target.mToolbarTitle = null;
        target.mHotCommentRecyclerView = null;
    }
}
