/*
 * Static help page with the steps for hand-brewed coffee. It sets the title and the coffee toolbar
 * colour, and hides the right-hand icon.
 */
package com.dornenex.nutritionscale.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;

/**
 * 帮助页面
 *
 */
public class CoffeeHelpActivity extends BaseActivity {
	private TextView tv_title;
	private ImageView iv_back, iv_right_icon;
	private RelativeLayout rlay_toolbar;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_coffee_help;
	}

	@Override
	protected void findViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
		rlay_toolbar = (RelativeLayout) findViewById(R.id.rlay_toolbar);
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("手冲咖啡步骤");
		rlay_toolbar.setBackgroundColor(getResources().getColor(R.color.coffee_bg));
	}

	@Override
	protected void init() {
		iv_right_icon.setVisibility(View.GONE);

	}

	@Override
	protected void setListeners() {

	}

}
