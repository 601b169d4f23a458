/*
 * Binds BookListDetailsActivity's annotated fields to its views and wires the click on the "more"
 * link to onViewClicked. The constructor looks up each required view by id and assigns it to its
 * field. unbind nulls those fields and removes the click listener. It may be called only once,
 * because the cleared target marks the binding as finished.
 */
package com.ellania.longstory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellania.R;

public class BookListDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private BookListDetailsActivity target;

    /**
     * Keeps the clickable view so unbind can detach its listener.
     */
    private View view2131624460;

    @UiThread
    public BookListDetailsActivity_ViewBinding(BookListDetailsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookListDetailsActivity_ViewBinding(final BookListDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is absent or the
        // view has the wrong type.
        target.mBookListDetailHeadImg = Utils.findRequiredViewAsType(source, R.id.bookListDetailHead_img, "field 'mBookListDetailHeadImg'", ImageView.class);
        target.mBookListName = Utils.findRequiredViewAsType(source, R.id.bookListName, "field 'mBookListName'", TextView.class);
        target.mBookListInfo = Utils.findRequiredViewAsType(source, R.id.bookListInfo, "field 'mBookListInfo'", TextView.class);
        target.mRecyclerViewBooks = Utils.findRequiredViewAsType(source, R.id.recyclerView_books, "field 'mRecyclerViewBooks'", RecyclerView.class);
        // A single lookup serves both the field and the click handler, and its description names
        // both.
        view = Utils.findRequiredView(source, R.id.tv_bookListMore, "field 'mTvBookListMore' and method 'onViewClicked'");
        target.mTvBookListMore = Utils.castView(view, R.id.tv_bookListMore, "field 'mTvBookListMore'", TextView.class);
        view2131624460 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bookListRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookList_recyclerView, "field 'bookListRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookListDetailsActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBookListDetailHeadImg = null;
        target.mBookListName = null;
        target.mBookListInfo = null;
        target.mRecyclerViewBooks = null;
        target.mTvBookListMore = null;
        target.bookListRecyclerView = null;

        // The listener is removed so the view no longer holds a reference to the activity.
        view2131624460.setOnClickListener(null);
        view2131624460 = null;
    }
}
