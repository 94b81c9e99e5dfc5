package unnamed;

import android.content.Context;
import android.os.Handler;

import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.DeviceEntity;

import java.util.Map;

import okhttp3.Call;

/**
 * Device requests: a plain form POST with the caller's callback, and the bound-device list.
 */
public class HttpClient {

    public static void post(String url, Map<String, String> params, ResponseCallback callback) {
        HttpClientUtils.post().url(url).params(params).build().enqueue(callback);
    }

    /**
     * Gets the devices bound to the account: 1029 with the DeviceEntity when status is true, 1028
     * otherwise. A network error only shows a toast.
     */
    public static void request(final Context context, String url, Map<String, String> params, final Handler handler) {
        HttpClientUtils.post().url(url).params(params).build().enqueue(new JsonResponseCallback<DeviceEntity>(DeviceEntity.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.show(context, "亲，网络好像出问题了～");
            }

            @Override
            public void onResponse(DeviceEntity response, int id) {
                if (response != null && response.isStatus()) {
                    MessageDispatcher.send(handler, response, Constant.GET_DEVICE_LIST_SUCCESS);
                } else {
                    MessageDispatcher.send(handler, null, Constant.GET_DEVICE_LIST_FAIL);
                }
            }
        });
    }
}
