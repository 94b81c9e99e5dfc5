/*
 * Displays a static measure-error page whose only interaction is a back button in the title bar
 * that closes the activity.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;

public class MeasureErrorActivity extends BaseActivity {
    private TextView tv_title;
    private LinearLayout iv_back;
    private ImageView iv_right_icon,iv_back1;

    @Override
    protected void findViews() {
        // init title
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The field named iv_back holds the layout_back container, which is what receives clicks;
        // the back arrow image itself is iv_back1 and is only made visible.
        iv_back = (LinearLayout) findViewById(R.id.layout_back);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        iv_right_icon.setVisibility(View.GONE);
        iv_back1 = (ImageView) findViewById(R.id.iv_back);
        iv_back1.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.measureError);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {
        // Finishing is the only action; no result is set for the caller.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_error;
    }

}
