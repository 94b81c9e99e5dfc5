/*
 * Provides a bottom panel for logging how much of one food was eaten. A 3-column numeric keypad
 * and a ruler both write an amount into foodNumberText, and a text watcher on that field
 * recomputes the calorie and gram totals through calculateCalory. showFoodDetail loads a food,
 * puts a 100-gram unit at the front of its unit list and wires the horizontal unit selector. Each
 * selection runs updateUnitDisplay, which sets the shared unitName, unitWeight and unitCalory
 * fields that the calculation reads. Confirm parses the gram total back out of weightSumText and
 * hands it, with the meal type, to the FoodClickListener. dismissKeyboard resets the food state
 * and posts an EventBus event only when the confirmed flag is set.
 */
package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.KeyboardAdapter;
import com.dornenex.nutritionscale.adapter.UnitAdapter;
import com.dornenex.nutritionscale.business.diet.fooddetail.FoodDetailActivity;
import com.dornenex.nutritionscale.business.diet.foodplan.FoodEstimateActivity;
import com.dornenex.nutritionscale.entity.EatHistory;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.entity.SetFavoriteStateBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ApiUrls;
import org.greenrobot.eventbus.EventBus;
import unnamed.HistoryUtils;
import com.bumptech.glide.Glide;
import unnamed.JsonResponseCallback;
import unnamed.LogUtils;
import unnamed.MathHelper;
import unnamed.NutritionApi;
import unnamed.ToastUtils;
import unnamed.UnitFormatter;
import unnamed.UserPrefs;
import okhttp3.Call;

/**
 * 功能描述：自定义键盘 弹出窗
 */
public class KeyboardView extends RelativeLayout implements View.OnClickListener , KeyboardAdapter.OnKeyboardClickListener,AutoLocateHorizontalView.ItemViewListener{

    /**
     * recyclerview的键盘数据
     */
    public List<String> keyboardDatas;
    /**
     * 键盘的adapter
     */
    public KeyboardAdapter keyboardAdapter;
    /**
     * 确定 文字
     */
    public TextView okText,cancelText;
    /**
     * Receiver of confirm, dismiss and shopping callbacks. Confirm and dismissKeyboard call it
     * without a null check, so setOnFoodClickListener must run before either; the shopping click
     * does check for null.
     */
    public FoodClickListener foodClickListener;

    public RadioGroup canTypeGroup;
    public RadioButton breakfastButton;
    public RadioButton lunchButton;
    public RadioButton dinnerButton;
    public RadioButton snackButton;
    public TextView foodNumberText;

    /**
     * Meal type sent with a confirmation, as mapped by the radio-group listener: 1 is breakfast, 2
     * lunch, 3 dinner and 0 snack.
     */
    public int canType = 1;
    public TextView foodNameText;
    public TextView foodWeightText;
    public TextView foodKcalText;
    public ImageView foodImage;
    public TextView unitText;

    public RelativeLayout kcalLayout;
    public TextView kcalSumText;
    public TextView healthLightText;
    public TextView weightSumText;
    public ImageView favoriteIcon;

    public RecyclerView keyboardRecycler;

    public RequestOptions glideOptions;

    public LinearLayout estimateLayout;

    public UserPrefs userManager;
    public boolean flagFavorite;

    public FoodDetailBean foodDetailBean;
    public RelativeLayout foodPicLayout;

    /**
     * Calories for the current unit. When unitName is 克 this is per 100 grams, otherwise it is for
     * one unit; calculateCalory picks its formula from unitName.
     */
    public double unitCalory;
    /**
     * Grams in one of the current unit, copied from the unit's eat weight; the gram unit built in
     * showFoodDetail sets it to 100.
     */
    public double unitWeight = 0;
    /**
     * Defaults to grams, so ruler input before any food is shown is treated as a gram count.
     * showFoodDetail blanks it until a unit is applied.
     */
    public String unitName = "克";
    /**
     * Gates the kcal layout click that opens the food detail screen.
     */
    public boolean kcalClickable = true;
    /**
     * Units offered by the selector, with the 100-gram entry at index 0 once showFoodDetail has
     * run; selector positions index this list directly.
     */
    public List<FoodDetailBean.ObjBean.UnitsBean> units = null;
    /**
     * Diary entry being edited, or null for a fresh entry. When it is set, its unit picks the
     * selector's starting position and its saved amounts fill the first displays.
     */
    public EatHistory detailEatHistory;
    //记录是不是第一次显示单位的值
    public boolean isFirstShow = false;
    /**
     * Counts selection callbacks since the last showFoodDetail; on the second callback with
     * isFirstShow set, the saved diary values stop being used.
     */
    public int shouNum = 0;
    /**
     * Unit name taken from the diary entry in showFoodDetail; getUnit returns an empty string
     * while it is null.
     */
    public String unit;
    // shopping
    public TextView shopping;

