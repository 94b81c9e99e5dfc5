/*
 * Coffee brewing screen that reads a Bluetooth scale, records two weights and times the brew.
 * Scale packets arrive in receiveBleData, are filtered, and reach the UI thread through dueData,
 * where MyUtil writes the weight and unit into the edit field. Tapping the coffee card saves the
 * current weight as the coffee dose. Tapping the water card saves the water weight and shows the
 * water-to-coffee ratio. Scanning starts in init and onResume and stops in onPause. Both back
 * paths call stopBle, which clears the Bluetooth connection and opens Main2Activity before the
 * screen finishes.
 */
package com.dornenex.nutritionscale.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.AppConstants;
import com.dornenex.nutritionscale.ui.version2.Main2Activity;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.MyUtil;
import com.dornenex.nutritionscale.utils.UtilTooth;
import com.vise.baseble.ViseBluetooth;

import org.xutils.common.util.LogUtil;

/**
 * 咖啡页面
 *
 */
public class CoffeeActivity extends BaseBleActivity implements View.OnClickListener {
	private TextView tv_title;
	private ImageView iv_back, iv_right_icon, iv_time_start, iv_rest;
	private RelativeLayout rlay_toolbar;
	private LinearLayout layout_back;
	private Chronometer chronometer;
	private EditText tv_coffee_weight;
	private TextView tv_return_zero, tv_coffee_weight1, tv_coffee_or_water_pro;
	/**
	 * Last dose saved from the coffee card; it is the divisor when the ratio is computed.
	 */
	private String coffee_weight = "0";
	/**
	 * Last value saved from the water card; it is the dividend of the ratio.
	 */
	private String water_weight = "0";
	private RelativeLayout layout_coffee, layout_coffee_water;
	private String weight;

