/*
 * Shows one meal card: an icon and title chosen by meal type, the total calories, and a list of
 * foods, each with an image, a name and a styled amount line. bind fills the card from a
 * Recipe2DetailItemVo and keeps it in itemVo. The food list, record button and basket button all
 * read that itemVo and report through OnActionClickListener, so they do nothing before the first
 * bind or while no listener is set. MealFoodAdapter renders each food and builds its amount text
 * with FontSpan, so numbers and words use different fonts.
 */
package com.dornenex.nutritionscale.business.recipe2.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailItemVo;

import java.util.List;

import unnamed.ListUtil;
import unnamed.StringUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;

public class Recipe2DetailItemView extends FrameLayout {

    public ImageView coverView;
    public TextView titleView;
    public TextView calorieView;
    public TextView recordButton;
    public TextView basketButton;
    public MealFoodAdapter adapter;
    public OnActionClickListener actionListener;
    public Recipe2DetailItemVo itemVo;

    public Recipe2DetailItemView(@NonNull Context context) {
        this(context, null);
    }

    public Recipe2DetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Recipe2DetailItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The RecyclerView, the adapter and all click handlers are set up once here; later binds only
     * swap data.
     */
    public final void initViews(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_recipe_detail_item_view, this);
        RecyclerView mealListView = findViewById(R.id.recipe_detail_item_id_recipe);
        mealListView.setLayoutManager(new LinearLayoutManager(context));
        mealListView.setAdapter(adapter = new MealFoodAdapter());
        // The lambda's adapter parameter is the clicked adapter, and getItem returns the food at
        // that position. The null checks pass the click on only when a food, a bound itemVo and a
        // listener all exist.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Recipe2DetailItemVo.Recipe recipe = (Recipe2DetailItemVo.Recipe) adapter.getItem(position);
            if(actionListener != null && recipe != null && itemVo != null) {
                actionListener.onFoodClick(view, itemVo.getType(), recipe);
            }
        });

        coverView = findViewById(R.id.recipe_detail_item_id_cover);
        titleView = findViewById(R.id.recipe_detail_item_id_title);
        calorieView = findViewById(R.id.recipe_detail_item_id_calorie);
        recordButton = findViewById(R.id.recipe_detail_item_id_record);
        basketButton = findViewById(R.id.recipe_detail_item_id_basket);

        recordButton.setOnClickListener(view -> {
            if(actionListener != null && itemVo != null) {
                // Passes the vo's own list, which can be null. The adapter was given ListUtil.copy of
                // it instead.
                actionListener.onRecordClick(view, itemVo.getType(), itemVo.getFoods());
            }
        });
        // The basket callback also gets the adapter field, so the listener can change the foods
        // shown in this card.
        basketButton.setOnClickListener(view -> {
            if(actionListener != null && itemVo != null) {
                actionListener.onBasketClick(view, adapter, itemVo.getType(), itemVo.getFoods());
            }
        });
    }

    /**
     * Types 1 to 4 pick the morning, afternoon, night and meal icon, with the breakfast, lunch,
     * dinner and meal title. Any other value sets neither, leaving whatever the views showed
     * before.
     */
    public final void bindMealType(int type) {
        if(type == 1) {
            coverView.setImageResource(R.mipmap.died_record_ic_morning);
            titleView.setText(R.string.breakfast);
        }else if(type == 2) {
            coverView.setImageResource(R.mipmap.died_record_ic_afternoon);
            titleView.setText(R.string.lunch);
        }else if(type == 3) {
            coverView.setImageResource(R.mipmap.died_record_ic_night);
            titleView.setText(R.string.dinner);
        }else if(type == 4) {
            coverView.setImageResource(R.mipmap.died_record_ic_meal);
            titleView.setText(R.string.meal);
        }
    }

    /**
     * A null item leaves the card untouched. The total is printed with String.valueOf, so 650f
     * shows as "650.0".
     */
    public void bind(Recipe2DetailItemVo item) {
        if(item == null)
            return;
        calorieView.setText(String.valueOf(item.getKcalTotal()));
        adapter.setNewData(ListUtil.copy(item.getFoods()));
        bindMealType(item.getType());
        // itemVo is stored last. The click handlers read it, so its type and foods are the ones
        // reported until the next bind.
        itemVo = item;
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionListener = listener;
    }

    /**
     * type is the bound vo's meal type code; foods in the record and basket callbacks is
     * itemVo.getFoods() as stored in the vo.
     */
    public interface OnActionClickListener {
        void onRecordClick(View view, int type, List<Recipe2DetailItemVo.Recipe> foods);

        void onBasketClick(View view, BaseQuickAdapter adapter, int type, List<Recipe2DetailItemVo.Recipe> foods);

        void onFoodClick(View view, int type, Recipe2DetailItemVo.Recipe food);
    }

    /**
     * Uses one row layout per food; convert sets the name, image and amount text of each row.
     */
    public static class MealFoodAdapter extends BaseQuickAdapter<Recipe2DetailItemVo.Recipe, BaseViewHolder> {

        public MealFoodAdapter() {
            super(R.layout.layout_recipe_detail_item_list);
        }

        @Override
        public void convert(BaseViewHolder helper, Recipe2DetailItemVo.Recipe item) {
            // getFoodName already applies StringUtils.nullToEmpty, so the name goes through it
            // twice.
            helper.setText(R.id.recipe_detail_item_list_id_name, StringUtils.nullToEmpty(item.getFoodName()));
            ImageView cover = helper.getView(R.id.recipe_detail_item_list_id_cover);
            // Glide.with(cover) ties the load to the view. CenterCrop runs before
            // RoundedCorners(10), so the corners are rounded on the cropped image.
            Glide.with(cover)
                    .load(StringUtils.nullToEmpty(item.getImageUrl()))
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners(10)
                    )
                    .into(cover);
            helper.setText(R.id.recipe_detail_item_list_id_unit, buildUnitText(helper.itemView.getContext(), item.getUnitNum(), item.getWeight(), item.getKcal()));
        }

        /**
         * grams receives unitNum and gWeight receives weight. For "1", "150", "200" the result is
         * "1 / 约150", then R.string.g and "/", then "200" and R.string.kcal. Numbers use tf1 and
         * the text between them uses tf2. When StringUtils.isEmpty(grams) holds, the unit and
         * " / 约" are left out.
         */
        public final CharSequence buildUnitText(Context context, String grams, String gWeight, String kcal) {
            // Both fonts are fetched again for every row that is converted.
            Typeface tf1 = ResourcesCompat.getFont(context, R.font.bebas_neue_bold_);
            Typeface tf2 = ResourcesCompat.getFont(context, R.font.pf_sc_b);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // op marks where the next piece starts, and each setSpan covers only the text appended
            // since then. When grams is empty op stays 0, so the weight span starts at the
            // beginning.
            int op = ssb.length();
            if(!StringUtils.isEmpty(grams)) {
                ssb.append(StringUtils.defaultIfEmpty(grams, "0"));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text appended after
                // it, so every piece keeps its own font.
                ssb.setSpan(new FontSpan(tf1), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                op = ssb.length();
                ssb.append(" / 约");
                ssb.setSpan(new FontSpan(tf2), op, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                op = ssb.length();
            }
            ssb.append(StringUtils.defaultIfEmpty(gWeight, "0"));
            ssb.setSpan(new FontSpan(tf1), op, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            op = ssb.length();
            ssb.append(context.getString(R.string.g)).append("/");
            ssb.setSpan(new FontSpan(tf2), op, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            op = ssb.length();
            ssb.append(StringUtils.defaultIfEmpty(kcal, "0"));
            ssb.setSpan(new FontSpan(tf1), op, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            op = ssb.length();
            ssb.append(context.getString(R.string.kcal));
            ssb.setSpan(new FontSpan(tf2), op, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }
    }

    /**
     * Sets a font object on the text; TypefaceSpan takes one only from API 28, and minSdk is 21.
     */
    public static class FontSpan extends MetricAffectingSpan {
        /**
         * Applied in both updateDrawState and updateMeasureState, so text is measured with the
         * same font it is drawn in. Setting it only for drawing would leave widths computed with
         * another font.
         */
        public final Typeface typeface;

        public FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
