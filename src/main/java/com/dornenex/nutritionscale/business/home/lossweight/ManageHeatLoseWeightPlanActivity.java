/*
 * Shows a weight-loss plan built from server content. initData reads the current weight and BMR
 * from the intent and sizes a status-bar spacer. It then fetches the plan and loads each of its
 * five HTML fragments into its own WebView. initEvents waits until the header background has been
 * laid out, records its height, and only then starts listening for scrolls. Scrolling within that
 * height colours the spacer and title bar one way, and any other position colours them another
 * way. Confirm forwards the weight and BMR to TargetWeightSetActivity and closes this screen. Back
 * only closes it.
 */
package com.dornenex.nutritionscale.business.home.lossweight;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.gradationscroll.GradationScrollView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.LoseWeightPlan;

import unnamed.JsonResponseCallback;
import unnamed.NutritionApi;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;
import okhttp3.Call;

/**
 * 人体身体热量管理减肥方案
 *
 */
public class ManageHeatLoseWeightPlanActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {


    @Bind(R.id.wvLoseTip)
    public WebView wvLoseTip;
    @Bind(R.id.wvContext)
    public WebView wvContext;
    @Bind(R.id.tvConfirm)
    public TextView tvConfirm;
    @Bind(R.id.scrollview)
    public GradationScrollView scrollview;
    @Bind(R.id.ivBack)
    public ImageView ivBack;
    @Bind(R.id.tvTitle)
    public TextView tvTitle;
    @Bind(R.id.rlBg)
    public RelativeLayout rlBg;
    @Bind(R.id.rl_title)
    public RelativeLayout rlTitle;
    @Bind(R.id.view)
    public View view;
    /**
     * Height of the header background in pixels. It is set once after the first layout and is the
     * upper limit for the first colour in onScrollChanged.
     */
    private int bgHeight;
    @Bind(R.id.wvAttention)
    public WebView wvAttention;
    @Bind(R.id.wvTitle)
    public WebView wvTitle;
    @Bind(R.id.wvLoseHit)
    public WebView wvLoseHit;
    /**
     * Read from the intent with a default of 0, and forwarded unchanged when confirm is tapped.
     */
    private double weightKg;
    //基础代谢
    private int bodyFatBmr;

    @Override
    public void initData() {
        // Both extras fall back to 0 when the caller leaves them out. The values are not used
        // here; they are only passed on to the next screen.
        weightKg = getIntent().getDoubleExtra("PARAMS_WEIGHT_KG", 0);
        bodyFatBmr = getIntent().getIntExtra("BODY_FAT_BMR", 0);
        // The spacer view is resized to the status bar height so the title bar sits below the
        // status bar.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);
        // The plan is loaded asynchronously, so the WebViews stay empty until onResponse runs.
        NutritionApi.fetchByType("0", new JsonResponseCallback<LoseWeightPlan>(LoseWeightPlan.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(context, "亲，网络好像出问题了～");
            }

            @Override
            public void onResponse(LoseWeightPlan response, int id) {
                // Each fragment maps to its own view: intro goes to wvLoseTip, reward to
                // wvContext, tips to wvAttention, power to wvTitle and contact to wvLoseHit. An
                // empty or null fragment leaves that view untouched.
                if (response != null) {
                    String tips = response.getObj().getIntro();
                    if (tips != null && tips.length() > 0) {
                        // The null check covers a response that arrives after the binder has
                        // cleared the view fields.
                        if (wvLoseTip != null)
                            wvLoseTip.loadData(tips, "text/html; charset=UTF-8", null);
                    }

                    String proceDures = response.getObj().getReward();
                    if (proceDures != null && proceDures.length() > 0) {

                        if (wvContext != null)
                            wvContext.loadData(proceDures, "text/html; charset=UTF-8", null);
                    }
                    String void_Risk = response.getObj().getTips();
                    if (void_Risk != null && void_Risk.length() > 0) {
                        if (wvAttention != null)
                            wvAttention.loadData(void_Risk, "text/html; charset=UTF-8", null);
                    }
                    String power = response.getObj().getPower();
                    if (power != null && power.length() > 0) {
                        if (wvTitle != null)
                            wvTitle.loadData(power, "text/html; charset=UTF-8", null);
                    }
                    String contact = response.getObj().getContact();
                    if (contact != null && contact.length() > 0) {
                        if (wvLoseHit != null)
                            wvLoseHit.loadData(contact, "text/html; charset=UTF-8", null);
                    }
                }

            }
        });
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
        // The listener must wait for layout because getHeight is 0 before the view is measured.
        rlBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bgHeight = rlBg.getHeight();
                // The scroll listener is registered only after bgHeight is known. Early scroll
                // events therefore never compare against a zero height.
                scrollview.setScrollViewListener(ManageHeatLoseWeightPlanActivity.this);
            }
        });
        // Colour 0 is fully transparent, so the activity's own background shows through each
        // WebView.
        wvLoseTip.setBackgroundColor(0);
        wvContext.setBackgroundColor(0);
        wvAttention.setBackgroundColor(0);
        wvTitle.setBackgroundColor(0);
        wvLoseHit.setBackgroundColor(0);
    }

    @Override
    public void initStatusBarStyle() {

    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_manage_heat_lose_weight_plan;
    }

    @OnClick({R.id.tvConfirm, R.id.ivBack})
    public void onViewClicked(View view) {
        // Both buttons share this handler through the binder, so the view id decides the action.
        switch (view.getId()) {
            case R.id.tvConfirm:
                startActivity(new Intent(ManageHeatLoseWeightPlanActivity.this, TargetWeightSetActivity.class)
                        .putExtra("PARAMS_WEIGHT_KG", weightKg)
                        .putExtra("BODY_FAT_BMR", bodyFatBmr)
                );
                // The plan screen is closed so that going back from the target screen skips it.
                finish();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }


    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        //改变滑动渐变
        if (y > 0 && y < bgHeight) {
            view.setBackgroundColor(getResources().getColor(R.color.bg_color_2));
            rlTitle.setBackgroundColor(getResources().getColor(R.color.bg_color_2));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.bg_color_3));
            rlTitle.setBackgroundColor(getResources().getColor(R.color.bg_color_3));
        }
    }
}
