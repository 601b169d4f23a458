// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The my tab: sign-in draws, the message center, replies and likes to my comments, invites, the
 * contest honour record and an author's long works, as SignInActivity, MessageCenterActivity,
 * MyMessageActivity, RelevantMessageActivity, InviteActivity, MyScoreActivity and
 * LongContributionActivity send them.
 * Tables: checkins (StartApi's, one row a draw: checkindrawid, userid, createtime at the day's
 * start, channel, prizetype 1 none / 2 flowers / 3 data (M) / 4 book, prizename, num, image,
 * param); prizes (type, name, num, unit, image, weight); messages (StartApi's; type 1 system /
 * 4 story update / 5 about me; userid absent = to all; storyid, url) with msgreads and msgdels
 * (userid, messageid); comments / favours (BookApi's) with isread and msgdeleted set here;
 * invites (inviterid, userid); supports (userid, storyid, stageid, round, authorid, iswinner,
 * isreturncoin, returncoins: a contest vote).
 */
final class MineApi {
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        s.route("/checkin/getCountCheckinDrawNew.i", MineApi::drawSums);
        s.route("/checkin/checkinDrawNew.i", MineApi::draw);
        s.route("/message/getMsg4AppNew.i", MineApi::messageCenter);
        s.route("/message/isReadMsg.i", MineApi::readMessages);
        s.route("/message/delMsgByid.i", MineApi::deleteMessage);
        s.route("/message/countMessageForUserNew.i", MineApi::countMessages);
        s.route("/message/getMessageForUserNew.i", MineApi::messagesOfType);
        s.route("/comment/searchReplyOrFavourByUseridNew.i", MineApi::repliesOrFavours);
        s.route("/comment/updateIsReadByCommentidNew.i", r -> markRead(r, replies(r.store(), r.requireUser()), "commentid"));
        s.route("/favour/updateIsReadByFavouridNew.i", r -> markRead(r, favours(r.store(), r.requireUser()), "favourid"));
        s.route("/comment/invalidCommentByCommentidNew.i", r -> deleteNotice(r, replies(r.store(), r.requireUser()), "commentid"));
        s.route("/favour/invalidFavourByFavouridNew.i", r -> deleteNotice(r, favours(r.store(), r.requireUser()), "favourid"));
        s.route("/invite/inviterInfoNew.i", MineApi::invite);
        s.route("/shortstory/getMyHonourRecord.i", MineApi::honour);
        s.route("/shortstory/getSupportStoriesNew.i", r -> Reply.ok(datas(page(r, supportStories(r.store(), r.requireUser())))));
        s.route("/shortstory/getSupportAuthorsNew.i", r -> Reply.ok(datas(page(r, supportAuthors(r.store(), r.requireUser())))));
        s.route("/longstory/getAuthorProductionsNew.i", MineApi::longWorks);
    }

    // ---- sign-in ----

    private static Object drawSums(Req r) {
        int flowers = 0;
        int data = 0;
        List<String> books = new ArrayList<>();
        for (JSONObject c : r.store().where("checkins", "userid", r.requireUser().getString("userid"))) {
            int type = c.getIntValue("prizetype");
            if (type == 2) {
                flowers += c.getIntValue("num");
            } else if (type == 3) {
                data += c.getIntValue("num");
            } else if (type == 4) {
                books.add(c.getString("prizename"));
            }
        }
        JSONObject sums = new JSONObject();
        sums.put("xhhSum", flowers);
        sums.put("dataSum", data);
        sums.put("param", String.join("、", books));
        return Reply.ok(sums);
    }

    /** Today's sign-in: the picked card wins a weighted prize, the other five show other prizes. */
    private static Object draw(Req r) {
        JSONObject user = r.requireUser();
        String userid = user.getString("userid");
        JSONObject result = new JSONObject();
        if (StartApi.hasToday(StartApi.streak(r.store(), userid))) {
            result.put("success", false);
            result.put("message", "今天已经签到过了");
            return Reply.ok(result);
        }
        int card = r.intParam("cardNo", 0);
        if (card < 0 || card > 5) {
            throw new Reply(0, "卡片不存在");
        }
        List<JSONObject> prizes = rows(r.store(), "prizes");
        int total = 0;
        for (JSONObject p : prizes) {
            total += p.getIntValue("weight");
        }
        int pick = RANDOM.nextInt(total);
        JSONObject won = null;
        for (JSONObject p : prizes) {
            pick -= p.getIntValue("weight");
            if (won == null && pick < 0) {
                won = p;
            }
        }
        List<JSONObject> others = new ArrayList<>(prizes);
        others.remove(won);
        Collections.shuffle(others, RANDOM);
        List<JSONObject> options = new ArrayList<>();
        for (int i = 0, o = 0; i < 6; i++) {
            options.add(option(i == card ? won : others.get(o++ % others.size())));
        }
        JSONObject row = new JSONObject();
        row.put("checkindrawid", r.store().newId("cd"));
        row.put("userid", userid);
        row.put("createtime", Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()));
        row.put("channel", r.intParam("channel", 1));
        row.put("prizetype", won.getIntValue("type"));
        row.put("prizename", won.getString("name"));
        row.put("num", won.getIntValue("num"));
        row.put("image", won.getString("image"));
        r.store().insert("checkins", row);
        if (won.getIntValue("type") == 2) {
            user.put("balance", user.getIntValue("balance") + won.getIntValue("num"));
        }
        result.put("success", true);
        result.put("message", "签到成功");
        result.put("prizeOptions", options);
        return Reply.ok(result);
    }

    private static JSONObject option(JSONObject prize) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"type", "name", "unit", "image"}) {
            o.put(k, prize.get(k));
        }
        o.put("num", prize.getIntValue("num") > 0 ? String.valueOf(prize.getIntValue("num")) : null);
        return o;
    }

    // ---- messages ----

    /** The user's messages of a type (to them or to all), not deleted, newest first, with isread. */
    private static List<JSONObject> messages(Store store, JSONObject user, int type) {
        String userid = user == null ? null : user.getString("userid");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : rows(store, "messages")) {
            String to = m.getString("userid");
            if (m.getIntValue("type") == type && (to == null || to.equals(userid)) && !marked(store, "msgdels", userid, m)) {
                JSONObject out = new JSONObject(new LinkedHashMap<>(m));
                out.put("isread", marked(store, "msgreads", userid, m) ? 1 : 0);
                list.add(out);
            }
        }
        list.sort(Comparator.comparing((JSONObject m) -> m.getString("sendtime")).reversed());
        return list;
    }

    private static boolean marked(Store store, String table, String userid, JSONObject message) {
        return userid != null && store.where(table, "messageid", message.getString("messageid")).stream()
                .anyMatch(row -> userid.equals(row.getString("userid")));
    }

    private static int unread(List<JSONObject> messages) {
        return (int) messages.stream().filter(m -> m.getIntValue("isread") == 0).count();
    }

    private static Object messageCenter(Req r) {
        JSONObject user = r.user();
        int type = r.intParam("type", 5);
        JSONObject data = new JSONObject();
        data.put("personNum", unread(messages(r.store(), user, 5)));
        data.put("systemNum", unread(messages(r.store(), user, 1)));
        data.put("messages", page(r, messages(r.store(), user, type)));
        return Reply.ok(data);
    }

    /** One message (messageid) or all of a type read. */
    private static Object readMessages(Req r) {
        JSONObject user = r.requireUser();
        String id = r.param("messageid");
        for (JSONObject m : messages(r.store(), user, r.intParam("type", 0))) {
            if ((id == null || id.equals(m.getString("messageid"))) && m.getIntValue("isread") == 0) {
                mark(r.store(), "msgreads", user, m.getString("messageid"));
            }
        }
        return Reply.msg(1, "已读");
    }

    /** Hides a message from this user (and counts it read). */
    private static Object deleteMessage(Req r) {
        JSONObject user = r.requireUser();
        String id = r.param("messageid");
        JSONObject m = r.store().find("messages", "messageid", id);
        String to = m == null ? null : m.getString("userid");
        if (m == null || (to != null && !to.equals(user.getString("userid"))) || marked(r.store(), "msgdels", user.getString("userid"), m)) {
            return Reply.msg(0, "消息不存在");
        }
        mark(r.store(), "msgdels", user, id);
        if (!marked(r.store(), "msgreads", user.getString("userid"), m)) {
            mark(r.store(), "msgreads", user, id);
        }
        return Reply.msg(1, "删除成功");
    }

    private static void mark(Store store, String table, JSONObject user, String messageid) {
        JSONObject row = new JSONObject();
        row.put("userid", user.getString("userid"));
        row.put("messageid", messageid);
        store.insert(table, row);
    }

    /** Messages of the type sent after begin (yyyy-MM-dd HH:mm:ss; empty: all). */
    private static Object countMessages(Req r) {
        String begin = r.param("begin");
        int n = 0;
        for (JSONObject m : messages(r.store(), r.requireUser(), r.intParam("type", 1))) {
            if (begin == null || begin.isEmpty() || time(m.getString("sendtime")).after(time(begin))) {
                n++;
            }
        }
        return Reply.ok(n);
    }

    private static Object messagesOfType(Req r) {
        List<JSONObject> datas = new ArrayList<>();
        for (JSONObject m : page(r, messages(r.store(), r.requireUser(), r.intParam("type", 1)))) {
            JSONObject d = new JSONObject();
            d.put("adid", m.getString("messageid"));
            d.put("title", m.getString("title"));
            d.put("intro", m.getString("message"));
            d.put("image", m.getString("picurl"));
            d.put("url", m.getString("url"));
            d.put("storyid", m.getString("storyid"));
            d.put("storytype", m.get("storytype"));
            datas.add(d);
        }
        return Reply.ok(datas(datas));
    }

    // ---- replies and likes ----

    /** Others' replies to my comments, not deleted from my notices, newest first. */
    private static List<JSONObject> replies(Store store, JSONObject me) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject mine : store.where("comments", "userid", me.getString("userid"))) {
            for (JSONObject reply : store.where("comments", "recommentid", mine.getString("commentid"))) {
                if (!me.getString("userid").equals(reply.getString("userid")) && reply.getIntValue("msgdeleted") == 0) {
                    list.add(reply);
                }
            }
        }
        list.sort(Comparator.comparing((JSONObject c) -> c.getString("time")).reversed());
        return list;
    }

    /** Others' likes of my comments, not deleted from my notices, newest first. */
    private static List<JSONObject> favours(Store store, JSONObject me) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject mine : store.where("comments", "userid", me.getString("userid"))) {
            for (JSONObject f : store.where("favours", "commentid", mine.getString("commentid"))) {
                if (!me.getString("userid").equals(f.getString("userid")) && f.getIntValue("msgdeleted") == 0) {
                    list.add(f);
                }
            }
        }
        list.sort(Comparator.comparing((JSONObject f) -> f.getString("time")).reversed());
        return list;
    }

    private static int unreadRows(List<JSONObject> rows) {
        return (int) rows.stream().filter(x -> x.getIntValue("isread") == 0).count();
    }

    /** Unread replies and likes to the user's comments. */
    static int unreadReplyFavour(Store store, JSONObject user) {
        return unreadRows(replies(store, user)) + unreadRows(favours(store, user));
    }

    private static Object repliesOrFavours(Req r) {
        Store store = r.store();
        JSONObject me = r.requireUser();
        List<JSONObject> replies = replies(store, me);
        List<JSONObject> favours = favours(store, me);
        JSONObject data = new JSONObject();
        data.put("replynum", unreadRows(replies));
        data.put("favournum", unreadRows(favours));
        List<JSONObject> list = new ArrayList<>();
        boolean wantReplies = r.intParam("type", 1) == 1;
        for (JSONObject x : page(r, wantReplies ? replies : favours)) {
            JSONObject mine = store.find("comments", "commentid", wantReplies ? x.getString("recommentid") : x.getString("commentid"));
            JSONObject story = store.find("stories", "storyid", mine.getString("storyid"));
            JSONObject out = new JSONObject();
            out.put("commentid", x.getString("commentid"));
            out.put("storyid", mine.getString("storyid"));
            out.put("storyname", story == null ? null : story.getString("name"));
            out.put("storytype", story == null ? null : story.get("storytype"));
            out.put("commentContent", mine.getString("content"));
            out.put("time", x.getString("time"));
            out.put("isread", x.getIntValue("isread"));
            JSONObject u = store.find("users", "userid", x.getString("userid"));
            JSONObject who = new JSONObject();
            who.put("name", u == null ? null : u.getString("name"));
            who.put("photo", u == null ? null : u.getString("photo"));
            out.put("user", who);
            if (wantReplies) {
                out.put("content", x.getString("content"));
                out.put("firstcommentid", x.getString("firstcommentid"));
                out.put("recommentid", x.getString("recommentid"));
            } else {
                out.put("favourid", x.getString("favourid"));
            }
            list.add(out);
        }
        data.put(wantReplies ? "replies" : "favours", list);
        return Reply.ok(data);
    }

    /** Marks one notice (the id field given) or all of them read. */
    private static Object markRead(Req r, List<JSONObject> notices, String idField) {
        String id = r.param(idField);
        for (JSONObject x : notices) {
            if (id == null || id.equals(x.getString(idField))) {
                x.put("isread", 1);
            }
        }
        return Reply.msg(1, "已读");
    }

    private static Object deleteNotice(Req r, List<JSONObject> notices, String idField) {
        for (JSONObject x : notices) {
            if (x.getString(idField).equals(r.param(idField))) {
                x.put("msgdeleted", 1);
                return Reply.msg(1, "删除成功");
            }
        }
        return Reply.msg(0, "消息不存在");
    }

    // ---- invite, honour, long works ----

    private static Object invite(Req r) {
        String userid = r.requireUser().getString("userid");
        JSONObject data = new JSONObject();
        data.put("invateNums", r.store().where("invites", "inviterid", userid).size());
        data.put("url", "https://reader.example/invite.html?inviter=" + userid);
        return Reply.ok(data);
    }

    private static List<JSONObject> supportStories(Store store, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : store.where("supports", "userid", user.getString("userid"))) {
            JSONObject story = store.find("stories", "storyid", s.getString("storyid"));
            JSONObject out = new JSONObject(new LinkedHashMap<>(s));
            out.remove("userid");
            out.put("storyname", story == null ? null : story.getString("name"));
            list.add(out);
        }
        return list;
    }

    private static List<JSONObject> supportAuthors(Store store, JSONObject user) {
        Map<String, JSONObject> authors = new LinkedHashMap<>();
        for (JSONObject s : store.where("supports", "userid", user.getString("userid"))) {
            String id = s.getString("authorid");
            JSONObject u = store.find("users", "userid", id);
            if (!authors.containsKey(id)) {
                JSONObject a = new JSONObject();
                a.put("authorid", id);
                a.put("authorname", u == null ? null : u.getString("name"));
                a.put("authorphoto", u == null ? null : u.getString("photo"));
                authors.put(id, a);
            }
        }
        return new ArrayList<>(authors.values());
    }

    private static long gain(Store store, String userid) {
        long coins = 0;
        for (JSONObject s : store.where("supports", "userid", userid)) {
            coins += s.getIntValue("returncoins");
        }
        return coins;
    }

    /** Not in the envelope: the app reads the body as HonourRecordBean itself. */
    private static Object honour(Req r) {
        Store store = r.store();
        JSONObject user = r.requireUser();
        String userid = user.getString("userid");
        List<JSONObject> votes = store.where("supports", "userid", userid);
        long winners = votes.stream().filter(s -> s.getIntValue("iswinner") == 1).count();
        long mine = gain(store, userid);
        List<String> voters = new ArrayList<>();
        for (JSONObject s : rows(store, "supports")) {
            if (!voters.contains(s.getString("userid"))) {
                voters.add(s.getString("userid"));
            }
        }
        long below = voters.stream().filter(v -> gain(store, v) < mine).count();
        JSONObject data = new JSONObject();
        data.put("votes", votes.size());
        data.put("gaincoins", mine);
        data.put("gainrate", votes.isEmpty() ? 0 : (int) (winners * 100 / votes.size()));
        data.put("exceed", voters.isEmpty() ? 0 : (int) (below * 100 / voters.size()));
        data.put("supportStories", supportStories(store, user));
        data.put("supportAuthors", supportAuthors(store, user));
        return data;
    }

    /** An author's long stories with their state, shelf, reward and chapter figures. */
    private static Object longWorks(Req r) {
        Store store = r.store();
        List<JSONObject> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JSONObject s : store.where("stories", "authorid", r.param("authorid"))) {
            if (s.getIntValue("storytype") != 2 || seen.contains(s.getString("storyid"))) {
                continue;
            }
            String storyid = s.getString("storyid");
            seen.add(storyid);
            JSONObject w = new JSONObject();
            w.put("storyid", storyid);
            w.put("name", s.getString("name"));
            w.put("cover", s.getString("cover"));
            w.put("status", s.containsKey("status") ? s.getIntValue("status") : 1);
            w.put("contract", s.getIntValue("contract"));
            w.put("collection", store.where("bookshelf", "storyid", storyid).size());
            w.put("coins", s.getIntValue("coins"));
            int rewards = 0;
            for (JSONObject rw : store.where("rewards", "storyid", storyid)) {
                rewards += rw.getIntValue("coincount");
            }
            w.put("rewards", rewards);
            w.put("chapters", store.where("chapters", "storyid", storyid).size());
            w.put("words", s.getIntValue("words"));
            if (s.getString("lastchapter") != null) {
                JSONObject chapter = new JSONObject();
                chapter.put("name", s.getString("lastchapter"));
                chapter.put("publishtime", s.getString("updatetime"));
                w.put("chapter", chapter);
            }
            list.add(w);
        }
        return list.isEmpty() ? Reply.msg(3, "暂无作品") : Reply.ok(list);
    }

    // ---- helpers ----

    private static List<JSONObject> rows(Store store, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store.table(table)) {
            rows.add((JSONObject) o);
        }
        return rows;
    }

    /** Page returnCondition (from 1) of pageSize rows (default 20). */
    private static List<JSONObject> page(Req r, List<JSONObject> all) {
        int size = r.intParam("pageSize", 20);
        int from = (r.intParam("returnCondition", 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(Math.max(0, from), Math.min(all.size(), from + size));
    }

    private static JSONObject datas(List<JSONObject> list) {
        JSONObject d = new JSONObject();
        d.put("datas", new JSONArray(new ArrayList<>(list)));
        return d;
    }

    private static Date time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            throw new Reply(0, "时间格式错误");
        }
    }
}
