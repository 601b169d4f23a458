// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

/**
 * Login, register, SMS codes and passwords, as the app's LoginActivity, RetrievePassword*Activity
 * and ChangePasswordActivity send them. Users keep their clear password (field password) so that
 * login can check MD5(Base64(password + "ＸＨＨ" + lcode + timestamp)). One-time lcodes, SMS
 * codes and WeChat states are in-memory tables.
 */
public final class AccountApi {
    private static final String MARK = "ＸＨＨ";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Generated once when the server starts; the app encrypts passwords with its public half. */
    private static final KeyPair KEYS = rsaKeys();

    static void register(BackendServer s) {
        s.route("/prelogin/lcode", AccountApi::lcode);
        s.route("/prelogin/lpkey", r -> Reply.msg(1, Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded())));
        s.route("/sms/sendCodeNew.i", AccountApi::sendCode);
        s.route("/sms/checkPwd.i", AccountApi::checkPwd);
        s.route("/regist.i", AccountApi::regist);
        s.route("/login.i", AccountApi::login);
        s.route("/logout.i", r -> {
            r.logout();
            return Reply.msg(1, "已退出登录");
        });
        s.route("/user/updateUserPwd.i", AccountApi::updatePwd);
        s.route("/user/getCurrentUserNew.i", AccountApi::userInfo);
        s.route("/user/getCurrentAccountNew.i", r -> Reply.ok(r.requireUser().getIntValue("balance")));
        s.route("/weichat/startLoginNew.i", AccountApi::startWeixinLogin);
    }

    /** The last SMS code "sent" to the phone (for tests), or null. */
    public static String smsCode(String phone) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            List<JSONObject> sent = server.store().where("sms", "phone", phone);
            return sent.isEmpty() ? null : sent.get(sent.size() - 1).getString("code");
        }
    }

    /** Opens a session for the user with this login id (for tests); returns the JSESSIONID cookie value. */
    public static String session(String loginid) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Store store = server.store();
            return Req.openSession(store, store.find("users", "loginid", loginid).getString("userid"));
        }
    }

    private static Object lcode(Req r) {
        JSONObject row = new JSONObject();
        row.put("lcode", token(8));
        r.store().insert("lcodes", row);
        return Reply.msg(1, row.getString("lcode"));
    }

    /** Uses up the request's lcode. */
    private static String takeLcode(Req r) {
        JSONObject row = r.store().find("lcodes", "lcode", r.param("lcode"));
        if (row == null) {
            throw new Reply(0, "登录码已失效，请重试");
        }
        r.store().remove("lcodes", row);
        return row.getString("lcode");
    }

    private static Object sendCode(Req r) {
        takeLcode(r);
        String phone = r.param("phone");
        int scene = r.intParam("scene", 0);
        boolean known = r.store().find("users", "loginid", phone) != null;
        if (scene == 1 && known) {
            throw new Reply(51, "该手机号已注册");
        }
        if (scene != 1 && !known) {
            throw new Reply(21, "账户不存在！");
        }
        JSONObject sms = new JSONObject();
        sms.put("scode", token(16));
        sms.put("phone", phone);
        sms.put("scene", scene);
        sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        r.store().insert("sms", sms);
        return Reply.ok(sms.getString("scode"));
    }

    /** The SMS row the request's scode, phone, scene and veritycode name; refused otherwise. */
    private static JSONObject sms(Req r, String phone) {
        JSONObject sms = r.store().find("sms", "scode", r.param("scode"));
        if (sms == null || !sms.getString("phone").equals(phone) || sms.getIntValue("scene") != r.intParam("scene", 0)
                || !sms.getString("code").equals(r.param("veritycode"))) {
            throw new Reply(0, "验证码错误");
        }
        return sms;
    }

    private static Object checkPwd(Req r) {
        sms(r, r.param("username")).put("checked", true);
        return Reply.msg(1, "验证成功");
    }

    private static Object regist(Req r) {
        if (r.intParam("usertype", 1) == 2) {
            return weixinLogin(r);
        }
        String lcode = takeLcode(r);
        String phone = r.param("username");
        JSONObject sms = sms(r, phone);
        if (r.store().find("users", "loginid", phone) != null) {
            throw new Reply(51, "该手机号已注册");
        }
        JSONObject user = newUser(r, 1);
        user.put("loginid", phone);
        user.put("phone", phone);
        user.put("name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("password", password(r, lcode));
        r.store().remove("sms", sms);
        r.login(user);
        return Reply.msg(1, "注册成功");
    }

    private static Object login(Req r) {
        String lcode = takeLcode(r);
        JSONObject user = r.store().find("users", "loginid", r.param("username"));
        if (user == null) {
            throw new Reply(21, "账户不存在！");
        }
        String text = user.getString("password") + MARK + lcode + r.param("timestamp");
        if (!md5(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))).equals(r.param("password"))) {
            throw new Reply(24, "密码错误！");
        }
        r.login(user);
        return Reply.msg(1, "登录成功");
    }

    /** Scene 2 (forgotten) or 3 (change, logged in), after checkPwd passed for that phone. */
    private static Object updatePwd(Req r) {
        String phone = r.param("username");
        int scene = r.intParam("scene", 0);
        if (scene == 3 && !phone.equals(r.requireUser().getString("loginid"))) {
            throw new Reply(0, "不是当前账号");
        }
        JSONObject checked = null;
        for (JSONObject sms : r.store().where("sms", "phone", phone)) {
            if (sms.getIntValue("scene") == scene && sms.getBooleanValue("checked")) {
                checked = sms;
            }
        }
        if (checked == null) {
            throw new Reply(0, "请先验证手机");
        }
        String lcode = takeLcode(r);
        r.store().find("users", "loginid", phone).put("password", password(r, lcode));
        r.store().remove("sms", checked);
        return Reply.msg(1, "密码修改成功");
    }

    private static Object userInfo(Req r) {
        JSONObject user = r.requireUser();
        String id = user.getString("userid");
        JSONObject info = (JSONObject) user.clone();
        info.remove("password");
        info.remove("openid");
        info.put("hasToday", StartApi.hasToday(StartApi.streak(r.store(), id)));
        info.put("messagenums", StartApi.unread(r.store(), id));
        info.put("readingnums", r.store().where("bookshelf", "userid", id).stream().filter(b -> b.getString("storyid") != null).count());
        info.put("storynums", r.store().where("stories", "authorid", id).size());
        info.put("rfnums", MineApi.unreadReplyFavour(r.store(), user));
        return Reply.ok(info);
    }

    private static Object startWeixinLogin(Req r) {
        JSONObject state = new JSONObject();
        state.put("scope", "snsapi_userinfo");
        state.put("state", token(8));
        r.store().insert("wxstates", state);
        return Reply.ok(state);
    }

    /** regist with usertype 2: the WeChat code stands for the WeChat account (openid). */
    private static Object weixinLogin(Req r) {
        JSONObject state = r.store().find("wxstates", "state", r.param("state"));
        if (state == null || r.param("code") == null) {
            throw new Reply(0, "登陆失败！");
        }
        r.store().remove("wxstates", state);
        JSONObject user = r.store().find("users", "openid", r.param("code"));
        if (user == null) {
            user = newUser(r, 2);
            user.put("openid", r.param("code"));
            user.put("name", "微信用户");
        }
        r.login(user);
        return Reply.msg(1, "登录成功");
    }

    private static JSONObject newUser(Req r, int usertype) {
        JSONObject user = new JSONObject();
        user.put("userid", r.store().newId("u"));
        user.put("usertype", usertype);
        user.put("sex", 1);
        user.put("isauthor", 0);
        user.put("balance", 0);
        user.put("deviceid", r.param("deviceid"));
        return r.store().insert("users", user);
    }

    /**
     * The clear password from the app's form: password = Base64(Base64(RSA(MD5(t) + t))) with
     * t = password + "ＸＨＨ" + lcode + timestamp, and password2 = MD5(password).
     */
    private static String password(Req r, String lcode) {
        String sent = r.param("password");
        String tail = MARK + lcode + r.param("timestamp");
        try {
            if (!md5(sent).equals(r.param("password2"))) {
                throw new GeneralSecurityException("password2");
            }
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            byte[] cipher = Base64.getDecoder().decode(new String(Base64.getDecoder().decode(sent), StandardCharsets.US_ASCII));
            String text = new String(rsa.doFinal(cipher), StandardCharsets.UTF_8);
            String t = text.substring(32);
            if (text.startsWith(md5(t)) && t.endsWith(tail)) {
                return t.substring(0, t.length() - tail.length());
            }
        } catch (GeneralSecurityException | IllegalArgumentException | IndexOutOfBoundsException e) {
            // answered below
        }
        throw new Reply(53, "密码不合法");
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static KeyPair rsaKeys() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
