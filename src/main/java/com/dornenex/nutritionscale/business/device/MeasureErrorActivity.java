/*
 * A static notice screen for a failed measurement. It sets the title, shows the back arrow, hides
 * the right icon and closes when the back area is tapped; it loads no data. initEvents uses
 * backLayout, which is found in initViews.
 */
package com.dornenex.nutritionscale.business.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;

/**
 * 测量错误提示
 */
public class MeasureErrorActivity extends BaseActivity {

    public TextView titleView;
    public LinearLayout backLayout;
    public ImageView backIcon;
    public ImageView rightIcon;


    @Override
    public int getLayoutId2() {
        return R.layout.activity_measure_error;
    }

    @Override
    public void initViews() {

        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.layout_back);
        rightIcon = (ImageView) findViewById(R.id.iv_right_icon);
        // The right-hand toolbar icon has no use on this screen, so it is hidden.
        rightIcon.setVisibility(View.GONE);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setVisibility(View.VISIBLE);
        backLayout.setVisibility(View.VISIBLE);
        titleView.setText(R.string.measureError);


    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing simply returns to the previous screen.
                finish();
            }
        });

    }
}
