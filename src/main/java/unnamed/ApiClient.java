/*
 * Builds the ApiService proxy lazily on first request and then returns that same object, reading
 * ServerConfig.getBaseUrl() only once.
 */
package unnamed;

import com.dornenex.common.net.NetHttps;

/**
 * Holds the one Retrofit proxy of ApiService, built against ServerConfig.getBaseUrl().
 */
public class ApiClient {

    private static volatile ApiService api;

    public static ApiService getInstance() {
        // Double-checked locking on the volatile field keeps two threads from building separate
        // proxies.
        if (api == null) {
            synchronized (ApiClient.class) {
                if (api == null) {
                    api = NetHttps.buildApi(ServerConfig.getBaseUrl(), ApiService.class);
                }
            }
        }
        return api;
    }

    public static ApiService getApi() {
        return getInstance();
    }
}
