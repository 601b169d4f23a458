// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: its parameters (query, form or multipart text parts, merged), its file parts and
 * the session's user.
 */
public final class Req {
    static final String COOKIE = "JSESSIONID";

    private final BackendServer server;
    private final HttpExchange ex;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Part> parts = new HashMap<>();
    private String sid;

    /** A file part of a multipart body. */
    public static final class Part {
        public final String filename;
        public final String type;
        public final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    Req(BackendServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(ex.getRequestBody());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, attr(type, "boundary"));
        }
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    sid = kv[1];
                }
            }
        }
    }

    public String path() {
        return ex.getRequestURI().getPath();
    }

    /** A query, form or text-part parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    /** A file part (multipart with a filename), or null. */
    public Part part(String name) {
        return parts.get(name);
    }

    public Store store() {
        return server.store();
    }

    /** The session's user row, or null. */
    public JSONObject user() {
        JSONObject s = sid == null ? null : store().find("sessions", "sid", sid);
        return s == null ? null : store().find("users", "userid", s.getString("userid"));
    }

    /** The session's user; answers code 401 without one. */
    public JSONObject requireUser() {
        JSONObject u = user();
        if (u == null) {
            throw new Reply(401, "请先登录");
        }
        return u;
    }

    /** Starts a session for the user and sets its cookie. */
    public void login(JSONObject user) {
        logout();
        sid = openSession(store(), user.getString("userid"));
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sid + "; Path=/");
    }

    /** A new session for the user; returns its cookie value. */
    static String openSession(Store store, String userid) {
        JSONObject s = new JSONObject();
        s.put("sid", UUID.randomUUID().toString().replace("-", ""));
        s.put("userid", userid);
        return store.insert("sessions", s).getString("sid");
    }

    public void logout() {
        JSONObject s = sid == null ? null : store().find("sessions", "sid", sid);
        if (s != null) {
            store().remove("sessions", s);
        }
    }

    private void parseForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        // ISO-8859-1 maps bytes to chars one to one, so the text can be searched and cut safely
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = s.indexOf("\r\n", pos) + 2;
            int next = s.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            int split = s.indexOf("\r\n\r\n", start);
            String head = utf8(s.substring(start, split));
            byte[] data = s.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            Matcher m = Pattern.compile("(?im)^content-type:\\s*([^;\\s]+)").matcher(head);
            String type = m.find() ? m.group(1) : "text/plain";
            if (filename != null) {
                parts.put(name, new Part(filename, type, data));
            } else {
                String text = new String(data, StandardCharsets.UTF_8);
                // Retrofit's fastjson converter sends a String part as a JSON string
                params.put(name, type.contains("json") && text.startsWith("\"") ? JSON.parseObject(text, String.class) : text);
            }
            pos = next + 2;
        }
    }

    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"?([^\";]*)\"?").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