    /**
     * Set by a confirm or a favourite change and cleared by refreshFavoriteIcon; dismissKeyboard
     * posts its event only when it is true.
     */
    public boolean confirmed;

    public com.zkk.view.rulerview.RulerView weightRuler;
    /**
     * Horizontal unit picker. Its position listener is registered in showFoodDetail, so selections
     * have no effect on the totals before a food is shown.
     */
    public AutoLocateHorizontalView unitSelector;

    public UnitAdapter unitAdapter;
    /**
     * Each constructor chains to the three-argument one, so inflation and view wiring in initViews
     * run exactly once however the view is created.
     */
    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setKcalClickable(boolean kcalClickable) {
        this.kcalClickable = kcalClickable;
    }

    public int getCanType() {
        return canType;
    }
    public List<String> getDatas() {
        return keyboardDatas;
    }

    /**
     * Only logs the position; unit changes reach the totals through the listener registered in
     * showFoodDetail.
     */
    @Override
    public void onItemSelected(View view, int position) {
        LogUtils.print("选中了 view:"+position);
    }

    @Override
    public void onViewSelected(boolean isSelect, int VISIBLE, RecyclerView.ViewHolder viewHolder1, int position) {

    }

    /**
     * Keypad handler implemented by the view itself; keys map as built in initKeyItems, where
     * position 9 is the decimal point.
     */
    @Override
    public void onKeyClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        if(position == 9){//点击小数点
            String num = foodNumberText.getText().toString().trim();
            if(!num.contains((CharSequence) getDataList(KeyboardView.this).get(position))){
                num += (String) getDataList(KeyboardView.this).get(position);
            }
        }else{
            // Digits are appended to the trimmed text unless it is exactly 0, which blocks leading
            // zeros such as 05.
            if(!"0".equals(foodNumberText.getText().toString().trim())){//排除开头连着0的可能
                foodNumberText.setText(foodNumberText.getText().toString().trim()+(String) getDataList(KeyboardView.this).get(position));
            }
        }
    }

    /**
     * Removes the last character of the trimmed text and does nothing on an empty field; the text
     * change then fires the watcher that recomputes the totals.
     */
    @Override
    public void onDeleteClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        LogUtils.print("****onDeleteClick*position**"+position);
        String num = foodNumberText.getText().toString().trim();
        LogUtils.print("*****num***"+num);
        if(num.length() > 0){
            num = num.substring(0,num.length()-1);
            foodNumberText.setText(num);
        }
    }

    /**
     * 功能描述：从xml中初始化自定义的View
     *
     * @param context
     */
    public final void initViews(Context context) {
        // userManager supplies the uid sent by setFavoriteState. The layout must be inflated into
        // this view before any findViewById call, because every lookup below searches it.
        userManager = UserPrefs.getInstance(context);
        LayoutInflater.from(context).inflate(R.layout.layout_key_board, this);

        cancelText = (TextView) findViewById(R.id.tv_cancel_1);
        okText = (TextView) findViewById(R.id.tv_ok);
        canTypeGroup = (RadioGroup) findViewById(R.id.rg_can_type);
        breakfastButton = (RadioButton) findViewById(R.id.rb_zaocan);
        lunchButton = (RadioButton) findViewById(R.id.rb_zhongcan);
        dinnerButton = (RadioButton) findViewById(R.id.rb_wancan);
        snackButton = (RadioButton) findViewById(R.id.rb_jiacan);

        foodNumberText = (TextView) findViewById(R.id.et_food_number);
        foodNameText = (TextView) findViewById(R.id.tv_food_name);
        foodWeightText = (TextView) findViewById(R.id.tv_food_weight);
        foodKcalText = (TextView) findViewById(R.id.tv_food_kcal);
        foodImage = (ImageView) findViewById(R.id.iv_food);
        unitText = (TextView) findViewById(R.id.tv_unit_1);

        kcalLayout = (RelativeLayout) findViewById(R.id.layout_food_kcal);
        kcalSumText = (TextView) findViewById(R.id.tv_food_kcal_1);
        weightSumText = (TextView) findViewById(R.id.tv_food_weight_1);
        healthLightText = (TextView) findViewById(R.id.tv_health_light_type);
        favoriteIcon = (ImageView) findViewById(R.id.iv_favorite);
        foodPicLayout = (RelativeLayout) findViewById(R.id.rlyFoodPic);
        //shopping
        shopping = (TextView) findViewById(R.id.tv_Shopping);

        // Unlike the other views, the picture layout is null-checked before wiring; a click on it
        // toggles the favourite.
        if(foodPicLayout != null){
            foodPicLayout.setOnClickListener(this);
        }
        UserPrefs userPrefs = UserPrefs.getInstance(context);
        // 尺子
        weightRuler = findViewById(R.id.ruler_weight);
        // Initial ruler setup uses 100 with the arguments 30 and 220 passed through
        // UnitFormatter.convertWeight for the user's preferences; updateUnitDisplay later replaces
        // these for each unit.
        weightRuler.setValue(100, UnitFormatter.convertWeight(userPrefs,30.0), UnitFormatter.convertWeight(userPrefs,220.0), 1);
        weightRuler.setOnValueChangeListener(new com.zkk.view.rulerview.RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // For grams the ruler value is truncated to an integer, so 152.7 shows as 152;
                // other units keep the fraction, so 2.5 stays 2.5.
                if (unitName != null && unitName.equals("克")) {
                    getFoodNumberText(KeyboardView.this).setText("" + (int) value);
                } else {
                    getFoodNumberText(KeyboardView.this).setText("" + value);
                }
                refreshCalory(KeyboardView.this);
            }
        });
        //设置图片选项
        glideOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        // Every change to the amount text recomputes the totals synchronously in afterTextChanged,
        // whether it comes from the keypad, the ruler, a unit switch or dismissal.
        foodNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCalory(KeyboardView.this);
            }
        });

        estimateLayout = (LinearLayout) findViewById(R.id.ll_gusuan);

        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);
        //shopping
        shopping.setOnClickListener(this);

        // Maps the checked meal button to canType. The snack button gives 0, not 4, and an unknown
        // id leaves canType unchanged.
        canTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_zaocan :
                        LogUtils.print("早餐~");
                        canType = 1;
                        break;
                    case R.id.rb_zhongcan :
                        LogUtils.print("中餐~");
                        canType = 2;
                        break;
                    case R.id.rb_wancan :
                        LogUtils.print("晚餐~");
                        canType = 3;
                        break;
                    case R.id.rb_jiacan :
                        LogUtils.print("加餐~");
                        canType = 0;
                        break;

                    default:
                        break;
                }
            }
        });

        keyboardRecycler = (RecyclerView) findViewById(R.id.recycler_view_1);


        estimateLayout.setOnClickListener(this);

        unitSelector = (AutoLocateHorizontalView)findViewById(R.id.recyleview);

