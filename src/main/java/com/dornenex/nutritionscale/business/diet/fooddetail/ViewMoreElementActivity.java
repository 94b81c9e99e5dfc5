/*
 * Shows a table of nutrient rows for one food. initViews reads the food's nutrient amounts,
 * optional note values and a weight string from the launching Intent, and rescales each amount to
 * a base of 100 units of that weight. It then hands the rows, in a fixed order, to a
 * NutElementAdapter shown in a vertical RecyclerView. The view fields are filled by the generated
 * ViewBinder, so ButterKnife.bind runs before any view is touched. onClick closes the screen from
 * the back container and calls ToastUtils.share from the right-hand one.
 */
package com.dornenex.nutritionscale.business.diet.fooddetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.NutElementAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.entity.NutElementBean;
import com.dornenex.nutritionscale.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LogUtils;
import unnamed.ToastUtils;

/**
 * 功能描述：营养元素详情
 */
public class ViewMoreElementActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in initViews, and set back to
     * null by its unbind.
     */
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.tv_right)
    public TextView tv_right;

    @Bind(R.id.iv_back)
    public ImageView iv_back;

    @Bind(R.id.iv_right_icon)
    public ImageView iv_right_icon;

    /**
     * Holds one row per nutrient, built in initViews.
     */
    @Bind(R.id.oRVNutElement)
    public RecyclerView oRVNutElement;


    /**
     * Created on the first initViews that receives an ingredient; if it already exists, a later
     * run only replaces its data.
     */
    public NutElementAdapter nutElementAdapter;

    /**
     * The layout returned here must contain every id that the ViewBinder requires, or bind fails.
     */
    @Override
    public int getLayoutId2() {
        return R.layout.activity_view_more_element;
    }

    /**
     * Left empty: all data is read from the Intent inside initViews.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // Must come first, because every view field used below stays null until this call fills
        // it.
        ButterKnife.bind(this);
        // getParcelableExtra and getStringExtra return null when the key is absent. Only a null
        // ingredient is handled by skipping the table, and a null lightsBean just drops the notes.
        FoodDetailBean.ObjBean.IngredientBean ingredient = getIntent().getParcelableExtra("MORE_ELEMENT");
        FoodDetailBean.ObjBean.LightsBean lightsBean = getIntent().getParcelableExtra("MORE_ELEMENT_LIGHT");
        String weight = getIntent().getStringExtra("FOOD_WEIGHT");

        LogUtils.log("*****ingredient***" + ingredient);
        LogUtils.log("*****lightsBean***" + lightsBean);
        LogUtils.log("*****weight***" + weight);

        // Configures the shared title bar: back arrow shown, right icon and right text hidden, and
        // a fixed title.
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
        tv_title.setText(R.string.nutElement);
        tv_right.setVisibility(View.GONE);
        tv_right.setText(R.string.share);

        // Without an ingredient, no rows are built and no adapter is set, so the list stays empty.
        if (ingredient != null) {
            List<NutElementBean> nutElementBeanList = new ArrayList<>();
            NutElementBean nutElementBean;
            double proportion;

            // Notes are attached only to the first five rows: calory, protein, fat, carbohydrate
            // and fiber. The vitamin and mineral rows never get one.
            boolean hasNote = lightsBean != null;

            // Parsed only when an ingredient is present. A null weight throws NullPointerException
            // and non-numeric text throws NumberFormatException, both out of initViews. "0" makes
            // every division below produce Infinity, or NaN for a zero amount, which format as
            // "Infinity" and "NaN".
            double weightFloat = Double.parseDouble(weight);
            // A missing amount counts as 0, so its row still appears, showing "0.0".
            double calory = 0;
            if (ingredient.getCalory() != null) {
                calory = ingredient.getCalory();
            }
            // Worked example: calory 200 with weight "250" gives 200 * 100 / 250 = 80.0, shown as
            // "80.0". %.1f rounds to one decimal, and Locale.UK keeps the decimal separator a dot
            // whatever the device locale.
            proportion = calory * 100 / weightFloat;
            String energyPro = String.format(Locale.UK, "%.1f", proportion);
            nutElementBean = new NutElementBean();
            nutElementBean.setNutName(getString(R.string.calory));
            nutElementBean.setNutNum("" + energyPro);
            // Unit codes are passed through to the adapter as plain ints: 3 for calory, 2 for the
            // macronutrient rows, and 0 or 1 for the vitamin and mineral rows.
            nutElementBean.setUnit(3);
            if (hasNote) {
                nutElementBean.setNutNote(lightsBean.getCalory());
            }
            nutElementBeanList.add(nutElementBean);

            // Protein, fat and carbohydrate follow the same pattern as calory: default 0, rescale
            // to 100, one decimal, unit 2, and a note when lightsBean is present.
            nutElementBean = new NutElementBean();
            nutElementBean.setNutName(getString(R.string.protein01));
            double protein = 0;
            if (ingredient.getProtein() != null) {
                protein = ingredient.getProtein();
            }
            proportion = protein * 100 / weightFloat;
            nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
            nutElementBean.setUnit(2);
            if (hasNote) {
                nutElementBean.setNutNote(lightsBean.getProtein());
            }
            nutElementBeanList.add(nutElementBean);

            nutElementBean = new NutElementBean();
            nutElementBean.setNutName(getString(R.string.fat01));
            double fat = 0;
            if (ingredient.getFat() != null) {
                fat = ingredient.getFat();
            }
            proportion = fat * 100 / weightFloat;
            nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
            nutElementBean.setUnit(2);
            if (hasNote) {
                nutElementBean.setNutNote(lightsBean.getFat());
            }
            nutElementBeanList.add(nutElementBean);

            nutElementBean = new NutElementBean();
            nutElementBean.setNutName(getString(R.string.carbohydrate));
            double carbohydrate = 0;
            if (ingredient.getCarbohydrate() != null) {
                carbohydrate = ingredient.getCarbohydrate();
            }
            proportion = carbohydrate * 100 / weightFloat;
            nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
            nutElementBean.setUnit(2);
            if (hasNote) {
                nutElementBean.setNutNote(lightsBean.getCarbohydrate());
            }
            nutElementBeanList.add(nutElementBean);

            // A non-null fiber value gates the whole second group. Without it only the four rows
            // above are shown; with it twenty more rows follow, giving twenty-four in all, each
            // using 0 for a missing amount.
            if (ingredient.getFiber_dietary() != null) {
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.fiber_dietary));
                double fiber_dietary = 0;
                if (ingredient.getFiber_dietary() != null) {
                    fiber_dietary = ingredient.getFiber_dietary();
                }
                proportion = fiber_dietary * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(2);
                if (hasNote) {
                    nutElementBean.setNutNote(lightsBean.getFiber_dietary());
                }
                nutElementBeanList.add(nutElementBean);

                // From this row on, no note is set even when lightsBean is present.
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_a));
                double vitamin_a = 0;
                if (ingredient.getVitamin_a() != null) {
                    vitamin_a = ingredient.getVitamin_a();
                }
                proportion = vitamin_a * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                // Unit 0 is used for vitamin_a, carotene, element_si and vitamin_d; every other
                // row in this group uses 1.
                nutElementBean.setUnit(0);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_c));
                double vitamin_c = 0;
                if (ingredient.getVitamin_c() != null) {
                    vitamin_c = ingredient.getVitamin_c();
                }
                proportion = vitamin_c * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_e));
                double vitamin_e = 0;
                if (ingredient.getVitamin_e() != null) {
                    vitamin_e = ingredient.getVitamin_e();
                }
                proportion = vitamin_e * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                // Carotene through vitamin_d repeat the same rescale-and-format step, differing
                // only in the string resource, the getter and the unit code.
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.carotene));
                double Carotene = 0;
                if (ingredient.getCarotene() != null) {
                    Carotene = ingredient.getCarotene();
                }
                proportion = Carotene * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(0);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.thiamine));
                double thiamine = 0;
                if (ingredient.getThiamine() != null) {
                    thiamine = ingredient.getThiamine();
                }
                proportion = thiamine * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.lactoflavin));
                double lactoflavin = 0;
                if (ingredient.getLactoflavin() != null) {
                    lactoflavin = ingredient.getLactoflavin();
                }
                proportion = lactoflavin * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.niacin));
                double niacin = 0;
                if (ingredient.getNiacin() != null) {
                    niacin = ingredient.getNiacin();
                }
                proportion = niacin * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.cholesterol));
                double cholesterol = 0;
                if (ingredient.getCholesterol() != null) {
                    cholesterol = ingredient.getCholesterol();
                }
                proportion = cholesterol * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                // The mineral rows run element_na, ca, fe, k, zn, si, mg, cu, mn and p. The list
                // order here is the order shown on screen.
                nutElementBean.setNutName(getString(R.string.element_na));
                double natrium = 0;
                if (ingredient.getNatrium() != null) {
                    natrium = ingredient.getNatrium();
                }
                proportion = natrium * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_ca));
                double calcium = 0;
                if (ingredient.getCalcium() != null) {
                    calcium = ingredient.getCalcium();
                }
                proportion = calcium * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_fe));
                double Iron = 0;
                if (ingredient.getIron() != null) {
                    Iron = ingredient.getIron();
                }
                proportion = Iron * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_k));
                double kalium = 0;
                if (ingredient.getKalium() != null) {
                    kalium = ingredient.getKalium();
                }
                proportion = kalium * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_zn));
                double Zinc = 0;
                if (ingredient.getZinc() != null) {
                    Zinc = ingredient.getZinc();
                }
                proportion = Zinc * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_si));
                double Selenium = 0;
                if (ingredient.getSelenium() != null) {
                    Selenium = ingredient.getSelenium();
                }
                proportion = Selenium * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(0);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_mg));
                double Magnesium = 0;
                if (ingredient.getMagnesium() != null) {
                    Magnesium = ingredient.getMagnesium();
                }
                proportion = Magnesium * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_cu));
                double Copper = 0;
                if (ingredient.getCopper() != null) {
                    Copper = ingredient.getCopper();
                }
                proportion = Copper * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_mn));
                double Manganese = 0;
                if (ingredient.getManganese() != null) {
                    Manganese = ingredient.getManganese();
                }
                proportion = Manganese * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_p));
                double Phosphor = 0;
                if (ingredient.getPhosphor() != null) {
                    Phosphor = ingredient.getPhosphor();
                }
                proportion = Phosphor * 100 / weightFloat;
                nutElementBean.setNutNum(String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(1);
                nutElementBeanList.add(nutElementBean);

                nutElementBean = new NutElementBean();
                // vitamin_d is the last row added, so it appears at the bottom of the list.
                nutElementBean.setNutName(getString(R.string.vitamin_d));
                double vitamin_d = 0;
                if (ingredient.getVitamin_d() != null) {
                    vitamin_d = ingredient.getVitamin_d();
                }
                proportion = vitamin_d * 100 / weightFloat;
                nutElementBean.setNutNum("" + String.format(Locale.UK, "%.1f", proportion));
                nutElementBean.setUnit(0);
                nutElementBeanList.add(nutElementBean);

            }

            // The first build creates the adapter and a vertical, non-reversed
            // WrapContentLinearLayoutManager. Both are set only once, so a rebuild keeps the same
            // layout manager.
            if (nutElementAdapter == null) {
                nutElementAdapter = new NutElementAdapter(this, nutElementBeanList);
                oRVNutElement.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
                oRVNutElement.setAdapter(nutElementAdapter);
            } else {
                // Reached when initViews runs again on the same instance; the freshly built list
                // replaces the adapter's data.
                nutElementAdapter.setData(nutElementBeanList);
            }
        }


    }

    @Override
    public void initEvents() {
    }

    /**
     * The ids listed here match the two containers the ViewBinder wires with debouncing listeners
     * that call this method.
     */
    @OnClick({R.id.layout_back, R.id.layout_right})
    public void onClick(View view) {
        // Dispatches on the id of the tapped container, because both listeners share this one
        // method.
        int i = view.getId();
        if (i == R.id.layout_back) {
            // finish closes this screen and returns to the one that launched it.
            finish();
        } else if (i == R.id.layout_right) {
            // This handler stays active even though initViews hides both tv_right and
            // iv_right_icon. It passes this activity and a fixed text to ToastUtils.share.
            ToastUtils.share(this, "分享该页面");
        }
    }
}
