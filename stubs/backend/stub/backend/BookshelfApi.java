// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The bookshelf and the reading history, per user.
 * Tables: stories (storyid, storytype, name, cover, authorname, lastchapter, isfinish, categoryid);
 * bookshelf (bookshelfid, userid, group, name (of a group), groupid ("" at the top level), dorder,
 * storyid, storytype, readChapterName, isnew); readhistory (readhistoryid, userid, storyid,
 * storytype, chapterid, position, readtime).
 */
final class BookshelfApi {

    static void register(BackendServer s) {
        s.route("/bookshelf/getCurrentUserBookshelfNew.i", BookshelfApi::shelf);
        s.route("/bookshelf/refreshBookshelfItemNew.i", BookshelfApi::refresh);
        s.route("/bookshelf/saveBookshelfItemNew.i", BookshelfApi::add);
        s.route("/readhistory/saveReadHistoryNew.i", BookshelfApi::saveHistory);
        s.route("/readhistory/getCurrentUserReadHistoryNew.i", BookshelfApi::history);
        s.route("/readhistory/deleteReadHistoryByIdNew.i", BookshelfApi::deleteHistory);
        s.route("/readhistory/clearCurrUserReadHistoryNew.i", BookshelfApi::clearHistory);
    }

    /** The user's top-level entries by dorder, each group with its books as items. */
    private static Object shelf(Req r) {
        String userid = r.requireUser().getString("userid");
        List<JSONObject> datas = new ArrayList<>();
        for (JSONObject row : level(r.store(), userid, "")) {
            JSONObject item = item(r.store(), row);
            if (row.getBooleanValue("group")) {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject child : level(r.store(), userid, row.getString("bookshelfid"))) {
                    items.add(item(r.store(), child));
                }
                item.put("items", items);
            }
            datas.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("datas", datas);
        return Reply.ok(data);
    }

