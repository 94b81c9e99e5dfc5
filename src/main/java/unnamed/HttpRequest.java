/*
 * Builds a request from a base URL, a parameter map and a method name: for POST the encoded
 * parameters become the body, for any other method they are appended as a query string.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    public String method = "get";
    public String url;
    public byte[] body;
    public String tag;
    public HashMap<String, String> headers;
    public int timeout;

    public HttpRequest(String url, Map<String, String> params, String method) {
        this.method = method;
        // No parameters leaves url as given and body null.
        if (MapUtils.isEmpty(params)) {
            this.url = url;
            return;
        }

        String query = QueryBuilder.build(params);
        // An empty built query makes the constructor return before url is set, so getUrl then
        // returns null.
        if (MapUtils.isEmpty(query)) {
            return;
        }
        // The comparison ignores case, so POST and post both put the query in the body; any other
        // method yields url + "?" + query.
        if ("post".equalsIgnoreCase(method)) {
            this.url = url;
            // getBytes with no argument encodes with the platform default charset.
            this.body = query.getBytes();
        } else {
            this.url = url + "?" + query;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getMethod() {
        return method;
    }

    public byte[] getBody() {
        return body;
    }

    public String getTag() {
        return tag;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public int getTimeout() {
        return timeout;
    }
}
