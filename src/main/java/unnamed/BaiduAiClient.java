package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Client of the food-photo recognition service (the Baidu AI image API: an access token from the
 * app's key and secret, then dish recognition and general object recognition of a Base64 JPEG).
 * The service is outside the app; its requests go to the "baidu/" paths of the app's server
 * address, which answers them in the service's own JSON format.
 */
public class BaiduAiClient {

    public static final String BASE_URL = ApiUrls.BASE_URL + "baidu/";
    public static final String TOKEN_URL = BASE_URL + "oauth/2.0/token";
    public static final String DISH_URL = BASE_URL + "rest/2.0/image-classify/v2/dish";
    public static final String OBJECT_URL = BASE_URL + "rest/2.0/image-classify/v2/advanced_general";

    /** How many dish names to ask for. */
    public static final int TOP_NUM = 5;

    private final String apiKey;
    private final String secretKey;

    public BaiduAiClient(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    /** Asks for an access token (client credentials); the reply is a BaiduToken. */
    public void fetchAccessToken(ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "client_credentials");
        params.put("client_id", apiKey);
        params.put("client_secret", secretKey);
        HttpClientUtils.newPostBuilder().url(TOKEN_URL).params(params).build().enqueue(callback);
    }

    /** Dish recognition of a Base64 JPEG; the reply is a BaiduGreensBean. */
    public void detectDish(String imageBase64, String accessToken, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("image", imageBase64);
        params.put("top_num", String.valueOf(TOP_NUM));
        HttpClientUtils.newPostBuilder().url(DISH_URL + "?access_token=" + accessToken).params(params).build().enqueue(callback);
    }

    /** General object recognition of a Base64 JPEG; the reply is a BaiduObjBean. */
    public void detectObject(String imageBase64, String accessToken, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("image", imageBase64);
        HttpClientUtils.newPostBuilder().url(OBJECT_URL + "?access_token=" + accessToken).params(params).build().enqueue(callback);
    }
}
