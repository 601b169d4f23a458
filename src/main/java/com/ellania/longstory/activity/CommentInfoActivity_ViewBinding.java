/*
 * Fills and clears CommentInfoActivity's trunk RecyclerView field. The one-argument constructor
 * searches the activity's window decor view; the two-argument one looks up trunk_recyclerView
 * under the given root and requires a RecyclerView there. unbind sets the field back to null and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.ellania.longstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellania.R;

public class CommentInfoActivity_ViewBinding implements Unbinder {
    private CommentInfoActivity target;

    @UiThread
    public CommentInfoActivity_ViewBinding(CommentInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentInfoActivity_ViewBinding(CommentInfoActivity target, View source) {
        this.target = target;

        target.mTrunkRecyclerView = Utils.findRequiredViewAsType(source, R.id.trunk_recyclerView, "field 'mTrunkRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTrunkRecyclerView = null;
    }
}
