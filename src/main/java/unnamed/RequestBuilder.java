package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common part of the request builders of HttpClientUtils: url, tag and params.
 */
public abstract class RequestBuilder {

    protected String url;

    protected Object tag;

    protected Map<String, String> params;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Keeps the caller's map itself, so later addParams calls write into it. */
    public RequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, value);
        return this;
    }

    public abstract HttpCall build();
}
