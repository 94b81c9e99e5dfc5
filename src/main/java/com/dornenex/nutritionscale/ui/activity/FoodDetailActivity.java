/*
 * Shows one food's detail: picture, name, health-light rating and four nutrients scaled to 100 g.
 * From here the user can share the food, open more-nutrient and ingredient screens, or log a
 * weighed amount of it to a meal. findViews reads the food code and diet number from the intent,
 * then sends a detail request and a recipe request. Both replies arrive on PreviewHandler. The
 * detail reply fills the screen, and the recipe reply reveals the ingredients row. flagFirst
 * separates the first detail reply from the one requested by the add button, which opens the
 * keyboard panel. Confirming on that keyboard posts the amount to the server. A successful reply
 * sets isAddFood, which makes leaving the screen broadcast refresh events.
 */
package com.dornenex.nutritionscale.ui.activity;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.caldalor.gradationscroll.StatusBarUtil;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.utils.DataUtil;
import com.dornenex.nutritionscale.utils.DateUtil;
import com.dornenex.nutritionscale.utils.DisplayUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ShareUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.KeyboardView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing the keyboard's listener lets the panel report confirm, cancel and dismiss back to
 * this activity.
 */
public class FoodDetailActivity extends BaseActivity implements KeyboardView.OnFoodClickListener {
    @Bind(R.id.tv_title)
    TextView tv_title;//标题
    @Bind(R.id.iv_back)
    ImageView iv_back;//返回按钮
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @Bind(R.id.tvFoodPic)
    ImageView tvFoodPic;//食物图片
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tvEnergySum)
    TextView tvEnergySum;//热量
    @Bind(R.id.rlEnergy)
    LinearLayout llEnergy;//热量布局
    @Bind(R.id.tvProteinSum)
    TextView tvProteinSum;//蛋白质
    @Bind(R.id.rlProtein)
    LinearLayout llProtein;//蛋白质布局
    @Bind(R.id.tvFatSum)
    TextView tvFatSum;//脂肪
    @Bind(R.id.rlFat)
    LinearLayout llFat;//脂肪布局
    @Bind(R.id.tvCarboSum)
    TextView tvCarboSum;//碳水化合物
    @Bind(R.id.rlCarbo)
    LinearLayout llCarbo;//碳水化合物布局
    @Bind(R.id.tvFoodSum)
    TextView tvFoodSum;
    @Bind(R.id.tvNum)
    TextView tvNum;//数值
    @Bind(R.id.rlMoreElementItem)
    RelativeLayout rlMoreElementItem;//查看更多元素
    @Bind(R.id.tvMaterials)
    TextView tvMaterials;//查看配料表
    @Bind(R.id.rlMaterialsItem)
    RelativeLayout rlMaterialsItem;//查看配料表layout
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.iv_title_bar_line)
    ImageView ivTitleBarLine;
    @Bind(R.id.tv_health_light_type_name)
    TextView tvHealthLightTypeName;
    @Bind(R.id.tv_health_light_type)
    TextView tvHealthLightType;
    @Bind(R.id.layout_back)
    LinearLayout layoutBack;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.tvAddFoodPlan)
    TextView tvAddFoodPlan;//添加食物计划
    @Bind(R.id.tv_back_title)
    TextView tvBackTitle;
    //##################弹出键盘###############
    @Bind(R.id.keyboard_view)
    KeyboardView keyboardView;
    @Bind(R.id.layout_bottom)
    LinearLayout layout_bottom;
    //###############################################

    private String foodCode;
    /**
     * dietNumber and foodCode come from the intent and are replaced by "" when absent. Both are
     * sent with every request and used to build the share link.
     */
    private String dietNumber;
    /**
     * ingredient and lightsBean stay null until the first detail reply arrives. They are passed as
     * they are to the more-nutrients screen.
     */
    private FoodDetailBean.ObjBean.IngredientBean ingredient;
    private FoodDetailBean.ObjBean.LightsBean lightsBean;
    /**
     * The food's reference weight as a number string, with the "克" unit removed. It is the divisor
     * for the per-100 g values and is forwarded as FOOD_WEIGHT.
     */
    private String weight;
    private RequestOptions mRequestOptions;
    private double foodWeight;
    private PreviewHandler myHandler;
    /**
     * true while the first detail reply is pending, so that reply only fills the screen. A tap on
     * the add button clears it, and every later detail reply then opens the keyboard panel.
     */
    private boolean flagFirst;
    private String foodName;
    private String foodImage;
    /**
     * Set only by the handler's add-success case. Once it is true, leaving the screen posts events
     * asking other screens to refresh.
     */
    private boolean isAddFood = false;

    @Override
    protected int getLayoutId() {
        // The status bar is made transparent before the layout id is returned. The header is then
        // pushed down by the bar's height in findViews.
        StatusBarUtil.setImgTransparent(this);
        return R.layout.activity_food_detail;
    }

    @Override
    public void setupStatusBar() {
        // Dark status-bar icons stay readable over the transparent header.
        mImmersionBar.statusBarDarkFont(true);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews() {

        // The handler must exist before the two requests below, which post their replies to it. It
        // is an instance field, so each screen keeps its own.
        myHandler = new PreviewHandler(this);

        // Views must be bound before anything below uses a field such as topLayout or
        // keyboardView.
        ButterKnife.bind(this);

        // RGB_565 uses two bytes per pixel instead of four. With disk caching off, the picture is
        // fetched again on every visit. The same placeholder covers both loading and failure.
        mRequestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        int stateBarHeight = StatusBarUtil.getStateBarHeight(this);
        StatusBarUtil.setMargins(topLayout, 0, stateBarHeight, 0, 0);

        Intent intent = getIntent();
        foodCode = intent.getStringExtra("FOOD_DETAIL");
        dietNumber = intent.getStringExtra("DIET_NUMBER");

        String foodW = getIntent().getStringExtra("FOOD_WEIGHT");
        if (!TextUtils.isEmpty(foodW)) {
            // For example, "150克" becomes "150" and parses to 150.0. A value that is not numeric
            // after removing the unit throws NumberFormatException.
            foodWeight = Double.parseDouble(foodW.contains("克") ? foodW.replace("克", "") : foodW);
        }

        // Normalizing to "" keeps null out of the request maps and the share URL.
        foodCode = foodCode == null ? "" : foodCode;
        dietNumber = dietNumber == null ? "" : dietNumber;

        tv_title.setTextColor(getResources().getColor(R.color.col_54c27b));

        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setImageResource(R.mipmap.home_btn_share_green);
        tv_right.setVisibility(View.GONE);
        ivTitleBarLine.setVisibility(View.GONE);
        topLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        flagFirst = true;
        // The two requests are independent, and their replies can arrive in either order. Each
        // reply is handled by its own case in PreviewHandler.
        loadFoodDetail(foodCode, dietNumber);
        loadFoodMakeup(foodCode, dietNumber);

        //根据传入的餐次换算键盘类型，未传入时按当前时间选择
        int takeType = getIntent().getIntExtra("FOOD_NAME", -1);
        int canType = 1;
        // A passed meal number is remapped for the keyboard: 0→1, 1→2, 2→0, 3→3. Any other value,
        // including the default -1, falls through to the clock.
        switch (takeType) {
            case 0:
                canType = 1;
                break;
            case 1:
                canType = 2;
                break;
            case 2:
                canType = 0;
                break;
            case 3:
                canType = 3;
                break;
            default:
                int hour = TimeUtils.getCurrentHourOfDay();
                // Chosen by the current hour: 4–9 gives 1, 10–13 gives 2, 14–15 gives 0, and every
                // other hour gives 3. For example, 15:30 gives 0, and both 22:00 and 02:00 give 3.
                if (hour >= 4 && hour <= 9) {
                    canType = 1;
                } else if (hour >= 10 && hour <= 13) {
                    canType = 2;
                } else if (hour >= 14 && hour <= 15) {
                    canType = 0;
                } else {
                    canType = 3;
                }
                break;
        }
        keyboardView.setCanType(canType);
        keyboardView.showFoodDetail(false);
    }

    @Override
    protected void setListeners() {
        // Without this registration, onOk and onDismiss would never be called, and confirming on
        // the keyboard would send nothing.
        keyboardView.setOnFoodClickListener(this);
    }


    @Override
    protected void onDestroy() {
        // The views are released first. The handler is then emptied so that no pending reply is
        // handled against this destroyed screen.
        ButterKnife.unbind(this);
        if (myHandler != null) {
            myHandler.removeCallbacks(null);
            myHandler.removeMessages(1033);
            myHandler.removeMessages(1032);
            myHandler.removeMessages(1092);
            myHandler.removeMessages(1094);
            myHandler.removeMessages(1095);
            // Passing null removes every message and callback still queued on this handler,
            // whatever its code.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 获取食物详情数据
     *
     * @param code       食物类别code
     * @param dietNumber 食物类别编号
     */
    private void loadFoodDetail(String code, String dietNumber) {
        Map<String, String> param = new HashMap<>();
        param.put("code", code);
        param.put("dietNumber", dietNumber);
        // Only the detail request carries the user id; the recipe request sends just the code and
        // diet number.
        param.put("userInfoId", settingManager.getUid());
        DataTask.getFoodDetail(CommonData.GET_FOOD_DETAIL_DATA, param, myHandler);
    }


    /**
     * 获取食物配方数据
     *
     * @param code       食物类别code
     * @param dietNumber 食物类别编号
     */
    private void loadFoodMakeup(String code, String dietNumber) {
        Map<String, String> param = new HashMap<>();
        param.put("code", code);
        param.put("dietNumber", dietNumber);

        // The handler shows the ingredients row when the recipe reply comes back with the code it
        // checks for.
        DataTask.getFoodRecipe(CommonData.GET_FOOD_RECIPE_DATA, param, myHandler);
    }

    /**
     * 加载详情数据
     *
     * @param foodDetailBean
     */
    private void loadFoodDetail(FoodDetailBean foodDetailBean) {
        // Called from the handler's detail case. A null bean or null obj leaves the screen showing
        // its placeholders.
        if (foodDetailBean != null) {
            FoodDetailBean.ObjBean obj = foodDetailBean.getObj();
            if (obj != null) {
                Glide.with(this).load(obj.getLarge_image_url()).apply(mRequestOptions).into(tvFoodPic);
                if (tv_title != null) {
                    tv_title.setText(obj.getName());
                }
                this.ingredient = obj.getIngredient();
                this.lightsBean = obj.getLights();
                this.weight = foodDetailBean.getObj().getWeight();
                // The light value sets the colour of the type label and, through a second call,
                // the name label together with tvNum.
                DataUtil.setHealthLightColor(this, this.tvHealthLightType, obj.getHealth_light());
                DataUtil.setHealthLightNameAndColor(this, tvHealthLightTypeName, tvNum, obj.getHealth_light());
                // Only the "克" unit is removed, so a weight such as "200克" parses as 200.
                if (this.weight.contains("克")) {
                    this.weight = this.weight.replace("克", "");
                }
                if (tvEnergySum != null) {
                    // Each nutrient is scaled to 100 g. For example, 52 kcal in a 200 g portion
                    // gives 52 × 100 / 200 = 26.0. Locale.UK keeps the decimal point a dot
                    // whatever the device locale.
                    tvEnergySum.setText(String.format(Locale.UK, "%.1f", (ingredient.getCalory() * 100.0 / Float.parseFloat(weight))) + "\n" + getString(R.string.kcal_en));
                }
                // Must run after setText, because it locates the unit inside the text just set,
                // which follows the "\n".
                setUnitColorAndSize(tvEnergySum, getString(R.string.kcal_en));
                if (tvProteinSum != null) {
                    tvProteinSum.setText(String.format(Locale.UK, "%.1f", (ingredient.getProtein() * 100.0 / Float.parseFloat(weight))) + "\n" + getString(R.string.g_en));
                }
                setUnitColorAndSize(tvProteinSum, getString(R.string.g_en));
                if (tvFatSum != null) {
                    tvFatSum.setText(String.format(Locale.UK, "%.1f", (ingredient.getFat() * 100.0 / Float.parseFloat(weight))) + "\n" + getString(R.string.g_en));
                }
                setUnitColorAndSize(tvFatSum, getString(R.string.g_en));
                if (tvCarboSum != null) {
                    tvCarboSum.setText(String.format(Locale.UK, "%.1f", (ingredient.getCarbohydrate() * 100.0 / Float.parseFloat(weight))) + "\n" + getString(R.string.g_en));
                }
                setUnitColorAndSize(tvCarboSum, getString(R.string.g_en));
                // Name and image are kept for the share window and the ingredients screen.
                this.foodName = obj.getName();
                this.foodImage = obj.getLarge_image_url();
                LogUtil.e("***obj**" + obj);
            }
        }
    }


    private void setUnitColorAndSize(TextView tv, String unitStr) {
        // The range from the unit's first index to the end of the text is styled with a 12 sp
        // size, converted to pixels, and the grey #999999, so the unit looks smaller than the
        // number.
        com.dornenex.nutritionscale.utils.TextUtils.setTextViewCharacterColor(tv, DisplayUtil.sp2px(12.0F, FoodDetailActivity.this), tv.getText().toString().indexOf(unitStr), tv.getText().toString().length(), "#999999");

    }

    @OnClick({R.id.layout_back, R.id.layout_right, R.id.rlMoreElementItem, R.id.rlMaterialsItem
            , R.id.tvAddFoodPlan,R.id.layout_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                // If a food was added on this screen, two events are posted before finishing so
                // that listening screens reload their data.
                if (isAddFood) {
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");//刷新曲线
                    EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                }
                finish();
                break;
            case R.id.layout_right:
                // If the detail reply has not arrived yet, foodName and foodImage are still null.
                // String concatenation then puts "null" into the title.
                String title = foodName + "的食物详情";
                String shareUrl = CommonData.shareFoodData(foodCode, dietNumber);
                String shareContent = "新时代营养饮食健康观--倡导者";
                ShareUtil.getInstance().showShareWindow(FoodDetailActivity.this, title, shareUrl, shareContent, foodImage);
                clickEventCallBack(getString(R.string.ST111_FOOD_details_share_TIMES));
                break;
            case R.id.rlMoreElementItem:
                Intent itemElement = new Intent(this, ViewMoreElementActivity.class);
                // All three extras are taken from the last detail reply and are null if none has
                // arrived.
                itemElement.putExtra("MORE_ELEMENT", ingredient);
                itemElement.putExtra("MORE_ELEMENT_LIGHT", lightsBean);
                itemElement.putExtra("FOOD_WEIGHT", weight);
                startActivity(itemElement);
                break;
            case R.id.rlMaterialsItem:
                Intent item = new Intent(this, MaterialMakeUpActivity.class);
                item.putExtra("FOOD_DETAIL", foodCode);
                item.putExtra("FOOD_NAME", foodName);
                item.putExtra("DIET_NUMBER", dietNumber);
                item.putExtra("FOOD_IMAGE", foodImage);
                startActivity(item);
                break;
            case R.id.tvAddFoodPlan:
                // Returns early if the bottom container is not bound.
                if (layout_bottom == null) {
                    return;
                }
                closeInputMethod();
                // Either way, flagFirst ends up false. That makes the detail reply requested next
                // open the keyboard panel.
                if (flagFirst) {
                    flagFirst = false;
                }
                // Requests the detail again rather than reusing the earlier reply. The panel is
                // bound with this fresh response in bindFoodsDetail.
                loadFoodDetail(foodCode,dietNumber);
                break;
            default:
                break;
        }
    }

    private void closeInputMethod() {
        // Hides the soft keyboard for whichever view has focus. Nothing is hidden when no view is
        // focused, and any exception is only printed.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                View v = this.getCurrentFocus();
                if (v != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the screen first. The refresh events are then posted, just
        // as the back button does.
        super.onBackPressed();
        if (isAddFood) {
            EventBus.getDefault().post("REFRESH_CURVE_DATA");//刷新曲线
            EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the keyboard panel is showing, back only hides it and the event is consumed.
            // Otherwise the default handling runs, which leaves the screen.
            if (layout_bottom.getVisibility() == View.VISIBLE) {
                onDismiss();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void cancel(View v) {

    }

    @Override
    public void onOk(View view, int takeType, float amount, String label, String code) {
        // The keyboard reports the meal type, the amount entered and the food code, and all three
        // are sent in a single add request.
        addFoodsToServer(amount, code, takeType);
    }

    @Override
    public void onDismiss() {
        // Only the container is hidden. The keyboard view inside it keeps whatever data it was
        // bound with.
        layout_bottom.setVisibility(View.GONE);
    }

    /**
     * 添加代餐的数据
     *
     * @param weight   代餐的重量
     * @param code     代餐的code
     * @param takeType 早中晚
     */
    private void addFoodsToServer(float weight, String code, int takeType) {
        if (settingManager == null) {
            return;
        }
        // The timestamp is the current date and the current time joined by a single space.
        String createTime = DateUtil.getDate(System.currentTimeMillis()) + " " + TimeUtils.getHMS();
        AddFoodBean addFoodBean = new AddFoodBean();
        addFoodBean.setCreateTime(createTime);
        addFoodBean.setType(takeType);
        // A user id that is not numeric after trimming throws NumberFormatException here, before
        // anything is sent.
        addFoodBean.setAccountUid(Long.parseLong(settingManager.getUid().trim()));
        addFoodBean.setCreateAccount(settingManager.getPhoneNumber());

        // The request holds a list, but this screen always sends exactly one food, under this
        // screen's diet number.
        List<AddFoodBean.FoodsBean> foodList = new ArrayList<>();
        AddFoodBean.FoodsBean foodBean = new AddFoodBean.FoodsBean();
        foodBean.setDietNumber(dietNumber);
        foodBean.setWeight(weight);
        foodBean.setCode(code);
        foodList.add(foodBean);

        addFoodBean.setFoods(foodList);

        Gson gson = new Gson();
        String df = gson.toJson(addFoodBean);

        // The JSON body is sent with myHandler, so the add result can come back to the handler's
        // success or failure case.
        DataTask.addFoodsPairing(df, myHandler);
    }


    /**
     * A static class with a weak reference, so queued replies do not keep a closed activity in
     * memory.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<FoodDetailActivity> ref;

        PreviewHandler(FoodDetailActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final FoodDetailActivity theActivity = ref.get();
            // Replies that arrive after the activity is collected or while it is finishing are
            // dropped.
            if (theActivity == null || theActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1094://添加成功
                    // Marks that this screen added food, so leaving it will post the refresh
                    // events.
                    theActivity.isAddFood = true;
                    ToastUtil.show(theActivity.getBaseContext(), R.string.addSuccess);
                    break;
                case 1095://添加失败
                    ToastUtil.show(theActivity.getBaseContext(), R.string.addFail);
                    break;
                case 1032://网络错误
                    ToastUtil.show(theActivity.getBaseContext(), R.string.NetError);
                    break;
                case 1033://食物详情
                    FoodDetailBean foodDetailBean = (FoodDetailBean) msg.obj;
                    // loadFoodDetail runs first so the fields are filled before bindFoodsDetail
                    // decides whether to open the keyboard.
                    theActivity.loadFoodDetail(foodDetailBean);
                    theActivity.bindFoodsDetail(foodDetailBean);
                    break;
                case 1092://食物配方
                    if (theActivity.rlMaterialsItem != null) {
                        // The ingredients row is shown only once the recipe reply arrives.
                        theActivity.rlMaterialsItem.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Opens the keyboard panel with the given detail once flagFirst has been cleared by the add
     * button. It binds the data, makes the bottom container visible and shows the keyboard. On the
     * first reply, or when the bean or its obj is null, it does nothing.
     */
    private void bindFoodsDetail(FoodDetailBean foodDetailBean) {
        LogUtil.e("###bindFoodsDetail()");
        if (foodDetailBean != null && foodDetailBean.getObj() != null) {
            if (keyboardView != null) {
                if (!flagFirst) {
                    keyboardView.bindData(foodDetailBean, null);
                    if (layout_bottom != null && layout_bottom.getVisibility() != View.VISIBLE) {
                        layout_bottom.setVisibility(View.VISIBLE);
                    }
                    keyboardView.show();
                }
            }
        }
    }
}
