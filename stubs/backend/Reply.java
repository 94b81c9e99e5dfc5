// Stands in for the app's own HTTP backend (which cannot be had): the answers of the replacement
// server, in the envelope the app parses ({status, msg, tips, webError, obj, totalPage, totalCount}).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One answer: HTTP status, content type and bytes. */
public class Reply {
    /** Success code the app checks (Constant.CODE_MASSAGE). */
    public static final int OK = 200;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int http;
    public final String contentType;
    public final byte[] bytes;

    Reply(int http, String contentType, byte[] bytes) {
        this.http = http;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** Success envelope carrying obj. */
    public static Reply ok(Object obj) {
        return envelope(true, OK, "成功", obj, 0, 0);
    }

    /** Success envelope with a message for the user. */
    public static Reply okTips(String tips, Object obj) {
        return envelope(true, OK, tips, obj, 0, 0);
    }

    /** Error envelope: status false, msg is the code the app checks, tips the text it shows. */
    public static Reply fail(int msg, String tips) {
        return envelope(false, msg, tips, null, 0, 0);
    }

    public static Reply envelope(boolean status, int msg, String tips, Object obj, int totalPage, int totalCount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("tips", tips);
        m.put("webError", null);
        m.put("obj", obj);
        m.put("totalPage", totalPage);
        m.put("totalCount", totalCount);
        return json(m);
    }

    /** A bare JSON document (for callers that read no envelope). */
    public static Reply json(Object doc) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(doc).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String page) {
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] data) {
        return new Reply(200, type, data);
    }

    public static Reply notFound(String path) {
        return new Reply(404, "application/json; charset=utf-8",
                GSON.toJson(Collections.singletonMap("error", "no such path: " + path)).getBytes(StandardCharsets.UTF_8));
    }

    /** A small ordered map: map("a", 1, "b", 2). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }
}
