/*
 * Shows one food's details and lets the user add it to a meal plan. initViews reads the food code,
 * diet number and layout type from the launching intent, sends a detail request and a recipe
 * request, and picks the meal type for the keyboard panel. Replies arrive as messages on
 * ActivityHandler, which fills the picture, title, light and per-100 g nutrient rows and, once the
 * add button has cleared initialLoad, also shows the food in the keyboard panel. Confirming in the
 * panel sends a pairing request through addFoodToPlan, and a successful reply sets needRefresh so
 * that leaving the page posts two EventBus refresh events.
 */
package com.dornenex.nutritionscale.business.diet.fooddetail;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DecodeFormat;
import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.view.KeyboardView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.DateUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import unnamed.HistoryUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.LogUtil;
import unnamed.NutritionApi;
import unnamed.ShareManager;
import unnamed.ShopRouter;
import unnamed.SpannableUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;

/**
 * Description:食物详情页面
 */
public class FoodDetailActivity extends BaseActivity implements KeyboardView.FoodClickListener {

    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    public ImageView iv_right_icon;
    @Bind(R.id.tvFoodPic)
    public ImageView tvFoodPic;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.tvEnergySum)
    public TextView tvEnergySum;
    @Bind(R.id.rlEnergy)
    public LinearLayout llEnergy;
    @Bind(R.id.tvProteinSum)
    public TextView tvProteinSum;
    @Bind(R.id.rlProtein)
    public LinearLayout llProtein;
    @Bind(R.id.tvFatSum)
    public TextView tvFatSum;
    @Bind(R.id.rlFat)
    public LinearLayout llFat;
    @Bind(R.id.tvCarboSum)
    public TextView tvCarboSum;
    @Bind(R.id.rlCarbo)
    public LinearLayout llCarbo;
    @Bind(R.id.tvFoodSum)
    public TextView tvFoodSum;
    @Bind(R.id.tvNum)
    public TextView tvNum;
    @Bind(R.id.rlMoreElementItem)
    public RelativeLayout rlMoreElementItem;
    @Bind(R.id.tvMaterials)
    public TextView tvMaterials;
    @Bind(R.id.rlMaterialsItem)
    public RelativeLayout rlMaterialsItem;
    @Bind(R.id.top_layout)
    public RelativeLayout topLayout;
    @Bind(R.id.iv_title_bar_line)
    public ImageView ivTitleBarLine;
    @Bind(R.id.tv_health_light_type_name)
    public TextView tvHealthLightTypeName;
    @Bind(R.id.tv_health_light_type)
    public TextView tvHealthLightType;
    @Bind(R.id.layout_back)
    public LinearLayout layoutBack;
    @Bind(R.id.layout_right)
    public LinearLayout layoutRight;
    @Bind(R.id.tvAddFoodPlan)
    public TextView tvAddFoodPlan;
    @Bind(R.id.tv_back_title)
    public TextView tvBackTitle;
    @Bind(R.id.tv_right)
    public TextView tv_right;
    @Bind(R.id.keyboard_view)
    public KeyboardView keyboardView;
    @Bind(R.id.layout_bottom)
    public LinearLayout layout_bottom;
    /**
     * Static, so the class holds a single handler. Each initViews replaces it, and onDestroy sets
     * it to null if it still belongs to that page.
     */
    public static ActivityHandler handler;
    /**
     * The handler created for this instance. Every request passes it as the reply target, and
     * onDestroy drains it. It is kept apart from the static field so the page can tell whether the
     * static field still belongs to it.
     */
    private ActivityHandler pageHandler;
    public String foodCode; //食物编号
    public String foodImageUrl; //食物图片地址
    public String foodName; //食物名称
    public String foodWeight;//食物重量
    /**
     * Set only when adding food to the plan succeeds; read on leaving the page to decide whether
     * the refresh events are posted.
     */
    public boolean needRefresh = false;//刷新标记
    public RequestOptions glideOptions;
    public FoodDetailBean.ObjBean.IngredientBean ingredient;
    public FoodDetailBean.ObjBean.LightsBean lights;

    /**
     * initViews replaces a missing extra with an empty string, so the requests and the share URL
     * always get a non-null value.
     */
    public String dietNumber;//包裹编号，可以为空

    /**
     * 1 selects the addFoodPlan2 label for the add button; any other value, including the default
     * 0, keeps the addFoodPlan label.
     */
    public int layoutType = 0;

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_food_detail;
    }

    public void cancel(View view) {
    }

    @Override
    public void initViews() {
        // A new handler is made for each creation and published to the static field at once. It
        // must exist before the requests below, which pass it as their reply target.
        pageHandler = new ActivityHandler(this);
        handler = pageHandler;
        ButterKnife.bind(this);
        // RGB_565 decoding drops alpha to use less bitmap memory, the same image is shown while
        // loading and on error, and disk caching is off so every open loads the picture again.
        glideOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        foodCode = getIntent().getStringExtra("FOOD_DETAIL");
        dietNumber = getIntent().getStringExtra("DIET_NUMBER");
        layoutType = getIntent().getIntExtra("LAYOUT_TYPE", 0);
        String weight = getIntent().getStringExtra("FOOD_WEIGHT");
        // A weight such as "150克" is cut to "150" before the check; an empty or missing extra
        // skips the check.
        if (!TextUtils.isEmpty(weight)) {
            if (weight.contains("克")) {
                weight = weight.replace("克", "");
            }
            // throws if the passed weight is not a number
            Double.parseDouble(weight);
        }
        // Nulls become empty strings so the request maps below never carry null values.
        foodCode = foodCode == null ? "" : foodCode;
        dietNumber = dietNumber == null ? "" : dietNumber;
        tv_title.setTextColor(getResources().getColor(R.color.col_54c27b));
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.home_btn_share_green);
        tv_right.setVisibility(View.GONE);
        ivTitleBarLine.setVisibility(View.GONE);
        // Set before the first requests so that their detail reply only fills the page and leaves
        // the keyboard panel closed.
        initialLoad = true;
        requestFoodDetail(foodCode, dietNumber);
        requestFoodNutrition(foodCode, dietNumber);
        int foodName = getIntent().getIntExtra("FOOD_NAME", -1);
        int checkType = 3;
        // Maps the passed meal index onto the keyboard's type: 0 becomes 1, 1 becomes 2, 2 becomes
        // 0 and 3 stays 3.
        switch (foodName) {
            case 0:
                checkType = 1;
                break;
            case 1:
                checkType = 2;
                break;
            case 2:
                checkType = 0;
                break;
            case 3:
                checkType = 3;
                break;
            default:
                // no meal passed: pick one from the current hour
                checkType = 3;
                // Example: at hour 12 the type is 2, at hour 15 it is 0, and at hour 16 or hour 2
                // no range matches, so it stays 3.
                int hour = TimeUtils.getCurrentHour();
                if (hour >= 4 && hour <= 9) {
                    checkType = 1;
                } else if (hour >= 10 && hour <= 13) {
                    checkType = 2;
                } else if (hour >= 14 && hour <= 15) {
                    checkType = 0;
                }
                break;
        }
        keyboardView.setCanType(checkType);
        keyboardView.setKcalClickable(false);
        if (layoutType == 1) {
            tvAddFoodPlan.setText(R.string.addFoodPlan2);
        } else {
            tvAddFoodPlan.setText(R.string.addFoodPlan);
        }
    }

    @Override
    public void initEvents() {
        keyboardView.setOnFoodClickListener(this);
    }

    @Override
    public void initStatusBarStyle() {
        statusBarManager.darkFont(true);
        statusBarManager.fitsSystemWindows(false);
        statusBarManager.init();
    }

    /**
     * True from initViews until the add button is first tapped, and bindFoodsDetail reads it to
     * decide whether a detail reply opens the panel. Nothing sets it back to true, so every later
     * detail reply opens the panel.
     */
    public boolean initialLoad;

    /**
     * Called from onFoodConfirmed with the weight, code and meal type chosen in the keyboard
     * panel. It builds a request holding exactly one food, stamped with today's date and the
     * current time, and sends it as JSON; the reply comes back on pageHandler as
     * ADD_FOOD_PAIRING_SUCCESS or ADD_FOOD_PAIRING_FAIL. Nothing is sent if settingManager is
     * null, and the stored uid must parse as a long once trimmed.
     */
    public final void addFoodToPlan(float confgWg, String foodCode, int foodTime) {
        if (settingManager == null) {
            return;
        }
        String currentDate = DateUtils.formatDate(System.currentTimeMillis());
        AddFoodBean addFoodBean = new AddFoodBean();
        addFoodBean.setCreateTime(currentDate + " " + TimeUtils.getCurrentTime());
        addFoodBean.setType(foodTime);
        addFoodBean.setAccountUid(Long.parseLong(settingManager.getUid().trim()));
        addFoodBean.setCreateAccount(settingManager.getAccount());
        List<AddFoodBean.FoodsBean> foodsBeanList = new ArrayList<>();
        AddFoodBean.FoodsBean foodsBean = new AddFoodBean.FoodsBean();
        // The diet number comes from this page's intent, not from the keyboard, so every food
        // added here carries the number the page was opened with.
        foodsBean.setDietNumber(dietNumber);
        foodsBean.setWeight(confgWg);
        foodsBean.setCode(foodCode);
        foodsBeanList.add(foodsBean);
        addFoodBean.setFoods(foodsBeanList);
        NutritionApi.addFoodsPairing(new Gson().toJson(addFoodBean), pageHandler);
    }

    /**
     * Runs after showFoodInfo for every detail reply. While initialLoad is true it does nothing;
     * otherwise it hands the detail to the keyboard panel, makes the bottom panel visible if it is
     * hidden and refreshes the favourite icon. A null reply, or one without obj, is ignored.
     */
    public final void bindFoodsDetail(FoodDetailBean foodDetail) {
        LogUtil.debug("###bindFoodsDetail()");
        if (foodDetail != null && foodDetail.getObj() != null) {
            if (keyboardView != null) {
                if (!initialLoad) { // 第一次加载，不做操作
                    keyboardView.showFoodDetail(foodDetail, null);
                    if (layout_bottom != null && layout_bottom.getVisibility() != View.VISIBLE) {
                        layout_bottom.setVisibility(View.VISIBLE);
                    }
                    keyboardView.refreshFavoriteIcon();
                }
            }
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus. With no focused view nothing happens,
     * and any exception is printed and swallowed so the add flow carries on.
     */
    public final void hideSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view = getCurrentFocus();
                if (view != null)
                    imm.hideSoftInputFromWindow(
                            view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 显示食物名称、热量等
     */
    public final void showFoodInfo(FoodDetailBean foodDetailResult) {
        // A null reply or a missing obj leaves the page as it was.
        if (foodDetailResult == null) {
            return;
        }
        FoodDetailBean.ObjBean objBean = foodDetailResult.getObj();
        if (objBean == null) {
            return;
        }
        Glide.with(FoodDetailActivity.this)
                .load(objBean.getLarge_image_url())
                .apply(glideOptions)
                .into(tvFoodPic);
        if (tv_title != null) {
            tv_title.setText(objBean.getName());
        }
        // Stored for the more-elements screen, which receives these objects and the weight through
        // its intent.
        ingredient = objBean.getIngredient();
        lights = objBean.getLights();
        foodWeight = foodDetailResult.getObj().getWeight();
        HistoryUtils.setLightBackground(this, tvHealthLightType, objBean.getHealth_light());
        HistoryUtils.setLightText(this, tvHealthLightTypeName, tvNum, objBean.getHealth_light());
        // The server weight may carry the 克 unit. It is removed so the text can be parsed as a
        // float below, and that parse must succeed for the nutrient rows to fill.
        if (foodWeight.contains("克")) {
            foodWeight = foodWeight.replace("克", "");
        }
        if (tvEnergySum != null) {
            // Each nutrient is scaled to 100 g as value × 100 / weight, with one decimal under the
            // UK locale so the separator is always a dot. Example: calory 50 with a weight of
            // "200克" gives 50 × 100 / 200 = 25.0, shown as "25.0", a line break, then the kcal
            // unit.
            tvEnergySum.setText(String.format(Locale.UK, "%.1f", ingredient.getCalory() * 100 / Float.parseFloat(foodWeight)) + "\n" + getString(R.string.kcal_en));
        }
        // Must follow setText, because the span range is found in the view's current text.
        applyUnitSpan(tvEnergySum, getString(R.string.kcal_en));
        if (tvProteinSum != null) {
            tvProteinSum.setText(String.format(Locale.UK, "%.1f", ingredient.getProtein() * 100 / Float.parseFloat(foodWeight)) + "\n" + getString(R.string.g_en));
        }
        applyUnitSpan(tvProteinSum, getString(R.string.g_en));
        if (tvFatSum != null) {
            tvFatSum.setText(String.format(Locale.UK, "%.1f", ingredient.getFat() * 100 / Float.parseFloat(foodWeight)) + "\n" + getString(R.string.g_en));
        }
        applyUnitSpan(tvFatSum, getString(R.string.g_en));
        if (tvCarboSum != null) {
            tvCarboSum.setText(String.format(Locale.UK, "%.1f", ingredient.getCarbohydrate() * 100 / Float.parseFloat(foodWeight)) + "\n" + getString(R.string.g_en));
        }
        applyUnitSpan(tvCarboSum, getString(R.string.g_en));
        foodName = objBean.getName();
        foodImageUrl = objBean.getLarge_image_url();
        LogUtil.debug("***obj**" + objBean);
    }

    /**
     * Sends the code, the diet number and the user id, and the reply arrives on pageHandler as
     * GET_FOOD_DETAIL_SUCCESS or GET_FOOD_DETAIL_FAIL. It runs at start and again on each tap of
     * the add button.
     */
    public final void requestFoodDetail(String code, String dietNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("dietNumber", dietNumber);
        map.put("userInfoId", settingManager.getUid());
        NutritionApi.getFoodDetail(ApiUrls.FOOD_DETAIL_URL, map, pageHandler);
    }

    /**
     * Unlike the detail request, no user id is sent. Only a success reply is handled, and it
     * reveals the materials row.
     */
    public final void requestFoodNutrition(String code, String dietNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("dietNumber", dietNumber);
        NutritionApi.getRecipe(ApiUrls.FOOD_NUTRITION_URL, map, pageHandler);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the page starts closing, and only if at least one food was added during
        // this visit.
        if (needRefresh) {
            EventBus.getDefault().post("REFRESH_CURVE_DATA");
            EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
        }
    }

    @OnClick({R.id.layout_back, R.id.layout_right, R.id.tvAddFoodPlan, R.id.rlMaterialsItem,
            R.id.rlMoreElementItem, R.id.layout_bottom})
    public void onClick(View view) {
        // All six bound click views land here; layout_bottom has no case, so a tap on it does
        // nothing further.
        switch (view.getId()) {
            case R.id.tvAddFoodPlan:
                if (layout_bottom == null) return;
                hideSoftInput();
                // Clearing the flag makes the response to the refetch below open the keyboard
                // panel through bindFoodsDetail.
                if (initialLoad) {
                    initialLoad = false;
                }
                requestFoodDetail(foodCode, dietNumber); //重新拉取食物信息
                break;
            case R.id.layout_back:
            case R.id.layout_right:
                // Back and share share one case and split on the id again. Share builds its URL
                // from the food code and diet number, while back posts the same refresh events as
                // onBackPressed before finishing.
                if (view.getId() == R.id.layout_right) {
                    ShareManager.getInstance().showShareDialogDirect(this, foodName + "的食物详情", ApiUrls.getFoodShareUrl(foodCode, dietNumber),
                            "新时代营养饮食健康观--倡导者", foodImageUrl);
                    trackEvent(getString(R.string.ST111_FOOD_details_share_TIMES));
                } else {
                    if (needRefresh) {
                        EventBus.getDefault().post("REFRESH_CURVE_DATA");
                        EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                    }
                    finish();
                }
                break;
            case R.id.rlMaterialsItem:
                // Passes on the food's code, name, diet number and image; the name and image stay
                // null until a detail reply has been shown.
                Intent intent = new Intent(FoodDetailActivity.this, MaterialMakeUpActivity.class);
                intent.putExtra("FOOD_DETAIL", foodCode);
                intent.putExtra("FOOD_NAME", foodName);
                intent.putExtra("DIET_NUMBER", dietNumber);
                intent.putExtra("FOOD_IMAGE", foodImageUrl);
                startActivity(intent);
                break;
            case R.id.rlMoreElementItem:
                Intent intent1 = new Intent(FoodDetailActivity.this, ViewMoreElementActivity.class);
                // ingredient and lights are null until the first detail reply has been shown.
                intent1.putExtra("MORE_ELEMENT", ingredient);
                intent1.putExtra("MORE_ELEMENT_LIGHT", lights);
                intent1.putExtra("FOOD_WEIGHT", foodWeight);//单位是克
                startActivity(intent1);
                break;
        }
    }

    /**
     * Shrinks and greys the unit from its first occurrence to the end of the text, using 12 dp
     * converted to pixels. Example: for "25.0", a line break, then the unit, the span starts at
     * index 5 and ends at the text length.
     */
    public final void applyUnitSpan(TextView text, String spanString) {
        SpannableUtils
                .setSizeAndColor(text, DisplayUtil.dip2px(12, this), text.getText().toString()
                        .indexOf(spanString), text.getText().toString().length(), "#999999");
    }

    /**
     * Static, and holding only a weak reference, so a queued reply does not keep a closed page in
     * memory. Messages that arrive after the page has been collected, or while it is finishing,
     * are dropped.
     */
    public static class ActivityHandler extends Handler {

        public WeakReference<FoodDetailActivity> activityRef;

        public ActivityHandler(FoodDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FoodDetailActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case Constant.GET_FOOD_DETAIL_FAIL:
                    ToastUtils.show(activity.getBaseContext(), R.string.NetError);
                    break;
                case Constant.GET_FOOD_DETAIL_SUCCESS:
                    FoodDetailBean foodDetailResult = (FoodDetailBean) msg.obj;
                    // Info is shown before the panel is bound, so the title, picture and nutrient
                    // rows fill for every reply, including the first one that leaves the panel
                    // closed.
                    callShowFoodInfo(activity, foodDetailResult);
                    callBindFoodsDetail(activity, foodDetailResult);
                    break;
                case Constant.GET_FOOD_RECIPE_SUCCESS://食物成分比更新
                    if (activity.rlMaterialsItem != null) {
                        activity.rlMaterialsItem.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.ADD_FOOD_PAIRING_SUCCESS:
                    // Marks the visit so that leaving the page posts the refresh events.
                    activity.needRefresh = true;
                    ToastUtils.show(activity.getBaseContext(), R.string.addSuccess);
                    break;
                case Constant.ADD_FOOD_PAIRING_FAIL:
                    ToastUtils.show(activity.getBaseContext(), R.string.addFail);
                    break;
            }
        }
    }

    /**
     * Static forwarders used by the handler; each only calls the matching instance method.
     */
    public static void callShowFoodInfo(FoodDetailActivity activity, FoodDetailBean tData) {
        activity.showFoodInfo(tData);
    }

    public static void callBindFoodsDetail(FoodDetailActivity activity, FoodDetailBean tData) {
        activity.bindFoodsDetail(tData);
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        // removeCallbacksAndMessages(null) clears everything still queued, including the codes
        // removed above. Nulling the static field afterwards, when it still refers to this page's
        // handler, stops later requests from reaching this page.
        if (pageHandler != null) {
            pageHandler.removeCallbacks(null);
            pageHandler.removeMessages(Constant.GET_FOOD_DETAIL_SUCCESS);
            pageHandler.removeMessages(Constant.GET_FOOD_DETAIL_FAIL);
            pageHandler.removeMessages(Constant.GET_FOOD_RECIPE_SUCCESS);
            pageHandler.removeMessages(Constant.ADD_FOOD_PAIRING_SUCCESS);
            pageHandler.removeMessages(Constant.ADD_FOOD_PAIRING_FAIL);
            pageHandler.removeCallbacksAndMessages(null);
            if (handler == pageHandler) {
                handler = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onShoppingClick() {
        ShopRouter.openShop(this, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the bottom panel is open, back closes it and consumes the event, so the page
            // stays open and no refresh events are posted. With the panel hidden, back goes to the
            // normal handling.
            if (layout_bottom.getVisibility() == View.VISIBLE) {
                onDismiss();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDismiss() {
        // Also the panel's dismiss callback. In this class only bindFoodsDetail makes the panel
        // visible again, which needs another detail reply after initialLoad has been cleared.
        layout_bottom.setVisibility(View.GONE);
    }

    @Override
    public void onFoodConfirmed(View v, int checkType, float mFoodG, String mFoodN, String code) {
        // The meal type, weight and code come from the panel and are passed to addFoodToPlan in
        // its own parameter order.
        addFoodToPlan(mFoodG, code, checkType);
    }

}
