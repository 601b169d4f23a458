// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-up and the author client, as PayActivity, the author application screens (OpenAuthorPermission,
 * PersonalInformation, VerifyInfo) and the short-story contribution screens send them.
 * Tables: payrules (optionid, channel, code, memo, money, flowers); payrates (code "from-to" or
 * "from", data: flowers a yuan); orders (orderid, userid, way, money, flowers, verifyCode, status
 * 1 unpaid / 2 paid, clientstatus: the pay status the app last reported, billing: WeChat's notice
 * of a payment, absent until WeChat sends one);
 * writers (writerid, userid, penname, surname, givenname, sex, cardtype, cardid, phone, email, qq,
 * qqgroup, applystatus 0 in review / 1 passed / -1 rejected, memo); shortstorypres (storyid, userid,
 * name, categoryid, content, cover, status 1 in review, createtime).
 */
final class PayAuthorApi {

    static void register(BackendServer s) {
        s.route("/pay/getPayRulesNew.i", PayAuthorApi::payRules);
        s.route("/pay/createAlipayOrderNew.i", r -> {
            JSONObject order = createOrder(r);
            JSONObject info = new JSONObject();
            info.put("orderid", order.getString("orderid"));
            // The order string the app passes to the Alipay SDK carries only the trade number,
            // amount and subject, with no app id, method or signature; Alipay's SDK accepts only
            // an order string signed with the merchant's key, so a real payment cannot start from
            // this reply.
            info.put("queryString", "out_trade_no=" + order.getString("orderid") + "&total_amount=" + order.getString("money")
                    + "&subject=" + order.getIntValue("flowers"));
            return Reply.ok(info);
        });
        s.route("/pay/verifyAlipayNew.i", PayAuthorApi::verifyAlipay);
        s.route("/pay/createWeiChatOrderNew.i", r -> {
            JSONObject order = createOrder(r);
            JSONObject pay = new JSONObject();
            pay.put("code", 1);
            pay.put("verifyCode", order.getString("verifyCode"));
            pay.put("appid", "YOUR_WX_APP_ID");
            pay.put("partnerid", "partner");
            pay.put("prepayid", "prepay" + order.getString("orderid"));
            pay.put("packageValue", "Sign=WXPay");
            pay.put("noncestr", order.getString("verifyCode"));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a fixed text rather than a signature over the other fields made with the
            // merchant key, so the WeChat SDK's pay request built from this reply would be refused
            // by WeChat.
            pay.put("sign", "unsigned");
            return Reply.ok(pay);
        });
        s.route("/pay/verifyWeiChatPayNew.i", r -> {
            JSONObject order = myOrder(r, "verifyCode", r.param("verifyCode"));
            return credit(r, order, order.getJSONObject("billing") != null);
        });
        s.route("/writer/countPennameNew.i", r -> Reply.ok(r.store().where("writers", "penname", r.param("penname")).size()));
        s.route("/writer/saveOrUpdateWriterNew.i", PayAuthorApi::saveWriter);
        s.route("/writer/getMyWriterInfoNew.i", r -> {
            JSONObject writer = r.store().find("writers", "userid", r.requireUser().getString("userid"));
            if (writer == null) {
                throw new Reply(3, "尚未申请");
            }
            return Reply.ok(writer.clone());
        });
        s.route("/writer/startWriterModelNew.i", r -> {
            JSONObject user = r.requireUser();
            JSONObject writer = r.store().find("writers", "userid", user.getString("userid"));
            if (writer == null || writer.getIntValue("applystatus") != 1) {
                return Reply.msg(0, "审核尚未通过");
            }
            user.put("isauthor", 1);
            return Reply.msg(1, "已开启作者模式");
        });
        s.route("/shortstorypre/saveShortStoryPre.i", PayAuthorApi::saveShortStory);
        s.route("/shortstorypre/getMyShortStoryPres.i", PayAuthorApi::myShortStories);
    }

    // ---- top-up ----

