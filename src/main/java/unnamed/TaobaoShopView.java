/*
 * Callbacks for the shop screen: payment result, authorization result, channel info with session
 * key and uid, a created goods URL, and a generic error.
 */
package unnamed;

import com.dornenex.nutritionscale.business.mine.setting.vo.TbkQuDaoVo;
import com.dornenex.nutritionscale.business.shop.vo.PayedFinshBean;
import com.dornenex.nutritionscale.business.shop.vo.TaobaoShopDetailUrlVo;

public interface TaobaoShopView extends MvpView {
    void onPayedOrderSuccess(PayedFinshBean bean);

    void onPayedOrderFail(String error);

    void onTaobaoAuthorizeSuccess();

    void onTaobaoAuthorizeFail(String error);

    void onTbkQudaoInfoSuccess(TbkQuDaoVo tbkQuDao, String sessKey, String uid);

    void onCreateGoodsUrlSuccess(TaobaoShopDetailUrlVo taobaoShopDetailUrl);

    void onError();
}
