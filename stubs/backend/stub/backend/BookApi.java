// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A book's detail page, its comments, replies and likes, and rewards, as StoryInfoActivity,
 * CommentListFragment, CommentInfoActivity, WriteCommentActivity and RewardPopupWindow send them.
 * Tables: stories (storytype 1 short / 2 long; authorid, labels, outline, about, isfree, price...),
 * comments (commentid, storyid, userid, type 1 short / 2 long / 3 reply, content, score, channel,
 * paragraphid, recommentid: the comment replied to, firstcommentid: the top comment, time, top,
 * elite), favours (favourid, commentid, userid, time, isread), rewardtypes (typecode, coincount,
 * sort), rewards (rewardid, userid, storyid, coincount, typecode, rewardtime), sharelogs.
 * A reward takes the flowers from users.balance and writes an accountlogs row.
 */
final class BookApi {
    private static final String[] USER_FIELDS = {"userid", "name", "photo", "isauthor", "rolecodes", "level"};

    static void register(BackendServer s) {
        s.route("/longstory/getLongStoryInfoByIdNew.i", r -> Reply.ok(info(r, 2)));
        s.route("/shortstory/getShortStoryInfoByIdNew.i", r -> Reply.ok(info(r, 1)));
        s.route("/reward/getShowRewardsNew.i", BookApi::showRewards);
        s.route("/reward/getRewardTypesNew.i", BookApi::rewardTypes);
        s.route("/reward/rewardNew.i", BookApi::reward);
        s.route("/comment/searchCommentsListVONew.i", BookApi::comments);
        s.route("/comment/getCommentInfoVONew.i", BookApi::commentInfo);
        s.route("/comment/saveCommentNew.i", BookApi::saveComment);
        s.route("/favour/saveFavourNew.i", BookApi::saveFavour);
        s.route("/share/saveShareLogNew.i", BookApi::saveShare);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The story of this storytype, or code 0. */
    private static JSONObject story(Req r, int storytype) {
        JSONObject s = r.store().find("stories", "storyid", r.param("storyid"));
        if (s == null || s.getIntValue("storytype") != storytype) {
            throw new Reply(0, "作品不存在");
        }
        return s;
    }

    private static JSONObject user(Store store, String userid) {
        JSONObject u = userid == null ? null : store.find("users", "userid", userid);
        if (u == null) {
            return null;
        }
        JSONObject out = new JSONObject();
        for (String k : USER_FIELDS) {
            out.put(k, u.get(k));
        }
        return out;
    }

    private static Object info(Req r, int storytype) {
        JSONObject s = story(r, storytype);
        Store store = r.store();
        String storyid = s.getString("storyid");
        JSONObject info = new JSONObject();
        for (String k : new String[]{"storyid", "name", "outline", "about", "cover", "authorname", "labels", "isfinish", "score", "pv", "words"}) {
            info.put(k, s.get(k));
        }
        info.put("isfree", s.getIntValue("isfree"));
        info.put("price", s.getIntValue("price"));
        info.put("heat", s.containsKey("heat") ? s.getLongValue("heat") : s.getLongValue("pv"));
        info.put("lastChapterName", s.getString("lastchapter"));
        info.put("lastChapterTime", s.getString("updatetime"));
        String today = LocalDate.now().toString();
        int free = 0;
        for (JSONObject f : store.where("freebooks", "storyid", storyid)) {
            if (f.getString("from").compareTo(today) <= 0 && f.getString("to").compareTo(today) >= 0) {
                free = 1;
            }
        }
        info.put("islimittimefree", free);
        int rewards = 0;
        for (JSONObject rw : store.where("rewards", "storyid", storyid)) {
            rewards += rw.getIntValue("coincount");
        }
        info.put("rewards", rewards);
        info.put("shares", s.getIntValue("shares") + store.where("sharelogs", "businessid", storyid).size());
        JSONObject me = r.user();
        int inBookshelf = 0;
        if (me != null) {
            for (JSONObject row : store.where("bookshelf", "storyid", storyid)) {
                if (me.getString("userid").equals(row.getString("userid"))) {
                    inBookshelf = 1;
                }
            }
        }
        info.put("inBookshelf", inBookshelf);
        JSONObject a = store.find("users", "userid", s.getString("authorid"));
        if (a != null) {
            JSONObject author = new JSONObject();
            for (String k : new String[]{"userid", "name", "photo", "outline", "isauthor", "sex", "signature", "fans", "words", "creationday"}) {
                author.put(k, a.get(k));
            }
            info.put("author", author);
        }
        return info;
    }

    /** Readers by the flowers they gave the story, most first; rewardtime is their latest. limit caps the count. */
    private static Object showRewards(Req r) {
        Map<String, JSONObject> byUser = new HashMap<>();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rw : r.store().where("rewards", "storyid", r.param("storyid"))) {
            JSONObject d = byUser.get(rw.getString("userid"));
            if (d == null) {
                d = new JSONObject();
                d.put("storyid", rw.getString("storyid"));
                d.put("coincount", 0);
                d.put("rewardtime", rw.getString("rewardtime"));
                d.put("user", user(r.store(), rw.getString("userid")));
                byUser.put(rw.getString("userid"), d);
                list.add(d);
            }
            d.put("coincount", d.getIntValue("coincount") + rw.getIntValue("coincount"));
            if (rw.getString("rewardtime").compareTo(d.getString("rewardtime")) > 0) {
                d.put("rewardtime", rw.getString("rewardtime"));
            }
        }
        list.sort(Comparator.comparingInt((JSONObject d) -> d.getIntValue("coincount")).reversed());
        int limit = r.intParam("limit", list.size());
        JSONObject data = new JSONObject();
        data.put("datas", list.subList(0, Math.min(limit, list.size())));
        return Reply.ok(data);
    }

