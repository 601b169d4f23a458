// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

/**
 * The store home: limited-free books, recommend groups (one batch at a time; "change batch" moves
 * the caller on to the next), ranks, book lists, the reward ranking, latest updates, hot writers
 * and categories. Tables: stories, freebooks (storyid, from/to day: free until midnight of each
 * day between), recommendgroups (stories: the pool, size: a batch), recommendbatches (per user or
 * guest and group: the batch shown), booklists, rewards (userid, coincount), categories, users.
 */
final class BookstackApi {
    private static final int RANK_SIZE = 10;

    static void register(BackendServer s) {
        s.route("/freeBook/getFreeBooksNew.i", BookstackApi::freeBooks);
        s.route("/recommend/getRecommendShowGroupsNew.i", BookstackApi::showGroups);
        s.route("/recommend/getRecommendForGroupNew.i", BookstackApi::nextBatch);
        s.route("/rank/getRankListNew.i", r -> Reply.ok(ranks(r.store())));
        s.route("/booklist/allBookListNew.i", BookstackApi::bookLists);
        s.route("/rank/getRewardListNew.i", BookstackApi::rewardRank);
        s.route("/rank/getLastUpdateNew.i", BookstackApi::lastUpdates);
        s.route("/writerhot/getWriterHotListNew.i", r -> Reply.ok(hotWriters(r.store())));
        s.route("/story/seachCategoryTreeNew.i", r -> {
            List<JSONObject> list = rows(r.store(), "categories");
            list.sort(Comparator.comparingInt(c -> c.getIntValue("sort")));
            return Reply.ok(list);
        });
    }

    private static List<JSONObject> rows(Store store, String table) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.table(table)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    private static JSONObject story(Store store, String storyid) {
        return store.find("stories", "storyid", storyid);
    }

    /** Books free today: their window holds today; the offer ends at midnight. */
    private static Object freeBooks(Req r) {
        String today = LocalDate.now().toString();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        String end = f.format(midnight.getTime());
        JSONArray books = new JSONArray();
        for (JSONObject free : rows(r.store(), "freebooks")) {
            JSONObject s = story(r.store(), free.getString("storyid"));
            if (s == null || free.getString("from").compareTo(today) > 0 || free.getString("to").compareTo(today) < 0) {
                continue;
            }
            JSONObject b = new JSONObject();
            b.put("freebookid", s.getString("storyid"));
            b.put("name", s.getString("name"));
            b.put("cover", s.getString("cover"));
            b.put("originalprice", free.getIntValue("originalprice"));
            b.put("endtime", end);
            books.add(b);
        }
        JSONObject data = new JSONObject();
        data.put("currenttime", f.format(new Date()));
        data.put("endtime", end);
        data.put("freeBooks", books);
        return Reply.ok(data);
    }

    /** Whose batch counters a request moves: the user's, or the guests' shared one. */
    private static String who(Req r) {
        JSONObject u = r.user();
        return u == null ? "guest" : u.getString("userid");
    }

    private static JSONObject batchRow(Req r, String groupcode) {
        String who = who(r);
        for (JSONObject b : r.store().where("recommendbatches", "who", who)) {
            if (groupcode.equals(b.getString("groupcode"))) {
                return b;
            }
        }
        JSONObject b = new JSONObject();
        b.put("who", who);
        b.put("groupcode", groupcode);
        b.put("batch", 0);
        return r.store().insert("recommendbatches", b);
    }

