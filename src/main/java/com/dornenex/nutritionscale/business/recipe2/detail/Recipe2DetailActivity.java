/*
 * Shows one day of a recipe plan: a date strip, the day's meals in a list, calorie and
 * macronutrient figures, tips, a basket button with a count badge, and a feedback box. initData
 * reads a date from the intent and asks the presenter for that day; the presenter answers through
 * the RecipeDetailView callbacks onDaysLoaded, showDetail, updateBasketCount, onRecordSuccess and
 * onSubmitSuccess. Clicks inside meal rows reach this activity through Recipe2DetailAdapter, which
 * forwards them to the listener set in initView. A string EventBus event reloads the shown day,
 * and each onResume refreshes the basket count.
 */
package com.dornenex.nutritionscale.business.recipe2.detail;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.diet.fooddetail.FoodDetailActivity;
import com.dornenex.nutritionscale.business.recipe2.basket.BasketActivity;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailItemVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;
import com.dornenex.nutritionscale.business.recipe2.widget.DateView;
import com.dornenex.nutritionscale.business.recipe2.widget.DietDetailFoodKcalThreeView;
import com.dornenex.nutritionscale.business.recipe2.widget.Recipe2DetailItemView;
import com.dornenex.nutritionscale.entity.AddFoodsPairingSuccessBean;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import unnamed.ActivityNavigator;
import unnamed.EventTracker;
import unnamed.KeyboardUtils;
import unnamed.ListUtil;
import unnamed.RecipeDetailPresenter;
import unnamed.RecipeDetailView;
import unnamed.ShopRouter;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class Recipe2DetailActivity extends BaseMvpActivity<RecipeDetailView, RecipeDetailPresenter> implements RecipeDetailView, Recipe2DetailItemView.OnActionClickListener {

    /**
     * Badge bound to the basket button; updateBasketCount hides it for 0 and otherwise shows the
     * count.
     */
    public Badge                             badgeView;
    /**
     * Wiggle animation of the basket button, replayed on every basket-count update.
     */
    public ValueAnimator     basketAnimator;
    public DateView                          dateView;
    /**
     * Kept because showDetail fills it with the day's meals and onAutomaticClick sends its data to
     * the presenter.
     */
    public Recipe2DetailAdapter              mealAdapter;
    public TextView                          tipsView;
    public DietDetailFoodKcalThreeView       kcalView;
    /**
     * 是否点击了记录餐数，只有直接记录之后才会提示记录成功
     */
    public boolean                           recordPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recipe_detail_main;
    }

    @Override
    public void onRecordSuccess(AddFoodsPairingSuccessBean addFoodsRsBean) {
        // A success is toasted only when the record was started from this screen (onRecordClick or
        // onAutomaticClick set the flag); any other success callback stays silent.
        if (!recordPending) {
            return;
        }
        ToastUtils.showToast(getString(R.string.recordSuccess));
        // Cleared so that a later success this screen did not start does not toast again.
        recordPending = false;
    }

    @Override
    public void initData() {
        // showDate calls dateView, so initView must already have run when initData is called.
        loadDateFromIntent();
        // 注册下eeventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard avoids the exception EventBus throws when the same subscriber registers
            // twice; onDestroy undoes this registration.
            EventBus.getDefault().register(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        setTitle("食谱详情");
        TextView title = (TextView) findViewById(R.id.recipe_detail_id_title);
        TextView day = (TextView) findViewById(R.id.recipe_detail_id_day);
        TextView text = (TextView) findViewById(R.id.recipe_detail_id_text);
        kcalView = findViewById(R.id.recipe_detail_id_three);
        RecyclerView recyclerView0 = findViewById(R.id.recipe_detail_id_meal);
        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        recyclerView0.setAdapter(mealAdapter = new Recipe2DetailAdapter());
        // Row clicks pass from each item view to the adapter, and the adapter hands them on to
        // this activity.
        mealAdapter.setOnActionClickListener(this);
        findViewById(R.id.recipe_detail_id_edit).setOnClickListener(this::onEditClick);
        findViewById(R.id.recipe_detail_id_three_tip).setOnClickListener(this::onTipsClick);
        findViewById(R.id.recipe_detail_id_share).setOnClickListener(this::onShareClick);
        findViewById(R.id.recipe_detail_id_basket).setOnClickListener(this::onOpenBasketClick);
        findViewById(R.id.recipe_detail_id_automatic).setOnClickListener(this::onAutomaticClick);
        findViewById(R.id.recipe_detail_id_feedback_action).setOnClickListener(this::onFeedbackSubmit);
        findViewById(R.id.recipe_detail_id_feedback_close).setOnClickListener(this::onFeedbackClose);
        dateView = findViewById(R.id.recipe_detail_id_calendar_view);
        tipsView = findViewById(R.id.recipe_detail_id_tips);
        // initialize
        initDateView();
        // 需要绑定view id
        QBadgeView badgeView = new QBadgeView(this);
        badgeView.bindTarget(findViewById(R.id.recipe_detail_id_basket));
        // 必须调用此方法，设置badge小红点为0，即消除
        this.badgeView = (badgeView);
        // The badge starts hidden until updateBasketCount reports a non-zero count.
        badgeView.hide(false);
        // 动画
        ValueAnimator basketAnimator = ObjectAnimator.ofPropertyValuesHolder(findViewById(R.id.recipe_detail_id_basket_parent),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 1.2f, 1.0f, 1.2f, 1),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 1.2f, 1.0f, 1.2f, 1),
                PropertyValuesHolder.ofFloat(View.ROTATION, 0, -15, 0, 15, 0));
        // Keyframes scale 1, 1.2, 1, 1.2, 1 and rotate 0, -15, 0, 15, 0 degrees, giving two pulses
        // with a left and right tilt over the 600 ms set below.
        this.basketAnimator = basketAnimator;
        basketAnimator.setInterpolator(new AccelerateInterpolator());
        basketAnimator.setDuration(600);
        // 初始化反馈view
        updateFeedbackVisibility();
        // 反馈内容为空时不可提交
        EditText contentView = findViewById(R.id.recipe_detail_id_feedback_content);
        TextView submitAction = findViewById(R.id.recipe_detail_id_feedback_action);
        // Submit starts disabled because the box starts empty; the watcher enables it as soon as
        // any character is typed, spaces included, since isEmpty does not trim.
        submitAction.setEnabled(false);
        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (submitAction != null) {
                    // Enabled and clickable are switched together, so clearing the text turns both
                    // off again.
                    boolean enabled = s != null && !s.toString().isEmpty();
                    submitAction.setEnabled(enabled);
                    submitAction.setClickable(enabled);
                }
            }
        });
    }

    @Override
    public RecipeDetailPresenter createPresenter() {
        return new RecipeDetailPresenter(this);
    }

    public final void initDateView() {
        // Only the tapped index goes to the presenter; the day value passed to the callback is not
        // used.
        dateView.setOnViewClickListener((index, day) -> presenter.selectDay(index));
    }

    public final void showDate(String date) {
        // A null or empty date does nothing and leaves the calendar and list unchanged; otherwise
        // the calendar moves first and the details for that date are requested.
        if (!TextUtils.isEmpty(date)) {
            dateView.setCurrentDay(date);
            presenter.loadDetails(date);
        }
    }

    public final void loadDateFromIntent() {
        // The start date comes only from the EXTRA.DATE intent extra.
        final String date = getIntent().getStringExtra("EXTRA.DATE");
        showDate(date);
    }

    // 一键搭配
    public final void onAutomaticClick(View v) {
        // Set before the request so that onRecordSuccess will toast for this bulk record.
        recordPending = true;
        if (mealAdapter != null) {
            // Sends every meal in the list together with the date view's current selection;
            // without an adapter nothing is sent, but the event below is still tracked.
            presenter.addDetailItems(mealAdapter.getData(), dateView.getCurrentSelected());
        }
        EventTracker.trackEvent("ST143");
    }

    // 点击购物车
    public final void onOpenBasketClick(View v) {
        startActivity(new Intent(this, BasketActivity.class));
        EventTracker.trackEvent("ST141");
    }

    public final void onFeedbackSubmit(View v) {
        EditText contentView = findViewById(R.id.recipe_detail_id_feedback_content);
        if (contentView != null && presenter != null) {
            String text = contentView.getText().toString();
            if (!StringUtils.isEmpty(text)) {
                // The feedback text goes to the presenter together with the selected day; empty
                // text shows a hint instead.
                presenter.deleteRecipe(text, dateView.getCurrentSelected());
            } else {
                ToastUtils.showHint(this, "请输入您对本食谱的吐槽/建议/赞扬");
            }
        }
        EventTracker.trackEvent("ST140");
    }

    // 关闭反馈
    public final void onFeedbackClose(View v) {
        View layoutView = findViewById(R.id.recipe_detail_id_feedback_layout);
        if (layoutView != null) {
            layoutView.setVisibility(View.GONE);
        }
        UserPrefs.getInstance(this).setRecipeDetailReport(false);
        EventTracker.trackEvent("ST139");
    }

    // 编辑
    public final void onEditClick(View v) {
    }

    // 点击分享
    public final void onShareClick(View v) {

    }

    // 点击加入购物车
    @Override
    public void onBasketClick(View v, BaseQuickAdapter adapter, int position, List<Recipe2DetailItemVo.Recipe> list) {
        // Only the food ids of the meal are sent, after ListUtil.distinct.
        presenter.requestBasketTotal(ListUtil.distinct(ListUtil.map(list, Recipe2DetailItemVo.Recipe::getFoodId)));
        EventTracker.trackEvent("ST138");
    }

    // 营养成分说明
    public final void onTipsClick(View v){
        EventTracker.trackEvent("ST132");
        // Opens the bundled NutrientExplain.html asset through ShopRouter.
        ShopRouter.openShop(this, "file:///android_asset/NutrientExplain.html");
    }

    /**
     * 根据本地配置刷新反馈区域是否展示
     */
    public final void updateFeedbackVisibility() {
        final View layoutView = findViewById(R.id.recipe_detail_id_feedback_layout);
        // The flag is read fresh from UserPrefs on every call, so it reflects whatever
        // onFeedbackClose or onSubmitSuccess last stored; true hides the area, false shows it.
        final boolean hide = UserPrefs.getInstance(this).isRecipeDetailReport();
        if (hide) {
            layoutView.setVisibility(View.GONE);
        } else {
            layoutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch hides the soft keyboard before normal dispatch, taps inside the feedback box
        // included.
        KeyboardUtils.hideSoftInput(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStartRequest() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showSuccess(this, "提交成功");
        // 隐藏提交
        UserPrefs.getInstance(this).setRecipeDetailReport(false);
        updateFeedbackVisibility();
    }

    // 查看食物详情
    @Override
    public void onFoodClick(View v, int position, Recipe2DetailItemVo.Recipe recipe) {
        Intent intent = new Intent(this, FoodDetailActivity.class);
        // FoodDetailActivity gets the food code and weight passed through StringUtils.nonNull, the
        // meal position, and layout type 1.
        intent.putExtra("FOOD_DETAIL", StringUtils.nonNull(recipe.getFoodCode()));
        intent.putExtra("FOOD_WEIGHT", StringUtils.nonNull(recipe.getWeight()));
        intent.putExtra("DIET_NUMBER", position);
        intent.putExtra("LAYOUT_TYPE", 1);
        ActivityNavigator.startActivityWithIntent(this, FoodDetailActivity.class, intent, false);
        EventTracker.trackEvent("ST136");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from delivering events to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        //catch eventbus
        if (event.equals("EVENT_STRING_OF_REFRESH_DIET_FRAGMENT")) {
            if (this.dateView != null) {
                // Reloads the day the calendar currently shows, which can differ from the date in
                // the intent.
                showDate(this.dateView.getCurrentDay());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Asked again on every resume so the badge reflects changes made while another screen
            // was in front.
            presenter.loadBasketCount();
        }
    }

    // 直接记录一餐
    @Override
    public void onRecordClick(View v, int position, List<Recipe2DetailItemVo.Recipe> list) {
        // Set before the request so onRecordSuccess shows the success toast for this meal.
        this.recordPending = true;
        presenter.addFoodsToDay(position, list, dateView.getCurrentSelected());
        EventTracker.trackEvent("ST137");
    }

    @Override
    public void onDaysLoaded(List<Recipe2DetailVo> value) {
        // Each day is mapped to its date string through StringUtils.nonNull, so the date view
        // receives one entry per loaded day.
        List<String> dates = ListUtil.map(ListUtil.copy(value), input1 -> StringUtils.nonNull(input1.getDate()));
        if (dateView != null) {
            dateView.setDays(dates);
        }
    }

    @Override
    public void showDetail(int position, Recipe2DetailVo detail) {
        if (detail != null) {
            String nonNull = detail.getTips();
            View tipsLayout = findViewById(R.id.recipe_detail_id_tips_layout);
            // The tips area is made visible only when the tips are non-empty; the text below is
            // set in either case.
            if (tipsLayout != null && !TextUtils.isEmpty(nonNull)) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
            if (tipsView != null) {
                tipsView.setText(StringUtils.nonNull(nonNull));
            }
            if (mealAdapter != null) {
                mealAdapter.setNewData(ListUtil.copy(detail.getMeal()));
            }
            if (kcalView != null) {
                kcalView.setVisibility(View.VISIBLE);
                kcalView.setCalorie(detail.getStandardCalorie());
                kcalView.setSums(detail.getCarbohydrate(), detail.getProtein(), detail.getFat());
                // Each share is x*1000/total rounded, then divided by 10, giving one decimal
                // place: carbohydrate 50, protein 30 and fat 20 make a total of 100, so 500/10 =
                // 50.0, 300/10 = 30.0 and 200/10 = 20.0; a third of the total gives round(333.3) =
                // 333, which shows as 33.3. If all three are 0, then 0/0 is NaN, Math.round
                // returns 0, and every share shows 0.0.
                float total = detail.getCarbohydrate() + detail.getProtein() + detail.getFat();
                // 设置百分比数值
                kcalView.setPercentages(Math.round(detail.getCarbohydrate() * 1000 / total) / (float) 10,
                        Math.round(detail.getProtein() * 1000 / total) / (float) 10,
                        Math.round(detail.getFat() * 1000 / total) / (float) 10);
            }
        }
    }

    @Override
    public void updateBasketCount(long count) {
        // Zero hides the badge; any other count is narrowed to int, so a count above
        // Integer.MAX_VALUE wraps.
        if (count == 0) {
            badgeView.hide(false);
        } else {
            badgeView.setBadgeNumber(Long.valueOf(count).intValue());
        }
        // The wiggle plays on every update, a count of 0 included.
        if (basketAnimator != null) {
            basketAnimator.start();
        }
    }
}
