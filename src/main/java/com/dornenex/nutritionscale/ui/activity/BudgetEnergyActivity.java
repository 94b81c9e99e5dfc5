/*
 * Shows a screen titled with the food-budget string, with a back arrow and no right icon. init and
 * setListeners do nothing, and a tap on layout_back closes the screen.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;

public class BudgetEnergyActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;

    @Override
    protected void findViews() {
        // Binding has to come first, because the lines after it use the bound fields.
        ButterKnife.bind(BudgetEnergyActivity.this);
        tv_title.setText(R.string.title_activity_food_budget);
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_energy;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListeners() {

    }

    @OnClick(R.id.layout_back)
    public void onClick(View view) {
        // layout_back is the only id wired to this handler.
        switch (view.getId()) {
            case R.id.layout_back:
                finish ();
                break;
        }
    }
}
