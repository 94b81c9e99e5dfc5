package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

/**
 * Asks the server to send an SMS code to a phone. The callers read the outcome this way:
 * onSuccess = the request did not get through, onFailure = the code was sent, onError(tips) = the
 * server refused (for example the phone is not registered).
 */
public class VerifyCodePresenterImpl implements ConnectionHandler {

    /**
     * phone, the SMS template name and the purpose (0 register, 1 reset password, 3 code login).
     */
    @Override
    public void connect(String phone, final String template, final int msgType, final ConnectionCallback callback) {
        PostRequestBuilder builder = HttpClientUtils.post();
        builder.url(ApiUrls.SEND_MSG_CODE);
        builder.addParams("phone", phone);
        builder.addParams("msgtTemplate", template);
        builder.addParams("msgType", msgType + "");
        builder.build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onSuccess();
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                if (json.getBooleanValue("status")) {
                    callback.onFailure();
                } else {
                    callback.onError(json.getString("tips"));
                }
            }
        });
    }
}
