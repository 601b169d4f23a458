/*
 * Builds flat string maps of indexed keys such as updateItems[n].bookshelfid, addGroups[n].name
 * and deleteIds[n] to describe shelf changes. The refresh builder walks the shelf list once,
 * turning each top-level book, existing group and new group into update, add or delete entries. It
 * then numbers every collected deletion. The other two builders each produce one kind of entry,
 * and all methods are static and keep no state.
 */
package com.ellania.bookshelf.manager;

import android.text.TextUtils;

import com.ellania.bookshelf.model.BookGroupBean;
import com.ellania.bookshelf.model.SJItemBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShelfParamsManager {

    /**
     * 创建刷新数据所需params
     */
    public static Map<String, String> newRefreshParams(List<SJItemBook> deleteDatas, List<SJItemBook> lists, boolean isDelete) {
        // When a list is given, groups that must be deleted are appended to it, so the caller's
        // list changes.
        if (deleteDatas == null) {
            deleteDatas = new ArrayList<>();
        }

        Map<String, String> paramsMap = new HashMap<String, String>();

        if (lists != null && !lists.isEmpty()) {

            int updateIndex = 0;
            int addIndex = 0;
            // Example: top-level book A at dorder 0, then group g1 at dorder 1 with unchecked
            // children B and C, gives updateItems[0] A/0/empty groupid, [1] B/0/g1, [2] C/1/g1,
            // [3] g1/1.
            for (SJItemBook item : lists) {
                if (item instanceof BookGroupBean) {
                    BookGroupBean groupBean = (BookGroupBean) item;
                    // A group that has a shelf id is updated or deleted; one without is sent as a
                    // new group under addGroups.
                    if (!TextUtils.isEmpty(item.getBookshelfid())) {
                        if (groupBean.getChildCount() == 0) {
                            // 删除分组
                            deleteDatas.add(groupBean);
                        } else {
                            // 图书需要全部删除则不更新分组
                            boolean childChecked = true;
                            for (int i = 0; i < groupBean.getChildCount(); i++) {
                                SJItemBook child = groupBean.getChild(i);
                                if (child != null) {
                                    paramsMap.put("updateItems[" + updateIndex + "].bookshelfid", child.getBookshelfid());
                                    // A child's order is its index within the group, not its own
                                    // dorder.
                                    paramsMap.put("updateItems[" + updateIndex + "].dorder", String.valueOf(i));
                                    paramsMap.put("updateItems[" + updateIndex + "].groupid", groupBean.getBookshelfid());
                                    updateIndex++;

                                    if (!child.isChecked()) {
                                        childChecked = false;
                                    }
                                }
                            }
                            // The group is deleted only during a delete where every non-null child
                            // is checked. Otherwise the group itself is updated with its own
                            // dorder after its children. Its children are listed as updates in
                            // either case.
                            if (isDelete && childChecked) {
                                // 分组中的图书被全部选中而要删除的时候直接删除分组
                                deleteDatas.add(item);
                            } else {
                                paramsMap.put("updateItems[" + updateIndex + "].bookshelfid", groupBean.getBookshelfid());
                                paramsMap.put("updateItems[" + updateIndex + "].dorder", String.valueOf(groupBean.getDorder()));
                                updateIndex++;
                            }
                        }
                    } else {
                        paramsMap.put("addGroups[" + addIndex + "].name", item.getName());
                        paramsMap.put("addGroups[" + addIndex + "].dorder", String.valueOf(item.getDorder()));
                        for (int i = 0; i < groupBean.getChildCount(); i++) {
                            SJItemBook child = groupBean.getChild(i);
                            // itemIds and the children's updateItems both use the child index i as
                            // the position.
                            paramsMap.put("addGroups[" + addIndex + "].itemIds[" + i + "]", child.getBookshelfid());

                            paramsMap.put("updateItems[" + updateIndex + "].bookshelfid", child.getBookshelfid());
                            paramsMap.put("updateItems[" + updateIndex + "].dorder", String.valueOf(i));
                            updateIndex++;
                        }
                        addIndex++;
                    }
                } else {
                    paramsMap.put("updateItems[" + updateIndex + "].bookshelfid", item.getBookshelfid());
                    paramsMap.put("updateItems[" + updateIndex + "].dorder", String.valueOf(item.getDorder()));
                    // A top-level book keeps its own dorder and is sent with no group.
                    paramsMap.put("updateItems[" + updateIndex + "].groupid", "");
                    updateIndex++;
                }
            }
        }

        if (deleteDatas != null && !deleteDatas.isEmpty()) {
            int index = 0;
            for (SJItemBook book : deleteDatas) {
                // Numbered after this call's groups were appended, so ids the caller supplied come
                // first.
                paramsMap.put("deleteIds[" + index++ + "]", book.getBookshelfid());
            }
        }

        return paramsMap;
    }

    /**
     * 新建更新分组名称的params
     */
    public static Map<String, String> newUpdateGroupNameMapParams(BookGroupBean item) {
        Map<String, String> params = new HashMap<>();
        // Only index 0 is used, so the map describes a single group's id, order and new name.
        params.put("updateItems[0].bookshelfid", item.getBookshelfid());
        params.put("updateItems[0].dorder", String.valueOf(item.getDorder()));
        params.put("updateItems[0].name", item.getName());
        return params;
    }

    /**
     * 新建删除的params
     */
    public static Map<String, String> newDeleteMapParams(List<SJItemBook> deleteDatas) {
        Map<String, String> params = new HashMap<>();
        // A null list yields an empty map; the ids keep list order.
        if (deleteDatas != null) {
            for (int i = 0; i < deleteDatas.size(); i++) {
                params.put("deleteIds[" + i + "]", deleteDatas.get(i).getBookshelfid());
            }
        }
        return params;
    }
}
