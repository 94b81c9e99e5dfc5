/*
 * Renders a day's nutrition plan as one list: header rows (index 0 or 3) open each meal or the
 * sport section, and item rows list its foods or sports. Index 3 headers and index 2 items also
 * show an add button, whose text and target screen follow the food-sport type 0 to 4, where 4 is
 * sport. A long press on a saved item asks for confirmation, shows a loading dialog and posts a
 * delete request. The result comes back as a Message to the inner handler, which closes the
 * dialog, shows a toast and, on success, posts refresh events on the EventBus. The activity passed
 * in must be a BaseActivity, because the dialogs and the tracking calls cast to it.
 */
package com.dornenex.nutritionscale.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.business.diet.AddFoodActivity;
import com.dornenex.nutritionscale.business.diet.AddSportActivity;
import com.dornenex.nutritionscale.business.diet.fooddetail.FoodDetailActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.NutrientSolutionBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.ConfirmDialog;
import unnamed.HistoryUtils;
import unnamed.NutritionApi;
import unnamed.AutoViewHolder;
import unnamed.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;

public class FoodSportPlanAdapter extends AutoRVAdapter {
    /**
     * Holds the arrow view of the item row bound most recently; each item bind overwrites it.
     */
    public TextView arrowView;
    public Activity activity;
    public RequestOptions requestOptions;
    /**
     * Receives delete results from NutritionApi. It is created with the hosting activity so it can
     * check that the activity is still alive before touching the UI.
     */
    public DeleteResultHandler handler;

