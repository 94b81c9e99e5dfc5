/*
 * Shows a food's nutrient list with each amount rescaled to a per-100 basis. findViews binds the
 * views and reads three intent extras: the ingredient amounts, optional light notes and a weight
 * string. It then builds one NutElementBean per nutrient and hands the list to a NutElementAdapter
 * on the recycler view. Each value is the amount times 100 divided by the weight, formatted to one
 * decimal place. The back and right header areas route to onClick, which either closes the screen
 * with a transition or shows a toast.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.NutElementAdapter;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.entity.NutElementBean;
import com.dornenex.nutritionscale.ui.BaseActivity;
import unnamed.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.LogUtil;

/**
 * @描述 显示食物的其他营养元素的显示页面
 */

public class ViewMoreElementActivity extends BaseActivity {

    /**
     * Header and list views, filled by ButterKnife.bind in findViews from the ids given; they are
     * null until then and are set back to null by the binder's unbind.
     */
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_right)
    TextView tv_right;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;

    @Bind(R.id.oRVNutElement)
    ObservableRecyclerView oRVNutElement;

    /**
     * Created on the first populated findViews call and kept afterwards, so a later call replaces
     * the data rather than the adapter.
     */
    private NutElementAdapter elementAdapter;

    /**
     * Layout whose views must contain every id bound in this class, since the binder uses required
     * lookups that throw on a missing id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_more_element;
    }

    @Override
    protected void findViews() {
        // Has to run before any view field is touched below, because those fields are null until
        // bound.
        ButterKnife.bind(this);

        // 获取传值缓存食物数据
        FoodDetailBean.ObjBean.IngredientBean ingredient = getIntent().getParcelableExtra("MORE_ELEMENT");
        // 获取营养标签数据
        FoodDetailBean.ObjBean.LightsBean foodNutLightBean = getIntent().getParcelableExtra("MORE_ELEMENT_LIGHT");
        // The weight arrives as a string and is parsed with Double.parseDouble only when
        // ingredient is non-null; in that case a missing extra throws NullPointerException and
        // non-numeric text throws NumberFormatException.
        String foodWeight = getIntent().getStringExtra("FOOD_WEIGHT");
        // Traces the three received extras at error level; the screen's content does not depend on
        // these calls.
        LogUtil.e("*****ingredient***" + ingredient);
        LogUtil.e("*****lightsBean***" + foodNutLightBean);
        LogUtil.e("*****weight***" + foodWeight);
        // 设置默认值
        this.iv_back.setVisibility(View.VISIBLE);
        // Only the back arrow is shown in the header; the right icon and the share text are
        // hidden, though the share text is still assigned.
        this.iv_right_icon.setVisibility(View.GONE);
        this.tv_title.setText(R.string.nutElement);
        this.tv_right.setVisibility(View.GONE);
        this.tv_right.setText(R.string.share);

        // 计算营养元素数据
        if (ingredient != null) {

            // Rows are added in display order: calory, protein, fat and carbohydrate always, then
            // fiber and eighteen vitamin and mineral rows only when fiber data exists, giving 4 or
            // 23 rows; with a null ingredient this whole block is skipped and the list gets no
            // adapter.
            List<NutElementBean> nutElementBeen = new ArrayList<>();

            // Decides whether notes are attached: with no light bean, no row gets setNutNote
            // called.
            boolean isNeedDesp;

            //判断获取的营养标签是否为空
            if (foodNutLightBean == null) {
                isNeedDesp = false;
            } else {
                isNeedDesp = true;
            }

            // 食物重量
            double summaryWeight = Double.parseDouble(foodWeight);

            // Reassigned to a new bean before each row, so every list entry is a distinct object.
            NutElementBean nutElementBean;

            // 热量
            nutElementBean = new NutElementBean();
            // A null amount counts as 0. Example: calory 52 with weight 200 gives 100 * 52 / 200 =
            // 26.0, shown as "26.0". Locale.UK keeps a dot as the decimal separator on every
            // device locale. A weight of 0 makes the division give Infinity or NaN, which is
            // formatted as that text.
            double mCalory = ingredient.getCalory() != null ? ingredient.getCalory() : 0;
            String calory = String.format(Locale.UK, "%.1f", 100 * mCalory / summaryWeight);
            nutElementBean.setNutName(getString(R.string.calory));
            nutElementBean.setNutNum(calory + "");
            // Unit codes go to the adapter as plain ints: 3 for calory, 2 for the macronutrients
            // and fiber, 0 or 1 for the vitamins and minerals.
            nutElementBean.setUnit(3);
            if (isNeedDesp) {
                // Note text comes from the matching getter on the light bean; only the calory,
                // protein, fat, carbohydrate and fiber rows ever take one.
                nutElementBean.setNutNote(foodNutLightBean.getCalory());
            }
            nutElementBeen.add(nutElementBean);

            // 蛋白质
            nutElementBean = new NutElementBean();
            nutElementBean.setNutName(getString(R.string.protein01));
            double mProtein = ingredient.getProtein() != null ? ingredient.getProtein() : 0;
            // Same scaling as calory, e.g. protein 3 at weight 150 gives 100 * 3 / 150 = 2.0,
            // shown as "2.0".
            double protein = 100 * mProtein / summaryWeight;
            String proteinS = String.format(Locale.UK, "%.1f", protein);
            nutElementBean.setNutNum(proteinS);
            nutElementBean.setUnit(2);
            if (isNeedDesp) {
                nutElementBean.setNutNote(foodNutLightBean.getProtein());
            }
            nutElementBeen.add(nutElementBean);

            // 脂肪
            nutElementBean = new NutElementBean();
            nutElementBean.setNutName(getString(R.string.fat01));
            double mFat = ingredient.getFat() != null ? ingredient.getFat() : 0;
            double fat = 100 * mFat / summaryWeight;
            String fatS = String.format(Locale.UK, "%.1f", fat);
            nutElementBean.setNutNum(fatS);
            nutElementBean.setUnit(2);
            if (isNeedDesp) {
                nutElementBean.setNutNote(foodNutLightBean.getFat());
            }
            nutElementBeen.add(nutElementBean);

            // 碳水化合物
            nutElementBean = new NutElementBean();
            nutElementBean.setNutName(getString(R.string.carbohydrate));
            double mCarbohy = ingredient.getCarbohydrate() != null ? ingredient.getCarbohydrate() : 0;
            double carbohy = 100 * mCarbohy / summaryWeight;
            String carbohyS = String.format(Locale.UK, "%.1f", carbohy);
            nutElementBean.setNutNum(carbohyS);
            nutElementBean.setUnit(2);
            if (isNeedDesp) {
                nutElementBean.setNutNote(foodNutLightBean.getCarbohydrate());
            }
            nutElementBeen.add(nutElementBean);

            // 膳食纤维及其余元素仅在有膳食纤维数据时显示
            if (ingredient.getFiber_dietary() == null) {
                // not show
            } else {
                // Fiber presence gates this whole block: if fiber is null, none of the following
                // vitamin or mineral rows are added, even when their own amounts are present.
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.fiber_dietary));
                double mFiber = ingredient.getFiber_dietary() != null ? ingredient.getFiber_dietary() : 0;
                double fiber = 100 * mFiber / summaryWeight;
                String fiberS = String.format(Locale.UK, "%.1f", fiber);
                nutElementBean.setNutNum(fiberS);
                nutElementBean.setUnit(2);
                if (isNeedDesp) {
                    nutElementBean.setNutNote(foodNutLightBean.getFiber_dietary());
                }
                nutElementBeen.add(nutElementBean);

                // 维生素A
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_a));
                double mVitA = ingredient.getVitamin_a() != null ? ingredient.getVitamin_a() : 0;
                double vitA = 100 * mVitA / summaryWeight;
                String vitAS = String.format(Locale.UK, "%.1f", vitA);
                nutElementBean.setNutNum(vitAS);
                // Unit code 0 is used here and for carotene, selenium and vitamin D; every other
                // vitamin and mineral row uses 1.
                nutElementBean.setUnit(0);
                nutElementBeen.add(nutElementBean);

                // 维生素C
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_c));
                double mVitC = ingredient.getVitamin_c() != null ? ingredient.getVitamin_c() : 0;
                double vitC = 100 * mVitC / summaryWeight;
                String vitCS = String.format(Locale.UK, "%.1f", vitC);
                nutElementBean.setNutNum(vitCS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 维生素E
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_e));
                double mVitE = ingredient.getVitamin_e() != null ? ingredient.getVitamin_e() : 0;
                double vitE = 100 * mVitE / summaryWeight;
                String vitES = String.format(Locale.UK, "%.1f", vitE);
                nutElementBean.setNutNum(vitES);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 胡萝卜素
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.carotene));
                double mRcp = ingredient.getCarotene() != null ? ingredient.getCarotene() : 0;
                double rcp = 100 * mRcp / summaryWeight;
                String rcpS = String.format(Locale.UK, "%.1f", rcp);
                nutElementBean.setNutNum(rcpS);
                nutElementBean.setUnit(0);
                nutElementBeen.add(nutElementBean);

                // 硫胺素
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.thiamine));
                double mTac = ingredient.getThiamine() != null ? ingredient.getThiamine() : 0;
                double tac = 100 * mTac / summaryWeight;
                String tacS = String.format(Locale.UK, "%.1f", tac);
                nutElementBean.setNutNum(tacS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 核黄素
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.lactoflavin));
                double mRac = ingredient.getLactoflavin() != null ? ingredient.getLactoflavin() : 0;
                double rac = 100 * mRac / summaryWeight;
                String racS = String.format(Locale.UK, "%.1f", rac);
                nutElementBean.setNutNum(racS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 烟酸
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.niacin));
                double mNac = ingredient.getNiacin() != null ? ingredient.getNiacin() : 0;
                double nac = 100 * mNac / summaryWeight;
                String nacS = String.format(Locale.UK, "%.1f", nac);
                nutElementBean.setNutNum(nacS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 胆固醇
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.cholesterol));
                double mChol = ingredient.getCholesterol() != null ? ingredient.getCholesterol() : 0;
                double chol = 100 * mChol / summaryWeight;
                String cholS = String.format(Locale.UK, "%.1f", chol);
                nutElementBean.setNutNum(cholS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 钠
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_na));
                double mNa = ingredient.getNatrium() != null ? ingredient.getNatrium() : 0;
                double na = 100 * mNa / summaryWeight;
                String naS = String.format(Locale.UK, "%.1f", na);
                nutElementBean.setNutNum(naS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 钙
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_ca));
                double mCa = ingredient.getCalcium() != null ? ingredient.getCalcium() : 0;
                double ca = 100 * mCa / summaryWeight;
                String caS = String.format(Locale.UK, "%.1f", ca);
                nutElementBean.setNutNum(caS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 铁
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_fe));
                double mFe = ingredient.getIron() != null ? ingredient.getIron() : 0;
                double fe = 100 * mFe / summaryWeight;
                String feS = String.format(Locale.UK, "%.1f", fe);
                nutElementBean.setNutNum(feS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 钾
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_k));
                double mK = ingredient.getKalium() != null ? ingredient.getKalium() : 0;
                double k = 100 * mK / summaryWeight;
                String kS = String.format(Locale.UK, "%.1f", k);
                nutElementBean.setNutNum(kS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 锌
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_zn));
                double mZn = ingredient.getZinc() != null ? ingredient.getZinc() : 0;
                double zn = 100 * mZn / summaryWeight;
                String znS = String.format(Locale.UK, "%.1f", zn);
                nutElementBean.setNutNum(znS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 硒
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_si));
                double mSi = ingredient.getSelenium() != null ? ingredient.getSelenium() : 0;
                double si = 100 * mSi / summaryWeight;
                String siS = String.format(Locale.UK, "%.1f", si);
                nutElementBean.setNutNum(siS);
                nutElementBean.setUnit(0);
                nutElementBeen.add(nutElementBean);

                // 镁
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_mg));
                double mMg = ingredient.getMagnesium() != null ? ingredient.getMagnesium() : 0;
                double mg = 100 * mMg / summaryWeight;
                String mgS = String.format(Locale.UK, "%.1f", mg);
                nutElementBean.setNutNum(mgS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 铜
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_cu));
                double mCu = ingredient.getCopper() != null ? ingredient.getCopper() : 0;
                double cu = 100 * mCu / summaryWeight;
                String cuS = String.format(Locale.UK, "%.1f", cu);
                nutElementBean.setNutNum(cuS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 磷
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.element_p));
                double mP = ingredient.getPhosphor() != null ? ingredient.getPhosphor() : 0;
                double p = 100 * mP / summaryWeight;
                String pS = String.format(Locale.UK, "%.1f", p);
                nutElementBean.setNutNum(pS);
                nutElementBean.setUnit(1);
                nutElementBeen.add(nutElementBean);

                // 维生素D
                nutElementBean = new NutElementBean();
                nutElementBean.setNutName(getString(R.string.vitamin_d));
                // As with the other rows, a null vitamin D amount is shown as "0.0" rather than
                // being left out.
                double vitD = ingredient.getVitamin_d() != null ? ingredient.getVitamin_d() : 0;
                double vitamin_d = 100 * vitD / summaryWeight;
                String vitamin_dS = String.format(Locale.UK, "%.1f", vitamin_d);
                nutElementBean.setNutNum(vitamin_dS + "");
                nutElementBean.setUnit(0);
                nutElementBeen.add(nutElementBean);
            }

            // The first call builds the adapter and attaches it to the list; any later call only
            // swaps the rows inside the existing adapter.
            if (elementAdapter == null) {
                elementAdapter = new NutElementAdapter(this, nutElementBeen);
                this.oRVNutElement.setAdapter(elementAdapter);
            } else {
                elementAdapter.setData(nutElementBeen);
            }


        }
    }

    /**
     * Reached from the click listeners the binder installs on layout_back and layout_right; any
     * other view id falls through and does nothing.
     */
    @OnClick({R.id.layout_back, R.id.layout_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                // Closes this screen through ActivityNavigator rather than a plain finish, so the
                // exit uses its transition.
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.layout_right:
                // Only shows a short toast; nothing is shared from this screen.
                Toast.makeText(this, "分享该页面", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Left empty: all view and data setup happens in findViews.
     */
    @Override
    protected void init() {

    }

    /**
     * Left empty: click handling is wired through the binder's listeners instead.
     */
    @Override
    protected void setListeners() {

    }
}