    private static Object rewardTypes(Req r) {
        JSONObject s = r.store().find("stories", "storyid", r.param("storyid"));
        if (s == null) {
            throw new Reply(0, "作品不存在");
        }
        JSONObject writer = r.store().find("users", "userid", s.getString("authorid"));
        List<JSONObject> types = new ArrayList<>();
        for (Object o : r.store().table("rewardtypes")) {
            types.add((JSONObject) o);
        }
        types.sort(Comparator.comparingInt(t -> t.getIntValue("sort")));
        JSONObject data = new JSONObject();
        data.put("writername", writer == null ? s.getString("authorname") : writer.getString("name"));
        data.put("writerphoto", writer == null ? null : writer.getString("photo"));
        data.put("rewardTypes", types);
        return Reply.ok(data);
    }

    /** Gives the gift's flowers from the user's balance; code 70 when the balance is too low. */
    private static Object reward(Req r) {
        JSONObject me = r.requireUser();
        JSONObject type = r.store().find("rewardtypes", "typecode", r.param("rewardtype"));
        JSONObject s = r.store().find("stories", "storyid", r.param("storyid"));
        if (type == null || s == null) {
            return Reply.msg(0, "打赏失败");
        }
        int coins = type.getIntValue("coincount");
        if (me.getIntValue("balance") < coins) {
            return Reply.msg(70, "小红花不足，请先充值");
        }
        me.put("balance", me.getIntValue("balance") - coins);
        JSONObject rw = new JSONObject();
        rw.put("rewardid", r.store().newId("rw"));
        rw.put("userid", me.getString("userid"));
        rw.put("storyid", s.getString("storyid"));
        rw.put("coincount", coins);
        rw.put("typecode", type.getString("typecode"));
        rw.put("rewardtime", now());
        r.store().insert("rewards", rw);
        JSONObject log = new JSONObject();
        log.put("userid", me.getString("userid"));
        log.put("logtype", 1);
        log.put("logtime", rw.getString("rewardtime"));
        log.put("coincount", coins);
        log.put("consumptiontype", "打赏");
        log.put("storyname", s.getString("name"));
        r.store().insert("accountlogs", log);
        return Reply.msg(1, "打赏成功");
    }

