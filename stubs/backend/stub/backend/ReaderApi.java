// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The reader's chapters, catalogue, purchases and paragraph index, as ChapterLoader, CatalogFragment,
 * CatalogueActivity, XhhDialog, DownloadChapter and ReaderActivity send them.
 * Tables: chapters (chapterid, storyid, name, dorder, isfree, price, content: paragraphs split by
 * "\n"); storybuys (userid, storyid, chapterid); autobuys (userid, storyid). A paid chapter reads
 * as isfree 0 with only its opening until the user has bought it; a purchase takes users.balance
 * and writes an accountlogs row. Paragraph comments are the comments rows with a paragraphid
 * ("chapterid-index").
 */
final class ReaderApi {
    private static final int PREVIEW = 60;

    static void register(BackendServer s) {
        s.route("/chapter/searchChapterListVO.i", ReaderApi::chapterList);
        s.route("/chapter/searchChapterListVONew.i", r -> Reply.ok(chapterList(r)));
        s.route("/chapter/getChapterReadByIdNew.i", r -> Reply.ok(read(r, chapter(r, r.param("chapterid")))));
        s.route("/chapter/getChapterParagraphIndexNew.i", ReaderApi::paragraphs);
        s.route("/storybuy/saveStoryBuyNew.i", ReaderApi::buy);
        s.route("/storybuy/saveStoryBuy.i", ReaderApi::buy);
    }

    private static JSONObject chapter(Req r, String chapterid) {
        JSONObject c = r.store().find("chapters", "chapterid", chapterid);
        if (c == null) {
            throw new Reply(3, "章节不存在");
        }
        return c;
    }

    private static List<JSONObject> chapters(Req r, String storyid) {
        List<JSONObject> list = r.store().where("chapters", "storyid", storyid);
        list.sort((a, b) -> a.getIntValue("dorder") - b.getIntValue("dorder"));
        return list;
    }

    private static boolean bought(Req r, JSONObject user, JSONObject c) {
        if (c.getIntValue("isfree") == 1) {
            return true;
        }
        if (user == null) {
            return false;
        }
        for (JSONObject b : r.store().where("storybuys", "userid", user.getString("userid"))) {
            if (c.getString("chapterid").equals(b.getString("chapterid"))) {
                return true;
            }
        }
        return false;
    }

