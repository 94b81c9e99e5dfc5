/*
 * Shows a food's ingredients, cooking steps and tips, and lets the user share the food. findViews
 * reads the food code, image URL, diet number and name from the intent, binds the views, sets up
 * the title bar and requests the recipe. The reply arrives as a Message to PreviewHandler, which
 * passes the RecipeBean to loadFoodDetail to fill the two lists. The right tap area opens a bottom
 * sheet whose buttons share the same title, link and image to one of four platforms. onDestroy
 * closes any open sheet and drops pending handler messages.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.os.Handler;
import android.os.Message;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.FoodMakeupAdapter;
import com.dornenex.nutritionscale.adapter.FoodMakeupMethodAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.entity.RecipeBean;
import com.dornenex.nutritionscale.nettask.DataTask;
import com.dornenex.nutritionscale.ui.BaseActivity;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import unnamed.ActivityNavigator;
import com.dornenex.nutritionscale.utils.ShareUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.mob.MobSDK;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * 描述：原材料详情
 */

public class MaterialMakeUpActivity extends BaseActivity implements  PlatformActionListener{


    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ivFoodPic)
    ImageView ivFoodPic;
    @Bind(R.id.tvFoodName)
    TextView tvFoodName;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.oRVFoodMakeup)
    ObservableRecyclerView oRVFoodMakeup;
    @Bind(R.id.oRVFoodMakeupMethod)
    ObservableRecyclerView oRVFoodMakeupMethod;

    /**
     * Passed to DataTask as the reply target; it holds the activity only weakly, so a slow request
     * does not keep a closed screen alive.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);

    /**
     * Each adapter is built on the first non-empty result and reused through setData afterwards.
     */
    private FoodMakeupAdapter makeupAdapter;
    private FoodMakeupMethodAdapter methodAdapter;

    /**
     * Read once from the intent in findViews and used by both the recipe request and every share
     * action; a missing extra stays null in both places.
     */
    private String foodCode;
    private String foodImage;
    private String dietNumber;
    private String foodName;


    /**
     * Holds only the most recently opened share sheet, so onDestroy can dismiss just that one.
     */
    private BottomSheetDialog bottomSheet;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_make_up;
    }

    @Override
    protected void findViews() {
        // Binding has to come first, because the view fields stay null until ButterKnife fills
        // them and every line below uses them.
        ButterKnife.bind(this);
        foodCode = getIntent().getStringExtra("FOOD_DETAIL");
        foodImage = getIntent().getStringExtra("FOOD_IMAGE");
        dietNumber = getIntent().getStringExtra("DIET_NUMBER");
        foodName = getIntent().getStringExtra("FOOD_NAME");

        LogUtil.e("*****foodCode***"+foodCode+"***foodImage***"+foodImage+"***dietNumber**"+dietNumber+"***foodName***"+foodName);

        tvFoodName.setText(foodName);


        // The shared title bar is adapted here: the back icon is shown, the right icon is hidden,
        // and the right text becomes the share label.
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.share);
        tv_title.setText(R.string.material);

        // Nested scrolling is turned off for both lists, and fixed size tells RecyclerView that
        // adapter changes do not alter the list's own size.
        oRVFoodMakeup.setHasFixedSize(true);
        oRVFoodMakeup.setNestedScrollingEnabled(false);
        oRVFoodMakeupMethod.setHasFixedSize(true);
        oRVFoodMakeupMethod.setNestedScrollingEnabled(false);

        //获取原料数据
        getFoodMakeup(foodCode,dietNumber);

    }

    @Override
    protected void init() {
        ActivityManagers.getInstance().pushActivity(this);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Handles both tap areas; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.layout_back,R.id.layout_right})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.layout_back:
                ActivityNavigator.finishWithTransition(this);
                break;

            case R.id.layout_right:
                showPopupWindow();
                break;
        }
    }


    /**
     * Sends the code, the diet number and the stored token. Nothing is returned: the result is
     * posted later to mHandler, so loadFoodDetail runs on the main thread after this method has
     * returned.
     */
    private void getFoodMakeup(String foodCode,String dietNumber) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("code",foodCode);
        params.put("dietNumber",dietNumber);
        params.put("token",settingManager.getToken());
        DataTask.getInstance(MobSDK.getContext()).getFoodRecipe(CommonData.GET_FOOD_RECIPE_DATA,params,mHandler);
    }

    /**
     * Does nothing when the reply has no obj. Otherwise the picture is taken from the intent's
     * image URL rather than from the reply, with img_zwt shown if loading fails. A null or empty
     * ingredient or step list leaves that list unchanged, so an earlier result stays visible. Tips
     * are set whenever obj exists, even when they are null.
     */
    private void loadFoodDetail(RecipeBean recipeBean){
        LogUtil.e("****recipeBean***"+recipeBean);
        RecipeBean.ObjBean objBean = recipeBean.getObj();
        if(objBean!=null){
            Glide.with(this).load(foodImage).error(R.mipmap.img_zwt).into(ivFoodPic);
            if (objBean.getCondiments() != null && !objBean.getCondiments().isEmpty()) {
                // The first result creates the adapter and attaches it; later results only swap in
                // new data.
                if (makeupAdapter == null) {
                    makeupAdapter = new FoodMakeupAdapter(this, objBean.getCondiments());
                    oRVFoodMakeup.setAdapter(makeupAdapter);
                }else if (makeupAdapter != null) {
                    makeupAdapter.setData(objBean.getCondiments());
                }
            }
            if (objBean.getRecipe_steps() != null && !objBean.getRecipe_steps().isEmpty()) {
                if (methodAdapter == null) {
                    methodAdapter = new FoodMakeupMethodAdapter(this, objBean.getRecipe_steps());
                    oRVFoodMakeupMethod.setAdapter(methodAdapter);
                }else if (methodAdapter != null) {
                    methodAdapter.setData(objBean.getRecipe_steps());
                }
            }
            tvTips.setText(objBean.getTips());
        }
    }




    //显示分享窗口
    private void showPopupWindow() {

        //底部弹出显示
        bottomSheet = new BottomSheetDialog(this);
        // A new sheet is created on every tap and replaces the field. The buttons are looked up
        // from this layout below, so setContentView must come before those lookups.
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(R.layout.share_pop_window);
        bottomSheet.show();


        //微信好友
        TextView  mWeixin = (TextView)bottomSheet.findViewById(R.id.tvWeixihaoyou);
        // Each platform button sends the same title (the food name plus a fixed suffix), a link
        // built from foodCode and dietNumber, a fixed description and the intent image, then
        // closes the sheet.
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWechat(foodName+"的食物详情",  CommonData.shareFoodData(foodCode,dietNumber),"新时代营养饮食健康观--倡导者",foodImage,MaterialMakeUpActivity.this);
                bottomSheet.dismiss();
            }
        });

        //朋友圈
        TextView mPengyou = (TextView)bottomSheet.findViewById(R.id.tvPengyouquan);
        mPengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.sharepyq(foodName+"的食物详情",  CommonData.shareFoodData(foodCode,dietNumber),"新时代营养饮食健康观--倡导者",foodImage,MaterialMakeUpActivity.this);
                bottomSheet.dismiss();
            }
        });

        //QQ
        TextView  mQQ = (TextView)bottomSheet.findViewById(R.id.tvQQ);
        mQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQQ(foodName+"的食物详情",  CommonData.shareFoodData(foodCode,dietNumber),"新时代营养饮食健康观--倡导者",foodImage,MaterialMakeUpActivity.this);
                bottomSheet.dismiss();
            }
        });

        //微博
        TextView mweibo = (TextView)bottomSheet.findViewById(R.id.tvWeibo);
        mweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWeibo(foodName+"的食物详情",  CommonData.shareFoodData(foodCode,dietNumber),"新时代营养饮食健康观--倡导者",foodImage,MaterialMakeUpActivity.this);
                bottomSheet.dismiss();
            }
        });

        //取消按钮
        TextView mCancel = (TextView) bottomSheet.findViewById(R.id.tvCancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
    }

    /**
     * These callbacks report a share's outcome with a toast: success here, failure in onError and
     * cancellation in onCancel. The platform and action code are ignored.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtil.show(this,"分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtil.show(this,"分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.show(this,"取消分享");
    }

    /**
     * Static and weakly referencing the activity, so a pending message cannot pin it in memory;
     * messages that arrive after the activity is gone or finishing are dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<MaterialMakeUpActivity> ref;

        PreviewHandler(MaterialMakeUpActivity act) {
            ref = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            MaterialMakeUpActivity act = ref.get();
            if (act != null && !act.isFinishing()) {
                // Only the two codes below are handled, and any other what is ignored. For 1092
                // the cast assumes obj is a RecipeBean, and a null obj is skipped.
                switch (msg.what) {
                    // 食谱数据获取成功
                    case 1092:
                        RecipeBean recipeBean = (RecipeBean) msg.obj;
                        if (recipeBean != null) {
                            act.loadFoodDetail(recipeBean);
                        }
                        break;
                    // 食谱数据获取失败
                    case 1093:
                        Toast.makeText(act,"暂无该食物做法，数据持续更新中...",Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to the activity's
        // window.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(1092);
            mHandler.removeMessages(1093);
            // removeCallbacksAndMessages(null) clears every pending message and runnable, so no
            // late reply reaches loadFoodDetail. The field is then nulled.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
