/*
 * Lists the scale devices bound to the signed-in account. Every onResume first shows the devices
 * stored locally by DeviceService, then asks the server through DeviceTask, passing the phone
 * number and token from SettingManager. The handler takes the reply. Code 1029 replaces the local
 * table and the shown list with the server's devices. Code 1028 empties both and shows a toast.
 * onDestroy drops all pending messages and releases the handler. The "other device" link opens
 * SearchDeviceNewActivity for binding more devices.
 */
package com.dornenex.nutritionscale.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.DeviceListAdapter;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.service.DeviceService;
import com.dornenex.nutritionscale.entity.Device;
import com.dornenex.nutritionscale.entity.GetDeviceResult;
import com.dornenex.nutritionscale.nettask.DeviceTask;
import com.dornenex.nutritionscale.ui.version2.SearchDeviceNewActivity;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * 设备绑定页面 主要用于查看自己已经绑定的设备列表
 *
 */
public class DeviceBindActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_title, tv_other_device;
	private ImageView iv_back, iv_right_icon;
	private ListView lv_device_list;
	private DeviceListAdapter deviceListAdapter;
	private DeviceService deviceService;

	/**
	 * onResume replaces this with whatever DeviceService returns, so the handler recreates it if
	 * it is null.
	 */
	private List<Device> deviceList = new ArrayList<Device>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_device_bind;
	}

	@Override
	protected void findViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);
		lv_device_list = (ListView) findViewById(R.id.lv_device_list);
		tv_other_device = (TextView) findViewById(R.id.tv_other_device);

		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText(R.string.deviceBand);
		iv_right_icon.setVisibility(View.GONE);
	}

	@Override
	protected void init() {

	}

	@Override
	protected void setListeners() {
		iv_back.setOnClickListener(this);

		tv_other_device.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The service and adapter are rebuilt on each resume, so the list matches any devices
		// bound on the search screen.
		deviceService = new DeviceService(this);
		deviceList.clear();
		deviceListAdapter = new DeviceListAdapter(this, deviceList);
		// 数据库获取的数据
		deviceList = deviceService.getDeviceList();
		// The adapter is attached here only when the local table has entries; otherwise the list
		// stays as it was until the server replies.
		if (deviceList != null && !deviceList.isEmpty()) {
			LogUtil.e("***deviceList***" + deviceList);
			deviceListAdapter.setList(deviceList);
			lv_device_list.setAdapter(deviceListAdapter);
		}

		// The request carries the account under "createAccount" together with the stored token.
		Map<String, String> map = new HashMap<>();
		map.put("createAccount", settingManager.getPhoneNumber());
		map.put("token", settingManager.getToken());
		new DeviceTask(this).getDeviceList(CommonData.GET_DEVICE_LIST, map, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_other_device:
			LogUtil.e("*****绑定更多设备*******");
			// 进入设备绑定列表
			Intent intent = new Intent(DeviceBindActivity.this, /** new ui **/
					SearchDeviceNewActivity.class);
			// Sends "flag" as 999 to the search screen and plays a bottom-in transition.
			intent.putExtra("flag", 999);
			startActivity(intent);
			overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1029:
				// msg.obj carries the parsed server reply; work continues only when it and its
				// device list are non-null.
				GetDeviceResult deviceResult = (GetDeviceResult) msg.obj;
				if (deviceResult != null && deviceResult.getObj() != null) {
					if (deviceResult.getObj() != null) {
						List<GetDeviceResult.ObjBean> list = deviceResult.getObj();
						LogUtil.e("***list***" + list.size());
						if (deviceList == null) {
							deviceList = new ArrayList<Device>();
						}
						deviceList.clear();
						// Both branches wipe the local table, and only an empty reply also shows
						// the toast. The loop then saves each entry, so the table mirrors the
						// server. For example, a reply with two entries clears the table, saves
						// two rows and shows two items.
						if (list.isEmpty()) {
							ToastUtil.show(DeviceBindActivity.this, "暂无设备,请先去绑定!");
							deviceService.deleteAllDevice();
						} else if (list.size() > 0) {
							deviceList.clear();
							deviceService.deleteAllDevice();
						}
						for (int i = 0; i < list.size(); i++) {// 循环遍历 存储设备
							Device device = new Device();

							// uid macAddress model balanceName
							device.setId(list.get(i).getUid());
							device.setDeviceAddress(list.get(i).getMacAddress());
							device.setDeviceType(list.get(i).getModel());
							device.setDeviceName(list.get(i).getBalanceName());
							LogUtil.e("***device***" + device);
							deviceList.add(device);
							deviceService.saveDevice(device);
						}
						LogUtil.e("**设备列表**" + String.valueOf(deviceList));
						deviceListAdapter.setList(deviceList);
						lv_device_list.setAdapter(deviceListAdapter);
					}
				}
				break;
			case 1028:
				LogUtil.e("***获取失败***");
				// A failed fetch also empties the local cache, so the next resume shows nothing
				// until a fetch succeeds.
				deviceService.deleteAllDevice();
				if (deviceListAdapter != null) {
					deviceListAdapter.clearList();
				}
				ToastUtil.show(DeviceBindActivity.this, "暂无设备,请先去绑定!");
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 回收Handler
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeMessages(1029);
			handler.removeMessages(1028);
			// Removing with a null token clears every pending message and callback, not just the
			// two codes above.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

}
