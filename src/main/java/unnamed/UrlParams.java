package unnamed;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the parameters of a link: the key=value pairs after "?" and after "#" (an OAuth redirect
 * carries its token in the fragment), decoded. A key without "=" maps to "".
 */
public class UrlParams {

    public static Map<String, String> parse(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        int hash = url.indexOf('#');
        if (start < 0 || (hash >= 0 && hash < start)) {
            start = hash;
        }
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("[&#?]")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
