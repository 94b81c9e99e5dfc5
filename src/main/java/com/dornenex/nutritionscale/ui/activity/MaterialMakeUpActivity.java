/*
 * Shows how to prepare one food. It reads the food code, image URL, diet number and name from the
 * launching intent, fills the title bar and requests the recipe from the server. The reply arrives
 * on a static Handler that holds the activity weakly. That handler passes a successful RecipeBean
 * to loadFoodDetail, which fills the picture, ingredient line, step list and tips, or shows a
 * toast on failure. The share button reuses the same intent values, and onDestroy empties the
 * handler's queue.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodMakeupAdapter;
import com.dornenex.nutritionscale.adapter.FoodMakeupMethodAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.RecipeBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ShareUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * material Make Up
 *
 */
public class MaterialMakeUpActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_right)
    TextView tv_right;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;

    @Bind(R.id.ivFoodPic)
    ImageView ivFoodPic;

    @Bind(R.id.tvFoodName)
    TextView tvFoodName;

    @Bind(R.id.tvTips)
    TextView tvTips;

    @Bind(R.id.oRVFoodMakeup)
    RecyclerView oRVFoodMakeup;

    @Bind(R.id.tv_main_ingredient)
    TextView tvMainIngredient;

    @Bind(R.id.oRVFoodMakeupMethod)
    RecyclerView oRVFoodMakeupMethod;


    private FoodMakeupAdapter makeupAdapter;
    private FoodMakeupMethodAdapter methodAdapter;

    private String foodCode;
    private String foodImage;
    private String dietNumber;
    private String foodName;

    private RequestOptions mRequestOptions;

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
        // Decoding as RGB_565 uses two bytes per pixel instead of four, one drawable serves as
        // both placeholder and error image, and with no disk cache the picture is fetched again on
        // each load.
        mRequestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // A missing extra leaves its field null, and the value is then passed unchanged to the
        // request, the share call and Glide.
        foodCode = getIntent().getStringExtra("FOOD_DETAIL");
        foodImage = getIntent().getStringExtra("FOOD_IMAGE");
        dietNumber = getIntent().getStringExtra("DIET_NUMBER");
        foodName = getIntent().getStringExtra("FOOD_NAME");

        LogUtil.e("*****foodCode***"+foodCode+"***foodImage***"+foodImage+"***dietNumber**"+dietNumber+"***foodName***"+foodName);

        tvFoodName.setText(foodName);

        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.share);
        tv_title.setText(R.string.material);


        // Both lists opt out of nested scrolling with an enclosing scrolling parent, and fixed
        // size tells RecyclerView its own size does not depend on adapter contents.
        oRVFoodMakeup.setHasFixedSize(true);
        oRVFoodMakeup.setNestedScrollingEnabled(false);

        oRVFoodMakeupMethod.setHasFixedSize(true);
        oRVFoodMakeupMethod.setNestedScrollingEnabled(false);

        getFoodMakeup(foodCode, dietNumber);
    }

    @Override
    protected void init() {
        ActivityManagers.getInstance().pushActivity(this);
    }

    @OnClick({R.id.layout_back, R.id.layout_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;

            // The share title is built from the food name, and the link from
            // CommonData.shareFoodData with the same code and diet number used for the recipe
            // request; the picture is the image URL extra.
            case R.id.layout_right:
                ShareUtil.getInstance().showShareWindow(this, foodName + "的食物详情", CommonData.shareFoodData(foodCode, dietNumber), "新时代营养饮食健康观--倡导者", foodImage);
                break;
        }
    }

    @Override
    protected void setListeners() {

    }

    /**
     * A field initializer, so the handler already exists when findViews passes it to DataTask.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);


    /**
     * The request carries the food code, the diet number and the stored login token; DataTask is
     * given the handler to post its reply to.
     */
    private void getFoodMakeup(String code, String dietNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("dietNumber", dietNumber);
        map.put("token", settingManager.getToken());
        DataTask.getFoodRecipe(CommonData.GET_FOOD_RECIPE_DATA, map, mHandler);
    }

    /**
     * The WeakReference keeps a pending reply from holding a closed activity in memory; a reply
     * arriving after the activity is collected or finishing is dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<MaterialMakeUpActivity> ref;

        PreviewHandler(MaterialMakeUpActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MaterialMakeUpActivity activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                // Code 1092 carries a RecipeBean in msg.obj; a null object is ignored silently.
                case 1092:
                    // 成功
                    RecipeBean recipeBean = (RecipeBean) msg.obj;
                    if (recipeBean != null) {
                        activity.loadFoodDetail(recipeBean);
                    }
                    break;

                case 1093:
                    // 失败
                    ToastUtil.show(activity, "暂无该食物做法，数据持续更新中...");
                    break;
            }
        }
    }

    /**
     * Returns without changes when the step list field is null, and does nothing when the response
     * has no obj.
     */
    private void loadFoodDetail(RecipeBean recipeBean) {
        if (oRVFoodMakeupMethod == null) {
            return;
        }
        LogUtil.e("****recipeBean***" + recipeBean);
        RecipeBean.ObjBean obj = recipeBean.getObj();
        if (obj != null) {
            // The picture comes from the intent's image URL, not from the recipe response.
            Glide.with(this).load(foodImage).apply(mRequestOptions).into(ivFoodPic);

            // 加载主料
            if (obj.getCondiments() != null && !obj.getCondiments().isEmpty()) {
                // Condiments are joined with the separator only between entries, e.g.
                // ["a","b","c"] gives "a、b、c" and a single entry gives just that entry; a null or
                // empty list leaves the text unchanged.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < obj.getCondiments().size(); i++) {
                    stringBuilder.append(obj.getCondiments().get(i));
                    if (i < obj.getCondiments().size() - 1) {
                        stringBuilder.append("、");
                    }
                }
                tvMainIngredient.setText(stringBuilder.toString());
            }

            // 加载做法
            if (obj.getRecipe_steps() != null && !obj.getRecipe_steps().isEmpty()) {
                // The adapter and layout manager are created on the first non-empty step list
                // only; later responses pass their steps to setData instead.
                if (methodAdapter == null) {
                    methodAdapter = new FoodMakeupMethodAdapter(this, obj.getRecipe_steps());
                    oRVFoodMakeupMethod.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    oRVFoodMakeupMethod.setAdapter(methodAdapter);
                } else {
                    if (methodAdapter != null) {
                        methodAdapter.setData(obj.getRecipe_steps());
                    }
                }
            }

            // 加载滴贴士
            tvTips.setText(obj.getTips());
        }
    }


    @Override
    protected void onDestroy() {
        // Queued replies are discarded before super.onDestroy; a reply posted later is still
        // filtered by the weak reference and isFinishing check.
        if (mHandler != null) {
            mHandler.removeMessages(1092);
            mHandler.removeMessages(1093);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_make_up;
    }
}