    public FoodSportPlanAdapter(Activity content, List<NutrientSolutionBean> list) {
        super(content, list);
        this.activity = content;
        handler = new DeleteResultHandler(content);
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.img_zwt)
                .error(R.mipmap.img_zwt)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    @Override
    public void onBindItem(AutoViewHolder holder, int position) {
        NutrientSolutionBean nutritionBean = (NutrientSolutionBean) dataList.get(position);
        if (nutritionBean == null) {
            return;
        }
        // A recycled row may still hold the previous item's handlers; they are set again below only
        // where this item has them.
        holder.getItemView().setOnClickListener(null);
        holder.getItemView().setOnLongClickListener(null);
        //类型为 0和3  是分类头布局
        if (nutritionBean.getIndex() == 0 || nutritionBean.getIndex() == 3) {
            // Header rows carry the meal totals and the add button; every other index is drawn as
            // an item row.
            bindFoodTitleItem(holder, nutritionBean);
        } else {
            bindFoodItem(holder, nutritionBean);
        }
        // A row opens detail only if it has a food code or a diet number and is not type 4. A
        // sport row that has a code therefore stays without a click handler, because it was
        // cleared above.
        if ((!TextUtils.isEmpty(nutritionBean.getCode()) || !TextUtils.isEmpty(nutritionBean.getDietNumber())) && nutritionBean.getFoodSportType() != 4) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sends the same three extras as the plan adapter's detail launch: food code,
                    // diet number and weight string.
                    Intent intent = new Intent(activity, FoodDetailActivity.class);
                    intent.putExtra("FOOD_DETAIL", nutritionBean.getCode());
                    intent.putExtra("DIET_NUMBER", nutritionBean.getDietNumber());
                    intent.putExtra("FOOD_WEIGHT", nutritionBean.getDietWeight());
                    activity.startActivity(intent);
                }
            });
        }

    }

    /**
     * Handles delete results on the thread whose Looper it was created on. The weak reference lets
     * a finished activity be collected while a request is still in flight.
     */
    public class DeleteResultHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public DeleteResultHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the activity was collected or began finishing is
            // dropped, so no dialog or toast touches a dead window.
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Both result codes close the loading indicator and show a toast, of failure or of
            // success. Only 1045 also posts the two refresh keys.
            switch (msg.what) {
                case Constant.DELETE_ONE_FOOD_OR_SPORT_DATA_FAIL:
                    ((BaseActivity) activity).dismissLoadingDialog();
                    // The toast uses the adapter's own activity field, which is the same object
                    // the weak reference was built from.
                    ToastUtils.show(FoodSportPlanAdapter.this.activity, R.string.requestError);
                    break;
                case Constant.DELETE_ONE_FOOD_OR_SPORT_DATA_SUCCESS:
                    ((BaseActivity) activity).dismissLoadingDialog();
                    // Posts two plain string events; subscribers recognize them by these exact
                    // strings, so renaming either one breaks the match.
                    EventBus.getDefault().post("DELETE_ONE_FOOD_SPORT_DATA");
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                    ToastUtils.show(FoodSportPlanAdapter.this.activity, R.string.deleteTheDataSuccess);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Sends the record's tseId as the "id" parameter to the food delete URL; the result is
     * delivered to handler.
     */
    public final void requestDeleteFood(NutrientSolutionBean b) {
        Map<String, String> params = new HashMap();
        params.put("id", b.getTseId() + "");
        NutritionApi.postWithMsgResult(ApiUrls.DELETE_FOOD_URL, params, handler);
    }

    /**
     * Works like the food request but targets the sport delete URL; showDeleteDialog chooses
     * between the two by type 4.
     */
    public final void requestDeleteSport(NutrientSolutionBean b) {
        Map<String, String> params = new HashMap();
        params.put("id", b.getTseId() + "");
        NutritionApi.postWithMsgResult(ApiUrls.DELETE_SPORT_URL, params, handler);
    }

    /**
     * Shows the item layout and hides the header layout in the same recycled view. It then fills
     * the light badge, the optional add button, the image, the name, the amount and the calories.
     */
    public final void bindFoodItem(AutoViewHolder holder, final NutrientSolutionBean nutritionBean) {

        holder.getView(R.id.rlFoodItem).setVisibility(View.VISIBLE);
        holder.getView(R.id.rlFootTitleItem).setVisibility(View.GONE);

        arrowView = (TextView) holder.getView(R.id.item_arrow);

        HistoryUtils.setLightBackground(activity,arrowView,nutritionBean.getHealthLight());

        // Index 2 marks an item row that also carries the add button, with the same text and click
        // target an index 3 header would get.
        if (nutritionBean.getIndex() == 2) {
            Button btn = (Button) holder.getView(R.id.btFoodAdd);
            setAddButtonText(nutritionBean, btn);
            btn.setVisibility(View.VISIBLE);
            setAddButtonClick(holder, nutritionBean);
        } else {
            holder.getView(R.id.btFoodAdd).setVisibility(View.GONE);

        }

        ImageView ivFoodSport = (ImageView) holder.getView(R.id.ivFoodSport);
        // Without an image URL, a sport row hides its picture, while a food row shows the
        // placeholder.
        if (!TextUtils.isEmpty(nutritionBean.getImageUrl())) {
            ivFoodSport.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(nutritionBean.getImageUrl())
                    .apply(requestOptions)
                    .into(ivFoodSport);
        } else if (nutritionBean.getFoodSportType() == 4) {
            ivFoodSport.setVisibility(View.GONE);
        } else {
            ivFoodSport.setVisibility(View.VISIBLE);
            Glide.with(activity).clear(ivFoodSport);
            ivFoodSport.setImageResource(R.mipmap.img_zwt);
        }
        holder.getTextView(R.id.tvFoodSportName).setText(nutritionBean.getName());

        // Sport rows show a step total for one fixed activity name and minutes for every other
        // name, and they drop the arrow and clickability. Food rows show the weight as a whole
        // number followed by its unit.
        if (nutritionBean.getFoodSportType() == 4) {
            if (nutritionBean.getName().equals("慢步走")) {
                holder.getTextView(R.id.tvFoodSportNum).setText("今日总步数" + nutritionBean.getStepNum());
            } else {
                holder.getTextView(R.id.tvFoodSportNum).setText("用时" + nutritionBean.getDietWeight() + "分钟");
            }

            holder.getView(R.id.item_arrow).setVisibility(View.INVISIBLE);
            holder.getItemView().setClickable(false);
        } else {
            holder.getView(R.id.item_arrow).setVisibility(View.VISIBLE);
            // The weight string may end in the suffix 克, which is stripped so Float.parseFloat
            // sees only the number. For example, "150.5克" parses to 150.5 and is shown as 150
            // followed by the unit.
            String weight = nutritionBean.getDietWeight();
            if (weight.contains("克")) {
                weight = weight.replace("克", "");
            }
            //这里进行判断 如果weight 中含有特殊字符，进行替换
            holder.getTextView(R.id.tvFoodSportNum).setText((int) Float.parseFloat(weight) + nutritionBean.getUnit());
        }

        // Calories are shown as an absolute whole number, so a value of -85.7 is shown as 85 kcal.
        holder.getTextView(R.id.tvFoodSum).setText((int) Math.abs(nutritionBean.getCalorie()) + activity.getString(R.string.kcal));

        // Only records with a server id (tseId not 0) can be deleted by a long press. The press is
        // consumed, so lifting the finger does not also open food detail.
        if (nutritionBean.getTseId() != 0) {
            holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    showDeleteDialog(nutritionBean);

                    return true;
                }
            });
        }
    }

    /**
     * Fills a header row: the add button for index 3, the colour and icon of the total, the
     * recommendation text, the section title by type, and the intake or consumed total.
     */
    public final void bindFoodTitleItem(AutoViewHolder holder, NutrientSolutionBean nutritionBean) {

        holder.getView(R.id.rlFoodItem).setVisibility(View.GONE);
        holder.getView(R.id.rlFootTitleItem).setVisibility(View.VISIBLE);

        if (nutritionBean.getIndex() == 3) {
            Button btn = holder.getButton(R.id.btFoodAdd);
            setAddButtonText(nutritionBean, btn);
            btn.setVisibility(View.VISIBLE);
            setAddButtonClick(holder, nutritionBean);
        } else {
            holder.getView(R.id.btFoodAdd).setVisibility(View.GONE);
        }

        //统计的总数
        if (nutritionBean.getFoodSportType() == 2 || nutritionBean.getFoodSportType() == 4 || !nutritionBean.iSexcess()) {
            holder.getTextView(R.id.tvFoodTitleNum).setTextColor(activity.getResources().getColor(R.color.col_999999));
            holder.getImageView(R.id.iv_tvFoodTitleEdit).setImageResource(R.mipmap.record_ic_record);
        } else {
            holder.getTextView(R.id.tvFoodTitleNum).setTextColor(activity.getResources().getColor(R.color.col_eb5a5a));
            holder.getImageView(R.id.iv_tvFoodTitleEdit).setImageResource(R.mipmap.ic_nutrition_diet_food_sport_item_edit_red);
        }

        holder.getTextView(R.id.tvFoodTitleDes).setText(nutritionBean.getRecommendValue());

        if (nutritionBean.getFoodSportType() == 0) {
            holder.getTextView(R.id.tvFoodTitleName).setText(R.string.breakfast);
        } else if (nutritionBean.getFoodSportType() == 1) {
            holder.getTextView(R.id.tvFoodTitleName).setText(R.string.lunch);
        } else if (nutritionBean.getFoodSportType() == 2) {
            holder.getTextView(R.id.tvFoodTitleName).setText(R.string.meal);
        } else if (nutritionBean.getFoodSportType() == 3) {
            holder.getTextView(R.id.tvFoodTitleName).setText(R.string.dinner);
        } else if (nutritionBean.getFoodSportType() == 4) {
            holder.getTextView(R.id.tvFoodTitleName).setText(R.string.sport);
            holder.getTextView(R.id.tvFoodTitleDes).setVisibility(View.GONE);
        }

        // Sport headers put the consumed label before the total and other headers the intake
        // label. Both show the absolute value as a whole number, so 412.6 gives 412.
        if (nutritionBean.getFoodSportType() == 4) {
            holder.getTextView(R.id.tvFoodTitleNum).setText(activity.getString(R.string.has_been_consumed) + " " + (int) Math.abs(nutritionBean.getFoodSportTotal()) + activity.getString(R.string.kcal));
        } else {
            holder.getTextView(R.id.tvFoodTitleNum).setText(activity.getString(R.string.ingestion) + " " + (int) Math.abs(nutritionBean.getFoodSportTotal()) + activity.getString(R.string.kcal));
        }

    }

    /**
     * Picks the add button label by food-sport type 0 to 4; any other type leaves the button's
     * current text unchanged.
     */
    public final void setAddButtonText(NutrientSolutionBean b, Button btn) {

        if (b.getFoodSportType() == 0) {
            btn.setText(R.string.add_breakfast);
        } else if (b.getFoodSportType() == 1) {
            btn.setText(R.string.add_lunch);
        } else if (b.getFoodSportType() == 2) {
            btn.setText(R.string.add_snacks);
        } else if (b.getFoodSportType() == 3) {
            btn.setText(R.string.add_dinner);
        } else if (b.getFoodSportType() == 4) {
            btn.setText(R.string.add_sport);
        }
    }

    /**
     * Type 4 opens AddSportActivity with no extras. Every other type opens AddFoodActivity with
     * the type under FOOD_NAME and records a tracking event for types 0 to 3 only.
     */
    public final void setAddButtonClick(AutoViewHolder hold, final NutrientSolutionBean b) {

        if (b.getFoodSportType() == 4) {
            hold.getButton(R.id.btFoodAdd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AddSportActivity.class);
                    activity.startActivity(intent);
                    ((BaseActivity) activity).trackEvent(activity.getString(R.string.ST105_FOOD_exercise_TIMES));
                }
            });
        } else {
            hold.getButton(R.id.btFoodAdd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, AddFoodActivity.class);
                    intent.putExtra("FOOD_NAME", b.getFoodSportType());
                    activity.startActivity(intent);
                    //****埋点事件****
                    switch (b.getFoodSportType()) {
                        case 0:
                            ((BaseActivity) activity).trackEvent(activity.getString(R.string.ST101_FOOD_breakfast_TIMES));
                            break;
                        case 1:
                            ((BaseActivity) activity).trackEvent(activity.getString(R.string.ST102_FOOD_lunch_TIMES));
                            break;
                        case 2:
                            ((BaseActivity) activity).trackEvent(activity.getString(R.string.ST103_FOOD_dinner_TIMES));
                            break;
                        case 3:
                            ((BaseActivity) activity).trackEvent(activity.getString(R.string.ST104_FOOD_snacks_TIMES));
                            break;


                    }
                }
            });
        }
    }

    /**
     * Asks for confirmation. On yes it closes the dialog, shows a deleting loading dialog and
     * sends the sport or food delete according to type 4; on no it only closes the dialog.
     * DeleteResultHandler closes the loading dialog when either result code arrives.
     */
    public final void showDeleteDialog(NutrientSolutionBean b) {
        String tips = activity.getString(R.string.isDeleteTheData);
        ConfirmDialog commonDialog = new ConfirmDialog(activity, R.style.dialog, tips, new ConfirmDialog.CommonDialogCloseListener() {
            @Override
            public void onClose(Dialog dialog, boolean tag) {
                if (tag) {
                    dialog.dismiss();
                    if (b.getFoodSportType() == 4) {
                        ((BaseActivity) activity).showLoadingDialog(activity.getString(R.string.deleting));
                        requestDeleteSport(b);
                    } else {
                        ((BaseActivity) activity).showLoadingDialog(activity.getString(R.string.deleting));
                        requestDeleteFood(b);
                    }

                } else {
                    dialog.dismiss();
                }

            }
        });
        commonDialog.setTitleText(activity.getString(R.string.hint));
        commonDialog.setPositiveText(activity.getString(R.string.yes));
        commonDialog.setNegativeText(activity.getString(R.string.no));
        commonDialog.show();

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_food_sport_plan_layout;
    }

}
