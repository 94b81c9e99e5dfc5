/*
 * Each setter calls the parent and returns this as a PostRequestBuilder, so a chain of calls can
 * still end in build(). build merges the common and caller params into a form body and wraps the
 * finished request in an HttpCall.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Builds a form POST (application/x-www-form-urlencoded). The common params of HttpClientUtils are
 * sent too; a key the caller sets itself keeps the caller's value.
 */
public class PostRequestBuilder extends RequestBuilder {

    @Override
    public PostRequestBuilder url(String url) {
        super.url(url);
        return this;
    }

    @Override
    public PostRequestBuilder tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    public PostRequestBuilder params(Map<String, String> params) {
        super.params(params);
        return this;
    }

    @Override
    public PostRequestBuilder addParams(String key, String value) {
        super.addParams(key, value);
        return this;
    }

    public PostRequestBuilder addParam(String key, String value) {
        return addParams(key, value);
    }

    @Override
    public HttpCall build() {
        // Common params go in first and caller params overwrite them, while the LinkedHashMap
        // keeps first-insertion order. For example, common a=1,b=2 plus caller b=9,c=3 gives
        // a=1&b=9&c=3.
        Map<String, String> all = new LinkedHashMap<>(HttpClientUtils.getCommonParams());
        if (params != null) {
            all.putAll(params);
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            // A pair with a null key or a null value is left out of the body instead of being
            // sent.
            if (entry.getKey() != null && entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (tag != null) {
            request.tag(tag);
        }
        return new HttpCall(request.build());
    }
}
