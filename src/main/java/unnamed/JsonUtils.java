package unnamed;

import com.alibaba.fastjson.JSON;

/**
 * Parses a JSON text into an object of the given class; null text gives null.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static <T> T fromJson(Class<T> cls, String json) {
        return fromJson(json, cls);
    }
}
