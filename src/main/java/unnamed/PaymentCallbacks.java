package unnamed;

import com.dornenex.nutritionscale.business.shop.vo.AliPayOrderBean;
import com.dornenex.nutritionscale.business.shop.vo.PayedFinshBean;
import com.dornenex.nutritionscale.business.shop.vo.WechatOrderBean;

/**
 * Answers of PaymentModel. onSuccess carries the parsed reply, onFail a reply that could not be
 * read (or, for a payment, an unpaid order with the server's tips), onError a request that failed.
 */
public final class PaymentCallbacks {

    private PaymentCallbacks() {
    }

    public interface AliPayCallback {
        void onSuccess(AliPayOrderBean response);

        void onError();

        void onFail();
    }

    public interface WechatCallback {
        void onSuccess(WechatOrderBean response);

        void onError();

        void onFail();
    }

    public interface PayedCallback {
        void onFail(String msg);

        void onSuccess(PayedFinshBean response);

        void onError();
    }
}
