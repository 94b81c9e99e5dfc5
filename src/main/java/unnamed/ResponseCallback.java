package unnamed;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of HttpClientUtils calls that receives the body as text. Both run on the main thread:
 * onResponse(body, id) when the server answered 2xx, onError(call, e, id) on a transport failure,
 * a non-2xx answer or a cancel. onSuccess/onFailure are the same events under their other names.
 */
public abstract class ResponseCallback {

    /** Reads the answer on the network thread; subclasses turn it into their own type. */
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    /** Hands the parsed answer to the subclass' onResponse. */
    void deliver(Object result, int id) {
        onResponse((String) result, id);
    }

    public void onResponse(String response, int id) {
        onSuccess(response, id);
    }

    public void onSuccess(String response, int id) {
    }

    public void onError(Call call, Exception e, int id) {
        onFailure(call, e, id);
    }

    public void onFailure(Call call, Exception e, int id) {
    }
}
