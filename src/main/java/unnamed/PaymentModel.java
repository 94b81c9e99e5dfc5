/*
 * Sends the shop's three payment requests as POSTs and turns each reply that reaches the anonymous
 * callbacks into one call on the matching PaymentCallbacks interface. The two order methods share
 * orderParams, so both send the same uid and id pair, while payOrder builds its own map with the
 * order number and type. A parsed reply goes to onSuccess or onFail, and a failed request goes to
 * onError.
 */
package unnamed;

import com.dornenex.nutritionscale.business.shop.vo.AliPayOrderBean;
import com.dornenex.nutritionscale.business.shop.vo.PayedFinshBean;
import com.dornenex.nutritionscale.business.shop.vo.WechatOrderBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Orders of the 21-day recipe programme: makes an Alipay or a WeChat Pay order for a purchase and
 * asks the order service whether an order is paid.
 */
public class PaymentModel {

    public void createAliPayOrder(String userId, String id, final PaymentCallbacks.AliPayCallback callback) {
        // A null bean goes to onFail and never to onSuccess, so the caller's onSuccess can use the
        // bean without a null check.
        HttpClient.post(ApiUrls.PAY_ALIPAY_ORDER_URL, orderParams(userId, id), new JsonResponseCallback<AliPayOrderBean>(AliPayOrderBean.class) {
            @Override
            public void onResponse(AliPayOrderBean response, int id) {
                if (response == null) {
                    callback.onFail();
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception is dropped, so callers learn only that the request failed, not
                // why.
                callback.onError();
            }
        });
    }

    public void createWechatOrder(String userId, String id, final PaymentCallbacks.WechatCallback callback) {
        // Follows the same flow as createAliPayOrder, but posts to the WeChat order URL and reads
        // the reply as WechatOrderBean.
        HttpClient.post(ApiUrls.PAY_WECHAT_ORDER_URL, orderParams(userId, id), new JsonResponseCallback<WechatOrderBean>(WechatOrderBean.class) {
            @Override
            public void onResponse(WechatOrderBean response, int id) {
                if (response == null) {
                    callback.onFail();
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError();
            }
        });
    }

    /** A paid order gives onSuccess; an unpaid or unknown one onFail with the server's tips. */
    public void payOrder(String userId, String orderNumber, String orderType, final PaymentCallbacks.PayedCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("orderNo", orderNumber);
        params.put("orderType", orderType);
        HttpClient.post(ApiUrls.PAY_ORDER_QUERY_URL, params, new JsonResponseCallback<PayedFinshBean>(PayedFinshBean.class) {
            @Override
            public void onResponse(PayedFinshBean response, int id) {
                // Only a bean whose status is true counts as paid; a null bean and a bean with
                // status false both go to onFail.
                if (response != null && response.isStatus()) {
                    callback.onSuccess(response);
                } else {
                    // For example, no bean gives onFail(null), while a bean with status false
                    // gives onFail with its tips, so the caller must accept a null message.
                    callback.onFail(response == null ? null : response.getTips());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError();
            }
        });
    }

    /**
     * Builds the shared body of both order requests, with uid carrying the user and id carrying
     * the value passed by the caller.
     */
    private static Map<String, String> orderParams(String userId, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", id);
        return params;
    }
}
