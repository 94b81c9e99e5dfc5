/*
 * Shows the app's name and installed version under a title bar whose back arrow closes the screen.
 * The work is split across three hooks. initViews finds the title and text views and shows the
 * title. initData fills the name and version. initEvents wires the back arrow. The last two use
 * fields that initViews sets.
 */
package com.dornenex.nutritionscale.business.mine.about;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;

/**
 * About screen, opened from the settings: the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {

    public ImageView titleLeftImageview;
    public TextView titleMiddleTextview;
    public TextView tvAppName;
    public TextView tvVersion;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        titleLeftImageview = findViewById(R.id.title_left_imageview);
        titleMiddleTextview = findViewById(R.id.title_middle_textview);
        tvAppName = findViewById(R.id.tv_app_name);
        tvVersion = findViewById(R.id.tv_version);
        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.aboutUs);
    }

    @Override
    public void initData() {
        tvAppName.setText(R.string.app_name);
        try {
            // The version is read from this app's own package info and shown with a "V" in front,
            // e.g. versionName 3.0 shows as V3.0.
            tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvents() {
        titleLeftImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