    private static Object payRules(Req r) {
        JSONArray rules = new JSONArray();
        for (JSONObject rule : r.store().where("payrules", "channel", r.intParam("channel", 1))) {
            JSONObject row = new JSONObject();
            row.put("optionid", rule.getString("optionid"));
            row.put("code", rule.getString("code"));
            row.put("memo", rule.getString("memo"));
            rules.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("rules", rules);
        data.put("rates", r.store().table("payrates"));
        return Reply.ok(data);
    }

    /** An unpaid order for an option or a whole amount in yuan, flowers by the rate for that amount. */
    private static JSONObject createOrder(Req r) {
        JSONObject user = r.requireUser();
        JSONObject order = new JSONObject();
        String optionid = r.param("optionid");
        if (optionid != null) {
            JSONObject option = r.store().find("payrules", "optionid", optionid);
            if (option == null) {
                throw new Reply(0, "充值选项不存在");
            }
            order.put("money", option.getString("money"));
            order.put("flowers", option.getIntValue("flowers"));
        } else {
            int money;
            try {
                money = Integer.parseInt(String.valueOf(r.param("money")).trim());
            } catch (NumberFormatException e) {
                throw new Reply(0, "充值金额不正确");
            }
            if (money <= 0) {
                throw new Reply(0, "充值金额不正确");
            }
            order.put("money", String.valueOf(money));
            order.put("flowers", money * rate(r.store(), money));
        }
        String orderid = r.store().newId("order");
        order.put("orderid", orderid);
        order.put("verifyCode", "v" + orderid);
        order.put("userid", user.getString("userid"));
        order.put("way", r.intParam("way", 0));
        order.put("channel", r.intParam("channel", 0));
        order.put("status", 1);
        order.put("createtime", System.currentTimeMillis());
        return r.store().insert("orders", order);
    }

    private static int rate(Store store, int money) {
        int rate = 100;
        for (Object o : store.table("payrates")) {
            JSONObject row = (JSONObject) o;
            String[] range = row.getString("code").split("-");
            int from = Integer.parseInt(range[0]);
            int to = range.length > 1 ? Integer.parseInt(range[1]) : Integer.MAX_VALUE;
            if (money >= from && money <= to) {
                rate = row.getIntValue("data");
            }
        }
        return rate;
    }

    private static JSONObject myOrder(Req r, String field, String value) {
        String userid = r.requireUser().getString("userid");
        for (JSONObject order : r.store().where("orders", field, value)) {
            if (userid.equals(order.getString("userid"))) {
                return order;
            }
        }
        throw new Reply(0, "订单不存在");
    }

    /** Alipay's answer proves a payment only with status 9000 and a trade response for this order and amount. */
    private static Object verifyAlipay(Req r) {
        JSONObject order = myOrder(r, "orderid", r.param("orderid"));
        order.put("clientstatus", r.param("resultStatus"));
        boolean paid = false;
        if ("9000".equals(r.param("resultStatus"))) {
            JSONObject trade = JSON.parseObject(r.param("result")).getJSONObject("alipay_trade_app_pay_response");
            paid = trade != null && "10000".equals(trade.getString("code"))
                    && order.getString("orderid").equals(trade.getString("out_trade_no"))
                    && Double.parseDouble(order.getString("money")) == trade.getDoubleValue("total_amount");
        }
        return credit(r, order, paid);
    }

    /** Credits an unpaid order's flowers once its payment is proven. */
    private static Object credit(Req r, JSONObject order, boolean paid) {
        if (order.getIntValue("status") == 2) {
            return Reply.msg(2, "订单已支付");
        }
        if (!paid) {
            return Reply.msg(0, "订单未支付");
        }
        order.put("status", 2);
        JSONObject user = r.requireUser();
        user.put("balance", user.getIntValue("balance") + order.getIntValue("flowers"));
        return Reply.msg(1, "充值成功");
    }

    // ---- author ----

    private static final String[] WRITER_FIELDS = {"writername", "penname", "surname", "givenname", "cardtype", "cardid",
            "phone", "email", "qq", "qqgroup", "sex", "version"};

    /**
     * A new application or a resubmitted one (writerid). The one-step form (version sent) opens the
     * author client at once; the full form goes to review.
     */
    private static Object saveWriter(Req r) {
        JSONObject user = r.requireUser();
        String penname = r.param("penname");
        if (penname == null || penname.trim().isEmpty()) {
            return Reply.msg(0, "笔名不能为空");
        }
        JSONObject writer = r.store().find("writers", "userid", user.getString("userid"));
        for (JSONObject other : r.store().where("writers", "penname", penname)) {
            if (other != writer) {
                return Reply.msg(2, "该笔名已经存在");
            }
        }
        if (writer == null) {
            writer = r.store().insert("writers", new JSONObject());
            writer.put("writerid", r.store().newId("w"));
            writer.put("userid", user.getString("userid"));
        } else if (!writer.getString("writerid").equals(r.param("writerid")) || writer.getIntValue("applystatus") != -1) {
            return Reply.msg(2, "已提交过申请");
        }
        for (String field : WRITER_FIELDS) {
            if (r.param(field) != null) {
                writer.put(field, r.param(field));
            }
        }
        writer.put("memo", "");
        if (r.param("version") != null) {
            writer.put("applystatus", 1);
            user.put("isauthor", 1);
        } else {
            writer.put("applystatus", 0);
        }
        return Reply.msg(1, "提交成功");
    }

    private static Object saveShortStory(Req r) {
        JSONObject user = r.requireUser();
        if (user.getIntValue("isauthor") != 1) {
            return Reply.msg(0, "请先开通作者端");
        }
        String name = r.param("name");
        String content = r.param("content");
        if (name == null || name.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            return Reply.msg(0, "标题和正文不能为空");
        }
        if (r.store().find("categories", "categoryid", r.param("categoryid")) == null) {
            return Reply.msg(0, "请选择分类");
        }
        JSONObject story = new JSONObject();
        story.put("storyid", r.store().newId("sp"));
        story.put("userid", user.getString("userid"));
        story.put("name", name.trim());
        story.put("categoryid", r.param("categoryid"));
        story.put("content", content);
        Req.Part cover = r.part("file");
        story.put("cover", cover == null ? "" : cover.filename);
        story.put("status", 1);
        story.put("createtime", System.currentTimeMillis());
        r.store().insert("shortstorypres", story);
        return Reply.msg(1, "提交成功");
    }

    /** The user's contributions, oldest first, one page (returnCondition counts from 1). */
    private static Object myShortStories(Req r) {
        List<JSONObject> mine = r.store().where("shortstorypres", "userid", r.requireUser().getString("userid"));
        mine.sort((a, b) -> Long.compare(a.getLongValue("createtime"), b.getLongValue("createtime")));
        int size = r.intParam("pageSize", 10);
        int from = Math.min(mine.size(), (r.intParam("returnCondition", 1) - 1) * size);
        List<JSONObject> datas = new ArrayList<>();
        for (JSONObject story : mine.subList(from, Math.min(mine.size(), from + size))) {
            JSONObject row = new JSONObject();
            row.put("storyid", story.getString("storyid"));
            row.put("name", story.getString("name"));
            row.put("status", story.getIntValue("status"));
            datas.add(row);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 1);
        body.put("datas", datas);
        return body;
    }

    private PayAuthorApi() {
    }
}
