/*
 * Shows the user's bound scales and starts the flow for adding another one. Each onResume first
 * shows the devices stored in the local database, then asks the server for the list using the
 * stored phone number. PreviewHandler handles the reply on the main thread: on success it rewrites
 * the database and the list from the reply, and on failure it wipes both. Tapping the other-device
 * text starts a chain of checks: location permission, then Bluetooth on, then location services
 * on. SearchDeviceNewActivity opens only when all three pass. isRequestPermission and request code
 * 1 resume the chain after the user comes back from settings or from the Bluetooth prompt.
 */
package com.dornenex.nutritionscale.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.adapter.DeviceListAdapter;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.db.service.DeviceService;
import com.dornenex.nutritionscale.entity.DeviceEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.nettask.DeviceTask;
import com.dornenex.nutritionscale.utils.BleUtil;
import com.dornenex.nutritionscale.utils.LocationUtil;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述: 设备列表页面
 */
public class DeviceBindActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv_device_list;
    private TextView tv_other_device;
    /**
     * Backing list for the adapter. onResume and the success message replace or refill it, and it
     * becomes null whenever the database query returns null.
     */
    private List<Device> deviceList = new ArrayList<Device>();

    /**
     * The adapter and the service are both recreated on every onResume, so the handler always
     * works with the ones from the latest resume.
     */
    private DeviceListAdapter deviceListAdapter;
    private DeviceService deviceService;

    /**
     * Static, so every instance shares it. findViews replaces it on each creation and onDestroy
     * clears it when it belongs to that instance. Messages queued for an earlier handler are never
     * seen by the new one.
     */
    private static PreviewHandler handler;

    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_bind;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void findViews() {
        // Replaces the shared static handler with one tied to this instance; onDestroy checks the
        // weak reference to tell whose handler it is.
        handler = new PreviewHandler(this); // 线程间更新view
        lv_device_list = (ListView) this.findViewById(R.id.lv_device_list);
        tv_other_device = (TextView) this.findViewById(R.id.tv_other_device);

        titleLeftImageview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setVisibility(View.VISIBLE);

        titleMiddleTextview.setText(R.string.deviceBand);
    }

    @Override
    protected void setListeners() {
        titleLeftImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceBindActivity.this.finish();
            }
        });
        tv_other_device.setOnClickListener(this);
    }

    /**
     * Set when the user chose to open the app's permission settings, so that the next onResume
     * runs the location permission check once more and then clears the flag.
     */
    private boolean isRequestPermission = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequestPermission) {
            isRequestPermission = false;
            checkLocationPermission();
        }
        // A new adapter is built over the current list object, and then deviceList is reassigned
        // to the database result. The adapter sees that result only through setList, and it is
        // attached only when the result is non-empty.
        deviceService = new DeviceService(DeviceBindActivity.this);
        deviceList.clear();
        deviceListAdapter = new DeviceListAdapter(this, deviceList);

        deviceList = deviceService.getDeviceList(); // 设备
        if (deviceList != null && !deviceList.isEmpty()) {
            deviceListAdapter.setList(deviceList);
            lv_device_list.setAdapter(deviceListAdapter);
        }

        Map<String, String> parameters = new HashMap<>();
        parameters.put("phoneNum", settingManager.getPhoneNumber());
        // Asks the server for the devices bound to this phone number, passing the handler whose
        // handleMessage processes code 1028 (failure) and code 1029 (success).
        DeviceTask.getDeviceList(getBaseContext(), CommonData.GET_DEVICE_LIST, parameters, handler);

    }

    @Override
    protected void onDestroy() {
        // Only the instance that owns the static handler clears it; if a newer instance has
        // already installed its own handler, that one is left intact.
        if (handler != null && handler.ref.get() == this) {
            handler.removeMessages(1029);
            handler.removeMessages(1028);
            // A null token removes every pending callback and message, covering any codes beyond
            // the two removed above.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one havePermissionCallBack passes to BleUtil.enableBluetooth.
        // Unless that prompt was cancelled, clicking the add-device text again reruns the checks;
        // with Bluetooth now on, the flow moves on to the location-services check.
        if ((requestCode == 1) && resultCode != RESULT_CANCELED) {
            tv_other_device.performClick();
        }
    }


    @Override
    protected void havePermissionCallBack(String permission) {
        // The checks run in order and each failure stops the flow. Bluetooth off asks to enable
        // it; location services off on API 19 and up offers the settings dialog. Only when both
        // are on does the search screen open, with flag 999.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 当前权限被允许
            if (!BleUtil.isBleEnable(this)) {// 打开蓝牙授权
                BleUtil.enableBluetooth(this, 1);
                return;
            }
            if (!LocationUtil.isLocationEnabledS(this) && Build.VERSION.SDK_INT >= 19) {//定位未开启
                showDialog(getString(R.string.turnOnLocationServices), getString(R.string.manuallyTurnOnLocationServices), getString(R.string.setting), new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            LocationUtil.openLocation(DeviceBindActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
                return;
            }
            Intent i = new Intent(DeviceBindActivity.this, SearchDeviceNewActivity.class);
            i.putExtra("flag", 999);
            startActivity(i);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
        }
    }


    /**
     * Requires API 23 because shouldShowRequestPermissionRationale is available on Activity only
     * from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void noHavePermissionCallBack(String permission) {
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 当前权限被拒绝
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // When no rationale is to be shown, the user is pointed to the app settings.
                // Confirming sets isRequestPermission so onResume checks again on return;
                // declining only shows a warning that Bluetooth will not work.
                showDialog(getString(R.string.turnOnLocationlimit),
                        getString(R.string.openthetargetingpermissiontousethesoftwarenormally), getString(R.string.setting), new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    isRequestPermission = true;
                                    LocationUtil.gotoPermissionSetting(DeviceBindActivity.this);// 用户点击了前往
                                } else {
                                    isRequestPermission = false;
                                    ToastUtil.showLong(DeviceBindActivity.this, "您禁止了定位权限，蓝牙功能将无法使用");
                                }
                                dialog.dismiss();
                            }
                        });
            } else {
                // When a rationale could be shown, the warning toast is the only response.
                ToastUtil.showLong(DeviceBindActivity.this, "您禁止了定位权限，蓝牙功能将无法使用");
            }
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Entry point of the add-device flow; onActivityResult also reaches it through
            // performClick.
            case R.id.tv_other_device://添加其它设备
                checkLocationPermission();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Static, holding the activity weakly, so queued messages do not keep a destroyed activity
     * alive; messages that arrive after the activity is gone or finishing are dropped.
     */
    private static class PreviewHandler extends Handler {
        /**
         * 以弱引用持有Activity，避免Handler导致内存泄漏。
         */
        private WeakReference<DeviceBindActivity> ref;

        PreviewHandler(DeviceBindActivity activity) {
            ref = new WeakReference<DeviceBindActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final DeviceBindActivity activity = ref.get();

            if (activity != null) {
                if (activity.isFinishing()) { // 提早进入退出Activity
                    return;
                }

                switch (msg.what) {

                    case 1028: // 获取失败
                        LogUtil.e("***获取失败***");
                        // Failure is treated as the user having no devices: every locally stored
                        // device is deleted and the shown list is emptied.
                        activity.deviceService.deleteAllDevice();
                        if (activity.deviceListAdapter != null) {
                            activity.deviceListAdapter.clearList();
                        }
                        ToastUtil.show(activity.mContext, "暂无设备,请先去绑定!");
                        break;
                    case 1029: { // 获取成功更新view
                        DeviceEntity deviceEntity = (DeviceEntity) msg.obj;
                        // A missing entity or device array leaves both the list and the database
                        // unchanged.
                        if (deviceEntity == null) {
                            return;
                        }
                        if (deviceEntity.getObj() == null) {
                            return;
                        }
                        List<DeviceEntity.ObjBean> objBeanList = deviceEntity.getObj();
                        // With an empty server list the local list is not cleared, so the devices
                        // already in it are set on the adapter again below. With a non-empty list
                        // it is emptied and rebuilt from the reply.
                        if (objBeanList.isEmpty()) {
                            ToastUtil.show(activity.mContext, "暂无设备,请先去绑定!");
                        } else if (activity.deviceList != null && !activity.deviceList.isEmpty()) {
                            activity.deviceList.clear(); // 清理掉
                        }
                        // deviceList is null here when the database returned null in onResume.
                        if (activity.deviceList == null) {
                            activity.deviceList = new ArrayList<>();
                        }
                        Device dItem;
                        for (int i = 0; i < objBeanList.size(); i++) { // 更新本地数据库设备信息
                            dItem = new Device();
                            dItem.setId(objBeanList.get(i).getUid());
                            dItem.setDeviceAddress(objBeanList.get(i).getMacAddress());
                            // Model "cf" maps to type 2 and "ca" to type 1, ignoring case; any
                            // other model leaves the type at whatever a new Device holds.
                            if (objBeanList.get(i).getModel().equalsIgnoreCase("cf")) {
                                dItem.setDeviceType(2);
                            } else if (objBeanList.get(i).getModel().equalsIgnoreCase("ca")) {
                                dItem.setDeviceType(1);
                            }
                            dItem.setDeviceName(objBeanList.get(i).getBalanceName());
                            // Each device starts offline and is both listed and saved, so three
                            // beans give three list items and three saveDevice calls.
                            dItem.setFlagOnline(0);
                            activity.deviceList.add(dItem);
                            activity.deviceService.saveDevice(dItem);
                        }
                        LogUtil.e("**设备列表**" + activity.deviceList);
                        activity.deviceListAdapter.setList(activity.deviceList);
                        activity.lv_device_list.setAdapter(activity.deviceListAdapter);
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the two @Bind title fields, which findViews and setListeners dereference.
        ButterKnife.bind(this);
    }
}
