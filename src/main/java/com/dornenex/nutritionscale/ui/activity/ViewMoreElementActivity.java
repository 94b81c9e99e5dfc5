/*
 * Builds the nutrient table for one food from three intent extras: an ingredient bean, an optional
 * bean of per-nutrient notes, and the food weight as a string. findViews binds the views and sets
 * up the title bar. It then turns each nutrient amount into a per-100 figure of that weight,
 * formatted to one decimal, and wraps it with a localized name and a unit code in a
 * NutElementBean. The finished list goes to a NutElementAdapter on a vertical RecyclerView, which
 * is created on first use and refreshed through setData afterwards. A click on the back area
 * finishes the activity, and a click on the right area shows a toast.
 */
package com.dornenex.nutritionscale.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.NutElementAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.entity.NutElementBean;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ViewMoreElementActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @Bind(R.id.tv_right)
    TextView tv_right;
    /**
     * One row per NutElementBean; which rows appear depends on which ingredient fields are
     * present.
     */
    @Bind(R.id.oRVNutElement)
    RecyclerView oRVNutElement;

    /**
     * Created lazily in findViews; while it is null the RecyclerView has neither an adapter nor a
     * layout manager.
     */
    private NutElementAdapter elementAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_more_element;
    }

    @Override
    protected void findViews() {
        // Binding must run before any @Bind field is used below, or those fields are still null.
        ButterKnife.bind(this);
        // Both beans are Parcelable extras and either may be absent: a missing ingredient skips
        // the whole table, while a missing lights bean only drops the notes.
        FoodDetailBean.ObjBean.IngredientBean ingredient = getIntent().getParcelableExtra("MORE_ELEMENT");
        FoodDetailBean.ObjBean.LightsBean lightsBean = getIntent().getParcelableExtra("MORE_ELEMENT_LIGHT");
        String weight = getIntent().getStringExtra("FOOD_WEIGHT");
        LogUtil.e("*****ingredient***" + ingredient);
        LogUtil.e("*****lightsBean***" + lightsBean);
        LogUtil.e("*****weight***" + weight);

        // The right text is hidden but still set to the share string, so the right area keeps its
        // label if it is ever shown.
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
        tv_title.setText(R.string.nutElement);
        tv_right.setVisibility(View.GONE);
        tv_right.setText(R.string.share);

        // Without an ingredient the method stops here, so no adapter is attached and the list
        // stays blank.
        if (ingredient != null) {
            final List<NutElementBean> list = new ArrayList<>();
            NutElementBean nutElementBean = new NutElementBean();
            boolean hasLights = lightsBean != null;
            // The weight is parsed once and divides every nutrient. A null extra throws
            // NullPointerException and non-numeric text throws NumberFormatException. A weight of
            // "0" makes each value print as Infinity, or NaN when that nutrient is also 0.
            double foodWeight = Double.parseDouble(weight);
            // A null amount counts as 0, so the row is still shown, as "0.0".
            double calory = 0;
            if (ingredient.getCalory() != null) {
                calory = ingredient.getCalory();
            }
            // Scales the amount to a per-100 figure: calory 52 with foodWeight 200 gives 52 * 100
            // / 200 = 26.0, printed as "26.0". Locale.UK keeps the decimal separator a dot
            // whatever the device locale is.
            String caloryNum = String.format(Locale.UK, "%.1f", calory * 100 / foodWeight);

            nutElementBean.setNutName(getString(R.string.calory));
            nutElementBean.setNutNum("" + caloryNum);
            // The unit is an int code read by the adapter; calory alone uses 3, while the other
            // rows use 0, 1 or 2.
            nutElementBean.setUnit(3);
            // Notes come from the matching getter of the lights bean and are set only when that
            // bean was passed.
            if (hasLights) {
                nutElementBean.setNutNote(lightsBean.getCalory());
            }
            list.add(nutElementBean);
            // Each row needs a fresh bean; reusing the previous one would make several list slots
            // point at the same object and show the same values.
            nutElementBean = new NutElementBean();
            nutElementBean.setNutName(getString(R.string.protein01));
            double protein = 0;
            if (ingredient.getProtein() != null) {
                protein = ingredient.getProtein();
            }
            nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", (protein * 100) / foodWeight));
            nutElementBean.setUnit(2);
            if (hasLights) {
                nutElementBean.setNutNote(lightsBean.getProtein());
            }
            list.add(nutElementBean);

            nutElementBean = new NutElementBean();
            nutElementBean.setNutName(getString(R.string.fat01));
            double fat = 0;
            if (ingredient.getFat() != null) {
                fat = ingredient.getFat();
            }
            nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", fat * 100 / foodWeight));
            nutElementBean.setUnit(2);
            if (hasLights) {
                nutElementBean.setNutNote(lightsBean.getFat());
            }
            list.add(nutElementBean);

            nutElementBean = new NutElementBean();
            nutElementBean.setNutName(getString(R.string.carbohydrate));
            double carbohydrate = 0;
            if (ingredient.getCarbohydrate() != null) {
                carbohydrate = ingredient.getCarbohydrate();
            }
            nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", carbohydrate * 100 / foodWeight));
            nutElementBean.setUnit(2);
            if (hasLights) {
                nutElementBean.setNutNote(lightsBean.getCarbohydrate());
            }
            list.add(nutElementBean);
            // A present fiber value switches on the whole extended block of fibre, vitamins,
            // carotene and minerals. Without it only the calory, protein, fat and carbohydrate
            // rows appear.
            if (ingredient.getFiber_dietary() != null) {
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.fiber_dietary));
                double fiber_dietary = 0;
                if (ingredient.getFiber_dietary() != null) {
                    fiber_dietary = ingredient.getFiber_dietary();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", fiber_dietary * 100 / foodWeight));
                nutElementBean.setUnit(2);
                if (hasLights) {
                    nutElementBean.setNutNote(lightsBean.getFiber_dietary());
                }
                list.add(nutElementBean);

                // From this row on no note is set, even when the lights bean is present.
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_a));
                double vitamin_a = 0;
                if (ingredient.getVitamin_a() != null) {
                    vitamin_a = ingredient.getVitamin_a();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", vitamin_a * 100 / foodWeight));
                // Unit codes in the extended block follow this pattern: 0 for vitamin A, carotene,
                // selenium and vitamin D, and 1 for the remaining rows after fibre.
                nutElementBean.setUnit(0);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_c));
                double vitamin_c = 0;
                if (ingredient.getVitamin_c() != null) {
                    vitamin_c = ingredient.getVitamin_c();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", vitamin_c * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_e));
                double vitamin_e = 0;
                if (ingredient.getVitamin_e() != null) {
                    vitamin_e = ingredient.getVitamin_e();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", vitamin_e * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.carotene));
                double carotene = 0;
                if (ingredient.getCarotene() != null) {
                    carotene = ingredient.getCarotene();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", carotene * 100 / foodWeight));
                nutElementBean.setUnit(0);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.thiamine));
                double thiamine = 0;
                if (ingredient.getThiamine() != null) {
                    thiamine = ingredient.getThiamine();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", thiamine * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.lactoflavin));
                double lactoflavin = 0;
                if (ingredient.getLactoflavin() != null) {
                    lactoflavin = ingredient.getLactoflavin();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", lactoflavin * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.niacin));
                double niacin = 0;
                if (ingredient.getNiacin() != null) {
                    niacin = ingredient.getNiacin();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", niacin * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.cholesterol));
                double cholesterol = 0;
                if (ingredient.getCholesterol() != null) {
                    cholesterol = ingredient.getCholesterol();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", cholesterol * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_na));
                double natrium = 0;
                if (ingredient.getNatrium() != null) {
                    natrium = ingredient.getNatrium();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", natrium * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_ca));
                double calcium = 0;
                if (ingredient.getCalcium() != null) {
                    calcium = ingredient.getCalcium();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", calcium * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_fe));
                double iron = 0;
                if (ingredient.getIron() != null) {
                    iron = ingredient.getIron();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", iron * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_k));
                double kalium = 0;
                if (ingredient.getKalium() != null) {
                    kalium = ingredient.getKalium();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", kalium * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_zn));
                double zinc = 0;
                if (ingredient.getZinc() != null) {
                    zinc = ingredient.getZinc();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", zinc * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_si));
                double selenium = 0;
                if (ingredient.getSelenium() != null) {
                    selenium = ingredient.getSelenium();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", selenium * 100 / foodWeight));
                nutElementBean.setUnit(0);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_mg));
                double magnesium = 0;
                if (ingredient.getMagnesium() != null) {
                    magnesium = ingredient.getMagnesium();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", magnesium * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_cu));
                double copper = 0;
                if (ingredient.getCopper() != null) {
                    copper = ingredient.getCopper();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", copper * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_mn));
                double manganese = 0;
                if (ingredient.getManganese() != null) {
                    manganese = ingredient.getManganese();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", manganese * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_p));
                double phosphor = 0;
                if (ingredient.getPhosphor() != null) {
                    phosphor = ingredient.getPhosphor();
                }
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", phosphor * 100 / foodWeight));
                nutElementBean.setUnit(1);
                list.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_d));
                double vitamin_d = 0;
                if (ingredient.getVitamin_d() != null) {
                    vitamin_d = ingredient.getVitamin_d();
                }
                // Vitamin D is added last, so it is the bottom row; rows keep the order in which
                // they were added.
                nutElementBean.setNutNum("" + String.format(Locale.UK, "%.1f", vitamin_d * 100 / foodWeight));
                nutElementBean.setUnit(0);
                list.add(nutElementBean);
            }

            // The first call builds the adapter and layout manager. A later call with an existing
            // adapter only swaps in the new list, so the RecyclerView setup is not repeated.
            if (elementAdapter == null) {
                elementAdapter = new NutElementAdapter(this, list);
                // Vertical, not reversed, so the rows appear top to bottom in list order.
                oRVNutElement.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                oRVNutElement.setAdapter(elementAdapter);
            } else {
                elementAdapter.setData(list);
            }
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * ButterKnife sends clicks on both ids here, which depends on the bind call in findViews
     * having run.
     */
    @OnClick(value = {R.id.layout_back, R.id.layout_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_right:
                // Shows only a fixed toast; no sharing takes place.
                ToastUtil.show(this, "分享该页面");
                break;
        }
    }
}
