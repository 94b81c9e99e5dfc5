package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The params sent with every request (filled by AnalyticsParams, handed to HttpClientUtils).
 */
public class CommonParams {

    private static final CommonParams INSTANCE = new CommonParams();

    private Map<String, String> params = new LinkedHashMap<>();

    public static CommonParams getInstance() {
        return INSTANCE;
    }

    public synchronized void setParams(Map<String, String> params) {
        this.params = new LinkedHashMap<>(params);
    }

    public synchronized Map<String, String> getParams() {
        return new LinkedHashMap<>(params);
    }
}
