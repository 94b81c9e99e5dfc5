/*
 * Screen that lists the user's bound scale devices and starts the search for a new device. Each
 * resume first shows devices stored in the local device table, then asks the server for the list;
 * the shared static handler receives the reply. A successful reply rebuilds the in-memory list,
 * saves each device locally and resets the list view's adapter; a failure clears the stored
 * devices. Tapping the other-device entry starts a location-permission check. That check opens the
 * search screen only when permission is held and location services are on; otherwise it shows
 * dialogs that send the user to system settings.
 */
package com.dornenex.nutritionscale.business.device.binddevice;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.DeviceEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.DeviceDao;
import com.dornenex.nutritionscale.adapter.DeviceListAdapter;
import unnamed.HttpClient;
import unnamed.LocationPermissions;
import unnamed.LocationSettingsUtils;
import unnamed.LocationUtils;
import unnamed.LogUtils;
import unnamed.ToastUtils;

/**
 * 设备绑定页面
 */
public class DeviceBindActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_left_imageview)
    public ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    public TextView titleMiddleTextview;

    /**
     * Looked up by hand in initViews rather than bound through the generated binder.
     */
    public TextView otherDeviceTextView;
    /**
     * Static, so all instances share it: each initViews replaces it and onDestroy empties and nulls
     * it when it belongs to that instance. Server list results for this screen are delivered here.
     */
    public static BindHandler handler;
    /**
     * Filled from the local device table on resume and rebuilt from the server reply; the handler
     * reads these fields directly.
     */
    public ListView deviceListView;
    public DeviceDao deviceDao;
    public DeviceListAdapter adapter;
    public List<Device> deviceList = new ArrayList<>();
    /**
     * Set when the user chooses to open app permission settings after a denial; onResume consumes
     * it once to rerun the permission check on return.
     */
    public boolean locationGranted = false;


    @Override
    public int getLayoutId2() {
        return R.layout.activity_device_bind;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvents() {
        titleLeftImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        otherDeviceTextView.setOnClickListener(this);
    }

    @Override
    public void initViews() {

        // Replaces whatever handler an earlier instance left in the static field, so later server
        // replies reach this instance.
        handler = new BindHandler(this);
        deviceListView = (ListView) findViewById(R.id.lv_device_list);
        otherDeviceTextView = (TextView) findViewById(R.id.tv_other_device);

        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText(R.string.deviceBand);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to requestLocationPermission; any result other
        // than 0 (RESULT_CANCELED) replays the other-device tap and reruns the check.
        if (requestCode == 1) {
            if (resultCode != 0) {
                otherDeviceTextView.performClick();
            }
        }
    }
    @Override
    public void onClick(View v) {
        // The shown code registers this listener only on otherDeviceTextView; the title back image
        // has its own listener, set in initEvents.
        switch (v.getId()) {
            case R.id.iv_back:// 返回
                finish();
                break;
            case R.id.tv_other_device:// 其他绑定

                checkBluetoothPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {


            // Checked again even after a grant; if permission is still missing, the request is
            // sent with code 1 and the flow stops here.
            if (!LocationPermissions.hasLocationPermission(this)) {
                // 需要请求定位权限
                LocationPermissions.requestLocationPermission(this, 1); // 请求码=1
                return;
            }

            // 检查定位服务是否开启
            if (LocationUtils.INSTANCE.isServiceOff(this)) {
                // 定位服务未开启，提示用户开启
                showCommonDialog(getString(R.string.turnOnLocationServices),
                        getString(R.string.manuallyTurnOnLocationServices), getString(R.string.setting),
                        (dialog, confirm) -> {
                            // Confirming opens the system location settings; either choice closes
                            // the dialog and no search is started.
                            if (confirm) {
                                LocationSettingsUtils.openLocationSettings(DeviceBindActivity.this);
                            }
                            dialog.dismiss();
                        });
                return;
            }


            // 定位权限已授予且定位服务已开启，继续执行蓝牙操作
            Intent intent = new Intent(this, SearchDeviceNewActivity.class);
            // Marks the launch for the search screen with the value 999.
            intent.putExtra("flag", 999);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onPermissionDenied(String permission) {
        if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {


            // The settings dialog appears only when the helper reports a restricted permission;
            // otherwise only the toast is shown.
            if (LocationUtils.INSTANCE.isLocationPermissionRestricted(this)) {
                // 定位权限被拒绝，提示用户开启
                showCommonDialog(getString(R.string.turnOnLocationlimit),
                        getString(R.string.openthetargetingpermissiontousethesoftwarenormally),
                        getString(R.string.setting), (dialog, confirm) -> {
                            if (confirm) {
                                // Recorded before leaving for settings so that onResume reruns
                                // checkBluetoothPermission when the user comes back.
                                locationGranted = true;
                                LocationSettingsUtils.openAppPermissionSettings(DeviceBindActivity.this);
                            } else {
                                locationGranted = false;
                                ToastUtils.showMessage(this, "\u60a8\u7981\u6b62\u4e86\u5b9a\u4f4d\u6743\u9650\uff0c\u84dd\u7259\u529f\u80fd\u5c06\u65e0\u6cd5\u4f7f\u7528");
                            }
                            dialog.dismiss();
                        });
            } else {
                ToastUtils.showMessage(this, "\u60a8\u7981\u6b62\u4e86\u5b9a\u4f4d\u6743\u9650\uff0c\u84dd\u7259\u529f\u80fd\u5c06\u65e0\u6cd5\u4f7f\u7528");
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binder, which fills titleLeftImageview and titleMiddleTextview.
        ButterKnife.bind(this);

    }


    @Override
    public void onDestroy() {
        // The identity check skips cleanup when a newer instance's initViews has already put its
        // own handler in the static field, so that instance's pending replies survive.
        if (handler != null && handler.activityRef.get() == this) {
            handler.removeMessages(Constant.GET_DEVICE_LIST_SUCCESS);
            handler.removeMessages(Constant.GET_DEVICE_LIST_FAIL);
            // 移除其他可能的Handler消息
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    public static class BindHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a destroyed activity from being
         * collected.
         */
        public WeakReference<DeviceBindActivity> activityRef;

        public BindHandler(DeviceBindActivity bindActivity) {
            activityRef = new WeakReference<DeviceBindActivity>(bindActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeviceBindActivity activity = activityRef.get();
            // Replies that arrive after the activity is gone or finishing are dropped.
            if (activity == null || activity.isFinishing()) return;


            switch (msg.what) {
                // 设备列表获取成功
                case Constant.GET_DEVICE_LIST_SUCCESS:
                    DeviceEntity deviceEntit = (DeviceEntity) msg.obj;
                    if (deviceEntit != null && deviceEntit.getObj() != null) {
                        List<DeviceEntity.ObjBean> list = deviceEntit.getObj();
                        // An empty server list only shows a toast and leaves the current items in
                        // deviceList; a non-empty list clears them before they are rebuilt.
                        if (list.isEmpty()) {
                            ToastUtils.showToast(activity.context, "\u6682\u65e0\u8bbe\u5907,\u8bf7\u5148\u53bb\u7ed1\u5b9a!");
                        } else if (activity.deviceList != null && !activity.deviceList.isEmpty()) {
                            activity.deviceList.clear();
                        }
                        if (activity.deviceList == null) {
                            activity.deviceList = new ArrayList<Device>();
                        }
                        for (int i = 0; i < list.size(); i++) {
                            Device device = new Device();
                            device.setId(list.get(i).getUid());
                            device.setDeviceAddress(list.get(i).getMacAddress());
                            // Matching ignores case, so "CF" or "cf" gives type 2 and "Ca" gives
                            // type 1; any other model leaves the type unset.
                            if (list.get(i).getModel().equalsIgnoreCase("cf")) {
                                device.setDeviceType(2);
                            } else if (list.get(i).getModel().equalsIgnoreCase("ca")) {
                                device.setDeviceType(1);
                            }
                            device.setDeviceName(list.get(i).getBalanceName());
                            // Every device from the server starts with online flag 0.
                            device.setFlagOnline(0);
                            activity.deviceList.add(device);
                            // Each device is also written to the local table, so the next onResume
                            // can show it before the server replies.
                            activity.deviceDao.saveDevice(device);
                        }
                        LogUtils.debug("**\u8bbe\u5907\u5217\u8868**" + activity.deviceList);
                        // Uses the adapter made in onResume, which must therefore have run before
                        // this reply arrives.
                        activity.adapter.setList(activity.deviceList);
                        activity.deviceListView.setAdapter(activity.adapter);
                    }
                    break;

                // 设备列表获取失败
                case Constant.GET_DEVICE_LIST_FAIL:
                    LogUtils.debug("***\u83b7\u53d6\u5931\u8d25***");
                    // Clears the stored devices but not deviceList or the adapter's list;
                    // notifyDataSetChanged only refreshes what the adapter already holds.
                    activity.deviceDao.clearDevices();
                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    }
                    ToastUtils.showToast(activity.context, "\u6682\u65e0\u8bbe\u5907,\u8bf7\u5148\u53bb\u7ed1\u5b9a!");

                    break;
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Reset before the call, so the permission check reruns only once per trip to settings.
        if (locationGranted) {
            locationGranted = false;
            checkBluetoothPermission();
        }

        // Must be set before the request below, because both handler branches use deviceDao.
        deviceDao = DeviceDao.getInstance(this);
        deviceList.clear();
        // Made before the request so the success branch has an adapter to fill; it is built around
        // the old, now empty list object.
        adapter = new DeviceListAdapter(this, deviceList);

        //重新获取设备列表
        deviceList = deviceDao.getDeviceList2();
        //数据库有数据再显示数据
        if (deviceList != null && !deviceList.isEmpty()) {
            adapter.setList(deviceList);
            deviceListView.setAdapter(adapter);
        }

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("phoneNum", settingManager.getPhoneNumber());
        // The reply is delivered through the static handler, which initViews set to this instance.
        HttpClient.request(getBaseContext(), ApiUrls.DEVICE_LIST, mapParams, handler);
    }
}
