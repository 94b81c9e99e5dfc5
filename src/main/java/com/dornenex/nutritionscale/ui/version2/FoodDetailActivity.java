/*
 * Shows one food's nutrition per 100 g and lets the user share it or add a weighed portion to a
 * meal plan. findViews reads the food code, meal code and weight from the Intent. It then starts
 * two network loads whose replies, like the add-to-plan reply, come back as messages to
 * PreviewHandler, which fills the views, feeds KeyboardView and reveals the recipe entry.
 * KeyboardView reports the chosen meal type and weight through onOk, which posts the plan entry. A
 * successful add sets isAddFood, so that leaving through either back path posts two EventBus
 * refresh strings.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.ui.BaseActivity;
import com.dornenex.nutritionscale.utils.DateUtil;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.ShareUtil;
import com.dornenex.nutritionscale.utils.TimeUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.KeyboardView;
import com.mob.MobSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 意 图：食物详情页
 * 项目名：营养秤
 */
public class FoodDetailActivity extends BaseActivity implements KeyboardView.OnFoodClickListener, PlatformActionListener {

    @Bind(R.id.tv_title)
    TextView tv_title;//标题
    @Bind(R.id.iv_back)
    ImageView iv_back; //返回图标
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon; //右侧图标
    @Bind(R.id.tvFoodPic)
    ImageView tvFoodPic; //食物的图片
    @Bind(R.id.tv_right)
    TextView tv_right; //分享的按钮

