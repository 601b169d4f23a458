/*
 * Shows a story's bookmarks as plain text rows, each with the chapter name and the content on two
 * lines, and passes a tapped bookmark to the hosting ReaderActivity. The story id comes from the
 * arguments that newInstance sets. Each refresh() call queries persistence again and replaces the
 * adapter.
 */
package com.ellania.reader.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ellania.R;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.reader.component.reader.dao.BookMarkBean;
import com.ellania.reader.component.reader.persistence.IReaderPersistence;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader drawer's bookmark list, newest first; a tap opens the marked page.
 */
public class BookMarkFragment extends ListFragment {

    /**
     * Row positions match indexes in this list because refresh() builds both from the same query
     * result.
     */
    private List<BookMarkBean> mBookMarks;

    public static BookMarkFragment newInstance(String storyid) {
        BookMarkFragment fragment = new BookMarkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_STORY_ID", storyid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(getString(R.string.reader_no_mark));
        // This is the first point at which getView() is non-null, so this refresh() call actually
        // fills the list.
        refresh();
    }

    /**
     * Reads the list again; does nothing before the fragment has its view.
     */
    public void refresh() {
        if (getView() == null) {
            return;
        }
        mBookMarks = IReaderPersistence.queryBookMarkList(getArguments().getString("PARAM_STORY_ID"));
        List<String> items = new ArrayList<>();
        for (BookMarkBean bookMark : mBookMarks) {
            items.add(bookMark.getChapterName() + "\n" + bookMark.getContent());
        }
        setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    /**
     * Casts the host to ReaderActivity, so this only works inside that activity; position indexes
     * the list from the most recent refresh().
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((ReaderActivity) getActivity()).openBookMark(mBookMarks.get(position));
    }
}
