// Stands in for the app's own HTTP backend (which cannot be had): one parsed request of the
// replacement server (query, url-encoded form and multipart fields, uploaded files).
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request: normalised path, every text field and every uploaded file. */
public class Req {

    /** An uploaded file part. */
    public static class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Thrown by a handler to answer with an error envelope. */
    public static class Fail extends RuntimeException {
        public final int msg;
        public final String tips;

        public Fail(int msg, String tips) {
            super(msg + " " + tips);
            this.msg = msg;
            this.tips = tips;
        }
    }

    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    public final byte[] body;
    public final String contentType;

    Req(String path, String query, String contentType, byte[] body) {
        this.path = path;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        parseUrlEncoded(query);
        String ct = this.contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            parseMultipart();
        } else if (body.length > 0 && (ct.isEmpty() || ct.contains("x-www-form-urlencoded"))) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0 && ct.contains("json")) {
            parseJsonBody(new String(body, StandardCharsets.UTF_8));
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        String path = normalise(URLDecoder.decode(raw, "UTF-8"));
        return new Req(path, ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
    }

    /** Drops leading, trailing and doubled slashes: "/a//b/" -> "a/b". */
    static String normalise(String p) {
        StringBuilder sb = new StringBuilder();
        for (String s : p.split("/")) {
            if (s.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(s);
        }
        return sb.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                params.put(k, v);
            }
        }
    }

    private void parseJsonBody(String s) {
        try {
            com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(s);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, com.google.gson.JsonElement> en : e.getAsJsonObject().entrySet()) {
                com.google.gson.JsonElement v = en.getValue();
                params.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (Exception ignored) {
            // not a JSON object: the handler sees no fields
        }
    }

    private void parseMultipart() {
        String b = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                b = piece.substring(9);
                if (b.startsWith("\"") && b.endsWith("\"")) b = b.substring(1, b.length() - 1);
            }
        }
        if (b == null) return;
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLine(start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            readPart(start, end);
            pos = next;
        }
    }

    private int skipLine(int i) {
        while (i < body.length && body[i] != '\n') i++;
        return Math.min(i + 1, body.length);
    }

    private void readPart(int start, int end) {
        String name = null, fileName = null, type = null;
        int i = start;
        while (i < end) {
            int eol = i;
            while (eol < end && body[eol] != '\n') eol++;
            String line = new String(body, i, eol - i, StandardCharsets.UTF_8).trim();
            i = Math.min(eol + 1, end);
            if (line.isEmpty()) break;
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                fileName = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        if (name == null) return;
        byte[] data = new byte[Math.max(0, end - i)];
        System.arraycopy(body, i, data, 0, data.length);
        if (fileName != null) {
            files.put(name, new Part(fileName, type, data));
        } else {
            params.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- field access ----

    public boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.isEmpty();
    }

    /** The field, or null. */
    public String str(String k) {
        String v = params.get(k);
        return v == null || v.isEmpty() ? null : v;
    }

    /** The first of the given fields that is present, or null. */
    public String any(String... keys) {
        for (String k : keys) {
            if (has(k)) return params.get(k);
        }
        return null;
    }

    /** The field; a missing one answers the "missing field" error (4001). */
    public String need(String k) {
        String v = str(k);
        if (v == null) throw new Fail(4001, "缺少参数 " + k);
        return v;
    }

    /** The first present of the given fields; none answers the "missing field" error. */
    public String needAny(String... keys) {
        String v = any(keys);
        if (v == null) throw new Fail(4001, "缺少参数 " + keys[0]);
        return v;
    }

    public int integer(String k, int def) {
        String v = str(k);
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double number(String k, double def) {
        String v = str(k);
        if (v == null) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String str(String k, String def) {
        String v = str(k);
        return v == null ? def : v;
    }
}