    private static Object showGroups(Req r) {
        List<JSONObject> groups = rows(r.store(), "recommendgroups");
        groups.sort(Comparator.comparingInt(g -> g.getIntValue("sort")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : groups) {
            out.add(group(r.store(), g, batchRow(r, g.getString("groupcode")).getIntValue("batch")));
        }
        return Reply.ok(out);
    }

    /** "Change batch": the caller's next batch of the group, wrapping round at the end of its pool. */
    private static Object nextBatch(Req r) {
        JSONObject g = r.store().find("recommendgroups", "groupcode", r.param("groupcode"));
        if (g == null) {
            throw new Reply(3, "没有该推荐分组");
        }
        JSONObject b = batchRow(r, g.getString("groupcode"));
        int batches = Math.max(1, (g.getJSONArray("stories").size() + g.getIntValue("size") - 1) / g.getIntValue("size"));
        b.put("batch", (b.getIntValue("batch") + 1) % batches);
        return Reply.ok(group(r.store(), g, b.getIntValue("batch")));
    }

    private static JSONObject group(Store store, JSONObject g, int batch) {
        JSONObject out = new JSONObject();
        out.put("groupcode", g.getString("groupcode"));
        out.put("groupname", g.getString("groupname"));
        out.put("ad", g.getString("adid") == null ? null : store.find("ads", "adid", g.getString("adid")));
        JSONArray pool = g.getJSONArray("stories");
        int size = g.getIntValue("size");
        List<JSONObject> recommends = new ArrayList<>();
        for (int i = batch * size; i < Math.min(pool.size(), (batch + 1) * size); i++) {
            JSONObject s = story(store, pool.getString(i));
            if (s == null) {
                continue;
            }
            JSONObject rec = new JSONObject();
            rec.put("storyid", s.getString("storyid"));
            rec.put("storytype", s.getIntValue("storytype"));
            rec.put("storyname", s.getString("name"));
            rec.put("authorname", s.getString("authorname"));
            rec.put("cover", s.getString("cover"));
            rec.put("intro", s.getString("outline"));
            rec.put("labels", s.getJSONArray("labels"));
            rec.put("pv", s.getIntValue("pv"));
            rec.put("words", s.getIntValue("words"));
            recommends.add(rec);
        }
        out.put("recommends", recommends);
        return out;
    }

    /** Four ranks of the long stories, each one list of the top ten with the ranked value as target. */
    static List<JSONObject> ranks(Store store) {
        List<JSONObject> ranks = new ArrayList<>();
        ranks.add(rank(store, "人气榜", "人气", s -> s.getDoubleValue("pv"), false));
        ranks.add(rank(store, "推荐榜", "票", s -> s.getDoubleValue("recommends"), false));
        ranks.add(rank(store, "评分榜", "分", s -> s.getDoubleValue("score"), false));
        ranks.add(rank(store, "新书榜", "人气", s -> s.getDoubleValue("pv"), true));
        return ranks;
    }

    private static JSONObject rank(Store store, String name, String unit, ToDoubleFunction<JSONObject> value, boolean newOnly) {
        List<JSONObject> stories = store.where("stories", "storytype", 2);
        if (newOnly) {
            // the newest stories only, then ranked like the others
            stories.sort(Comparator.comparing((JSONObject s) -> String.valueOf(s.getString("createtime"))).reversed());
            stories = new ArrayList<>(stories.subList(0, Math.min(RANK_SIZE, stories.size())));
        }
        stories.sort(Comparator.comparingDouble(value).reversed());
        List<JSONObject> top = new ArrayList<>();
        for (JSONObject s : stories.subList(0, Math.min(RANK_SIZE, stories.size()))) {
            JSONObject rs = new JSONObject();
            rs.put("storyid", s.getString("storyid"));
            rs.put("storyname", s.getString("name"));
            rs.put("authorname", s.getString("authorname"));
            rs.put("cover", s.getString("cover"));
            rs.put("target", (int) Math.round(value.applyAsDouble(s)));
            top.add(rs);
        }
        JSONObject list = new JSONObject();
        list.put("groupName", name);
        list.put("rankStories", top);
        List<JSONObject> datas = new ArrayList<>();
        datas.add(list);
        JSONObject result = new JSONObject();
        result.put("rankName", name);
        result.put("unit", unit);
        result.put("datas", datas);
        return result;
    }

    /** Book lists by dorder; booklistid (the one on screen) is left out; limit caps the count. */
    private static Object bookLists(Req r) {
        List<JSONObject> lists = new ArrayList<>();
        for (JSONObject b : rows(r.store(), "booklists")) {
            if (!b.getString("booklistid").equals(r.param("booklistid"))) {
                lists.add(b);
            }
        }
        lists.sort(Comparator.comparingInt(b -> b.getIntValue("dorder")));
        int limit = r.intParam("limit", lists.size());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : lists.subList(0, Math.min(limit, lists.size()))) {
            JSONObject o = new JSONObject(new HashMap<>(b));
            JSONArray storyies = new JSONArray();
            for (Object id : b.getJSONArray("stories")) {
                JSONObject s = story(r.store(), (String) id);
                if (s != null) {
                    JSONObject bs = new JSONObject();
                    for (String k : new String[]{"storyid", "name", "cover", "authorid", "authorname", "outline", "words"}) {
                        bs.put(k, s.get(k));
                    }
                    JSONObject c = r.store().find("categories", "categoryid", s.getString("categoryid"));
                    bs.put("categoryname", c == null ? null : c.getString("name"));
                    storyies.add(bs);
                }
            }
            o.remove("stories");
            o.put("storyies", storyies);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** Users by the flowers they have rewarded in all, most first; pageSize caps the count. */
    private static Object rewardRank(Req r) {
        Map<String, Integer> sums = new HashMap<>();
        for (JSONObject reward : rows(r.store(), "rewards")) {
            sums.merge(reward.getString("userid"), reward.getIntValue("coincount"), Integer::sum);
        }
        List<String> userids = new ArrayList<>(sums.keySet());
        userids.sort(Comparator.comparing((String u) -> sums.get(u)).reversed().thenComparing(u -> u));
        List<JSONObject> users = new ArrayList<>();
        for (String userid : userids.subList(0, Math.min(r.intParam("pageSize", 10), userids.size()))) {
            JSONObject u = r.store().find("users", "userid", userid);
            if (u != null) {
                JSONObject out = new JSONObject();
                for (String k : new String[]{"userid", "name", "photo", "isauthor", "rolecodes", "level"}) {
                    out.put(k, u.get(k));
                }
                users.add(out);
            }
        }
        JSONObject data = new JSONObject();
        data.put("datas", users);
        return Reply.ok(data);
    }

    /** Long stories by their last chapter's time, newest first. */
    private static Object lastUpdates(Req r) {
        List<JSONObject> stories = new ArrayList<>();
        for (JSONObject s : r.store().where("stories", "storytype", 2)) {
            if (s.getString("updatetime") != null) {
                stories.add(s);
            }
        }
        stories.sort(Comparator.comparing((JSONObject s) -> s.getString("updatetime")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : stories.subList(0, Math.min(r.intParam("limit", 10), stories.size()))) {
            JSONObject u = new JSONObject();
            u.put("storyid", s.getString("storyid"));
            u.put("storyname", s.getString("name"));
            u.put("authorname", s.getString("authorname"));
            u.put("cover", s.getString("cover"));
            u.put("chaptername", s.getString("lastchapter"));
            out.add(u);
        }
        return Reply.ok(out);
    }

    /** Authors by the readers of all their stories; the most read one is their best book. */
    static List<JSONObject> hotWriters(Store store) {
        List<JSONObject> writers = new ArrayList<>();
        Map<String, Integer> pvs = new HashMap<>();
        for (JSONObject u : store.where("users", "isauthor", 1)) {
            JSONObject best = null;
            int pv = 0;
            for (JSONObject s : store.where("stories", "authorid", u.getString("userid"))) {
                pv += s.getIntValue("pv");
                if (best == null || s.getIntValue("pv") > best.getIntValue("pv")) {
                    best = s;
                }
            }
            if (best == null) {
                continue;
            }
            JSONObject w = new JSONObject();
            w.put("writerid", u.getString("userid"));
            w.put("penname", u.getString("name"));
            w.put("authorphoto", u.getString("photo"));
            w.put("outline", u.getString("outline"));
            w.put("bestbookname", best.getString("name"));
            pvs.put(u.getString("userid"), pv);
            writers.add(w);
        }
        writers.sort(Comparator.comparing((JSONObject w) -> pvs.get(w.getString("writerid"))).reversed());
        for (int i = 0; i < writers.size(); i++) {
            writers.get(i).put("dorder", i);
        }
        return writers;
    }
}