    private static boolean yes(String v) {
        return "1".equals(v) || "true".equals(v);
    }

    /** A comment as CommentItemBean, with its direct replies in replyList (oldest first). */
    private static JSONObject item(Store store, JSONObject c, String viewer) {
        JSONObject out = new JSONObject();
        for (String k : new String[]{"commentid", "storyid", "userid", "content", "score", "channel", "recommentid", "time", "top", "elite"}) {
            out.put(k, c.get(k));
        }
        JSONObject s = store.find("stories", "storyid", c.getString("storyid"));
        out.put("authorid", s == null ? null : s.getString("authorid"));
        out.put("user", user(store, c.getString("userid")));
        List<JSONObject> favours = store.where("favours", "commentid", c.getString("commentid"));
        out.put("favours", favours.size());
        out.put("myFavours", viewer == null ? 0 : favours.stream().filter(f -> viewer.equals(f.getString("userid"))).count());
        List<JSONObject> replies = replies(store, c.getString("commentid"));
        out.put("replies", replies.size());
        List<JSONObject> replyList = new ArrayList<>();
        for (JSONObject reply : replies) {
            JSONObject ri = new JSONObject();
            for (String k : new String[]{"commentid", "storyid", "userid", "content", "recommentid", "time"}) {
                ri.put(k, reply.get(k));
            }
            ri.put("user", user(store, reply.getString("userid")));
            replyList.add(ri);
        }
        out.put("replyList", replyList);
        return out;
    }

    private static List<JSONObject> replies(Store store, String commentid) {
        List<JSONObject> list = store.where("comments", "recommentid", commentid);
        list.sort(Comparator.comparing(c -> c.getString("time")));
        return list;
    }

    /** One page of the list and the request's condition with lastPage and totalRowNum. */
    private static JSONObject page(Req r, List<JSONObject> all, int defaultSize) {
        int pageNum = r.intParam("pageNum", 1);
        int pageSize = r.intParam("pageSize", defaultSize);
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        String viewer = r.user() == null ? null : r.user().getString("userid");
        List<JSONObject> datas = new ArrayList<>();
        for (JSONObject c : all.subList(from, to)) {
            datas.add(item(r.store(), c, viewer));
        }
        JSONObject data = new JSONObject();
        data.put("datas", datas);
        if (yes(r.param("returnCondition"))) {
            JSONObject condition = new JSONObject();
            for (String k : new String[]{"storyid", "commentid", "version"}) {
                condition.put(k, r.param(k));
            }
            condition.put("isTop", yes(r.param("isTop")));
            condition.put("orderby", r.intParam("orderby", 1));
            condition.put("pageNum", pageNum);
            condition.put("pageSize", pageSize);
            condition.put("returnCondition", true);
            condition.put("totalRowNum", all.size());
            condition.put("lastPage", to >= all.size());
            data.put("condition", condition);
        }
        return data;
    }

