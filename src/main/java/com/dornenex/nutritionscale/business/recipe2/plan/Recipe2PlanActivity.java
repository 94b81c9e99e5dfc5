/*
 * Lets the user pick a crowd type and a flavor, then sells the 21-day plan through WeChat Pay or
 * Alipay. The radio listeners store the chosen keys, and the open button checks both before
 * calling presenter.saveUserLabel. onDataLoaded then opens the pay dialog, whose confirmation
 * calls presenter.createOrder. The payment callbacks startWxPay and startAliPay record orderNo and
 * route their work through payHandler. A reported success leads to presenter.payOrder with that
 * orderNo, either from the Alipay result in payHandler or from the prefs flags checked in
 * onResume, and onPayedOrderSuccess then moves to the recipe list.
 */
package com.dornenex.nutritionscale.business.recipe2.plan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alipay.sdk.app.PayTask;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.recipe2.list.Recipe2ListActivity;
import com.dornenex.nutritionscale.business.shop.vo.AliPayBean;
import com.dornenex.nutritionscale.business.shop.vo.PayedFinshBean;
import com.dornenex.nutritionscale.business.shop.vo.WXpayBean;
import com.dornenex.nutritionscale.databinding.LayoutRecipeLoss21DayBinding;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ezy.ui.layout.LoadingLayout;

import java.util.List;
import java.util.Map;

import unnamed.ActivityLevelDialog;
import unnamed.ActivityNavigator;
import unnamed.AppConstants;
import unnamed.EventTracker;
import unnamed.LogUtil;
import unnamed.Recipe2PlanView;
import unnamed.RecipePlanParams;
import unnamed.StatusBarManager;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.ShopRouter;

/**
 * 21天减肥食谱计划生成界面
 */
public class Recipe2PlanActivity extends BaseMvpActivity<Recipe2PlanView, Recipe2PlanPresenter> implements Recipe2PlanView, ActivityLevelDialog.LevelConfirmListener {
    
