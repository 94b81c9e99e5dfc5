package unnamed;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP helpers; call them off the main thread.
 */
public class HttpUtils {

    /** GETs the url and returns the body text, or null when the request fails or is not 2xx. */
    public static String get(String url) {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = HttpClientUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