//初始化键盘按键
        initKeyItems();
//初始化适配器
        initAdapter();
        initExtras();

        // Registered after initAdapter because keyboardAdapter is created there from the labels
        // initKeyItems built. This anonymous listener, not the view's own onKeyClick, is the one
        // handed to the adapter.
        keyboardAdapter.setOnKeyboardClickListener(new KeyboardAdapter.OnKeyboardClickListener() {
            @Override
            public void onKeyClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if(position == 9){//点击小数点
                    String num = foodNumberText.getText().toString().trim();
                    if(!num.contains((CharSequence) getDataList(KeyboardView.this).get(position))){
                        num += (String) getDataList(KeyboardView.this).get(position);
                        foodNumberText.setText(num);
                    }
                }else{
                    // Digits are blocked while the text is exactly 0, and the decimal point is
                    // added at most once. Pressing 0, then the point, then 5 gives 0.5, and a
                    // second point is ignored; a trailing point such as 1. still parses as 1.0 in
                    // calculateCalory.
                    if(!"0".equals(foodNumberText.getText().toString().trim())){//排除开头连着0的可能
                        foodNumberText.setText(foodNumberText.getText().toString().trim()+(String) getDataList(KeyboardView.this).get(position));
                    }
                }
            }

            @Override
            public void onDeleteClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                String num = foodNumberText.getText().toString().trim();
                if(num.length() > 0){
                num = num.substring(0,num.length()-1);
                foodNumberText.setText(num);
            }else{
                // Deleting from an empty field only sets a 0 hint and leaves the text empty. The
                // totals already show zero from the change that emptied the field.
                foodNumberText.setHint("0");
            }
            }
        });
    }
    /**
     * 功能描述：初始化键盘按键
     */
    public final void initKeyItems() {
        // Builds 12 labels for the 3-column grid: positions 0 to 8 are 1 to 9, 9 is the decimal
        // point, 10 is 0 and 11 is an empty label. Both key handlers depend on position 9 being
        // the decimal point.
        keyboardDatas = new ArrayList<>();
        int count = 12;
        for (int i = 0; i < count; i++) {
            if (i < 9) {// 1~9前9个按键
                keyboardDatas.add(String.valueOf(i + 1));
            } else if (i == 9) {//"." 第10个按键
                keyboardDatas.add(".");
            } else if (i == 10) {//0 第11个按键
                keyboardDatas.add("0");
            }else{
                keyboardDatas.add("");
            }
        }
    }
    /**
     * 功能描述：初始化 键盘按键适配器
     */
    public final void initAdapter()
    {
        // Three columns over the 12 labels give four rows.
        keyboardRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        keyboardAdapter = new KeyboardAdapter(getContext(), keyboardDatas);
        keyboardRecycler.setAdapter(keyboardAdapter);
    }
    @Override
    public View getItemView() {
        return null;
    }
    public final void initExtras() {
    }
    public void setOnKeyBoardClickListener(KeyboardAdapter.OnKeyboardClickListener listener)
    {
    }
    /**
     * Loads a food and an optional diary entry, resetting unitCalory and unitName first so that
     * values from a previous food do not linger. Nothing is drawn unless the bean and its obj are
     * both non-null. Each call builds a new unit adapter and a new selection listener.
     */
    public void showFoodDetail(final FoodDetailBean foodDetail,EatHistory eatHistory){
        detailEatHistory = eatHistory;
        foodDetailBean = null;
        this.foodDetailBean = foodDetail;
        unitCalory = 0;
        unitName = "";
        LogUtils.print("**foodDetailBean****" + this.foodDetailBean);
        if(this.foodDetailBean != null && this.foodDetailBean.getObj() != null){
            if(!TextUtils.isEmpty(this.foodDetailBean.getObj().getCalory())){
                // Normalises calories to 100 grams: a calory of 104 for a weight of 200 gives 104
                // / 200 * 100 = 52. The weight must parse as a number whenever calory is present,
                // and a zero weight gives an infinite or NaN result.
                unitCalory = Float.parseFloat(this.foodDetailBean.getObj().getCalory()) /Float.parseFloat(this.foodDetailBean.getObj().getWeight())* 100;
            }

            HistoryUtils.setLightBackground(getContext(),healthLightText,foodDetail.getObj().getHealth_light()); //健康型号
            // Header labels start at the 100-gram reference, matching unitCalory.
            weightSumText.setText("100克");
            foodWeightText.setText("100克");
            foodKcalText.setText(String.format(Locale.UK,"%.1f",unitCalory)+"千卡");
            kcalSumText.setText( String.format(Locale.UK,"%.1f", unitCalory)+ "千卡");//千卡
            foodNameText.setText(this.foodDetailBean.getObj().getName());
            Glide.with(getContext()).load(this.foodDetailBean.getObj().getThumb_image_url()).apply(glideOptions).into(foodImage);

            // Builds the gram unit with an eat weight of 100 and calories per 100 g. For the
            // example above, updateUnitDisplay then shows 100 and calculateCalory gives 100 * (52
            // / 100) = 52.
            final FoodDetailBean.ObjBean.UnitsBean unitsBean1 = new FoodDetailBean.ObjBean.UnitsBean();
            unitsBean1.setUnit("克");
            unitsBean1.setWeight(100f);// 重量克数
            unitsBean1.setCalory(unitCalory);
            unitsBean1.setEat_weight(100);

            // The food's own unit list is used directly, and the gram unit is inserted at its
            // index 0, so selector position 0 is grams. A missing list becomes a new one holding
            // only the gram unit.
            units = this.foodDetailBean.getObj().getUnits();
            if(units == null){
                units = new ArrayList<>();
            }
            //放在首位
            units.add(0,unitsBean1);
            //默认显示第一个
            if(units != null && !units.isEmpty()){

                unitAdapter = new UnitAdapter(getContext(),units,unitSelector);
                LogUtils.print("**unitList**" + units);
                LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                unitSelector.setLayoutManager(layoutManager);
                // Reset for each food. isFirstShow becomes true only if the diary entry's unit
                // name is found in units, and that index becomes the selector's start.
                isFirstShow = false;
                int unitpostion = 0;
                shouNum = 0;
                //饮食记录跳转
                if(detailEatHistory != null){
                     // The first unit whose name equals the entry's unit wins, and the entry's
                     // unit must be non-null here. If nothing matches, the start stays at the gram
                     // unit and default values are shown.
                     unit = detailEatHistory.getUnit();
                     for(int i=0;i<units.size();i++){
                         if(unit.equals(units.get(i).getUnit())){
                             unitpostion = i;
                             isFirstShow = true;
                             break;
                         }
                     }
                }
                LogUtils.print("###unitPos="+unitpostion);
                unitSelector.setInitPos(unitpostion);
                unitSelector.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
                    @Override
                    public void onSelectedPositionChanged(int position) {
                        LogUtils.print("****position***"+position +" isFirstShow = " + isFirstShow+ " shouNum = " +shouNum);
                        // The callback position indexes units directly, so it must stay within the
                        // list the adapter was built from.
                        if(getUnits(KeyboardView.this) != null && !getUnits(KeyboardView.this).isEmpty()){
                            FoodDetailBean.ObjBean.UnitsBean unitsBean = (FoodDetailBean.ObjBean.UnitsBean) getUnits(KeyboardView.this).get(position);
                            applyUnit(KeyboardView.this,unitsBean, isFirstShow);

                            // Saved diary values apply to the first two callbacks. The first runs
                            // with shouNum 0; the second finds shouNum 1 and clears isFirstShow
                            // after applying, so the third and later selections show defaults.
                            if(shouNum == 1 && isFirstShow == true){
                                if(getEatHistory(KeyboardView.this) != null){
                                    isFirstShow = false;
                                }
                            }
                            shouNum +=1;
                        }

                    }
                });
                unitSelector.setAdapter(unitAdapter);
                unitAdapter.notifyDataSetChanged();


            }
        }
    }
    /**
     * Copies a unit's name, eat weight and calories into the shared fields, then fills the amount
     * field, the ruler and the totals. Writing foodNumberText fires the watcher, so
     * calculateCalory runs before the total lines that follow, and those later writes are what
     * stays on screen. Any exception is logged and can leave the display partly updated.
     */
    public final void updateUnitDisplay(FoodDetailBean.ObjBean.UnitsBean unitsBean,boolean isFirstShow1){
        if(unitsBean != null){
            try {
                LogUtils.print("**unitsBean***" +unitsBean);
                unitName = unitsBean.getUnit();
                //显示该单位代表后面的数字
                 unitWeight = unitsBean.getEat_weight();
                unitCalory = unitsBean.getCalory();// 换算热量
                double defaultValue = unitsBean.getAmount();
                unitText.setText(unitName);

                if(detailEatHistory != null){
                    LogUtils.debug("detailEatHistory = "+detailEatHistory.toString());
                }

                if(isFirstShow1 == false){
                    if (!unitName.equals("克")){
                        // The default amount for a non-gram unit comes from the unit and is capped
                        // at 100, so 250 becomes 100; the ruler is then given 0, 100 and 0.5.
                        if (defaultValue > 100) {
                            defaultValue = 100;
                        }
                        foodNumberText.setText(String.valueOf(defaultValue));
                        //设置尺子的值
                        weightRuler.setValue((float) defaultValue, 0, 100, 0.5f);
                    }else {
                        // For grams the field shows one unit's weight, which is 100.0 for the gram
                        // unit, and the ruler value is capped at 1000.
                        foodNumberText.setText(String.valueOf(unitWeight));//这里显示一个单位的重量
                        //设置尺子的值
                        weightRuler.setValue((float) (unitWeight > 1000 ? 1000 : unitWeight), 0, 1000, 1);
                    }
                    //千卡
                    String kcalSum = String.format(Locale.UK,"%.1f",unitCalory)+"千卡";
                    // These totals describe one unit: calories to one decimal place and the weight
                    // truncated to whole grams.
                    String weightSum = String.valueOf((int) unitWeight)+"克";
                    kcalSumText.setText(kcalSum);
                    weightSumText.setText(weightSum);

                }else{

                    //饮食记录数据
                    if (!unitName.equals("克")){
                        // For a non-gram diary entry, its eat weight is used as the unit count,
                        // and the gram total is that count times unitWeight. Two units of 150 g
                        // show 300.0克, while the calories come from the saved text unchanged.
                        if(detailEatHistory != null){
                            String kcal = detailEatHistory.getEatCalory();
                            float weight123 = detailEatHistory.getEatWeight();
                            foodNumberText.setText(String.valueOf(weight123));
                            //设置尺子的值
                            weightRuler.setValue(weight123, 0, 100, 0.5f);
                            //显示数据
                            kcalSumText.setText(kcal+"千卡");
                            weightSumText.setText(String.valueOf(weight123*unitWeight)+"克");

                        }else{
                            // Without a diary entry, the uncapped default amount is shown, with
                            // one unit's calories and weight as the totals.
                            foodNumberText.setText(String.valueOf(defaultValue));
                            weightRuler.setValue((float) defaultValue, 0, 100, 0.5f);
                            kcalSumText.setText(unitCalory+"千卡");
                            weightSumText.setText(unitWeight+"克");

                        }

                    }else {
                        // A gram diary entry shows its saved weight and calories. The ruler is
                        // capped at 1000, so an entry of 1500 g shows 1500 in the field but 1000
                        // on the ruler.
                        if(detailEatHistory != null){
                            String kcal = detailEatHistory.getEatCalory();
                            int weight = detailEatHistory.getEatWeight();
                            foodNumberText.setText(String.valueOf(weight));
                            //设置尺子的值
                            weightRuler.setValue(weight > 1000 ? 1000 :weight, 0, 1000, 1);
                            kcalSumText.setText(kcal+"千卡");
                            weightSumText.setText(weight+"克");
                        }else{
                            foodNumberText.setText(String.valueOf(unitWeight));//这里显示一个单位的重量
                            //设置尺子的值
                            weightRuler.setValue((float) (unitWeight > 1000 ? 1000 : unitWeight), 0, 1000, 1);
                            //千卡
                            String kcalSum = String.format(Locale.UK,"%.1f",unitCalory)+"千卡";
                            String weightSum = String.valueOf((int) unitWeight)+"克";
                            kcalSumText.setText(kcalSum);
                            weightSumText.setText(weightSum);
                        }
                    }

                }

            }catch (Exception e){
                LogUtils.print("****e***"+e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据输入的数量刷新热量和重量
     */
    public final void calculateCalory() {
        // Reads the amount as typed and recomputes the totals from the shared unit fields. For
        // grams, 150 with unitCalory 52 gives 150 * 0.52 = 78.0 kcal and 150克. For another unit,
        // 2.5 with unitCalory 80 and unitWeight 150 gives 200.0 kcal and 375.0克. An empty field
        // shows 0.0千卡 and 0克, and unparsable text is logged and leaves the totals unchanged.
        String number = foodNumberText.getText().toString();
        LogUtils.debug("foodNumber = " + number);
        try {
            if (!TextUtils.isEmpty(number)) {
                float value = Float.valueOf(number);
                LogUtils.print("当前选中的单位：" + unitName + " unitCalory = " + unitCalory + " unitWeight = " + unitWeight);
                double kcalSum;
                if (unitName != null && unitName.equals("克")) {
                    kcalSum = MathHelper.round(value * (unitCalory / 100.0));
                    // The weight label for grams drops the fraction, so 150.7 shows 150克, while
                    // the calorie figure uses the full value.
                    weightSumText.setText(String.valueOf((int) value) + "克");
                } else {
                    double amount = value;
                    kcalSum = MathHelper.round(unitCalory * amount);
                    weightSumText.setText(String.format(Locale.UK, "%.1f", unitWeight * amount) + "克");
                }
                LogUtils.print("当前选中的单位：kcalSum = " + kcalSum);
                kcalSumText.setText(String.format(Locale.UK, "%.1f", kcalSum) + "千卡");
            } else {
                kcalSumText.setText(String.format(Locale.UK, "%.1f", 0.0) + "千卡");
                weightSumText.setText("0克");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.print("**Exception**" + e.getLocalizedMessage());
        }
    }

    /**
     * These static accessors and setters let the anonymous listeners in this class reach its
     * fields; each setter returns the value it stored.
     */
    public static String getUnitName(KeyboardView keyboardView){

        return keyboardView.unitName;
    }

    public static int setCanTypeValue(KeyboardView keyboardView, int canType){
        keyboardView.canType = canType;
        return canType;
    }

    public static List getDataList(KeyboardView keyboardView){
        return keyboardView.keyboardDatas;
    }

    public static List getUnits(KeyboardView keyboardView){
        return  keyboardView.units;
    }

    /**
     * Delegates to updateUnitDisplay; the unit selector's listener calls it.
     */
    public static void applyUnit(KeyboardView keyboardView,FoodDetailBean.ObjBean.UnitsBean unitsBean,boolean isFirstShow1) {
        keyboardView.updateUnitDisplay(unitsBean,isFirstShow1);
    }
    public static EatHistory getEatHistory(KeyboardView keyboardView){

        return keyboardView.detailEatHistory;
    }
    /**
     * Delegates to calculateCalory; both the ruler listener and the text watcher call it.
     */
    public static void refreshCalory(KeyboardView keyboardView){
        keyboardView.calculateCalory();


    }

    /**
     * Dispatches clicks from cancel, confirm, shopping, estimate, the kcal layout and the food
     * picture. The kcal layout only gets this listener once setCanType has run.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_cancel_1 : {
                LogUtils.print("取消");

                    dismissKeyboard();

                break;
            }
            case R.id.tv_ok : {
                LogUtils.print("****确认***");
                // Confirm reads the gram total back from weightSumText rather than the typed
                // amount, stripping g and 克. The listener therefore receives grams with the unit
                // 克; for example, 375.0克 becomes 375.0.
                if(foodDetailBean != null && foodDetailBean.getObj() != null){
                    String value = weightSumText.getText().toString();
                    if(value.contains("g")){
                        value = value.replace("g","");
                    }
                    if(value.contains("克")){
                        value = value.replace("克","");
                    }
                    float weight = 0;
                    if(!TextUtils.isEmpty(value)){
                        weight = Float.valueOf(value.trim());
                    }else{
                        weight = 0;
                    }
                    // A zero total or an empty label shows a prompt and returns without
                    // dismissing, leaving the panel open. With no food loaded, confirm skips this
                    // check and dismisses straight away.
                    if(weight > 0){
                        foodClickListener.onFoodConfirmed(okText,canType,weight,"克",""+foodDetailBean.getObj().getCode());
                    }else{
                        ToastUtils.show(getContext(),"请输入要摄入食物的量");
                        return;
                    }
                }
                // Marks the session as confirmed before dismissKeyboard so that the dismiss event
                // is posted. The analytics event is recorded afterwards, and it is also shown as a
                // toast when BaseApplication.isPushEnabled is set.
                confirmed = true;
                dismissKeyboard();
                MobclickAgent.onEvent(getContext(),getContext().getString(R.string.ST117_food_Pop_ups_confirm));
                if(BaseApplication.isPushEnabled){
                    ToastUtils.showEvent(getContext(),getContext().getString(R.string.ST117_food_Pop_ups_confirm));
                }
                break;
            }
            //加入购物车
            case R.id.tv_Shopping : {
                // Shopping only notifies the listener and records an analytics event; the panel
                // stays open.
                if(foodClickListener != null) {
                    foodClickListener.onShoppingClick();
                }
                String trackId = "ST56_MY_GOTO_SHOPPING_COUNT";
                MobclickAgent.onEvent(getContext(),trackId);
                if(BaseApplication.isPushEnabled){
                    ToastUtils.showEvent(getContext(),trackId);
                }
                break;
            }
            case R.id.ll_gusuan:{
                LogUtils.print("估算");
                // Opens FoodEstimateActivity from the view's context with no extras.
                Intent intent = new Intent(getContext(), FoodEstimateActivity.class);
                getContext().startActivity(intent);
                break;
            }
            case R.id.layout_food_kcal:
                    // Opens the food detail screen only when kcalClickable is set and a food is
                    // loaded, passing the food code, an empty diet number and the food's reference
                    // weight.
                    if(kcalClickable){
                        if(foodDetailBean != null && foodDetailBean.getObj() != null){
                            FoodDetailBean.ObjBean foodBean = foodDetailBean.getObj();

                                Intent intent = new Intent(getContext(), FoodDetailActivity.class);
                                intent.putExtra("FOOD_DETAIL",foodBean.getCode());
                                intent.putExtra("DIET_NUMBER","");
                                intent.putExtra("FOOD_WEIGHT",foodBean.getWeight());
                                getContext().startActivity(intent);
                        }
                    }
                    break;
            case  R.id.rlyFoodPic :
                    setFavoriteState();
                    break;
            default :
                break;
        }

    }
    /**
     * Toggles the favourite on the server for the loaded food and the current uid; nothing is sent
     * when no food is loaded. A response obj of 0 means the food is now a favourite, matching how
     * refreshFavoriteIcon reads collection status 0, and each outcome posts its own EventBus
     * string. A false-status response only logs, and a network error shows a toast; neither
     * changes flagFavorite or the icon.
     */
    public final void setFavoriteState(){
        LogUtils.debug("###setFavoriteState()");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userInfoId", userManager.getUid() );
        if(foodDetailBean != null){
            params.put("foodId",String.valueOf(foodDetailBean.getObj().getId()) );


            NutritionApi.postRequestDirect(ApiUrls.SET_FAVORITE_STATE, params, new JsonResponseCallback<SetFavoriteStateBean>(SetFavoriteStateBean.class) {
                @Override
                public void onError(Call task, Exception e, int responseErrorCode) {
                    LogUtils.print("###onError(): e="+e.toString());
                    Context context = KeyboardView.this.getContext().getApplicationContext();
                    String strError = context.getResources().getString(R.string.NetError);
                    ToastUtils.show(context, strError);
                }

                @Override
                public void onResponse(SetFavoriteStateBean response, int responseErrorCode) {
                    if(response != null && response.isStatus()){
                        LogUtils.print("###onResponse(): response response.getObj()="+response.getObj());
                        final Context context = KeyboardView.this.getContext().getApplicationContext();
                        if(response.getObj() == 0){
                            flagFavorite = true;
                            ToastUtils.show(context, "收藏成功");
                            EventBus.getDefault().post("EVENT_STRING_OF_SET_FAVORITE_SUCCESS");
                        }else{
                            flagFavorite = false;

                            ToastUtils.show(context, "取消成功");
                            EventBus.getDefault().post("EVENT_STRING_OF_SET_FAVORITE_FAILED");
                        }
                        // Setting confirmed makes the next dismiss post its event, even when the
                        // panel is then cancelled.
                        setFavoriteIcon(flagFavorite);
                        confirmed = true;
                    }else{
                        LogUtils.print("###onResponse(): response error");
                    }
                }
            });
        }

    }

    /**
     * 功能描述: 根据食物的收藏状态刷新收藏图标
     *
     */
    public void refreshFavoriteIcon(){
        // Starts a favourite session: confirmed is cleared, and a collection status of 0 selects
        // the favourite icon. With no food loaded, it only clears confirmed.
        confirmed = false;
        if(favoriteIcon != null && foodDetailBean != null){
            boolean flag = false;
            int status = foodDetailBean.getObj().getCollectionStatus();
            LogUtils.print("###show(): status="+status);
            if(status == 0){
                flag = true;
            }

            flagFavorite = flag;
            setFavoriteIcon(flagFavorite);
            LogUtils.print("###show(): flagFavorite="+flagFavorite);

        }
    }

    /**
     * 设置收藏图标
     * @param flag
     */
    public void setFavoriteIcon(boolean flag){
        // The first resource is shown for a favourite and the second otherwise; favoriteIcon must
        // be non-null here.
        if(flag){
            favoriteIcon.setImageResource(R.mipmap.food_btn_collection_h);
        }else{
            favoriteIcon.setImageResource(R.mipmap.food_btn_collection_n);
        }
    }
    public static boolean isFlagFavorite(KeyboardView keyboardView){

        return keyboardView.flagFavorite;
    }
    public static boolean setFlagFavoriteValue(KeyboardView keyboardView,boolean value){
        keyboardView.flagFavorite =value;

        return keyboardView.flagFavorite;
    }
    public static boolean setConfirmed(KeyboardView keyboardView,boolean value){
        keyboardView.confirmed = value;

        return keyboardView.confirmed;
    }

    /**
     * 功能描述: 隐藏自定义键盘
     *
     */
    public void dismissKeyboard(){
        // Resets the per-food state so that a later showFoodDetail starts clean; unitName keeps
        // its last value. Clearing the amount fires the watcher, which sets the totals to zero
        // before the listener's onDismiss runs.
        unitCalory =0;
        foodDetailBean =null;
        unitWeight =0;
        if (unitSelector != null){
            unitSelector.clearOnScrollListeners();
            unitSelector.clearAnimation();
        }
        foodNumberText.setText("");
        foodClickListener.onDismiss();
        // The dismiss event is posted only after a confirm or a favourite change since the last
        // refreshFavoriteIcon. Plain cancel posts nothing.
        if(confirmed) {
            EventBus.getDefault().post("EVENT_STRING_OF_KEYBOARD_VIEW_DISMISS");
        }
    }

    /**
     * Callbacks to the host. onFoodConfirmed receives the meal type, the gram amount, the unit 克
     * and the food code as text.
     */
    public interface FoodClickListener{
        void onFoodConfirmed(View view, int canType, float amount, String unit, String code);//确认

        void onDismiss();//取消

        void onShoppingClick();//加入购物车
    }
    public void setOnFoodClickListener(FoodClickListener foodClickListener){
        this.foodClickListener = foodClickListener;
    }

    public static TextView getFoodNumberText(KeyboardView keyboardView){

        return keyboardView.foodNumberText;
    }

    public void setFlagFavorite(boolean flag) {
        flagFavorite = flag;
    }

    public void setUnit(String unit){
        this.unit = unit;
    }
    public String getUnit(){
        return unit == null?"" : unit;
    }

    /**
     * Stores canType and checks the matching button, which fires the group listener again. Any
     * value outside 1 to 3 checks snack, and its listener sets canType to 0. So setCanType(5) ends
     * at 0, unless snack was already checked; then no change fires and 5 remains. This method also
     * wires the kcal layout's click handler.
     */
    public void setCanType(int canType){
        this.canType = canType;
        kcalLayout.setOnClickListener(this);

        if(canType == 1){
            breakfastButton.setChecked(true);
        }else if(canType == 2){
            lunchButton.setChecked(true);
        }else if(canType == 3){
            dinnerButton.setChecked(true);
        }else{
            snackButton.setChecked(true);
        }
    }



}