    /**
     * Wraps dividerView in onCreate and stays null until then, which is why the callbacks check it
     * before use.
     */
    public LoadingLayout loadingLayout;
    public String selectedCrowd = ""; //所属人群
    public String selectedFlavor = ""; //口味
    /**
     * Indexed by the checked button's position in its radio group, so the array order must match
     * the child order in the layout. For example, the third child (index 2) selects crowd_home.
     */
    public static String[] crowdTypes = new String[]{"crowd_student", "crowd_white_collar", "crowd_home"};
    public static String[] flavorTypes = new String[]{"flavor_hot", "flavor_not_hot"};
    /**
     * Set by startWxPay and startAliPay and read later by payOrder, so it must hold the current
     * order before either success path runs.
     */
    public String orderNo;
    public IWXAPI wxApi;
    /**
     * Kept so that showPayDialog can reuse a visible dialog and onPayedOrderSuccess can dismiss
     * it.
     */
    public ActivityLevelDialog payDialog;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutRecipeLoss21DayBinding binding = DataBindingUtil.setContentView(this, R.layout.layout_recipe_loss_21_day);
        binding.setParams(RecipePlanParams.create());
        binding.setOnRadioClick1((group, checkedId) -> {
            try {
                View radioButtonChecked = group.findViewById(checkedId);
                // indexOfChild returns -1 when the id does not resolve to a child, and the array
                // lookup then throws. The catch leaves the previous selection unchanged.
                int position = group.indexOfChild(radioButtonChecked);
                selectedCrowd = crowdTypes[position];
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.setOnRadioClick2((group, checkedId) -> {
            try {
                View radioButtonChecked = group.findViewById(checkedId);
                // Same index mapping as for crowd, here over the two entries of flavorTypes.
                int position = group.indexOfChild(radioButtonChecked);
                selectedFlavor = flavorTypes[position];
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.setOnClick((View v) -> {
            
        });
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String textOne = "*以上选择不能满足我的需求，需要营养师为我私人定制>>>";
        builder.append(textOne);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ShopRouter.openShop(widget.getContext(), AppConstants.CUSTOM_RECIPE_LINK);
            }
            
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#4CE5B1"));
            }
        };
        // The span covers the whole text, so a tap anywhere on it opens the custom recipe link.
        builder.setSpan(clickableSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.setSubtitleText(builder);
        // The price shown depends on the first-member flag in user prefs.
        if (UserPrefs.with(this).isFirstMember21()) {
            binding.setTitleText("首次购买¥9.9立即开通");
        } else {
            binding.setTitleText("21天食谱¥99立即开通");
        }
        
        binding.setOnClick1((View v) -> {
            EventTracker.track("ST133");//食谱开通-开通按钮点击
            // Crowd is checked before flavor, so each tap shows at most one toast. The view
            // scrolls to the first missing choice at fixed y offsets of 600 and 800 pixels.
            if (StringUtils.isEmpty(selectedCrowd)) {
                ToastUtils.show(this, "请选择所属人群");
                binding.scrollView.smoothScrollTo(0, 600);
                return;
            } else if (StringUtils.isEmpty(selectedFlavor)) {
                ToastUtils.show(this, "请选择口味");
                binding.scrollView.smoothScrollTo(0, 800);
                return;
            }
            
            // Nothing else happens on this tap; the pay dialog is opened later, from onDataLoaded.
            presenter.saveUserLabel(selectedCrowd, selectedFlavor);
            
        });
        
        binding.setFinish((View v) -> {
            this.onBackPressed();
        });
        binding.executePendingBindings();
        // A ClickableSpan only receives taps when its TextView uses LinkMovementMethod.
        binding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance()); // 文字链接
        
        // Starts in the content state; onStartRequest switches it to loading.
        loadingLayout = LoadingLayout.wrap(binding.dividerView);
        loadingLayout.showContent();
        
        // wxApi must exist before any payment, because isWeChatInstalled and payHandler use it
        // without a null check.
        initWxApi();
    }
    
    @Override
    public void startWxPay(WXpayBean wXpayBean) {
        // The install check runs before orderNo is set, so a rejected WeChat attempt leaves
        // orderNo as it was.
        if (!isWeChatInstalled(context)) {
            ToastUtils.showShort("你未安装微信,请选择其他支付");
            return;
        }
        orderNo = wXpayBean.getOrderNo();
        // Posted as what=1 so that handleMessage builds and sends the PayReq.
        Message msg = payHandler.obtainMessage();
        msg.obj = wXpayBean;
        msg.what = 1;
        payHandler.sendMessage(msg);
    }
    
    @Override
    public void setStatusBarStyle() {
        // All style settings are applied first, and init() is called last.
        StatusBarManager manager = statusBar;
        manager.fitsSystemWindows(true);
        manager.statusBarColor(R.color.col_54c27b);
        manager.statusBarDarkFont(false);
        manager.init();
    }
    
    
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the activity. Both payment paths deliver here: what=1 for WeChat and what=0
     * for Alipay.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    WXpayBean wxBean = (WXpayBean) msg.obj;
                    // A request is sent only for a non-null bean with code 0; any other message is
                    // dropped without feedback.
                    if (wxBean != null && wxBean.getCode() == 0) {
                        PayReq req = new PayReq();
                        req.appId = wxBean.getAppid();
                        req.partnerId = wxBean.getPartnerid();
                        req.prepayId = wxBean.getPrepayid();
                        req.packageValue = wxBean.getPackageX();
                        req.nonceStr = wxBean.getNoncestr();
                        req.timeStamp = wxBean.getTimestamp();
                        req.sign = wxBean.getSign();
                        wxApi.sendReq(req);
                    }
                    break;
                case 0:
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = payResult.get("resultStatus");
                    // 9000 is Alipay's success status, and only then is the order confirmed with
                    // the stored orderNo. The raw result is logged in every case.
                    if (resultStatus.equals("9000")) {
                        presenter.payOrder(orderNo, "");
                    }
                    LogUtil.log("====payResult====" + payResult.toString());
                    break;
            }
        }
    };
    
    @Override
    public Recipe2PlanPresenter createPresenter() {
        return new Recipe2PlanPresenter(this);
    }
    
    @Override
    public void initData() {
    }
    
    @Override
    public int getLayoutId() {
        // The layout is inflated through data binding in onCreate instead of through a layout id.
        return -1;
    }
    
    @Override
    public void initView() {
    }
    
    @Override
    public void onFailure(String failReason) {
        super.onFailure(failReason);
        // Leaves the loading state so that a failed request does not keep the spinner up.
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }
    
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Top padding is the status bar height plus dpToPx(15). For example, a 72 px bar and a 45
        // px result give 117 px, which keeps the icon below the status bar.
        ImageView back = this.findViewById(R.id.recipe_21_id_back_icon);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        int i = statusBarHeight + DisplayUtil.dpToPx(15.0F, this);
        back.setPadding(0, i, 0, 10);
    }
    
    @Override
    public void onStartRequest() {
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
        
    }
    
    @Override
    public void onDataLoaded() {
        
        // The loading layout is hidden entirely here, rather than switched back to its content
        // state.
        showPayDialog();
        if (loadingLayout != null) {
            this.loadingLayout.setVisibility(View.GONE);
        }
    }
    
    
    public final ActivityLevelDialog showPayDialog() {
        // A dialog that is already showing is reused; a dismissed one is replaced by a new
        // instance.
        if (payDialog != null && payDialog.isShowing()) {
            return payDialog;
        }
        payDialog = new ActivityLevelDialog(this, R.style.dialog);
        // Registers this activity as the listener, so confirming in the dialog reaches
        // onLevelConfirmed.
        payDialog.setOnRangeSelectListener(this);
        payDialog.setContentText("购买内容：21天减肥食谱");
        payDialog.show();
        return payDialog;
    }
    
    @Override
    public void startAliPay(AliPayBean aliPayBean) {
        if (aliPayBean != null) {
            orderNo = aliPayBean.getOrderNo();
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and
            // hands its result map back through payHandler with what=0.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(Recipe2PlanActivity.this);
                    if (aliPayBean != null) {
                        Map<String, String> result = alipay.payV2(aliPayBean.getOrderResult(), true);
                        result.toString();
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
    
    @Override
    public void onLevelConfirmed(int range) {
        // Passes the range chosen in the dialog together with the fixed order type "2".
        presenter.createOrder(range, "2");
    }
    
    @Override
    public void onPayOrderError() {
        ToastUtils.showShort(getString(R.string.pay_order_failed));
    }
    
    @Override
    public void onCreateOrderFailed() {
        ToastUtils.showShort(getString(R.string.pay_order_failed));
    }
    
    public final void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");// 将应用的appId注册到微信
    }
    
    public boolean isWeChatInstalled(Context context) {
        // The SDK check comes first. If it fails, the installed package list is scanned for
        // com.tencent.mm, compared case-insensitively, and false is returned only when neither
        // check finds it.
        if (wxApi.isWXAppInstalled()) {
            return true;
        } else {
            final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // A payCode of 0 with isPay set triggers one order confirmation, and the flag is then
        // cleared so a later resume does not confirm again. Any nonzero payCode shows the failure
        // toast on every resume.
        if (UserPrefs.getInstance().getPayCode() == 0) {
            if (UserPrefs.getInstance().isPay()) {
                presenter.payOrder(orderNo, "");
                UserPrefs.getInstance().setIsPay(false);
            }
        } else {
            ToastUtils.showShort(getString(R.string.pay_failed));
        }
    }
    
    @Override
    public void onPayedOrderSuccess(PayedFinshBean payedFinshBean) {
        // The dialog is closed before moving on to the recipe list.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        //订单支付成功跳转到食谱列表界面
        ActivityNavigator.startActivityByClass(this,
                Recipe2ListActivity.class, true);
        ToastUtils.showShort(getString(R.string.pay_success));
    }
    
    @Override
    public void onPayedOrderFail(String error) {
        ToastUtils.showShort(getString(R.string.pay_failed));
    }
}
