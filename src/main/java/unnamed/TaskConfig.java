/*
 * Forwards all request settings unchanged to BaseRequest2 and answers createTask with a new
 * RequestCall built around this configuration.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class TaskConfig extends BaseRequest2 {
    public TaskConfig(String url, Object reqBody, Map<String, String> params, Map<String, String> headers, List<RequestParam> paramList, int requestMethod) {
        super(url, reqBody, params, headers, paramList, requestMethod);
    }

    @Override
    public RequestCall createTask() {
        return new RequestCall(this);
    }
}
