/*
 * Shows a screen with a standard title bar whose back control closes it. initViews binds the
 * views, sets the title text and shows only the back icon, while initEvents and initData do
 * nothing.
 */
package com.dornenex.nutritionscale.business.diet.foodplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;

public class BudgetEnergyActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    public ImageView iv_right_icon;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_budget_energy;
    }

    @Override
    public void initViews() {
        // Must run before the next lines because it fills the view fields they use; a missing
        // required view makes it throw.
        ButterKnife.bind(this);
        tv_title.setText(R.string.title_activity_food_budget);
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_back:
                finish();
                break;
        }
    }
}
