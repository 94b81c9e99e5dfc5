/*
 * Shows a fixed measurement-error screen: the title reads the measureError string, the right-hand
 * icon is hidden, and the back area only closes the screen.
 */
package com.dornenex.nutritionscale.ui.version2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.ui.BaseActivity;

public class MeasureErrorActivity extends BaseActivity {

    private TextView tv_title;
    private LinearLayout iv_back;
    private ImageView iv_right_icon;
    private ImageView ivBackImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_error;
    }

    @Override
    protected void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The field iv_back holds the layout_back container, and ivBackImage holds the view whose
        // id is iv_back; both are made visible so the back control shows.
        iv_back = (LinearLayout) findViewById(R.id.layout_back);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
        iv_right_icon.setVisibility(View.GONE);
        ivBackImage = (ImageView) findViewById(R.id.iv_back);
        ivBackImage.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.measureError);
    }

    /**
     * Nothing is loaded; all content comes from the layout and findViews.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {
        // Closes with plain finish(), unlike the details screen, which uses ActivityNavigator.finishWithTransition.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
