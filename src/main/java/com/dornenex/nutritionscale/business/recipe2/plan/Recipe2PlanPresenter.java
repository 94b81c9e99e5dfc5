/*
 * Presenter for a plan screen that saves a user label and handles payment through PaymentModel.
 * createOrder chooses WeChat or Alipay by an int type and asks the model for an order. A
 * successful order's obj is passed to the view's startWxPay or startAliPay. payOrder reports a
 * payment by order number and type. Each payment request sends the user id from UserPrefs, and its
 * callbacks check viewRef.get() again before touching the view.
 */
package com.dornenex.nutritionscale.business.recipe2.plan;

import android.content.Context;

import com.dornenex.nutritionscale.business.shop.vo.AliPayOrderBean;
import com.dornenex.nutritionscale.business.shop.vo.PayedFinshBean;
import com.dornenex.nutritionscale.business.shop.vo.WechatOrderBean;

import unnamed.MvpPresenter;
import unnamed.LabelRepository;
import unnamed.PaymentCallbacks;
import unnamed.PaymentModel;
import unnamed.Recipe2PlanView;
import unnamed.DataObserver;
import unnamed.UserPrefs;

public class Recipe2PlanPresenter extends MvpPresenter<Recipe2PlanView> {

    public final PaymentModel paymentModel;
    public LabelRepository labelRepository;
    public UserPrefs userManager;

    public Recipe2PlanPresenter(Context context) {
        userManager = UserPrefs.getInstance(context);
        labelRepository = new LabelRepository();
        paymentModel = new PaymentModel();
    }

    /**
     * 保存用户标签
     * */
    public void saveUserLabel(String mark, final String id){
        // The id is passed through unchanged. On success the view hears onDataLoaded only if it is
        // still attached. Failures are left to DataObserver, since only onSuccess is overridden.
        labelRepository.saveUserLabel(mark, id, new DataObserver<Object>(this) {
            @Override
            public void onSuccess(Object result, int position) {
                if (view != null){
                    view.onDataLoaded();
                }
            }
        });
    }

    /**
     * 创建订单
     */
    public void createOrder(final int type, final String id){
        // Type 0 selects WeChat and 1 selects Alipay. Any other value, such as 2, falls through,
        // so no order is created and the view gets no callback.
        if (type == 0){
            // 微信
            createWechatOrder(id);

        } else if (type == 1){
            //支付宝
            createAliPayOrder(id);

        }

    }

    /**
     * 创建支付宝订单
     */
    public final void createAliPayOrder(final String id) {
        // When there is no view reference, no attached view or no model, the method returns
        // silently. No order request is sent and the view hears nothing.
        if(viewRef == null){
            return;
        }
        if(viewRef.get() == null){
            return;
        }
        if(paymentModel == null){
            return;
        }

        paymentModel.createAliPayOrder(userManager.getUserId(), id, new PaymentCallbacks.AliPayCallback() {
            @Override
            public void onSuccess(AliPayOrderBean response) {
                // The view is checked again because it may detach between request and reply. A
                // null response and a response whose status is false both go to
                // onCreateOrderFailed.
                if (viewRef.get() == null) return;
                if (response != null && response.isStatus()) {
                    viewRef.get().startAliPay(response.getObj());
                } else {
                    viewRef.get().onCreateOrderFailed();
                }

            }

            @Override
            public void onError() {
                // Unlike onFail, this path looks up the view but calls nothing on it, so the view
                // receives no callback.
                viewRef.get();
            }

            @Override
            public void onFail() {
                if (viewRef.get() == null) return;
                viewRef.get().onCreateOrderFailed();
            }
        });
    }

    /**
     * 创建微信订单
     */
    public final void createWechatOrder(String id) {
        // Uses the same silent guards as the Alipay path.
        if (viewRef == null)return;
        if (viewRef.get() == null)return;
        if (paymentModel == null)return;

        paymentModel.createWechatOrder(userManager.getUserId(), id, new PaymentCallbacks.WechatCallback() {
            @Override
            public void onSuccess(WechatOrderBean response) {
                if (viewRef.get() == null) return;
                // Reply handling matches the Alipay path, except that the order obj starts WeChat
                // pay.
                if (response != null && response.isStatus()) {
                    viewRef.get().startWxPay(response.getObj());
                } else {
                    viewRef.get().onCreateOrderFailed();
                }
            }

            @Override
            public void onError() {
                viewRef.get();
            }

            @Override
            public void onFail() {
                if (viewRef.get() == null) return;
                viewRef.get().onCreateOrderFailed();
            }
        });
    }


    /**
     * 支付
     * @param orderNumber 订单编号
     * @param orderType 订单提类型
     */
    public void payOrder(String orderNumber, final String orderType){
        if(viewRef == null)return;
        if(viewRef.get() == null)return;
        if(paymentModel == null)return;
        // orderType and orderNumber go to the model with the user id unchanged. The model's
        // failure message is handed straight to onPayedOrderFail, and the PayedFinshBean goes to
        // onPayedOrderSuccess.
        paymentModel.payOrder(userManager.getUserId(), orderNumber, orderType, new PaymentCallbacks.PayedCallback() {
            @Override
            public void onFail(String msg) {
                if (viewRef.get() == null) return;
                viewRef.get().onPayedOrderFail(msg);
            }

            @Override
            public void onSuccess(PayedFinshBean response) {
                if (viewRef.get() == null) return;
                viewRef.get().onPayedOrderSuccess(response);
            }

            @Override
            public void onError() {
                // As in the order callbacks, an error reaches the view as no callback at all.
                viewRef.get();
            }
        });
    }
}
