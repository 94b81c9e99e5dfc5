package unnamed;

/**
 * Base URL of the Retrofit calls (com.dornenex.distribution.Api); the same setting as {@link ApiUrls}.
 */
public class ServerConfig {

    /** Ends in "/", as Retrofit wants. */
    public static String getBaseUrl() {
        return ApiUrls.BASE_URL;
    }
}
