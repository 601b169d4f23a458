// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Discovery: keyword search and hot keywords, categories with their labels, the long / short story
 * lists (category, label, facet filters, order, paging by the request's condition), book list
 * detail, an author's page and works, other works of a story's author and similar stories.
 * Tables: stories (storytype 1 short, 2 long), searchkeys (groupcode, searchkey, count: searches
 * made), labels (labelid, labelname, categoryid, sort), categorypictures (categoryid, picture),
 * booklists, users, bookshelf (fans), chapters (the latest chapter's id, when present).
 */
final class DiscoveryApi {
    private static final int HOT_KEYS = 10;
    /** Facets by alias: name, then the choices as alias / name pairs ("-1": no choice). */
    private static final String[][] FACETS = {
            {"isfinish", "状态", "-1", "不限", "0", "连载中", "1", "已完结"},
            {"isfree", "属性", "-1", "不限", "1", "免费", "0", "付费"},
            {"words", "字数", "-1", "不限", "1", "30万以下", "2", "30-100万", "3", "100万以上"}};
    private static final String[][] ORDERS = {{"人气", "pv"}, {"最近更新", "updatetime"}, {"字数", "words"}, {"评分", "score"}};

    static void register(BackendServer s) {
        s.route("/searchkey/getSearchkeyForGroupNew.i", DiscoveryApi::hotKeys);
        s.route("/story/searchStoryByKeywordNew.i", r -> {
            countSearch(r);
            return Reply.ok(search(r, 0, all(r.store())));
        });
        s.route("/longstory/searchNew.i", r -> Reply.ok(search(r, 2, all(r.store()))));
        s.route("/shortstory/searchNew.i", r -> Reply.ok(search(r, 1, all(r.store()))));
        s.route("/longstory/getCategoryInHomePageNew.i", DiscoveryApi::categories);
        s.route("/longstory/getCategoryAndLabelsNew.i", DiscoveryApi::categoryLabels);
        s.route("/booklist/bookListNew.i", DiscoveryApi::bookList);
        s.route("/user/getUserSimpleNew.i", DiscoveryApi::author);
        s.route("/longstory/getAuthorStorysNew.i", r -> authorWorks(r, 2));
        s.route("/shortstory/getAuthorStorysNew.i", r -> authorWorks(r, 1));
        // the ".i" forms answer the bare list or result; the "New.i" forms wrap it
        s.route("/longstory/getAuthorOthersNew.i", r -> Reply.ok(authorOthers(r)));
        s.route("/shortstory/getAuthorOthersNew.i", r -> Reply.ok(authorOthers(r)));
        s.route("/longstory/getAuthorOthers.i", DiscoveryApi::authorOthers);
        s.route("/shortstory/getAuthorOthers.i", DiscoveryApi::authorOthers);
        s.route("/longstory/getSimilarStoriesNew.i", r -> Reply.ok(similar(r)));
        s.route("/shortstory/getSimilarStoriesNew.i", r -> Reply.ok(similar(r)));
        s.route("/longstory/getSimilarStories.i", DiscoveryApi::similar);
        s.route("/shortstory/getSimilarStories.i", DiscoveryApi::similar);
    }

    private static List<JSONObject> all(Store store) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.table("stories")) {
            list.add((JSONObject) o);
        }
        return list;
    }

    private static String str(JSONObject row, String field) {
        return row.getString(field) == null ? "" : row.getString(field);
    }

    private static List<String> labels(JSONObject story) {
        JSONArray a = story.getJSONArray("labels");
        return a == null ? new ArrayList<>() : a.toJavaList(String.class);
    }

    // ---- search

    /** Hot keywords of the group, most searched first. */
    private static Object hotKeys(Req r) {
        List<JSONObject> keys = r.store().where("searchkeys", "groupcode", r.param("groupcode"));
        keys.sort(Comparator.comparingInt((JSONObject k) -> k.getIntValue("count")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject k : keys.subList(0, Math.min(HOT_KEYS, keys.size()))) {
            JSONObject o = new JSONObject();
            o.put("searchkey", k.getString("searchkey"));
            o.put("color", k.getString("color"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** A keyword search counts towards the hot keywords of the app's group ("2"). */
    private static void countSearch(Req r) {
        String keyword = r.param("keyword");
        if (keyword == null || keyword.trim().isEmpty() || r.intParam("pageNum", 1) != 1) {
            return;
        }
        for (JSONObject k : r.store().where("searchkeys", "searchkey", keyword.trim())) {
            k.put("count", k.getIntValue("count") + 1);
            return;
        }
        JSONObject k = new JSONObject();
        k.put("groupcode", "2");
        k.put("searchkey", keyword.trim());
        k.put("count", 1);
        r.store().insert("searchkeys", k);
    }

    private static boolean wordsIn(int words, String range) {
        switch (range) {
            case "1":
                return words < 300000;
            case "2":
                return words >= 300000 && words <= 1000000;
            default:
                return words > 1000000;
        }
    }

    private static boolean facetMatch(JSONObject story, String alias, String value) {
        return "words".equals(alias) ? wordsIn(story.getIntValue("words"), value) : value.equals(String.valueOf(story.getIntValue(alias)));
    }

    /**
     * Stories of the type (0: any) matching the request's category, label and keyword, then its
     * filters, in its order; one page of them with the condition echoed back (lastPage,
     * totalRowNum) and, while hasFacet, the category's labels, the orders and the facet counts.
     */
    static JSONObject search(Req r, int storytype, List<JSONObject> pool) {
        Store store = r.store();
        String categoryid = r.param("categoryid");
        String labelid = r.param("labelid");
        JSONObject label = labelid == null || labelid.isEmpty() ? null : store.find("labels", "labelid", labelid);
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : pool) {
            if (storytype != 0 && s.getIntValue("storytype") != storytype
                    || categoryid != null && !categoryid.isEmpty() && !categoryid.equals(s.getString("categoryid"))
                    || label != null && !labels(s).contains(label.getString("labelname"))
                    || !keyword.isEmpty() && !str(s, "name").contains(keyword) && !str(s, "authorname").contains(keyword)
                    && labels(s).stream().noneMatch(l -> l.contains(keyword))) {
                continue;
            }
            found.add(s);
        }
        Map<String, String> filters = new LinkedHashMap<>();
        List<JSONObject> list = new ArrayList<>();
        for (String[] f : FACETS) {
            String v = r.param("filters[" + f[0] + "]");
            if (v != null) {
                filters.put(f[0], v);
            }
        }
        for (JSONObject s : found) {
            if (filters.entrySet().stream().allMatch(e -> "-1".equals(e.getValue()) || facetMatch(s, e.getKey(), e.getValue()))) {
                list.add(s);
            }
        }
        String order = r.param("orderField") == null || r.param("orderField").isEmpty() ? "pv" : r.param("orderField");
        list.sort(Comparator.comparing((JSONObject s) -> str(s, order), (a, b) -> {
            try {
                return Double.compare(Double.parseDouble(a.isEmpty() ? "0" : a), Double.parseDouble(b.isEmpty() ? "0" : b));
            } catch (NumberFormatException e) {
                return a.compareTo(b);
            }
        }).reversed());

        JSONObject result = page(r, list);
        result.getJSONObject("condition").put("filters", filters);
        if (!"false".equals(r.param("hasFacet"))) {
            result.put("labels", categoryLabels(store, categoryid));
            List<JSONObject> orders = new ArrayList<>();
            for (String[] o : ORDERS) {
                JSONObject oi = new JSONObject();
                oi.put("name", o[0]);
                oi.put("value", o[1]);
                orders.add(oi);
            }
            result.put("orders", orders);
            result.put("facets", facets(found));
        }
        return result;
    }

    /** The page of the request's pageNum / pageSize, with the condition the app sent and its state. */
    private static JSONObject page(Req r, List<JSONObject> list) {
        int pageNum = Math.max(1, r.intParam("pageNum", 1));
        int pageSize = r.intParam("pageSize", 20);
        int from = Math.min((pageNum - 1) * pageSize, list.size());
        List<JSONObject> datas = new ArrayList<>();
        for (JSONObject s : list.subList(from, Math.min(from + pageSize, list.size()))) {
            datas.add(item(s));
        }
        JSONObject c = new JSONObject();
        for (String k : new String[]{"keyword", "orderField", "categoryid", "labelid", "storyid"}) {
            c.put(k, r.param(k));
        }
        c.put("pageNum", pageNum);
        c.put("pageSize", pageSize);
        c.put("returnCondition", true);
        c.put("hasFacet", !"false".equals(r.param("hasFacet")));
        c.put("totalRowNum", list.size());
        c.put("lastPage", pageNum * pageSize >= list.size());
        JSONObject result = new JSONObject();
        if ("1".equals(r.param("returnCondition"))) {
            result.put("condition", c);
        } else {
            result.put("condition", new JSONObject());
        }
        result.put("datas", datas);
        return result;
    }

    /** A story as the lists show it (StorySearchVO with the long and short stories' fields). */
    private static JSONObject item(JSONObject s) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"storyid", "storytype", "name", "cover", "authorname", "outline", "words", "isfinish", "isfree"}) {
            o.put(k, s.get(k));
        }
        o.put("labels", labels(s));
        o.put("stages", s.getJSONArray("stages") == null ? new JSONArray() : s.getJSONArray("stages"));
        return o;
    }

    private static List<JSONObject> facets(List<JSONObject> found) {
        List<JSONObject> facets = new ArrayList<>();
        for (String[] f : FACETS) {
            JSONObject info = new JSONObject();
            info.put("name", f[1]);
            info.put("alias", f[0]);
            List<JSONObject> items = new ArrayList<>();
            for (int i = 2; i < f.length; i += 2) {
                String value = f[i];
                JSONObject item = new JSONObject();
                item.put("alias", value);
                item.put("value", value);
                item.put("name", f[i + 1]);
                item.put("count", found.stream().filter(s -> "-1".equals(value) || facetMatch(s, f[0], value)).count());
                items.add(item);
            }
            info.put("facetItems", items);
            facets.add(info);
        }
        return facets;
    }

    /** The category's labels after an "all" choice (no label), as LabelSearchVO. */
    private static List<JSONObject> categoryLabels(Store store, String categoryid) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject any = new JSONObject();
        any.put("labelid", "");
        any.put("name", "全部");
        out.add(any);
        for (JSONObject l : labelsOf(store, categoryid)) {
            JSONObject o = new JSONObject();
            o.put("labelid", l.getString("labelid"));
            o.put("name", l.getString("labelname"));
            out.add(o);
        }
        return out;
    }

    private static List<JSONObject> labelsOf(Store store, String categoryid) {
        List<JSONObject> labels = new ArrayList<>();
        for (Object o : store.table("labels")) {
            JSONObject l = (JSONObject) o;
            if (categoryid == null || categoryid.isEmpty() || categoryid.equals(l.getString("categoryid"))) {
                labels.add(l);
            }
        }
        labels.sort(Comparator.comparingInt(l -> l.getIntValue("sort")));
        return labels;
    }

    // ---- categories and book lists

    private static String picture(Store store, String categoryid) {
        JSONObject p = store.find("categorypictures", "categoryid", categoryid);
        return p == null ? null : p.getString("picture");
    }

    private static Object categories(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : r.store().table("categories")) {
            JSONObject c = (JSONObject) o;
            JSONObject b = new JSONObject();
            b.put("categoryid", c.getString("categoryid"));
            b.put("name", c.getString("name"));
            b.put("sort", c.getIntValue("sort"));
            b.put("cover", picture(r.store(), c.getString("categoryid")));
            out.add(b);
        }
        out.sort(Comparator.comparingInt(c -> c.getIntValue("sort")));
        return out.isEmpty() ? Reply.msg(3, "暂无分类") : Reply.ok(out);
    }

    /** The category's picture and labels, each with the cover of its most read story there. */
    private static Object categoryLabels(Req r) {
        String categoryid = r.param("categoryid");
        if (r.store().find("categories", "categoryid", categoryid) == null) {
            return Reply.msg(3, "没有该分类");
        }
        List<JSONObject> labels = new ArrayList<>();
        for (JSONObject l : labelsOf(r.store(), categoryid)) {
            JSONObject o = new JSONObject();
            o.put("labelid", l.getString("labelid"));
            o.put("labelname", l.getString("labelname"));
            all(r.store()).stream()
                    .filter(s -> categoryid.equals(s.getString("categoryid")) && labels(s).contains(l.getString("labelname")))
                    .max(Comparator.comparingInt(s -> s.getIntValue("pv")))
                    .ifPresent(s -> o.put("firstBookCover", s.getString("cover")));
            labels.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("picture", picture(r.store(), categoryid));
        data.put("labels", labels);
        return Reply.ok(data);
    }

    /** A book list with its stories, under storyies (long) or shortStories (short) by its type. */
    private static Object bookList(Req r) {
        JSONObject b = r.store().find("booklists", "booklistid", r.param("booklistid"));
        if (b == null) {
            return Reply.msg(3, "没有该书单");
        }
        JSONObject out = new JSONObject(new LinkedHashMap<>(b));
        out.remove("stories");
        List<JSONObject> stories = new ArrayList<>();
        for (Object id : b.getJSONArray("stories")) {
            JSONObject s = r.store().find("stories", "storyid", id);
            if (s != null) {
                JSONObject o = item(s);
                o.put("categoryid", s.getString("categoryid"));
                stories.add(o);
            }
        }
        // a list holds one kind of story: the first one's
        int type = stories.isEmpty() ? 2 : stories.get(0).getIntValue("storytype");
        out.put("type", type);
        out.put(type == 1 ? "shortStories" : "storyies", stories);
        return Reply.ok(out);
    }

    // ---- authors

    private static Predicate<JSONObject> byAuthor(String authorid, String authorname) {
        return s -> authorid != null && !authorid.isEmpty() ? authorid.equals(s.getString("authorid"))
                : authorname != null && authorname.equals(s.getString("authorname"));
    }

    /** The readers with one of the stories on their shelf. */
    private static Set<String> readers(Store store, List<JSONObject> stories) {
        Set<String> ids = new HashSet<>();
        for (JSONObject s : stories) {
            for (JSONObject b : store.where("bookshelf", "storyid", s.getString("storyid"))) {
                ids.add(b.getString("userid"));
            }
        }
        return ids;
    }

    /** An author's profile: words written, fans (readers shelving a work), days since the first work, latest chapter. */
    private static Object author(Req r) {
        JSONObject u = r.param("userid") != null ? r.store().find("users", "userid", r.param("userid"))
                : r.store().find("users", "name", r.param("authorname"));
        if (u == null) {
            return Reply.msg(3, "没有该作者");
        }
        List<JSONObject> works = new ArrayList<>();
        all(r.store()).stream().filter(byAuthor(u.getString("userid"), null)).forEach(works::add);
        JSONObject o = new JSONObject();
        for (String k : new String[]{"userid", "name", "photo", "signature", "sex", "level", "isauthor", "rolecodes", "qqgroup", "outline"}) {
            o.put(k, u.get(k));
        }
        o.put("words", works.stream().mapToInt(s -> s.getIntValue("words")).sum());
        o.put("fans", readers(r.store(), works).size());
        works.stream().map(s -> s.getString("createtime")).filter(t -> t != null).min(String::compareTo)
                .ifPresent(t -> o.put("creationday", ChronoUnit.DAYS.between(LocalDate.parse(t.substring(0, 10)), LocalDate.now())));
        works.stream().filter(s -> s.getIntValue("storytype") == 2 && s.getString("updatetime") != null)
                .max(Comparator.comparing(s -> s.getString("updatetime"))).ifPresent(s -> {
                    JSONObject last = new JSONObject();
                    last.put("storyid", s.getString("storyid"));
                    last.put("longStoryName", s.getString("name"));
                    last.put("lastChapterName", s.getString("lastchapter"));
                    last.put("lastChapterTime", s.getString("updatetime"));
                    for (JSONObject c : r.store().where("chapters", "storyid", s.getString("storyid"))) {
                        if (str(c, "name").equals(s.getString("lastchapter"))) {
                            last.put("lastChapterid", c.getString("chapterid"));
                        }
                    }
                    o.put("lastChapter", last);
                });
        return Reply.ok(o);
    }

    /** An author's works of one type, most read first; long ones carry their readers' photos. */
    private static Object authorWorks(Req r, int storytype) {
        List<JSONObject> out = new ArrayList<>();
        all(r.store()).stream().filter(s -> s.getIntValue("storytype") == storytype)
                .filter(byAuthor(r.param("authorid"), r.param("authorname")))
                .sorted(Comparator.comparingInt((JSONObject s) -> s.getIntValue("pv")).reversed())
                .forEach(s -> {
                    JSONObject o = item(s);
                    if (storytype == 2) {
                        List<String> photos = new ArrayList<>();
                        for (String userid : readers(r.store(), java.util.Collections.singletonList(s))) {
                            JSONObject u = r.store().find("users", "userid", userid);
                            if (u != null && u.getString("photo") != null && !u.getString("photo").isEmpty()) {
                                photos.add(u.getString("photo"));
                            }
                        }
                        o.put("photos", photos);
                    }
                    out.add(o);
                });
        return out.isEmpty() ? Reply.msg(3, "暂无作品") : Reply.ok(out);
    }

    /** The other works of the story's author, of the kind the route names; limit caps the count. */
    private static List<JSONObject> authorOthers(Req r) {
        JSONObject story = r.store().find("stories", "storyid", r.param("storyid"));
        List<JSONObject> out = new ArrayList<>();
        // the route names the kind of works asked for: 1 short, 2 long
        int type = r.path().startsWith("/shortstory") ? 1 : 2;
        if (story != null) {
            all(r.store()).stream()
                    .filter(s -> s.getIntValue("storytype") == type && s != story)
                    .filter(byAuthor(story.getString("authorid"), story.getString("authorname")))
                    .sorted(Comparator.comparingInt((JSONObject s) -> s.getIntValue("pv")).reversed())
                    .limit(r.intParam("limit", Integer.MAX_VALUE)).forEach(s -> out.add(item(s)));
        }
        return out;
    }

    /** Stories of the same type sharing the category or a label, most shared labels first; paged. */
    private static JSONObject similar(Req r) {
        JSONObject story = r.store().find("stories", "storyid", r.param("storyid"));
        List<JSONObject> list = new ArrayList<>();
        if (story != null) {
            List<String> mine = labels(story);
            for (JSONObject s : all(r.store())) {
                if (s != story && s.getIntValue("storytype") == story.getIntValue("storytype")
                        && (str(s, "categoryid").equals(str(story, "categoryid")) || labels(s).stream().anyMatch(mine::contains))) {
                    list.add(s);
                }
            }
            list.sort(Comparator.comparingLong((JSONObject s) -> labels(s).stream().filter(mine::contains).count())
                    .thenComparingInt(s -> s.getIntValue("pv")).reversed());
        }
        return page(r, list);
    }
}