    private static List<JSONObject> level(Store store, String userid, String groupid) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.where("bookshelf", "userid", userid)) {
            if (groupid.equals(row.getString("groupid") == null ? "" : row.getString("groupid"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt(row -> row.getIntValue("dorder")));
        return rows;
    }

    /** A shelf row as SJItemBook reads it: the row's own keys over the story's. */
    private static JSONObject item(Store store, JSONObject row) {
        JSONObject item = new JSONObject();
        JSONObject story = row.getBooleanValue("group") ? null : store.find("stories", "storyid", row.getString("storyid"));
        if (story != null) {
            item.putAll(story);
        }
        item.putAll(row);
        item.remove("userid");
        return item;
    }

    /**
     * Applies the app's batch: addGroups[i] (name, dorder, itemIds[j]) make groups of the listed
     * books, updateItems[i] (bookshelfid, dorder, groupid, name) set what they carry, deleteIds[i]
     * remove entries (a group with its books).
     */
    private static Object refresh(Req r) {
        String userid = r.requireUser().getString("userid");
        Store store = r.store();
        for (int i = 0; r.param("addGroups[" + i + "].name") != null; i++) {
            JSONObject group = new JSONObject();
            group.put("bookshelfid", store.newId("bs"));
            group.put("userid", userid);
            group.put("group", true);
            group.put("name", r.param("addGroups[" + i + "].name"));
            group.put("groupid", "");
            group.put("dorder", r.intParam("addGroups[" + i + "].dorder", 0));
            store.insert("bookshelf", group);
            for (int j = 0; r.param("addGroups[" + i + "].itemIds[" + j + "]") != null; j++) {
                own(store, userid, r.param("addGroups[" + i + "].itemIds[" + j + "]")).put("groupid", group.getString("bookshelfid"));
            }
        }
        for (int i = 0; r.param("updateItems[" + i + "].bookshelfid") != null; i++) {
            JSONObject row = own(store, userid, r.param("updateItems[" + i + "].bookshelfid"));
            for (String key : new String[] {"dorder", "groupid", "name"}) {
                String value = r.param("updateItems[" + i + "]." + key);
                if (value != null) {
                    row.put(key, key.equals("dorder") ? (Object) Integer.valueOf(value) : value);
                }
            }
        }
        for (int i = 0; r.param("deleteIds[" + i + "]") != null; i++) {
            JSONObject row = store.find("bookshelf", "bookshelfid", r.param("deleteIds[" + i + "]"));
            if (row != null && userid.equals(row.getString("userid"))) {
                store.remove("bookshelf", row);
                for (JSONObject child : store.where("bookshelf", "groupid", row.getString("bookshelfid"))) {
                    store.remove("bookshelf", child);
                }
            }
        }
        return Reply.msg(1, "操作成功");
    }

    private static JSONObject own(Store store, String userid, String bookshelfid) {
        JSONObject row = store.find("bookshelf", "bookshelfid", bookshelfid);
        if (row == null || !userid.equals(row.getString("userid"))) {
            throw new Reply(0, "书架中没有此项");
        }
        return row;
    }

    /** Puts the story at the top of the user's shelf. */
    private static Object add(Req r) {
        String userid = r.requireUser().getString("userid");
        String storyid = r.param("storyid");
        if (r.store().find("stories", "storyid", storyid) == null) {
            return Reply.msg(0, "作品不存在");
        }
        int top = 0;
        for (JSONObject row : r.store().where("bookshelf", "userid", userid)) {
            if (storyid.equals(row.getString("storyid"))) {
                return Reply.msg(0, "已在书架中");
            }
            top = Math.min(top, row.getIntValue("dorder"));
        }
        JSONObject row = new JSONObject();
        row.put("bookshelfid", r.store().newId("bs"));
        row.put("userid", userid);
        row.put("storyid", storyid);
        row.put("storytype", r.intParam("storytype", 0));
        row.put("group", false);
        row.put("groupid", "");
        row.put("dorder", top - 1);
        row.put("isnew", 0);
        r.store().insert("bookshelf", row);
        return Reply.msg(1, "加入书架成功");
    }

    /** One record a story: reading it again moves the record to now. */
    private static Object saveHistory(Req r) {
        String userid = r.requireUser().getString("userid");
        String storyid = r.param("storyid");
        JSONObject rec = null;
        for (JSONObject row : r.store().where("readhistory", "userid", userid)) {
            if (storyid != null && storyid.equals(row.getString("storyid"))) {
                rec = row;
            }
        }
        if (rec == null) {
            rec = new JSONObject();
            rec.put("readhistoryid", r.store().newId("rh"));
            rec.put("userid", userid);
            rec.put("storyid", storyid);
            r.store().insert("readhistory", rec);
        }
        rec.put("storytype", r.intParam("storytype", 0));
        rec.put("chapterid", r.param("chapterid"));
        rec.put("position", r.param("position"));
        rec.put("readtime", new Date());
        return Reply.msg(1, "保存成功");
    }

    /** The user's records, latest first, a page (pageNum, pageSize) with the story's facts. */
    private static Object history(Req r) {
        List<JSONObject> rows = r.store().where("readhistory", "userid", r.requireUser().getString("userid"));
        rows.sort(Comparator.comparing((JSONObject row) -> row.getDate("readtime")).reversed());
        int pageNum = r.intParam("pageNum", 1);
        int pageSize = r.intParam("pageSize", 10);
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        List<JSONObject> datas = new ArrayList<>();
        for (JSONObject row : rows.subList(from, to)) {
            JSONObject rec = new JSONObject();
            JSONObject story = r.store().find("stories", "storyid", row.getString("storyid"));
            if (story != null) {
                rec.putAll(story);
            }
            rec.put("readhistoryid", row.getString("readhistoryid"));
            rec.put("readtime", row.getDate("readtime"));
            datas.add(rec);
        }
        JSONObject data = new JSONObject();
        data.put("datas", datas);
        if (r.intParam("returnCondition", 0) == 1) {
            JSONObject condition = new JSONObject();
            condition.put("pageNum", pageNum);
            condition.put("pageSize", pageSize);
            condition.put("returnCondition", true);
            condition.put("lastPage", to >= rows.size());
            condition.put("totalRowNum", rows.size());
            data.put("condition", condition);
        }
        return Reply.ok(data);
    }

    private static Object deleteHistory(Req r) {
        String userid = r.requireUser().getString("userid");
        JSONObject row = r.store().find("readhistory", "readhistoryid", r.param("readhistoryid"));
        if (row == null || !userid.equals(row.getString("userid"))) {
            return Reply.msg(0, "记录不存在");
        }
        r.store().remove("readhistory", row);
        return Reply.msg(1, "删除成功");
    }

    private static Object clearHistory(Req r) {
        String userid = r.requireUser().getString("userid");
        for (JSONObject row : r.store().where("readhistory", "userid", userid)) {
            r.store().remove("readhistory", row);
        }
        return Reply.msg(1, "已清空浏览记录");
    }
}
