/*
 * Shows a full-screen, focusable popup holding a plan image and a close icon. showPopWindow opens
 * it centered over a parent view, keeps the plan object from the bean and has Glide load that
 * plan's big image into the ImageView. The image is resized to three quarters of the screen width,
 * with its height following the image's aspect ratio. Tapping the image passes the stored plan to
 * the listener when the plan has a non-empty config attribute, then closes the popup; the close
 * icon only closes it.
 */
package com.dornenex.nutritionscale.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.home.SlimPlanAcitivyBean;

import unnamed.LogUtils;
import unnamed.ScreenUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;

public class PopWindowSlimPlanActivity extends PopupWindow {
    public Context context;
    public OnPlanSelectListener listener;
    public View contentView;
    public ImageView planImage;
    public ImageView closeView;
    /**
     * Set by showPopWindow and read by the image click handler; stays null until a bean with a
     * plan is shown.
     */
    public SlimPlanAcitivyBean.ObjBean currentPlan;

    public PopWindowSlimPlanActivity(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_slim_plan, null);
        ButterKnife.bind(contentView);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.popWindow_anim_style);
        closeView = contentView.findViewById(R.id.iv_close);
        planImage = contentView.findViewById(R.id.iv_SlimActivity);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        planImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A plan with no config attribute is not reported, but the tap still closes
                    // the popup.
                    if (currentPlan != null && !TextUtils.isEmpty(currentPlan.getConfigAttr())) {
                        getListener().onPlanSelected(currentPlan);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    public View getRootLayout() {
        return this.contentView;
    }

    public OnPlanSelectListener getListener() {
        return listener;
    }

    public void setListener(OnPlanSelectListener listener) {
        this.listener = listener;
    }

    public final void loadImage(SlimPlanAcitivyBean.ObjBean objBean) {
        // Any missing input makes this a no-op, so nothing is loaded.
        if (planImage != null && objBean != null && context != null) {
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            ViewGroup.LayoutParams layoutParams = planImage.getLayoutParams();
            // A provisional three-quarter-screen box, used until the bitmap's real size is known.
            layoutParams.width = 3 * screenWidth / 4;
            layoutParams.height = 3 * screenHeight / 4;
            planImage.setLayoutParams(layoutParams);
            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context.getApplicationContext()).asBitmap();
            bitmapRequestBuilder.load(objBean.getBigImageUrl());
            bitmapRequestBuilder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();
                    // Width stays at three quarters of the screen and height keeps the image's
                    // ratio: on a 1080 px wide screen, a 600 by 900 image gives 810 wide and 810 *
                    // 900 / 600 = 1215 tall.
                    int realWidth = 3 * screenWidth / 4;
                    int realHeight = (int) (3 * screenWidth / 4 * imageHeight / (imageWidth * 1.f));
                    ViewGroup.LayoutParams layoutParams2 = planImage.getLayoutParams();
                    layoutParams2.width = realWidth;
                    layoutParams2.height = realHeight;
                    planImage.setLayoutParams(layoutParams2);
                    planImage.setImageBitmap(resource);
                    // Returning false also lets Glide deliver the bitmap to the target itself.
                    return false;
                }
            });
            bitmapRequestBuilder.into(planImage);
        }

    }

    public void showPopWindow(View parent, SlimPlanAcitivyBean slimPlanAcitivyBean) {
        // Calls made while the popup is already showing are ignored, including their bean.
        if (!isShowing()) {
            if (parent != null){
                showAtLocation(parent, Gravity.CENTER, 0, 0);
            }else {
                // Without a parent the popup is not shown, but the plan is still stored and its
                // image loaded.
                LogUtils.log("showPopWindow parentView is null");
            }
            if (slimPlanAcitivyBean != null) {
                currentPlan = slimPlanAcitivyBean.getObj();
                if (currentPlan != null) {
                    loadImage(currentPlan);
                }
            }
        }
    }

    public interface OnPlanSelectListener {
        void onPlanSelected(SlimPlanAcitivyBean.ObjBean objBean);
    }

}
