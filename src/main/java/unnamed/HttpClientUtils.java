package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP client (an okhttputils-style front over one shared OkHttpClient). Builders made here
 * send form POSTs; every request also carries the common params installed by AnalyticsParams, and
 * callbacks run on the main thread.
 */
public class HttpClientUtils {

    private static volatile HttpClientUtils instance;

    private static volatile Map<String, String> commonParams = new LinkedHashMap<>();

    private final OkHttpClient okHttpClient;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClientUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClientUtils getInstance() {
        if (instance == null) {
            synchronized (HttpClientUtils.class) {
                if (instance == null) {
                    instance = new HttpClientUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Replaces the params added to every request (a copy of the given map is kept). */
    public static void setCommonParams(Map<String, String> params) {
        commonParams = new LinkedHashMap<>(params);
    }

    public static Map<String, String> getCommonParams() {
        return commonParams;
    }

    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    public static PostRequestBuilder newPostBuilder() {
        return post();
    }

    public static PostRequestBuilder newBuilder() {
        return post();
    }

    public static PostRequestBuilder newRequestBuilder() {
        return post();
    }

    public static PostRequestBuilder createRequestBuilder() {
        return post();
    }

    public static PostRequestBuilder newMapBuilder() {
        return post();
    }

    public static PostRequestBuilder postBuilder() {
        return post();
    }

    /** Cancels every queued or running call whose tag equals the given tag. */
    public void cancel(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Runs the given task on the main thread. */
    public void runOnMain(Runnable task) {
        mainHandler.post(task);
    }
}
