/*
 * Shows the entries of one bookshelf group, received as the "groupdata" intent extra, in a list.
 * initHead reads the group and sets the title from its name, and loadData and the click listener
 * then use that same group. This means initHead must run before either of them. Tapping a nested
 * group opens a new instance of this activity for that group, so groups can nest to any depth;
 * tapping a book opens the reader that matches its story type.
 */
package com.ellania.bookshelf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellania.R;
import com.ellania.bookshelf.adapter.SjListGroupDetailAdapter;
import com.ellania.bookshelf.model.SJItemBook;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.shortstory.activity.ShortReadActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SjListGroupDetailActivity extends WhiteStatusBaseActivity {
    /**
     * Set only in initHead; it is the data source for both the adapter and the click handling.
     */
    private SJItemBook group;
    protected ListView sj_list_group_detail_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bookrack_listgroupdetail;
    }

    @Override
    protected void initHead() {
        // The extra must be present and must be an SJItemBook; if it is missing, group is null and
        // getName throws.
        group = (SJItemBook) getIntent().getSerializableExtra("groupdata");
        new DefaultNavigationBar.Builder(this)
                .setTitle(group.getName())
                .builder();
    }

    @Override
    protected void initView() {
        sj_list_group_detail_list = (ListView) findViewById(R.id.sj_list_group_detail_gridview);
    }

    @Override
    public void loadData() {
        sj_list_group_detail_list.setAdapter(new SjListGroupDetailAdapter(this, group));
    }

    @Override
    public void setListener() {
        sj_list_group_detail_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used as an index into group.getItems(), the same group
                // the adapter was built from.
                List<SJItemBook> books = group.getItems();
                if (books.get(position).isGroup()) {
                    SJItemBook book = books.get(position);
                    // The nested group is passed under the same "groupdata" key that initHead
                    // reads, so the new screen shows that group's entries.
                    SkipActivityManager.switchTo(SjListGroupDetailActivity.this, SjListGroupDetailActivity.class, "groupdata", book);
                } else {
                    String storyid = books.get(position).getStoryid();
                    Map<String, Serializable> map = new HashMap<>();
                    map.put("storyid", storyid);

                    // A story type other than 1 or 2 falls through and the tap does nothing.
                    if (books.get(position).getStorytype() == 1) {//短篇阅读器
                        SkipActivityManager.switchTo(SjListGroupDetailActivity.this, ShortReadActivity.class, map);
                    } else if (books.get(position).getStorytype() == 2) {//长篇阅读器
                        ReaderActivity.toReader(SjListGroupDetailActivity.this, storyid);
                    }
                }
            }
        });

    }

    @Override
    public void widgetClick(View v) {

    }


}
