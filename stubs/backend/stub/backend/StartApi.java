// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The start: ads by type, login state, the sign-in streak and the unread message count.
 * Tables: ads; checkins (userid, createtime: one row a sign-in); messages (no userid: to all)
 * with msgreads and msgdels (userid, messageid).
 */
final class StartApi {

    static void register(BackendServer s) {
        s.route("/ad/getAdForStartNew.i", r -> Reply.ok(first(ads(r))));
        s.route("/ad/getTopAdForTypeNew.i", r -> Reply.ok(first(ads(r))));
        s.route("/ad/getAdForTypeNew.i", r -> Reply.ok(ads(r)));
        s.route("/isLoginNew.i", r -> r.user() != null ? Reply.msg(1, "已登录") : Reply.msg(0, "未登录"));
        s.route("/checkin/getNumOfContCheckinNew.i", StartApi::checkinDays);
        s.route("/user/getUserMsgNum.i", r -> Reply.ok(unread(r.store(), r.requireUser().getString("userid"))));
    }

    /** The ads of the request's adtype, by sort. */
    private static List<JSONObject> ads(Req r) {
        List<JSONObject> ads = r.store().where("ads", "adtype", r.intParam("adtype", 0));
        ads.sort(Comparator.comparingInt(a -> a.getIntValue("sort")));
        return ads;
    }

    private static Object first(List<JSONObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static Object checkinDays(Req r) {
        List<JSONObject> streak = streak(r.store(), r.requireUser().getString("userid"));
        JSONObject data = new JSONObject();
        // the start of today: the app matches it against the cards' days with Calendar.equals
        data.put("currentTime", Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()));
        data.put("continues", streak.size());
        data.put("hasToday", hasToday(streak));
        // the cards of the current 7-day round, newest first
        data.put("checkinDraw", streak.subList(0, streak.isEmpty() ? 0 : (streak.size() - 1) % 7 + 1));
        return Reply.ok(data);
    }

    /** The user's sign-ins of consecutive days ending today or yesterday, newest first. */
    static List<JSONObject> streak(Store store, String userid) {
        List<JSONObject> rows = store.where("checkins", "userid", userid);
        rows.sort(Comparator.comparing((JSONObject c) -> c.getDate("createtime")).reversed());
        List<JSONObject> streak = new ArrayList<>();
        LocalDate expect = LocalDate.now();
        for (JSONObject c : rows) {
            LocalDate d = day(c);
            if (streak.isEmpty() && d.equals(expect.minusDays(1))) {
                expect = d;
            }
            if (!d.equals(expect)) {
                break;
            }
            streak.add(c);
            expect = d.minusDays(1);
        }
        return streak;
    }

    static boolean hasToday(List<JSONObject> streak) {
        return !streak.isEmpty() && day(streak.get(0)).equals(LocalDate.now());
    }

    private static LocalDate day(JSONObject checkin) {
        return checkin.getDate("createtime").toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Messages of the message center's kinds (1 system, 5 about me) to the user or to all that the user has neither read nor deleted. */
    static int unread(Store store, String userid) {
        int n = 0;
        for (Object o : store.table("messages")) {
            JSONObject m = (JSONObject) o;
            String to = m.getString("userid");
            int type = m.getIntValue("type");
            if ((type == 1 || type == 5) && (to == null || to.equals(userid)) && !marked(store, "msgreads", userid, m) && !marked(store, "msgdels", userid, m)) {
                n++;
            }
        }
        return n;
    }

    private static boolean marked(Store store, String table, String userid, JSONObject message) {
        return store.where(table, "messageid", message.getString("messageid")).stream().anyMatch(x -> userid.equals(x.getString("userid")));
    }
}
