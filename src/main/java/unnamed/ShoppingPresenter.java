package unnamed;

import android.app.Activity;

import a.b.frameworks.Disposable;

import com.dornenex.ali.AlibcLoginVo;
import com.dornenex.ali.AlibcManager;
import com.dornenex.nutritionscale.business.mine.setting.vo.TbkQuDaoVo;
import com.dornenex.nutritionscale.business.shop.vo.PayedFinshBean;
import com.dornenex.nutritionscale.business.shop.vo.TaobaoShopDetailUrlVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Presenter of the H5 shop: asks whether an order the page paid for is paid, and serves the
 * page's Taobao requests (the channel info before sharing or opening goods, the goods link, the
 * Taobao authorization). Answers go to the TaobaoShopView while it is attached.
 */
public class ShoppingPresenter extends MvpPresenter<TaobaoShopView> {

    /** Requests still running; release() cancels them. */
    public final List<Disposable> requests = new ArrayList<>();

    /**
     * Asks the order service whether the order is paid. A paid order goes to onPayedOrderSuccess,
     * anything else (unpaid, unknown order, no answer) to onPayedOrderFail.
     */
    public void checkPayOrder(String orderNo, String payType) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("payType", payType);
        HttpClient.post(ApiUrls.SHOP_ORDER_STATUS_URL, params, new JsonResponseCallback<PayedFinshBean>(PayedFinshBean.class) {
            @Override
            public void onResponse(PayedFinshBean bean, int id) {
                TaobaoShopView view = viewReference.get();
                if (view == null) {
                    return;
                }
                if (bean != null && bean.isStatus()) {
                    view.onPayedOrderSuccess(bean);
                } else {
                    view.onPayedOrderFail(bean == null ? null : bean.getTips());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                TaobaoShopView view = viewReference.get();
                if (view != null) {
                    view.onPayedOrderFail(e.getMessage());
                }
            }
        });
    }

    /**
     * Types 207 (share goods) and 600 (goods detail) need the user's Taobao channel first; the
     * view gets it with the type and the page's data.
     */
    public void handleRequest(final String type, final String data) {
        requests.add(NavigationUtils.getApi().getTbkQuDaoInfo(UserPrefs.getInstance().getMainUserId())
                .subscribe(new DataObserver<TbkQuDaoVo>(this) {
                    @Override
                    public void onSuccess(TbkQuDaoVo vo, int msgCode) {
                        TaobaoShopView view = viewReference.get();
                        if (view != null && vo != null) {
                            view.onTbkQudaoInfoSuccess(vo, type, data);
                        }
                    }
                }));
    }

    /**
     * Makes the user's own link of a goods item and hands it to the view to open.
     */
    public void getGoodsDetail(String goodsId) {
        requests.add(NavigationUtils.getApi().createGoodsUrl(UserPrefs.getInstance().getMainUserId(), goodsId)
                .subscribe(new DataObserver<TaobaoShopDetailUrlVo>(this) {
                    @Override
                    public void onSuccess(TaobaoShopDetailUrlVo vo, int msgCode) {
                        TaobaoShopView view = viewReference.get();
                        if (view != null) {
                            view.onCreateGoodsUrlSuccess(vo);
                        }
                    }
                }));
    }

    /**
     * Opens the Taobao authorization page; the access token the page hands back is stored with
     * the server.
     */
    public void authorizeTaobao(String oauthUrl, Activity activity) {
        ShopRouter.openAlibcPage(oauthUrl, activity, new AlibcManager.OpenCallback() {
            @Override
            public void onError(String error) {
                TaobaoShopView view = viewReference.get();
                if (view != null) {
                    view.onTaobaoAuthorizeFail(error);
                }
            }

            @Override
            public void onAuthorized(AlibcLoginVo alibcLoginVo) {
                requests.add(NavigationUtils.getApi().taobaoAuthorize(UserPrefs.getInstance().getMainUserId(), alibcLoginVo.getTopAccessToken())
                        .subscribe(new DataObserver<Object>(ShoppingPresenter.this) {
                            @Override
                            public void onSuccess(Object data, int msgCode) {
                                TaobaoShopView view = viewReference.get();
                                if (view != null) {
                                    view.onTaobaoAuthorizeSuccess();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(msg);
                                TaobaoShopView view = viewReference.get();
                                if (view != null) {
                                    view.onTaobaoAuthorizeFail(msg);
                                }
                            }
                        }));
            }
        });
    }

    /** Cancels the requests still running. */
    public void release() {
        for (Disposable request : requests) {
            request.dispose();
        }
        requests.clear();
    }
}
