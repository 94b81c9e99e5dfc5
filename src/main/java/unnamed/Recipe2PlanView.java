package unnamed;

import com.dornenex.nutritionscale.business.shop.vo.AliPayBean;
import com.dornenex.nutritionscale.business.shop.vo.PayedFinshBean;
import com.dornenex.nutritionscale.business.shop.vo.WXpayBean;

/**
 * The 21-day plan screen as its presenter sees it: the labels are saved (onDataLoaded), an order is
 * made and handed to WeChat Pay or Alipay, and the order service tells whether it is paid.
 */
public interface Recipe2PlanView extends MvpView {

    /** The chosen labels are saved; the screen offers the purchase. */
    void onDataLoaded();

    void startWxPay(WXpayBean wXpayBean);

    void startAliPay(AliPayBean aliPayBean);

    void onCreateOrderFailed();

    void onPayOrderError();

    void onPayedOrderSuccess(PayedFinshBean payedFinshBean);

    void onPayedOrderFail(String error);
}