    /** A chapter as the user may see it: isfree 1 when free or bought, else 0 with its opening only. */
    private static JSONObject view(Req r, JSONObject user, JSONObject c, boolean withContent) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"chapterid", "storyid", "name", "dorder", "price"}) {
            v.put(k, c.get(k));
        }
        String content = c.getString("content");
        boolean open = bought(r, user, c);
        v.put("isfree", open ? 1 : 0);
        v.put("isbuysult", 0);
        v.put("words", content.replaceAll("\\s", "").length());
        JSONObject story = r.store().find("stories", "storyid", c.getString("storyid"));
        v.put("isfinish", story == null ? 0 : story.getIntValue("isfinish"));
        if (withContent) {
            v.put("content", open ? content : content.substring(0, Math.min(PREVIEW, content.length())) + "……");
        }
        return v;
    }

    private static Object chapterList(Req r) {
        JSONObject user = r.user();
        List<JSONObject> all = chapters(r, r.param("storyid"));
        int size = r.intParam("pageSize", 20);
        int page = r.intParam("pageNum", 1);
        List<JSONObject> datas = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            datas.add(view(r, user, all.get(i), false));
        }
        JSONObject result = new JSONObject();
        result.put("datas", datas);
        if ("1".equals(r.param("returnCondition"))) {
            JSONObject condition = new JSONObject();
            condition.put("storyid", r.param("storyid"));
            condition.put("pageNum", page);
            condition.put("pageSize", size);
            condition.put("totalRowNum", all.size());
            result.put("condition", condition);
        }
        return result;
    }

    /** Reads a chapter; with auto-buy on for its story, an unbought one is bought first when the balance allows. */
    private static JSONObject read(Req r, JSONObject c) {
        JSONObject user = r.user();
        if (user != null && !bought(r, user, c) && user.getIntValue("balance") >= c.getIntValue("price")) {
            for (JSONObject a : r.store().where("autobuys", "userid", user.getString("userid"))) {
                if (c.getString("storyid").equals(a.getString("storyid"))) {
                    pay(r, user, c);
                }
            }
        }
        return view(r, user, c, true);
    }

    private static void pay(Req r, JSONObject user, JSONObject c) {
        pay(r, user, Collections.singletonList(c), c.getIntValue("price"), c.getString("name"));
    }

    /** Takes price from the balance once and gives the user every chapter of cs. */
    private static void pay(Req r, JSONObject user, List<JSONObject> cs, int price, String chaptername) {
        user.put("balance", user.getIntValue("balance") - price);
        for (JSONObject c : cs) {
            JSONObject b = new JSONObject();
            b.put("userid", user.getString("userid"));
            b.put("storyid", c.getString("storyid"));
            b.put("chapterid", c.getString("chapterid"));
            r.store().insert("storybuys", b);
        }
        JSONObject story = r.store().find("stories", "storyid", cs.get(0).getString("storyid"));
        JSONObject log = new JSONObject();
        log.put("userid", user.getString("userid"));
        log.put("logtype", 1);
        log.put("logtime", BookApi.now());
        log.put("coincount", price);
        log.put("consumptiontype", "订阅");
        log.put("storyname", story == null ? "" : story.getString("name"));
        log.put("chaptername", chaptername);
        r.store().insert("accountlogs", log);
    }

    /**
     * Buys one chapter (chapterid given), or every unbought chapter of the story; a long story
     * sold whole (isfree 0) is bought whole, at the story's price. Code 2 when nothing is left to
     * buy, 70 when the balance is below the price.
     */
    private static Object buy(Req r) {
        JSONObject user = r.requireUser();
        JSONObject story = r.store().find("stories", "storyid", r.param("storyid"));
        boolean whole = story != null && story.getIntValue("storytype") == 2 && story.getIntValue("isfree") == 0;
        List<JSONObject> wanted = new ArrayList<>();
        if (r.param("chapterid") != null && !whole) {
            wanted.add(chapter(r, r.param("chapterid")));
        } else {
            wanted.addAll(chapters(r, r.param("storyid")));
        }
        wanted.removeIf(c -> bought(r, user, c));
        if (wanted.isEmpty()) {
            return Reply.msg(2, "已购买");
        }
        int price = 0;
        for (JSONObject c : wanted) {
            price += c.getIntValue("price");
        }
        if (whole) {
            price = story.getIntValue("price");
        }
        if (user.getIntValue("balance") < price) {
            return Reply.msg(70, "小红花不足，请先充值");
        }
        if (whole) {
            pay(r, user, wanted, price, "全本");
        } else {
            for (JSONObject c : wanted) {
                pay(r, user, c);
            }
        }
        if ("1".equals(r.param("isauto")) && r.store().where("autobuys", "userid", user.getString("userid")).stream()
                .noneMatch(a -> r.param("storyid").equals(a.getString("storyid")))) {
            JSONObject a = new JSONObject();
            a.put("userid", user.getString("userid"));
            a.put("storyid", r.param("storyid"));
            r.store().insert("autobuys", a);
        }
        return Reply.msg(1, "购买成功");
    }

    /** Each paragraph's place in the chapter text and its comment count, as the reader lays them out. */
    private static Object paragraphs(Req r) {
        JSONObject c = chapter(r, r.param("chapterid"));
        JSONObject user = r.user();
        String content = view(r, user, c, true).getString("content");
        List<Map<String, Object>> infos = new ArrayList<>();
        int start = 0;
        for (String text : content.split("\n", -1)) {
            if (!text.trim().isEmpty()) {
                String id = c.getString("chapterid") + "-" + infos.size();
                int count = 0;
                boolean self = false;
                for (JSONObject comment : r.store().where("comments", "paragraphid", id)) {
                    count++;
                    self |= user != null && user.getString("userid").equals(comment.getString("userid"));
                }
                JSONObject info = new JSONObject();
                info.put("paragraphid", id);
                info.put("commentCount", count);
                info.put("containSelf", self);
                info.put("startPositionIndex", start);
                info.put("endPositionIndex", start + text.length());
                infos.add(info);
            }
            start += text.length() + 1;
        }
        JSONObject result = new JSONObject();
        result.put("chapterid", c.getString("chapterid"));
        result.put("paragraphInfo", infos);
        return Reply.ok(result);
    }
}
