// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The short-story contest, as ShortStoryFragment's pages, ShortReadActivity, HistoryListActivity,
 * AaActivity, ReviewActivity and VoteWindow send it.
 * Tables: zwstages (stageid, kind heat / group / final, channel 1 他 / 2 她 / 3 TA (0 for a final),
 * stagename, stageno ("z" for a final), year, month, round, isopen, finishtime, image; a closed
 * group or final stage names its winstoryid and returncoins); stories (storytype 1) with channel,
 * heat (the heat stageid), stageids (the group / final stages it entered, in order), upholds,
 * ispublish, rewardcnt; broadcasts (content, sort); ads of adtype 9 (contest banner);
 * praises (userid, storyid: one a user and story); supports (MineApi's, one a user, story and
 * stage). A vote costs VOTE_PRICE flowers from users.balance and writes an accountlogs row.
 */
final class ShortStoryApi {
    static final int VOTE_PRICE = 200;

    static void register(BackendServer s) {
        s.route("/stortstoryheats/getStageHeats.i", ShortStoryApi::heat);
        s.route("/stortstoryheats/searchAllStageHeats.i", r -> datas(pastHeats(r.store())));
        s.route("/shortstory/pastStages.i", ShortStoryApi::pastStages);
        s.route("/broadcast/getBroadcastsNew.i", r -> Reply.ok(sorted(r.store(), "broadcasts")));
        s.route("/shortstory/getCurrentGroupStagesNew.i", ShortStoryApi::groupStages);
        s.route("/shortstory/getCurrentFinalStagesNew.i", ShortStoryApi::finalStage);
        s.route("/stageresult/searchPreviousWinnersNew.i", ShortStoryApi::previousWinners);
        s.route("/shortstory/getShortStoryReadByIdNew.i", ShortStoryApi::read);
        s.route("/upholdNew.i", ShortStoryApi::praise);
        s.route("/shortstory/voteNew.i", ShortStoryApi::vote);
    }

    private static JSONObject datas(List<JSONObject> list) {
        JSONObject o = new JSONObject();
        o.put("datas", list);
        return o;
    }