    @Bind(R.id.tvEnergySum)
    TextView tvEnergySum; //食物能量
    @Bind(R.id.rlEnergy)
    RelativeLayout rlEnergy;
    @Bind(R.id.tvProteinSum)
    TextView tvProteinSum; //食物蛋白质
    @Bind(R.id.rlProtein)
    RelativeLayout rlProtein;
    @Bind(R.id.tvFatSum)
    TextView tvFatSum; //食物脂肪
    @Bind(R.id.rlFat)
    RelativeLayout rlFat;
    @Bind(R.id.tvCarboSum)
    TextView tvCarboSum; //食物碳水化合物
    @Bind(R.id.rlCarbo)
    RelativeLayout rlCarbo;
    @Bind(R.id.tvFoodSum)
    TextView tvFoodSum;
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.rlMoreElementItem)
    RelativeLayout rlMoreElementItem; //更多营养元素的布局
    @Bind(R.id.tvMaterials)
    TextView tvMaterials;
    @Bind(R.id.rlMaterialsItem)
    RelativeLayout rlMaterialsItem; //配料表入口，获取到配方数据后显示

    @Bind(R.id.keyboard_view)
    KeyboardView keyboardView;//键盘控件
    @Bind(R.id.layout_bottom)
    LinearLayout layout_bottom;//键盘弹出布局

    /**
     * Created during field initialisation, before findViews starts any load. It holds the activity
     * only weakly and is cleared in onDestroy.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    /**
     * Stored from each detail reply and passed unchanged to ViewMoreElementActivity as
     * MORE_ELEMENT_LIGHT.
     */
    private FoodDetailBean.ObjBean.LightsBean lightsBean;

    //--------------更多营养元素跳转所需要的数据-------------
    //食物成分数据
    private FoodDetailBean.ObjBean.IngredientBean ingredient;
    //食物克数
    private String weight;

    //配料表跳转所需要的参数
    private String foodCode;//食物编码
    private String dietNumber;//餐次编码
    private String foodName;//食物的名称
    /**
     * Parsed from FOOD_WEIGHT in findViews and only logged. It stays 0.0 when the extra is missing
     * or empty.
     */
    private double foodWeight;//食物的质量

    //分享所需要的数据
    private String foodImage;

    //判断用户是否有添加过食物
    private boolean isAddFood = false;

    /**
     * Layout inflated by BaseActivity. It must contain every id the binder looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_detail;
    }

    @Override
    protected void findViews() {

        // Must run before any view access below. Binding fills the fields that the visibility
        // calls and keyboardView.setCanType use.
        ButterKnife.bind(this);

        foodCode = getIntent().getStringExtra("FOOD_DETAIL");
        dietNumber = getIntent().getStringExtra("DIET_NUMBER");
        String foodWeightStr = getIntent().getStringExtra("FOOD_WEIGHT");
        // FOOD_WEIGHT may carry the gram character "克" as a suffix, which is stripped before
        // parsing. For example, "150克" becomes 150.0. A missing or empty extra skips parsing
        // entirely.
        if (!TextUtils.isEmpty(foodWeightStr)) {
            if (foodWeightStr.contains("克")) {
                foodWeightStr = foodWeightStr.replace("克", "");
            }
            foodWeight = Double.parseDouble(foodWeightStr);
        }
        // Null extras are turned into empty strings so that the request maps and the later share
        // link get "" rather than null.
        if (foodCode == null) {
            foodCode = "";
        }
        if (dietNumber == null) {
            dietNumber = "";
        }
        LogUtil.e("*****foodCode***" + foodCode + "***dietNumber***" + dietNumber + "**foodWeight**" + foodWeight);

        // Reuses the shared title bar: the back arrow is shown, the right icon is hidden, and the
        // right text becomes the share label that layout_right opens.
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.share);


        //加载食物详情数据
        loadFoodDetail(foodCode, dietNumber);
        //加载此食物的配方数据
        loadFoodMakeup(foodCode, dietNumber);

        // FOOD_NAME is read as an int here, not a name, and is mapped to the keyboard's meal type:
        // 0→1, 1→2, 2→0, 3→3. Any other value, including the default -1, falls through to the
        // clock-based choice below.
        int intentFrom = getIntent().getIntExtra("FOOD_NAME", -1);
        int type = 1;
        if (intentFrom == 0) {
            type = 1;
        } else if (intentFrom == 1) {
            type = 2;
        } else if (intentFrom == 2) {
            type = 0;
        } else if (intentFrom == 3) {
            type = 3;
        } else {
            //根据当前时间，4~9点是早餐，10~13点是午餐，14~15是下午茶，其余是晚餐
            int hour = TimeUtils.getCurrentHourOfDay();
            LogUtil.e("**hour**" + hour);
            // Hour buckets: 4–9 gives 1, 10–13 gives 2, 14–15 gives 0, and every other hour gives
            // 3. For example, at 12 o'clock type is 2, and at 22 or at 2 o'clock type is 3.
            if (hour >= 4 && hour <= 9) {
                type = 1;
            } else if (hour >= 10 && hour <= 13) {
                type = 2;
            } else if (hour >= 14 && hour <= 15) {
                type = 0;
            } else {
                type = 3;
            }
        }
        LogUtil.e("****foodType-->" + type);
        // Presets the meal type in the keyboard. That value is what later comes back as canType in
        // onOk.
        keyboardView.setCanType(type);

    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {
        // Registers this activity for onOk, cancel and onDismiss from the keyboard.
        keyboardView.setOnFoodClickListener(this);
    }


    /**
     * 加载食物详情的数据--从网络获取
     */
    private void loadFoodDetail(String foodCode, String dietNumber) {
        // Request parameters are the food code, the meal code and the stored login token. The
        // reply reaches PreviewHandler, whose detail branch calls the View-level overload of
        // loadFoodDetail.
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", foodCode);
        map.put("dietNumber", dietNumber);
        map.put("token", settingManager.getToken());
        LogUtil.e("***code***" + foodCode + "***dietNumber***" + dietNumber);
        DataTask.getInstance(this).getFoodDetail(CommonData.GET_FOOD_DETAIL_DATA, map, mHandler);
    }

    /**
     * 加载食物配方数据
     */
    private void loadFoodMakeup(String foodCode, String dietNumber) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", foodCode);
        map.put("dietNumber", dietNumber);
        map.put("token", settingManager.getToken());
        // Uses MobSDK's context rather than this activity. The reply goes to the same handler and,
        // in the recipe branch, only toggles rlMaterialsItem's visibility.
        DataTask.getInstance(MobSDK.getContext()).getFoodRecipe(CommonData.GET_FOOD_RECIPE_DATA, map, mHandler);
    }


    /**
     * 加载view
     */
    private void loadFoodDetail(FoodDetailBean foodDetailBean) {
        // Overload that fills the screen from a detail reply. A null bean or a null obj leaves
        // every view and cached value as it was.
        if (foodDetailBean == null) {
            return;
        }
        FoodDetailBean.ObjBean obj = foodDetailBean.getObj();
        if (obj == null) {
            return;
        }

        // 图片
        Glide.with(this).load(obj.getLarge_image_url()).error(R.mipmap.img_zwt).into(tvFoodPic);
        //标题
        if (tv_title != null)
            tv_title.setText(obj.getName());

        //食物成分数据
        ingredient = obj.getIngredient();
        // ingredient, lightsBean, weight, foodName and foodImage are cached here because the
        // more-element, recipe and share actions read them later. Before the first reply they are
        // still null.
        lightsBean = obj.getLights();
        //食物的克数
        weight = foodDetailBean.getObj().getWeight();
        // Values from the server are for the returned weight, so each one is scaled by 100 /
        // weight to show an amount per 100 g. For example, 50 kcal with weight "200克" becomes
        // 50*100/200 = 25.0, shown as "25.0" plus the kcal unit. Locale.UK keeps the decimal point
        // a dot.
        if (weight.contains("克")) {
            weight = weight.replace("克", "");
        }

        //以下均换算为每100g的含量
        //热量
        if (tvEnergySum != null)
            tvEnergySum.setText(String.format(Locale.UK, "%.1f", (ingredient.getCalory() * 100 / Float.parseFloat(weight))) + getString(R.string.kcal));
        //蛋白质
        if (tvProteinSum != null)
            tvProteinSum.setText(String.format(Locale.UK, "%.1f", (ingredient.getProtein() * 100 / Float.parseFloat(weight))) + getString(R.string.g));
        //脂肪
        if (tvFatSum != null)
            tvFatSum.setText(String.format(Locale.UK, "%.1f", (ingredient.getFat() * 100 / Float.parseFloat(weight))) + getString(R.string.g));
        //碳水化合物
        if (tvCarboSum != null)
            tvCarboSum.setText(String.format(Locale.UK, "%.1f", (ingredient.getCarbohydrate() * 100 / Float.parseFloat(weight))) + getString(R.string.g));
        // Kept for the recipe screen's FOOD_NAME extra and for the share title.
        foodName = obj.getName();
        foodImage = obj.getLarge_image_url();

        LogUtil.e("***obj**" + obj);

    }

    /**
     * All six ids end up here through the binder's listeners, and the switch on the view id picks
     * the action.
     */
    @OnClick({R.id.layout_back, R.id.layout_right, R.id.rlMaterialsItem, R.id.rlMoreElementItem, R.id.tvAddFoodPlan, R.id.layout_bottom})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_back:
                // Mirrors onBackPressed. The two refresh strings are posted only after the
                // handler's add-success branch has set isAddFood.
                if (isAddFood) {
                    //刷新折线图数据
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                }
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.layout_right:
                /**分享**/
                showPopupWindow();
                break;
            case R.id.rlMoreElementItem:
                // Passes the cached ingredient, the light data and the gram string. Before the
                // detail reply arrives, these extras are null.
                intent = new Intent(this, ViewMoreElementActivity.class);
                intent.putExtra("MORE_ELEMENT", ingredient);
                intent.putExtra("MORE_ELEMENT_LIGHT", lightsBean);
                intent.putExtra("FOOD_WEIGHT", weight);
                startActivity(intent);
                break;
            case R.id.rlMaterialsItem:
                // Passes the food code, name, meal code and image on to the recipe screen.
                intent = new Intent(this, MaterialMakeUpActivity.class);
                intent.putExtra("FOOD_DETAIL", foodCode);
                intent.putExtra("FOOD_NAME", foodName);
                intent.putExtra("DIET_NUMBER", dietNumber);
                intent.putExtra("FOOD_IMAGE", foodImage);
                startActivity(intent);
                break;
            case R.id.tvAddFoodPlan:
                LogUtil.e("*****弹出添加食物对话框****");
                //弹出添加到配餐表的键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Shows and then immediately hides the soft keyboard for this view, so no system
                // keyboard stays up under the custom KeyboardView.
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Requests the detail again, so the reply's handler branch calls bindFoodsDetail
                // and hands fresh data to the keyboard.
                loadFoodDetail(foodCode, dietNumber);
                // The bottom layout is the backdrop behind the keyboard. It is made visible
                // together with keyboardView.show() and is hidden again in onDismiss.
                layout_bottom.setVisibility(View.VISIBLE);
                keyboardView.show();
                break;
            // Tapping the backdrop dismisses the keyboard. Hiding the backdrop itself is left to
            // onDismiss.
            case R.id.layout_bottom:
                //键盘弹出布局
                keyboardView.dismiss();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The refresh events are posted after the activity starts finishing, and only when an item
        // was added on this screen.
        super.onBackPressed();
        if (isAddFood) {
            //刷新折线图数据
            EventBus.getDefault().post("REFRESH_CURVE_DATA");
            EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
        }
    }

    @Override
    protected void onDestroy() {
        // The share sheet is dismissed before the activity is destroyed, so the dialog isn't left
        // attached to a dead window.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        super.onDestroy();

        // Clears the bound view fields. Handler branches that check for null on views rely on
        // this.
        ButterKnife.unbind(this);
        // Drops any queued replies before clearing the reference, so no pending message reaches a
        // destroyed activity's views.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeMessages(1033);
            mHandler.removeMessages(1032);
            mHandler.removeMessages(1092);
            mHandler.removeMessages(1094);
            mHandler.removeMessages(1095);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // A back press while the keyboard is visible only dismisses it and returns true. Because
        // the key is consumed, onBackPressed does not run and the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardView.isVisible()) {
                keyboardView.dismiss();
                flag = true;
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onOk(View v, int canType, float weight, String foodId) {
        // canType is the meal type chosen in the keyboard, which starts from the value set in
        // findViews. weight and foodId come from the keyboard too.
        addFoodsToServer(weight, foodId, canType);
    }

    @Override
    public void cancel(View v) {

    }

    @Override
    public void onDismiss() {
        // Called when the keyboard closes, whether from the back key or a backdrop tap, and hides
        // the backdrop shown in onClick.
        layout_bottom.setVisibility(View.GONE);
    }

    /**
     * 添加到配餐表中
     *
     * @param weight
     * @param foodId
     * @param type
     */
    private void addFoodsToServer(float weight, String foodId, int type) {
        // Builds a plan entry stamped with the current date plus the time of day, joined by a
        // space.
        String curDate = DateUtil.getDate(System.currentTimeMillis());
        LogUtil.e("***添加到配餐表中***");
        AddFoodBean addFoodBean = new AddFoodBean();
        addFoodBean.setCreateTime(curDate + " " + TimeUtils.getHMS());
        addFoodBean.setType(type);
        // The stored uid string is parsed to an int here, so it has to be numeric.
        addFoodBean.setAccountUid(Integer.parseInt(settingManager.getUid()));
        addFoodBean.setCreateAccount(settingManager.getPhoneNumber());
        List<AddFoodBean.FoodsBean> foodsBeanList = new ArrayList<>();
        // The list always holds exactly one food. That food uses the meal code from the Intent and
        // the code and weight from the keyboard.
        AddFoodBean.FoodsBean foodsBean = new AddFoodBean.FoodsBean();
        foodsBean.setDietNumber(dietNumber);
        foodsBean.setWeight(weight);
        foodsBean.setCode(foodId);
        foodsBeanList.add(foodsBean);
        addFoodBean.setFoods(foodsBeanList);


        Gson gson = new Gson();
        String toJson = gson.toJson(addFoodBean);
        LogUtil.e("****toJson***" + toJson);

        // Sends the Gson JSON together with mHandler. The handler's 1094 and 1095 branches are the
        // ones marked for add success and add failure.
        DataTask.getInstance(this).addFoodsPairing(toJson, mHandler);

    }


    /**
     * 将食物的数据传递给键盘控件加载
     *
     * @param foodDetailBean
     */
    private void bindFoodsDetail(FoodDetailBean foodDetailBean) {
        // Skips the keyboard update when the reply has no obj, matching the guard in
        // loadFoodDetail.
        if (foodDetailBean == null) return;
        if (foodDetailBean.getObj() == null) return;
        LogUtil.e("****foodDetailBean***" + foodDetailBean);
        if (keyboardView != null) {
            keyboardView.bindData(foodDetailBean);
        }
    }


    /**
     * Holds the latest share sheet. onDestroy uses this reference to dismiss it if it is still
     * showing.
     */
    private BottomSheetDialog bottomSheet;

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Callbacks for share results, reached because each share call passes this activity, which
        // implements PlatformActionListener.
        ToastUtil.show(this, "分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtil.show(this, "分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.show(this, "取消分享");
    }

    /**
     * 弹出对话框
     */
    private void showPopupWindow() {
        // A new sheet is created on every share tap and replaces the field's previous reference.
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(R.layout.share_pop_window);
        bottomSheet.show();
        // The content view is already set, so findViewById can find each option. Every option
        // shares the food name plus a suffix as title, a link built from foodCode and dietNumber,
        // a fixed tagline and foodImage, then closes the sheet.
        TextView mWeixin = (TextView) bottomSheet.findViewById(R.id.tvWeixihaoyou);
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWechat(foodName + "的食物详情", CommonData.shareFoodData(foodCode, dietNumber), "新时代营养饮食健康观--倡导者", foodImage, FoodDetailActivity.this);
                bottomSheet.dismiss();
            }
        });
        TextView mPengyou = (TextView) bottomSheet.findViewById(R.id.tvPengyouquan);
        mPengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.sharepyq(foodName + "的食物详情", CommonData.shareFoodData(foodCode, dietNumber), "新时代营养饮食健康观--倡导者", foodImage, FoodDetailActivity.this);
                bottomSheet.dismiss();
            }
        });
        TextView mQQ = (TextView) bottomSheet.findViewById(R.id.tvQQ);
        mQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQQ(foodName + "的食物详情", CommonData.shareFoodData(foodCode, dietNumber), "新时代营养饮食健康观--倡导者", foodImage, FoodDetailActivity.this);
                bottomSheet.dismiss();
            }
        });
        TextView mweibo = (TextView) bottomSheet.findViewById(R.id.tvWeibo);
        mweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWeibo(foodName + "的食物详情", CommonData.shareFoodData(foodCode, dietNumber), "新时代营养饮食健康观--倡导者", foodImage, FoodDetailActivity.this);
                bottomSheet.dismiss();
            }
        });
        // The cancel option only closes the sheet without sharing.
        TextView mCancel = (TextView) bottomSheet.findViewById(R.id.tvCancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
    }

    /**
     * Receives all network replies for this screen. It holds the activity weakly and ignores
     * messages once the activity is gone or finishing.
     */
    private class PreviewHandler extends Handler {

        // 弱引用
        private WeakReference<FoodDetailActivity> ref;

        PreviewHandler(FoodDetailActivity activity) {
            ref = new WeakReference<FoodDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // Returns early if the activity was collected or is finishing, so late replies do not
            // touch views.
            FoodDetailActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                // The detail reply fills the on-screen values and also hands the same bean to the
                // keyboard.
                case 1033:
                    /**获取食物详情数据**/
                    FoodDetailBean foodDetailBean = (FoodDetailBean) msg.obj;
                    loadFoodDetail(foodDetailBean);
                    bindFoodsDetail(foodDetailBean);
                    break;

                case 1032:
                    // The network-error branch shows a toast and leaves the views unchanged.
                    Toast.makeText(FoodDetailActivity.this, R.string.NetError, Toast.LENGTH_SHORT).show();

                    break;

                // The recipe reply only reveals the ingredient-list entry, which stays hidden
                // until this branch runs.
                case 1092:
                    if (rlMaterialsItem != null)
                        rlMaterialsItem.setVisibility(View.VISIBLE);
                    break;

                // Setting isAddFood here is what makes both back paths post the refresh events.
                case 1094:
                    /**添加到配餐表成功**/
                    isAddFood = true;
                    Toast.makeText(FoodDetailActivity.this, R.string.addSuccess, Toast.LENGTH_SHORT).show();
                    break;

                case 1095:
                    /**添加到配餐表失败**/
                    Toast.makeText(FoodDetailActivity.this, R.string.addFail, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }

        }
    }


}
