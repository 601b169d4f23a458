// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The signed-in user's profile, account logs, feedback and the app version check, as
 * UserInfoActivity, TransactionLogActivity, FeedBackActivity and AutoUpdateUtils send them.
 * Tables: accountlogs (userid, logtype 1 consumption / 2 recharge / 3 gift, logtime, coincount,
 * consumptiontype, storyname, chaptername, money, memo); feedbacks; uploads (avatar files);
 * versions (platform, versioncode, versionname, downloadurl, updatelog, isforceupdate).
 */
final class ProfileApi {

    static void register(BackendServer s) {
        s.route("/user/updateUser.i", ProfileApi::updateUser);
        s.route("/accoutlog/getAccountLogsNew.i", ProfileApi::accountLogs);
        s.route("/feedback/saveFeedbackNew.i", ProfileApi::saveFeedback);
        s.route("/version/getVersionBycodeNew.i", ProfileApi::appUpdate);
    }

    /** Form fields name, sex, birthday (y-M-d), email, signature; a multipart "file" part replaces the avatar. */
    private static Object updateUser(Req r) {
        JSONObject user = r.requireUser();
        String name = r.param("name");
        if (name == null || name.trim().isEmpty() || name.length() > 20) {
            throw new Reply(0, "昵称为1到20个字");
        }
        String birthday = r.param("birthday");
        if (birthday != null && !birthday.isEmpty()) {
            try {
                birthday = LocalDate.parse(birthday, DateTimeFormatter.ofPattern("y-M-d")).toString();
            } catch (DateTimeParseException e) {
                throw new Reply(0, "生日格式不正确");
            }
            user.put("birthday", birthday);
        }
        user.put("name", name.trim());
        user.put("sex", r.intParam("sex", user.getIntValue("sex")));
        for (String key : new String[]{"email", "signature"}) {
            if (r.param(key) != null) {
                user.put(key, r.param(key));
            }
        }
        Req.Part file = r.part("file");
        if (file != null) {
            JSONObject upload = new JSONObject();
            upload.put("url", "https://img.reader.example/avatar/" + r.store().newId(user.getString("userid") + "_") + ".jpg");
            upload.put("userid", user.getString("userid"));
            upload.put("type", file.type);
            upload.put("data", file.data);
            r.store().insert("uploads", upload);
            user.put("photo", upload.getString("url"));
        }
        return Reply.msg(1, "保存成功");
    }

    /** The user's logs of one logtype, newest first, a page at a time (pageNo from 1); code 3 when the page is empty. */
    private static Object accountLogs(Req r) {
        String userid = r.requireUser().getString("userid");
        List<JSONObject> logs = r.store().where("accountlogs", "userid", userid);
        String logtype = r.param("logtype");
        if (logtype != null) {
            logs.removeIf(l -> !logtype.equals(l.getString("logtype")));
        }
        logs.sort(Comparator.comparing((JSONObject l) -> l.getDate("logtime")).reversed());
        int size = r.intParam("pageSize", 10);
        int from = (r.intParam("pageNo", 1) - 1) * size;
        if (from >= logs.size()) {
            throw new Reply(3, "暂无数据");
        }
        JSONObject page = new JSONObject();
        page.put("datas", logs.subList(from, Math.min(logs.size(), from + size)));
        return Reply.ok(page);
    }

    private static Object saveFeedback(Req r) {
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Reply(0, "反馈内容不能为空");
        }
        JSONObject user = r.user();
        JSONObject feedback = new JSONObject();
        feedback.put("feedbackid", r.store().newId("f"));
        feedback.put("userid", user == null ? null : user.getString("userid"));
        feedback.put("deviceid", r.param("deviceid"));
        feedback.put("email", r.param("email"));
        feedback.put("content", content.trim());
        feedback.put("createtime", new Date());
        r.store().insert("feedbacks", feedback);
        return Reply.msg(1, "感谢您的反馈");
    }

    /** The newest version of the platform above the app's versioncode; code 3 when the app is current. */
    private static Object appUpdate(Req r) {
        int current = r.intParam("versioncode", 0);
        JSONObject newest = null;
        for (JSONObject v : r.store().where("versions", "platform", r.intParam("platform", 1))) {
            if (v.getIntValue("versioncode") > current
                    && (newest == null || v.getIntValue("versioncode") > newest.getIntValue("versioncode"))) {
                newest = v;
            }
        }
        if (newest == null) {
            throw new Reply(3, "当前是最新版本");
        }
        return Reply.ok(newest);
    }
}