	private TextView tv_unit;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_coffee;
	}

	@Override
	protected void findViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
		rlay_toolbar = (RelativeLayout) findViewById(R.id.rlay_toolbar);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		iv_rest = (ImageView) findViewById(R.id.iv_rest);
		tv_coffee_weight = (EditText) findViewById(R.id.tv_coffee_weight);
		tv_return_zero = (TextView) findViewById(R.id.tv_return_zero);

		layout_coffee = (RelativeLayout) findViewById(R.id.layout_coffee);
		layout_coffee_water = (RelativeLayout) findViewById(R.id.layout_coffee_water);

		tv_coffee_weight1 = (TextView) findViewById(R.id.tv_coffee_weight1);
		tv_coffee_or_water_pro = (TextView) findViewById(R.id.tv_coffee_or_water_pro);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);

		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText("咖啡");
		iv_time_start = (ImageView) findViewById(R.id.iv_time_start);
		rlay_toolbar.setBackgroundColor(getResources().getColor(R.color.coffee_bg));
		tv_unit = (TextView) findViewById(R.id.tv_unit);
	}

	@Override
	protected void init() {
		// 扫描
		startScanBleDevice();
		// 添加到管理器
		ActivityManagers.getInstance().pushActivity(this);
		iv_right_icon.setImageResource(R.mipmap.chafei_wenhao);

		// 初始化ble
		if (null == ViseBluetooth.getInstance().getBluetoothManager()) {
			ViseBluetooth.getInstance().init(this);
		}
	}

	@Override
	protected void setListeners() {
		iv_right_icon.setOnClickListener(this);
		layout_back.setOnClickListener(this);
		iv_time_start.setOnClickListener(this);
		iv_rest.setOnClickListener(this);
		tv_return_zero.setOnClickListener(this);
		layout_coffee.setOnClickListener(this);
		layout_coffee_water.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_return_zero:
			// Resets only the shown text to "0"; this handler sends nothing to the scale.
			tv_coffee_weight.setText("0");
			break;
		case R.id.iv_rest:
			// Setting the base to now makes the display read zero. The start icon and the
			// unselected state mean the next tap starts a fresh count.
			chronometer.setBase(SystemClock.elapsedRealtime());// 计时器清零
			chronometer.stop();
			iv_time_start.setImageResource(R.mipmap.start_stop);
			iv_time_start.setSelected(false);
			break;
		case R.id.iv_time_start:
			// 点击了开始
			if (!iv_time_start.isSelected()) {
				iv_time_start.setImageResource(R.mipmap.co_stop);
				iv_time_start.setSelected(true);
				// Resumes from the shown "mm:ss" or "h:mm:ss" text by moving the base back by the
				// time already shown. For "01:30", that is 1*60*1000 + 30*1000 = 90000 ms, so the
				// base becomes now - 90000.
				long shownSeconds = 0;
				// Each colon part is folded in base 60, so "1:02:03" gives (1*60+2)*60+3 = 3723
				// seconds.
				for (String part : chronometer.getText().toString().split(":")) {
					shownSeconds = shownSeconds * 60 + (long) Double.parseDouble(part);
				}
				chronometer.setBase(
						// 已经计时的时间=初始化base-已经过去的时间total millis
						SystemClock.elapsedRealtime() - shownSeconds * 1000);
				chronometer.start();
			} else {// 点击了暂停
				iv_time_start.setImageResource(R.mipmap.start_stop);
				iv_time_start.setSelected(false);
				// Only the shown text keeps the elapsed time; the next start recovers it from that
				// text, not from a saved base.
				chronometer.stop();
			}
			break;
		/**
		 * 水洗 手冲
		 */
		case R.id.layout_coffee:
			// The tapped card gets the layout2 background and the other card gets layout3, marking
			// which one is active.
			layout_coffee.setBackgroundResource(R.drawable.round_coffee_layout2);
			layout_coffee_water.setBackgroundResource(R.drawable.round_coffee_layout3);
			// An empty field still overwrites the saved dose with an empty string; only the copy
			// into tv_coffee_weight1 is skipped.
			coffee_weight = tv_coffee_weight.getText().toString().trim();
			if (!TextUtils.isEmpty(coffee_weight)) {
				tv_coffee_weight1.setText("" + coffee_weight);
			}
			break;

		case R.id.layout_coffee_water:
			layout_coffee.setBackgroundResource(R.drawable.round_coffee_layout3);
			layout_coffee_water.setBackgroundResource(R.drawable.round_coffee_layout2);
			water_weight = tv_coffee_weight.getText().toString().trim();
			if (!TextUtils.isEmpty(water_weight)) {
				try {
				float agtw = Float.valueOf(water_weight);// 水重量
				if (TextUtils.isEmpty(coffee_weight)) {
					// An empty dose is replaced by "0" so that Float.valueOf does not throw.
					coffee_weight = "0";
				}
				float coffee = Float.valueOf(coffee_weight);// 咖啡粉
				float cof = 0;
				// The ratio is computed only when both weights are positive; otherwise it stays 0.
				// For example, 15 g of coffee and 240 g of water give 240/15 = 16, shown as "1:"
				// followed by keep1Point(16).
				if (agtw > 0 && coffee > 0) {
					cof = agtw / coffee;
				}
				tv_coffee_or_water_pro.setText("1" + ":" + UtilTooth.keep1Point(cof));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			break;

		case R.id.layout_back:
			stopBle();
			finish();
			break;
		case R.id.iv_right_icon:
			Intent intent = new Intent(this, CoffeeHelpActivity.class);
			startActivity(intent);
			break;
		}
	}

	/** 处理连接状态 */
	@Override
	public void updateConnectStatus(int connectStatus) {
		LogUtil.e("***当前连接状态***" + connectStatus);
		// Only status 2 adds the connected suffix; every other value shows the plain title.
		if (connectStatus == 2) {
			tv_title.setText("咖啡" + "(已连接)");

		} else {
			tv_title.setText("咖啡");
		}
	}

	@Override
	public void receiveBleData(String reveiveData, String mac) {
		LogUtil.e("====reveiveBleData2223：" + reveiveData);
		// Only data that starts with "ca" and is exactly 22 characters long is parsed; anything
		// else is only logged.
		if (reveiveData != null && reveiveData.startsWith("ca") && reveiveData.length() == 22) {
			LogUtil.e("receiveBleData:" + reveiveData);
			if (!TextUtils.isEmpty(reveiveData)) {
				try {
					// Marks the current scale as the kitchen scale before the weight is parsed.
					AppConstants.CURRENT_SCALE = AppConstants.KITCHEN_SCALE;
					dueData(reveiveData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void dueData(final String data) {
		// Posted to the UI thread because MyUtil writes into the weight and unit views.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MyUtil.setProcessWeightData(data, tv_coffee_weight, tv_unit, null, null);
			}
		});
	}

	/** 停止扫描&断开蓝牙 */
	public void stopBle() {
		// Order: stop scanning, clear the Bluetooth connection, then start Main2Activity; callers
		// finish this screen after it returns.
		LogUtil.e("停止扫描,断开蓝牙。");
		// 停止扫描
		stopScan();
		// 断开蓝牙
		ViseBluetooth.getInstance().clear();
		Intent intent = new Intent(this, Main2Activity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startScanBleDevice();
		// The title goes back to plain until updateConnectStatus reports status 2 again.
		tv_title.setText("咖啡");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the base class has already popped this activity from the manager.
		ActivityManagers.getInstance().endActivity(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 断开蓝牙
		stopScan();
		// Scanning and the connection are closed on every pause; onResume starts scanning again.
		sendCloseBle();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is handled on key up, and super.onKeyUp still runs afterwards.
			stopBle();
			finish();
			break;
		}
		return super.onKeyUp(keyCode, event);
	}
}
