/*
 * Shows the budgeted-energy screen. getLayoutId gives its layout, findViews binds and sets up the
 * title bar, and a tap on the back area closes the screen.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.ui.BaseActivity;

/*
预算热量
 */
public class BudgetEnergyActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_right_icon)
    ImageView iv_right_icon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_energy;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews() {
        // Binding must come first, because the three view fields stay null until it runs and the
        // calls below use them.
        ButterKnife.bind(this);
        tv_title.setText(R.string.title_activity_food_budget);
        iv_back.setVisibility(View.VISIBLE);
        iv_right_icon.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {

    }

    @OnClick({R.id.layout_back})
    public void onClick(View view) {
        // Only layout_back is routed to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }
}
