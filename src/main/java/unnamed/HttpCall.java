/*
 * Wraps one OkHttp request with an optional per-call timeout and a cancel that works before or
 * after sending. enqueue creates the OkHttp call under a lock it shares with cancel, so a cancel
 * that comes first still stops it. Failures, cancelled calls and non-2xx answers reach the
 * callback's onError, and parsed results reach deliver, on the main thread via
 * HttpClientUtils.runOnMain.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request of HttpClientUtils. enqueue/execute(callback) send it asynchronously; the
 * callback's parsing runs on the network thread and its onResponse/onError on the main thread.
 */
public class HttpCall {

    private final Request request;

    private long timeoutMillis;

    private Call call;

    private boolean canceled;

    public HttpCall(Request request) {
        this.request = request;
    }

    /** Read, write and connect timeout of this call only, in milliseconds. */
    public HttpCall timeout(long millis) {
        this.timeoutMillis = millis;
        return this;
    }

    public HttpCall setTimeout(long millis) {
        return timeout(millis);
    }

    public void execute(ResponseCallback callback) {
        enqueue(callback);
    }

    public void enqueue(final ResponseCallback callback) {
        final HttpClientUtils client = HttpClientUtils.getInstance();
        OkHttpClient okHttpClient = client.getOkHttpClient();
        // Zero, the default, keeps the shared client's 10-second timeouts; a positive value builds
        // a derived client that overrides all three, so 3000 gives three seconds each.
        if (timeoutMillis > 0) {
            okHttpClient = okHttpClient.newBuilder()
                    .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .build();
        }
        // A cancel that runs before this block sets canceled, which is checked here; one that runs
        // after finds call set and cancels it directly.
        synchronized (this) {
            call = okHttpClient.newCall(request);
            if (canceled) {
                call.cancel();
            }
        }
        // Each callback of this call receives id 0.
        final int id = 0;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback == null) {
                    return;
                }
                client.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                // With no callback the body is closed at once and nothing is parsed.
                if (callback == null) {
                    response.close();
                    return;
                }
                try {
                    // An answer for a call cancelled while in flight goes to onError instead of
                    // being delivered.
                    if (call.isCanceled()) {
                        throw new IOException("Canceled");
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    // Parsing runs on OkHttp's thread, so the body is read off the main thread;
                    // any exception it throws goes to onError.
                    final Object result = callback.parseNetworkResponse(response, id);
                    client.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.deliver(result, id);
                        }
                    });
                } catch (final Exception e) {
                    client.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                } finally {
                    // Closing in finally releases the connection on every path, since only the
                    // parsed result is posted onward.
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        synchronized (this) {
            // The flag stays set, so a later enqueue cancels its new call immediately.
            canceled = true;
            if (call != null) {
                call.cancel();
            }
        }
    }
}