    private static List<JSONObject> sorted(Store store, String table) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.table(table)) {
            list.add((JSONObject) o);
        }
        list.sort(Comparator.comparingInt(o -> o.getIntValue("sort")));
        return list;
    }

    private static List<JSONObject> stages(Store store, String kind) {
        return store.where("zwstages", "kind", kind);
    }

    private static boolean open(JSONObject stage) {
        return stage.getIntValue("isopen") == 1;
    }

    /** Newest first: by year, month, then channel. */
    private static final Comparator<JSONObject> NEWEST = Comparator
            .comparingInt((JSONObject s) -> s.getIntValue("year") * 100 + s.getIntValue("month")).reversed()
            .thenComparingInt(s -> s.getIntValue("channel"));

    private static JSONObject user(Store store, String userid) {
        JSONObject u = userid == null ? null : store.find("users", "userid", userid);
        if (u == null) {
            return null;
        }
        JSONObject out = new JSONObject();
        for (String k : new String[]{"userid", "name", "photo", "signature", "isauthor", "rolecodes"}) {
            out.put(k, u.get(k));
        }
        return out;
    }

    private static int upholds(Store store, JSONObject story) {
        return story.getIntValue("upholds") + store.where("praises", "storyid", story.getString("storyid")).size();
    }

    private static int votes(Store store, String storyid, String stageid) {
        int n = 0;
        for (JSONObject s : store.where("supports", "stageid", stageid)) {
            if (storyid.equals(s.getString("storyid"))) {
                n++;
            }
        }
        return n;
    }

    private static boolean voted(Req r, String storyid, String stageid) {
        JSONObject me = r.user();
        if (me == null) {
            return false;
        }
        for (JSONObject s : r.store().where("supports", "userid", me.getString("userid"))) {
            if (storyid.equals(s.getString("storyid")) && stageid.equals(s.getString("stageid"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> storiesOf(Store store, String stageid) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.table("stories")) {
            JSONObject s = (JSONObject) o;
            JSONArray ids = s.getJSONArray("stageids");
            if (ids != null && ids.contains(stageid)) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingInt((JSONObject s) -> votes(store, s.getString("storyid"), stageid)).reversed());
        return list;
    }

    /** "3天5时20分" until the stage's finish time, or 0天0时0分 once it is past. */
    private static String countdown(JSONObject stage) {
        long left;
        try {
            left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stage.getString("finishtime")).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        long minutes = Math.max(0, left / 60000);
        return minutes / 1440 + "天" + minutes / 60 % 24 + "时" + minutes % 60 + "分";
    }

    // ---- heats (预选区, 往期榜单)

    private static List<JSONObject> pastHeats(Store store) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : stages(store, "heat")) {
            if (!open(h)) {
                JSONObject o = new JSONObject();
                for (String k : new String[]{"stageid", "stagename", "image", "year", "month"}) {
                    o.put(k, h.get(k));
                }
                list.add(o);
            }
        }
        list.sort(NEWEST);
        return list;
    }

    /** The heat of the stageid, or without one the open heat: its image and stories, most praised first. */
    private static Object heat(Req r) {
        Store store = r.store();
        String stageid = r.param("stageid");
        JSONObject heat = null;
        for (JSONObject h : stages(store, "heat")) {
            if (stageid == null ? open(h) : stageid.equals(h.getString("stageid"))) {
                heat = h;
            }
        }
        if (heat == null) {
            throw new Reply(3, "暂无数据");
        }
        List<JSONObject> stories = new ArrayList<>();
        for (JSONObject s : store.where("stories", "heat", heat.getString("stageid"))) {
            JSONObject o = new JSONObject();
            for (String k : new String[]{"storyid", "name", "cover", "authorname", "outline", "labels", "words", "isfinish"}) {
                o.put(k, s.get(k));
            }
            JSONObject c = store.find("categories", "categoryid", s.getString("categoryid"));
            o.put("categoryname", c == null ? null : c.getString("name"));
            o.put("upholds", upholds(store, s));
            stories.add(o);
        }
        stories.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("upholds")).reversed());
        JSONObject body = new JSONObject();
        body.put("image", heat.getString("image"));
        body.put("storyies", stories);
        return body;
    }

    // ---- past stages (往期回顾)

    /** Closed group and final stages of the channel (0: all), newest first, at most pageSize. */
    private static Object pastStages(Req r) {
        int channel = r.intParam("channel", 0);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : r.store().table("zwstages")) {
            JSONObject s = (JSONObject) o;
            if (!open(s) && !"heat".equals(s.getString("kind")) && (channel == 0 || s.getIntValue("channel") == channel)) {
                JSONObject d = new JSONObject();
                for (String k : new String[]{"stageid", "image", "year", "month"}) {
                    d.put(k, s.get(k));
                }
                d.put("channel", s.getIntValue("channel"));
                list.add(d);
            }
        }
        list.sort(NEWEST);
        return datas(list.subList(0, Math.min(list.size(), r.intParam("pageSize", 20))));
    }

    // ---- current stage (决赛区)

    private static JSONObject openFinal(Store store) {
        for (JSONObject f : stages(store, "final")) {
            if (open(f)) {
                return f;
            }
        }
        return null;
    }

    private static JSONObject storyItem(Req r, JSONObject s, String stageid, int total) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"storyid", "name", "cover", "outline"}) {
            o.put(k, s.get(k));
        }
        o.put("author", user(r.store(), s.getString("authorid")));
        int votes = votes(r.store(), s.getString("storyid"), stageid);
        o.put("holdrate", total == 0 ? 0.0 : (double) votes / total);
        o.put("isVote", voted(r, s.getString("storyid"), stageid) ? 1 : 0);
        return o;
    }

    /** One entry a channel: the open group stages, or in the final stage the groups of its month. */
    private static Object groupStages(Req r) {
        Store store = r.store();
        JSONObject fin = openFinal(store);
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject g : stages(store, "group")) {
            if (fin == null ? open(g) : g.getIntValue("year") == fin.getIntValue("year") && g.getIntValue("month") == fin.getIntValue("month")) {
                groups.add(g);
            }
        }
        if (groups.isEmpty()) {
            throw new Reply(3, "暂无比赛");
        }
        groups.sort(Comparator.comparingInt(g -> g.getIntValue("channel")));
        List<JSONObject> details = new ArrayList<>();
        for (JSONObject g : groups) {
            String stageid = g.getString("stageid");
            int total = store.where("supports", "stageid", stageid).size();
            List<JSONObject> stories = new ArrayList<>();
            for (JSONObject s : storiesOf(store, stageid)) {
                stories.add(storyItem(r, s, stageid, total));
            }
            JSONObject d = new JSONObject();
            d.put("stories", stories);
            details.add(d);
        }
        JSONObject data = new JSONObject();
        data.put("isGroupStage", fin == null);
        data.put("countdown", countdown(fin == null ? groups.get(0) : fin));
        data.put("detailsOfShortStory", details);
        return Reply.ok(data);
    }

    private static Object finalStage(Req r) {
        Store store = r.store();
        JSONObject fin = openFinal(store);
        if (fin == null) {
            throw new Reply(3, "总决赛未开始");
        }
        String stageid = fin.getString("stageid");
        int total = store.where("supports", "stageid", stageid).size();
        List<JSONObject> stories = new ArrayList<>();
        for (JSONObject s : storiesOf(store, stageid)) {
            JSONObject o = storyItem(r, s, stageid, total);
            JSONArray channels = new JSONArray();
            for (Object id : s.getJSONArray("stageids")) {
                JSONObject stage = store.find("zwstages", "stageid", id);
                JSONObject c = new JSONObject();
                c.put("channel", stage.getIntValue("channel"));
                channels.add(c);
            }
            o.put("stages", channels);
            stories.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("countdown", countdown(fin));
        data.put("stories", stories);
        return Reply.ok(data);
    }

    /** Winners of closed group ("G", of the channel) or final ("F") stages, newest first. */
    private static Object previousWinners(Req r) {
        Store store = r.store();
        String kind = "F".equals(r.param("groupOrFinal")) ? "final" : "group";
        String channel = r.param("channel");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : stages(store, kind)) {
            if (open(s) || s.getString("winstoryid") == null
                    || (channel != null && !channel.isEmpty() && !channel.equals(s.getString("channel")))) {
                continue;
            }
            JSONObject story = store.find("stories", "storyid", s.getString("winstoryid"));
            JSONObject author = user(store, story.getString("authorid"));
            JSONObject w = new JSONObject();
            for (String k : new String[]{"channel", "finishtime", "month", "year", "returncoins", "stagename", "stageno"}) {
                w.put(k, s.get(k));
            }
            w.put("storyname", story.getString("name"));
            w.put("cover", story.getString("cover"));
            w.put("authorname", story.getString("authorname"));
            w.put("photo", author == null ? null : author.getString("photo"));
            list.add(w);
        }
        list.sort(NEWEST);
        return Reply.ok(list);
    }

    // ---- reading, praise, vote

    private static JSONObject shortStory(Req r) {
        JSONObject s = r.store().find("stories", "storyid", r.param("storyid"));
        if (s == null || s.getIntValue("storytype") != 1) {
            throw new Reply(0, "作品不存在");
        }
        return s;
    }

    /** The story's stages in order; the last one is the one it is voted in. */
    private static List<JSONObject> stagesOf(Store store, JSONObject story) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray ids = story.getJSONArray("stageids");
        if (ids != null) {
            for (Object id : ids) {
                list.add(store.find("zwstages", "stageid", id));
            }
        }
        return list;
    }

    /** The contest's round now: that of its open stages, 0 between contests. */
    private static int round(Store store) {
        int round = 0;
        for (Object o : store.table("zwstages")) {
            JSONObject s = (JSONObject) o;
            if (open(s) && !"heat".equals(s.getString("kind"))) {
                round = Math.max(round, s.getIntValue("round"));
            }
        }
        return round;
    }

    private static Object read(Req r) {
        Store store = r.store();
        JSONObject s = shortStory(r);
        String storyid = s.getString("storyid");
        JSONObject o = new JSONObject();
        for (String k : new String[]{"name", "cover", "outline", "content"}) {
            o.put(k, s.get(k));
        }
        JSONObject c = store.find("categories", "categoryid", s.getString("categoryid"));
        o.put("categoryname", c == null ? null : c.getString("name"));
        o.put("isfinish", s.getIntValue("isfinish"));
        o.put("ispublish", s.getIntValue("ispublish"));
        o.put("author", user(store, s.getString("authorid")));
        int rewards = 0;
        List<JSONObject> rewardRows = store.where("rewards", "storyid", storyid);
        for (JSONObject rw : rewardRows) {
            rewards += rw.getIntValue("coincount");
        }
        o.put("rewards", rewards);
        o.put("rewardcnt", s.getIntValue("rewardcnt") + rewardRows.size());
        o.put("upholds", upholds(store, s));
        JSONObject me = r.user();
        int isuphold = 0;
        if (me != null) {
            for (JSONObject p : store.where("praises", "storyid", storyid)) {
                if (me.getString("userid").equals(p.getString("userid"))) {
                    isuphold = 1;
                }
            }
        }
        o.put("isuphold", isuphold);
        List<JSONObject> stages = stagesOf(store, s);
        JSONArray out = new JSONArray();
        for (JSONObject st : stages) {
            JSONObject b = new JSONObject();
            for (String k : new String[]{"stageid", "stageno", "finishtime", "isopen"}) {
                b.put(k, st.get(k));
            }
            b.put("month", st.getString("month"));
            b.put("year", st.getString("year"));
            b.put("categoryid", s.getString("categoryid"));
            b.put("categoryname", o.getString("categoryname"));
            out.add(b);
        }
        o.put("stages", out);
        o.put("round", round(store));
        o.put("isVote", !stages.isEmpty() && voted(r, storyid, stages.get(stages.size() - 1).getString("stageid")) ? 1 : 0);
        return Reply.ok(o);
    }

    private static Object praise(Req r) {
        JSONObject me = r.requireUser();
        JSONObject s = r.store().find("stories", "storyid", r.param("storyid"));
        if (s == null) {
            return Reply.msg(0, "点赞失败");
        }
        for (JSONObject p : r.store().where("praises", "storyid", s.getString("storyid"))) {
            if (me.getString("userid").equals(p.getString("userid"))) {
                return Reply.msg(2, "您已经点过赞了");
            }
        }
        JSONObject p = new JSONObject();
        p.put("userid", me.getString("userid"));
        p.put("storyid", s.getString("storyid"));
        p.put("time", BookApi.now());
        r.store().insert("praises", p);
        return Reply.msg(1, "点赞成功");
    }

    /** One vote a user for a story in its open stage, for VOTE_PRICE flowers. */
    private static Object vote(Req r) {
        JSONObject me = r.requireUser();
        Store store = r.store();
        JSONObject s = shortStory(r);
        List<JSONObject> stages = stagesOf(store, s);
        JSONObject stage = stages.isEmpty() ? null : stages.get(stages.size() - 1);
        if (stage == null || !open(stage)) {
            return Reply.msg(0, "本轮投票已结束");
        }
        String storyid = s.getString("storyid");
        if (voted(r, storyid, stage.getString("stageid"))) {
            return Reply.msg(2, "您已为该作品投过票");
        }
        if (me.getIntValue("balance") < VOTE_PRICE) {
            return Reply.msg(70, "小红花不足，请先充值");
        }
        me.put("balance", me.getIntValue("balance") - VOTE_PRICE);
        JSONObject v = new JSONObject();
        v.put("userid", me.getString("userid"));
        v.put("storyid", storyid);
        v.put("authorid", s.getString("authorid"));
        v.put("stageid", stage.getString("stageid"));
        v.put("round", stage.getIntValue("round"));
        v.put("channel", r.intParam("channel", 0));
        v.put("iswinner", 0);
        v.put("isreturncoin", -1);
        v.put("returncoins", 0);
        store.insert("supports", v);
        JSONObject log = new JSONObject();
        log.put("userid", me.getString("userid"));
        log.put("logtype", 1);
        log.put("logtime", BookApi.now());
        log.put("coincount", VOTE_PRICE);
        log.put("consumptiontype", "投票");
        log.put("storyname", s.getString("name"));
        store.insert("accountlogs", log);
        return Reply.msg(1, "投票成功");
    }
}
