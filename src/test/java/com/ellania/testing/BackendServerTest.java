package com.ellania.testing;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.apache.commons.io.IOUtils;

/** The login rules of the backend stand-in, over real HTTP, with the app's password encoding. */
public class BackendServerTest {

    @Rule
    public Backend backend = new Backend();

    private String cookie;

    @Test
    public void loginChecksPasswordAndSessionGuardsAccount() throws Exception {
        assertEquals(401, get("/user/getCurrentAccountNew.i").getIntValue("code"));
        assertEquals(24, login("13800000001", "wrong-password").getIntValue("code"));
        assertEquals(1, login("13800000001", "reader2024").getIntValue("code"));
        assertEquals(500, get("/user/getCurrentAccountNew.i").getIntValue("data"));
        get("/logout.i");
        assertEquals(401, get("/user/getCurrentAccountNew.i").getIntValue("code"));
    }

    @Test
    public void registersWithSmsCodeAndRsaPassword() throws Exception {
        String phone = "13900000009";
        String scode = get("/sms/sendCodeNew.i?scene=1&phone=" + phone + "&lcode=" + lcode()).getString("data");
        String lcode = lcode();
        long time = System.currentTimeMillis();
        String t = "secret123" + "ＸＨＨ" + lcode + time;
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(get("/prelogin/lpkey").getString("message")))));
        String pwd = b64(b64(rsa.doFinal((md5(t) + t).getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8));
        JSONObject reply = get("/regist.i?scene=1&username=" + phone + "&scode=" + scode + "&veritycode=" + Backend.smsCode(phone)
                + "&lcode=" + lcode + "&timestamp=" + time + "&password2=" + md5(pwd) + "&password=" + URLEncoder.encode(pwd, "UTF-8"));
        assertEquals(1, reply.getIntValue("code"));
        cookie = null;
        assertEquals(1, login(phone, "secret123").getIntValue("code"));
    }

    private JSONObject login(String phone, String password) throws Exception {
        String lcode = lcode();
        long time = System.currentTimeMillis();
        String hash = md5(b64((password + "ＸＨＨ" + lcode + time).getBytes(StandardCharsets.UTF_8)));
        return get("/login.i?username=" + phone + "&password=" + hash + "&lcode=" + lcode + "&timestamp=" + time);
    }

    private String lcode() throws Exception {
        return get("/prelogin/lcode").getString("message");
    }

    private JSONObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = c.getInputStream()) {
            String set = c.getHeaderField("Set-Cookie");
            if (set != null) {
                cookie = set.split(";")[0];
            }
            return JSON.parseObject(IOUtils.toString(in, StandardCharsets.UTF_8));
        }
    }

    private static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    private static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }
}
