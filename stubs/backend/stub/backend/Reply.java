// Part of the backend stand-in: the app's own server, which can't be had here (stubs/backend/README.md).
package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's envelope {code, message, success, data}. Thrown, it ends a request with that code
 * and message (e.g. 401 from Req.requireUser, 70 balance too low).
 */
public final class Reply extends RuntimeException {
    public final int code;

    public Reply(int code, String message) {
        super(message, null, false, false);
        this.code = code;
    }

    /** code 1 with data (data may be null). */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = msg(1, "请求成功！");
        m.put("data", data);
        return m;
    }

    /** An envelope without data, as ResponseCodeBean reads it; success is code == 1. */
    public static Map<String, Object> msg(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("success", code == 1);
        return m;
    }
}
