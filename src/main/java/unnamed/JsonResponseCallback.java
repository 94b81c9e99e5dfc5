package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import okhttp3.Response;

/**
 * Callback of HttpClientUtils calls that parses the JSON answer into the given class (fastjson).
 * An empty or malformed body gives onResponse(null, id); transport failures and non-2xx answers go
 * to onError(call, e, id).
 */
public abstract class JsonResponseCallback<T> extends ResponseCallback {

    private final Class<T> tClass;

    public JsonResponseCallback(Class<T> tClass) {
        this.tClass = tClass;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return JSON.parseObject(string, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    void deliver(Object result, int id) {
        onResponse((T) result, id);
    }

    public void onResponse(T response, int id) {
        onSuccess(response, id);
    }

    public void onSuccess(T response, int id) {
    }
}
