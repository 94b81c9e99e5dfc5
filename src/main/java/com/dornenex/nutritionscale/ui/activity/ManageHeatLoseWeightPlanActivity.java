/*
 * Shows an introduction to the weight-loss plan. init reads the weight and BMR values from the
 * Intent, sizes a spacer view to the status bar height, and requests the intro content from
 * DataTask, loading each non-empty HTML string into one of five WebViews. setListeners waits for
 * the first layout to measure rlBg and only then registers this activity as the scroll listener,
 * so onScrollChanged compares the scroll offset against a real height to recolour the title bar.
 * Confirm forwards the weight and BMR to TargetWeightSetActivity and closes this screen; back only
 * closes it.
 */
package com.dornenex.nutritionscale.ui.activity;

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
import com.caldalor.gradationscroll.StatusBarUtil;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.LoseWeightPlan;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.utils.ToastUtil;

import okhttp3.Call;

public class ManageHeatLoseWeightPlanActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {
    @Bind(R.id.wvLoseTip)
    WebView wvLoseTip;
    @Bind(R.id.wvContext)
    WebView wvContext;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.scrollview)
    GradationScrollView scrollview;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.rlBg)
    RelativeLayout rlBg;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.wvAttention)
    WebView wvAttention;
    @Bind(R.id.wvTitle)
    WebView wvTitle;
    @Bind(R.id.wvLoseHit)
    WebView wvLoseHit;
    @Bind(R.id.view)
    View view;

    /**
     * Not shown here; only forwarded to the next screen under the same extra key.
     */
    private double htWeightKg;

    /**
     * Measured height of rlBg, 0 until the first layout pass fills it.
     */
    private int height;
    /**
     * Like the weight, it is only passed through to TargetWeightSetActivity.
     */
    private int bmrValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_heat_lose_weight_plan;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        // Missing extras become 0.0 and 0, and those zeros are forwarded unchanged.
        htWeightKg = getIntent().getDoubleExtra("PARAMS_WEIGHT_KG", 0.00);
        bmrValue = getIntent().getIntExtra("BODY_FAT_BMR", 0);
        // The spacer takes the status bar height so the title row sits below the bar;
        // setupStatusBar is overridden empty.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStateBarHeight(this);
        view.setLayoutParams(layoutParams);
        DataTask.getSlimActionIntro("0", new RetCallBack<LoseWeightPlan>(LoseWeightPlan.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(mContext, "亲，网络好像出问题了～");
            }

            @Override
            public void onResponse(LoseWeightPlan response, int id) {
                // Getters map to views as follows: intro to wvLoseTip, reward to wvContext, tips
                // to wvAttention, power to wvTitle, contact to wvLoseHit. Each is loaded only when
                // non-empty and when its WebView field is still set, which covers a response
                // arriving after the fields were cleared.
                if (response != null) {
                    //tip
                    String tip = response.getObj().getIntro();
                    if (tip != null && tip.length() > 0 && wvLoseTip != null) {
                        wvLoseTip.loadData(tip, "text/html; charset=UTF-8", null);
                    }

                    //context
                    String context = response.getObj().getReward();
                    if (context != null && context.length() > 0 && wvContext != null) {
                        wvContext.loadData(context, "text/html; charset=UTF-8", null);
                    }
                    //attention
                    String attention = response.getObj().getTips();
                    if (attention != null && attention.length() > 0 && wvAttention != null) {
                        wvAttention.loadData(attention, "text/html; charset=UTF-8", null);
                    }
                    //title
                    String title = response.getObj().getPower();
                    if (title != null && title.length() > 0 && wvTitle != null) {
                        wvTitle.loadData(title, "text/html; charset=UTF-8", null);
                    }
                    //hit
                    String hit = response.getObj().getContact();
                    if (hit != null && hit.length() > 0 && wvLoseHit != null) {
                        wvLoseHit.loadData(hit, "text/html; charset=UTF-8", null);
                    }
                }
            }
        });
    }

    @Override
    protected void setListeners() {
        // On the first layout pass this reads rlBg's height and only then hooks up the scroll
        // listener, so onScrollChanged never compares against the unmeasured 0.
        rlBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = rlBg.getHeight();
                scrollview.setScrollViewListener(ManageHeatLoseWeightPlanActivity.this);
            }
        });
        // Colour 0 is fully transparent, letting the screen background show behind the HTML.
        wvLoseTip.setBackgroundColor(0); // 设置背景色
        wvContext.setBackgroundColor(0);

        wvAttention.setBackgroundColor(0); // 设置背景色
        wvTitle.setBackgroundColor(0);
        wvLoseHit.setBackgroundColor(0);

    }

    @Override
    public void setupStatusBar() {

    }

    /**
     * Reached from the binder's debounced listeners for both ids.
     */
    @OnClick({R.id.ivBack, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvConfirm:
                // The extras keep the same keys this screen read, so TargetWeightSetActivity
                // receives the values unchanged.
                Intent intent = new Intent(this, TargetWeightSetActivity.class);
                intent.putExtra("PARAMS_WEIGHT_KG", htWeightKg);
                intent.putExtra("BODY_FAT_BMR", bmrValue);
                startActivity(intent);
                // Finishing here means leaving the next screen does not return to this intro.
                finish();
                break;
        }
    }

    /**
     * Only y is used. With height 600, y = 300 gives bg_color_2, while y = 0 at the top or y = 700
     * past the header gives bg_color_3.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y > 0 && y < height) {
            view.setBackgroundColor(getResources().getColor(R.color.bg_color_2));
            rlTitle.setBackgroundColor(getResources().getColor(R.color.bg_color_2));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.bg_color_3));
            rlTitle.setBackgroundColor(getResources().getColor(R.color.bg_color_3));
        }

    }
}
