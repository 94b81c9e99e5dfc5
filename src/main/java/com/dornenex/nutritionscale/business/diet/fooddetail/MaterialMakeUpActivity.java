/*
 * Shows how to make one food: initViews reads the food code, diet number, image and name from the
 * launching intent, prepares the title bar and two lists, and asks NutritionApi for the recipe
 * with a RecipeHandler as callback. The handler forwards a success message to fillRecipe, which
 * loads the image, joins the condiments, fills the step list and sets the tips; on failure it
 * shows a toast instead. foodImage is shared state: the intent value can be replaced from the
 * response and is later passed to the share dialog. onDestroy empties the handler's queue and
 * drops the handler.
 */
package com.dornenex.nutritionscale.business.diet.fooddetail;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodMakeupAdapter;
import com.dornenex.nutritionscale.adapter.FoodMakeupMethodAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.RecipeBean;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ApiUrls;
import unnamed.EventBusHelper;
import com.bumptech.glide.Glide;
import unnamed.LogUtil;
import unnamed.NutritionApi;
import unnamed.ShareManager;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class MaterialMakeUpActivity extends BaseActivity {

    @Bind(R.id.tvTips)
    public TextView tvTips;

    @Bind(R.id.tv_title)
    public TextView tv_title;

    @Bind(R.id.tv_right)
    public TextView tv_right;
    @Bind(R.id.ivFoodPic)
    public ImageView ivFoodPic;

    @Bind(R.id.tvFoodName)
    public TextView tvFoodName;

    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    public ImageView iv_right_icon;
    @Bind(R.id.oRVFoodMakeup)
    public RecyclerView oRVFoodMakeup;
    @Bind(R.id.oRVFoodMakeupMethod)
    public RecyclerView oRVFoodMakeupMethod;
    @Bind(R.id.tv_main_ingredient)
    public TextView tvMainIngredient;

    public String foodImage;
    public String dietNumber;
    //商品编码
    public String foodCode;
    public String foodName;

    public FoodMakeupAdapter makeupAdapter;
    public FoodMakeupMethodAdapter makeupMethodAdapter;
    public RequestOptions requestOptions;
    /**
     * Created with the activity itself; it holds only a weak reference, so pending replies do not
     * keep a closed screen in memory.
     */
    public RecipeHandler handler = new RecipeHandler(this);


    @Override
    public int getLayoutId2() {
        return R.layout.activity_material_make_up;
    }

    @Override
    public void initViews() {
        // Binding must come first: every view field used below is null until ButterKnife fills it.
        ButterKnife.bind(this);
        // RGB_565 uses two bytes per pixel instead of four and drops transparency; with
        // DiskCacheStrategy.NONE nothing is written to Glide's disk cache.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // Must run before the name is shown and before requestRecipe, since it fills foodName,
        // foodCode and dietNumber.
        initExtra();

        tvFoodName.setText(foodName);

        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.share);

        tv_title.setText(R.string.material);


        oRVFoodMakeup.setHasFixedSize(true);        //固定大小
        oRVFoodMakeup.setNestedScrollingEnabled(false);

        oRVFoodMakeupMethod.setHasFixedSize(true);        //固定大小
        oRVFoodMakeupMethod.setNestedScrollingEnabled(false);


        requestRecipe(foodCode,dietNumber);

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        EventBusHelper.getInstance().register(this);
    }

    private void initExtra() {
        foodCode = this.getIntent().getStringExtra("FOOD_DETAIL");
        foodImage = this.getIntent().getStringExtra("FOOD_IMAGE");
        dietNumber = this.getIntent().getStringExtra("DIET_NUMBER");
        foodName = this.getIntent().getStringExtra("FOOD_NAME");

        LogUtil.d("*****foodCode***" + foodCode +
                "***foodImage***" + foodImage + "***dietNumber**" + dietNumber +
                "***foodName***" + foodName);

    }

    /**
     * Each value, including the session token from settingManager, goes through StringUtils.encode
     * before being put in the map that getRecipe sends to RECIPE_URL.
     */
    public final void requestRecipe(String code, String dietNumber) {
        Map<String, String> params = new HashMap<>();

        params.put("code", StringUtils.encode(code));
        params.put("dietNumber", StringUtils.encode(dietNumber));

        params.put("token", StringUtils.encode(settingManager.getToken()));


        NutritionApi.getRecipe(ApiUrls.RECIPE_URL, params, handler);

    }

    public static class RecipeHandler extends Handler {
        public WeakReference<MaterialMakeUpActivity> activityRef;

        public RecipeHandler(MaterialMakeUpActivity act) {
            activityRef = new WeakReference<MaterialMakeUpActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected or finishing activity means the screen is gone, so the message is
            // dropped before any view is touched.
            final MaterialMakeUpActivity act = activityRef.get();
            if (act == null || act.isFinishing()) {
                return;
            }


            switch (msg.what) {
                case Constant.GET_FOOD_RECIPE_SUCCESS: // recipe loaded
                    RecipeBean data = (RecipeBean) msg.obj;
                    // A success message without a RecipeBean object changes nothing.
                    if (data != null) {
                        onRecipeLoaded(act, data);
                    }
                    break;

                case Constant.GET_FOOD_RECIPE_FAIL: // no recipe data
                    ToastUtils.show(act, "暂无该食物做法，数据持续更新中...");
                    break;
            }

        }
    }

    public static void onRecipeLoaded(MaterialMakeUpActivity activity, RecipeBean recipeBean) {
        activity.fillRecipe(recipeBean);
    }

    public final void fillRecipe(RecipeBean recipeBean) {
        // A null list field means the views are not bound, so nothing is filled.
        if (oRVFoodMakeupMethod == null) {
            return;
        }
        LogUtil.d("****recipeBean***" + recipeBean);
        RecipeBean.ObjBean objBean = recipeBean.getObj();
        if (objBean == null) {
            return;
        }
        // foodImage is set from the response's image_url with the intent's image as the other
        // candidate, and the share action later uses this stored value.
        foodImage = StringUtils.firstNonEmpty(objBean.getImage_url(), foodImage);
        Glide.with(this).load(foodImage).apply(requestOptions)
                .into(ivFoodPic);
        if (objBean.getCondiments() != null && !objBean.getCondiments().isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            // The separator goes only between items: condiments [salt, oil, sugar] give i = 0 and
            // 1 appending 、 while i = 2 is last, so the text is salt、oil、sugar. With no condiments
            // the label keeps its previous text.
            for (int i = 0; i < objBean.getCondiments().size(); i++) {
                stringBuilder.append(objBean.getCondiments().get(i));
                if (i < objBean.getCondiments().size() - 1) {
                    stringBuilder.append("、");
                }
            }
            tvMainIngredient.setText(stringBuilder.toString());
        }

        if (objBean.getRecipe_steps() != null && !objBean.getRecipe_steps().isEmpty()) {
            // The first reply creates the adapter and attaches a vertical layout manager; later
            // replies only pass the new steps to setData, so the list is not rebuilt. An empty or
            // null step list leaves any earlier steps shown.
            if (makeupMethodAdapter == null) {
                makeupMethodAdapter = new FoodMakeupMethodAdapter(this, objBean.getRecipe_steps());
                oRVFoodMakeupMethod.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
                oRVFoodMakeupMethod.setAdapter(makeupMethodAdapter);
            } else {
                if (makeupMethodAdapter != null) {
                    makeupMethodAdapter.setData(objBean.getRecipe_steps());
                }
            }
        }

        tvTips.setText(objBean.getTips());

    }


    @OnClick({R.id.layout_right, R.id.layout_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_right:
                {
                    // The share uses the intent's food name and the image that fillRecipe may have
                    // replaced, with a link built from the food code and diet number.
                    String title = foodName + "的食物详情";
                    String content = ApiUrls.buildShareUrl(foodCode, dietNumber);
                    String share = "新时代营养饮食健康观--倡导者";

                    ShareManager.getInstance().showShareDialogDirect(this, title,
                            content, share, foodImage);
                }

                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // removeCallbacksAndMessages(null) clears everything queued on this handler, including the
        // two message types removed just before it.
        if (handler != null) {
            handler.removeMessages(Constant.GET_FOOD_RECIPE_SUCCESS);
            handler.removeMessages(Constant.GET_FOOD_RECIPE_FAIL);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
