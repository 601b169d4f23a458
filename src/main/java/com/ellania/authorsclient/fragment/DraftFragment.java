/*
 * Lists locally cached drafts and lets the user delete them. Each onResume rebuilds the draft list
 * from the cache and sorts it. It then either creates the DraftAdapter on first use or pushes the
 * new list into the existing one, showing placeholder_tu when there are no drafts. Deleting a row
 * goes through a confirm dialog, which then removes both the cache entry and the adapter row.
 * placeholder_tu must already be set by findView, and mRecyclerView must be bound, before onResume
 * runs.
 */
package com.ellania.authorsclient.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.authorsclient.adapter.DraftAdapter;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.common.view.RemoveRecyclerVierw;
import com.ellania.model.bean.ManuscriptSaveBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class DraftFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RemoveRecyclerVierw mRecyclerView;
    /**
     * A new list is built on each onResume, and the delete handler reads from it and checks it by
     * position.
     */
    private List<ManuscriptSaveBean> list;
    private DraftAdapter draftAdapter;
    private LinearLayout placeholder_tu;
    private static final String TAG = "DraftFragment";


    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_manuscript;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {
        placeholder_tu = (LinearLayout) viewById(R.id.placeholder_tu);
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {


    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        String cachePrefix = "ManuscriptSaveBean_";
        list = new ArrayList<>();
        // 草稿按编号缓存，依次读取前20个编号
        for (int i = 0; i < 20; i++) {
            ManuscriptSaveBean manuscriptSaveBean = (ManuscriptSaveBean) XhhDataCacheUtils.get(getContext()).getAsObject(cachePrefix + i);
            if (manuscriptSaveBean != null) {
                list.add(manuscriptSaveBean);
            }
        }

        if (CollectionUtils.isNotEmpty(list)) {
            Collections.sort(list);
            placeholder_tu.setVisibility(View.GONE);
            // The first non-empty load creates the adapter and the layout manager; later loads
            // reuse them and hand the new list over through setList.
            if (draftAdapter == null) {
                draftAdapter = new DraftAdapter(getContext(), list, R.layout.manuscript_list_item);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mRecyclerView.setAdapter(draftAdapter);
            } else {
                placeholder_tu.setVisibility(View.GONE);
                draftAdapter.setList(list);
                draftAdapter.notifyDataSetChanged();
            }
        } else {
            // With no drafts, the placeholder is shown and any existing adapter is emptied so that
            // stale rows disappear.
            placeholder_tu.setVisibility(View.VISIBLE);
            if (draftAdapter != null){
                draftAdapter.cleanData();
                draftAdapter.notifyDataSetChanged();
            }
        }





    }

    @Override
    public void initListener() {
        mRecyclerView.setOnItemClickListener(new RemoveRecyclerVierw.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(final int position) {
                // Delete is only offered once an adapter exists; the confirm button does the work
                // and the cancel button only dismisses the dialog.
                if (draftAdapter != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("提示");
                    builder.setMessage("您确定要删除草稿吗？");

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The cache key here is built from the draft's id; the row is then
                            // removed from the adapter, which refreshes the list.
                            XhhDataCacheUtils.get(getContext()).remove("ManuscriptSaveBean_" + list.get(position).getId());
                            draftAdapter.removeItem(position);
                            // The placeholder follows whether list still has items after the
                            // removal.
                            if (CollectionUtils.isNotEmpty(list)){
                                placeholder_tu.setVisibility(View.GONE);
                            }else {
                                placeholder_tu.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    AlertDialog dialog1 = builder.create();
                    dialog1.show();

                }
            }
        });
    }


}