    /**
     * A story's comments (replies left out): those of one paragraph when paragraphid is given, else
     * those of the whole story. isTop puts pinned ones first; orderby 1 most liked and replied, 2 newest.
     */
    private static Object comments(Req r) {
        Store store = r.store();
        String paragraphid = r.param("paragraphid");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.where("comments", "storyid", r.param("storyid"))) {
            String p = c.getString("paragraphid");
            if (c.getString("recommentid") == null && (paragraphid == null ? p == null : paragraphid.equals(p))) {
                list.add(c);
            }
        }
        Comparator<JSONObject> order = Comparator.comparing((JSONObject c) -> c.getString("time")).reversed();
        if (r.intParam("orderby", 1) == 1) {
            order = Comparator.comparingInt((JSONObject c) -> store.where("favours", "commentid", c.getString("commentid")).size()
                    + replies(store, c.getString("commentid")).size()).reversed().thenComparing(order);
        }
        if (yes(r.param("isTop"))) {
            order = Comparator.comparingInt((JSONObject c) -> c.getIntValue("top")).reversed().thenComparing(order);
        }
        list.sort(order);
        return Reply.ok(page(r, list, 10));
    }

    /** The comment and a page of its direct replies, oldest first. */
    private static Object commentInfo(Req r) {
        JSONObject c = r.store().find("comments", "commentid", r.param("commentid"));
        if (c == null) {
            return Reply.msg(0, "评论不存在");
        }
        JSONObject data = page(r, replies(r.store(), c.getString("commentid")), 20);
        data.put("commentInfo", item(r.store(), c, r.user() == null ? null : r.user().getString("userid")));
        return Reply.ok(data);
    }

    /**
     * type 1 / 2 comments on a short / long story (with a score, or on a paragraph), type 3 replies
     * to recommentid. The same text twice on the same target is refused with code 2.
     */
    private static Object saveComment(Req r) {
        JSONObject me = r.requireUser();
        Store store = r.store();
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.msg(0, "评论内容不能为空");
        }
        String type = r.param("type");
        JSONObject c = new JSONObject();
        if ("3".equals(type)) {
            JSONObject parent = store.find("comments", "commentid", r.param("recommentid"));
            if (parent == null) {
                return Reply.msg(0, "评论不存在");
            }
            c.put("storyid", parent.getString("storyid"));
            c.put("recommentid", parent.getString("commentid"));
            c.put("firstcommentid", parent.getString("firstcommentid") != null ? parent.getString("firstcommentid") : parent.getString("commentid"));
        } else if ("1".equals(type) || "2".equals(type)) {
            c.put("storyid", story(r, Integer.parseInt(type)).getString("storyid"));
            c.put("score", r.intParam("score", 5));
            c.put("paragraphid", r.param("paragraphid"));
        } else {
            return Reply.msg(0, "评论类型错误");
        }
        for (JSONObject old : store.where("comments", "userid", me.getString("userid"))) {
            if (content.equals(old.getString("content")) && c.getString("storyid").equals(old.getString("storyid"))
                    && String.valueOf(c.getString("recommentid")).equals(String.valueOf(old.getString("recommentid")))) {
                return Reply.msg(2, "请勿重复评论");
            }
        }
        c.put("commentid", store.newId("cm"));
        c.put("userid", me.getString("userid"));
        c.put("type", Integer.parseInt(type));
        c.put("content", content);
        c.put("channel", r.intParam("channel", 0));
        c.put("time", now());
        c.put("top", 0);
        c.put("elite", 0);
        store.insert("comments", c);
        return Reply.msg(1, "评论成功");
    }

    /** One like a user and comment; code 2 the second time. */
    private static Object saveFavour(Req r) {
        JSONObject me = r.requireUser();
        JSONObject c = r.store().find("comments", "commentid", r.param("commentid"));
        if (c == null) {
            return Reply.msg(0, "评论不存在");
        }
        for (JSONObject f : r.store().where("favours", "commentid", c.getString("commentid"))) {
            if (me.getString("userid").equals(f.getString("userid"))) {
                return Reply.msg(2, "你已经点过赞啦");
            }
        }
        JSONObject f = new JSONObject();
        f.put("favourid", r.store().newId("fv"));
        f.put("commentid", c.getString("commentid"));
        f.put("userid", me.getString("userid"));
        f.put("time", now());
        f.put("isread", 0);
        r.store().insert("favours", f);
        return Reply.msg(1, "点赞成功");
    }

    private static Object saveShare(Req r) {
        JSONObject me = r.user();
        JSONObject log = new JSONObject();
        log.put("businessid", r.param("businessid"));
        log.put("type", r.param("type"));
        log.put("target", r.param("target"));
        log.put("userid", me == null ? null : me.getString("userid"));
        log.put("time", now());
        r.store().insert("sharelogs", log);
        return Reply.msg(1, "分享成功");
    }
}
