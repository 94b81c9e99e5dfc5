/*
 * Binds a list of Device records to rows that show each device's name and address, with an unbind
 * button per row. Tapping unbind opens a confirm dialog. On confirm, the row's device and index go
 * into the curDevice and position fields, and a network unbind request is sent with the static
 * PreviewHandler as its callback. When a success message arrives, the handler reads those same two
 * fields. It deletes the device from the local DeviceDao, removes the row, broadcasts a close
 * intent and refreshes the list. The fields must therefore be set before the request is sent.
 */
package com.dornenex.nutritionscale.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.nettask.DeviceTask;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.dornenex.nutritionscale.view.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeviceDao;

public class DeviceListAdapter extends BaseAdapter {
    private Context context;
    private List<Device> deviceList;
    /**
     * Device picked for unbinding; the constructor seeds it with the first device, and the handler
     * deletes its address from the local database on success.
     */
    private Device curDevice;
    private DeviceDao deviceService;
    /**
     * List index of the pending unbind, written on confirm and read by PreviewHandler to remove
     * that row.
     */
    private int position;
    /**
     * Static, so each new adapter replaces it; requests started afterwards report to the newest
     * adapter through its weak reference.
     */
    private static PreviewHandler handler;

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        if (deviceList == null) {
            return 0;
        }
        return deviceList.size();
    }

    /**
     * Clears the list object the adapter holds in place, so whoever passed that list sees it
     * emptied too.
     */
    public void clearList() {
        if (deviceList != null) {
            deviceList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the given reference without copying and redraws.
     */
    public void setList(List<Device> deviceList) {
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }

    public DeviceListAdapter(Context context, List<Device> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
        // Replacing the shared handler here points later unbind results at this instance.
        handler = new PreviewHandler(this);
        deviceService = DeviceDao.getInstance(context);
        if (deviceList != null && !deviceList.isEmpty()) {
            curDevice = deviceList.get(0);
        }
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and an index below getCount().
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the row index, so it shifts when a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and caches child views only for new rows; recycled rows reuse the holder stored
        // in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_device, null);
            viewHolder.tv_device_name = convertView.findViewById(R.id.tv_device_name);
            viewHolder.tv_mac = convertView.findViewById(R.id.tv_mac);
            viewHolder.tv_un_bind = convertView.findViewById(R.id.tv_un_bind);
            viewHolder.iv_device = convertView.findViewById(R.id.iv_device);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_device_name.setText(deviceList.get(position).getDeviceName());
        viewHolder.tv_mac.setText(deviceList.get(position).getDeviceAddress());

        // The listener is set again on every bind, so a recycled row captures its current position
        // rather than an old one.
        viewHolder.tv_un_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceList != null && deviceList.size() > 0) {
                    // The row may have been bound before the list shrank, so a stale index is
                    // ignored.
                    if (position >= deviceList.size()) {
                        return;
                    }
                    String hint = "您确定要删除设备\"" + deviceList.get(position).getDeviceAddress() + "\"?";
                    new CommonDialog(context, R.style.dialog, hint,
                            new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        // The list can change while the dialog is open, so the
                                        // index is checked again before use.
                                        if (deviceList != null && deviceList.size() > 0
                                                && position < deviceList.size()) {
                                            curDevice = deviceList.get(position);
                                            // Stored on the adapter because the network result
                                            // arrives later in PreviewHandler, which needs this
                                            // index.
                                            DeviceListAdapter.this.position = position;
                                            // 解绑设备（联网）
                                            unBindDevice(curDevice.getDeviceAddress());
                                        }
                                    }
                                    // Runs for both confirm and cancel.
                                    dialog.dismiss();
                                }
                            }).setTitle(context.getString(R.string.hint)).setPositiveButton(context.getString(R.string.yes))
                            .setNegativeButton(context.getString(R.string.no)).show();


                }
            }
        });

        return convertView;
    }

    /**
     * Broadcasts the action string with extra flag 999, sent only after a successful unbind.
     */
    private void sendCloseBle() {
        Intent intent = new Intent("com.dornenex.scale.data");
        intent.putExtra("flag", 999);
        context.sendBroadcast(intent);
    }

    /**
     * 解绑设备（联网）
     *
     * @param address 蓝牙地址
     */
    private void unBindDevice(String address) {
        // The request body pairs the stored phone number with the device's Bluetooth address.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", SettingManager.getInstance(context).getPhoneNumber());
        map.put("address", address);
        // The outcome reaches PreviewHandler as what 1027 or 1026.
        DeviceTask.unBindDevice(context, CommonData.UNBIND_DEVICE, map, handler);
    }

    /**
     * Caches one row's child views so getView skips repeated lookups.
     */
    public class ViewHolder {
        TextView tv_device_name;
        TextView tv_mac;
        TextView tv_un_bind;
        ImageView iv_device;
    }

    /**
     * Static nested class holding the adapter only weakly, so a pending message does not keep the
     * adapter alive.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<DeviceListAdapter> ref;

        PreviewHandler(DeviceListAdapter reference) {
            ref = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the adapter was collected before the reply arrived, the message is dropped.
            DeviceListAdapter theActivity = ref.get();
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                // On success, the index is checked against the current list. The local delete uses
                // curDevice's address and the row removal uses position, and both were set
                // together on confirm. Afterwards the flag 999 broadcast is sent, the list
                // redraws, BaseApplication.isNotBindShow is set, and the event string is posted on
                // EventBus.
                case Constant.UNDEVICE_SUCCESS:
                    // 解绑成功
                    if (theActivity.position < theActivity.deviceList.size()) {
                        // 删除本地数据库中的数据
                        theActivity.deviceService.deleteDevice(theActivity.curDevice.getDeviceAddress());
                        // remove(int) drops the row at that index, not an equal object.
                        theActivity.deviceList.remove(theActivity.position);
                        theActivity.sendCloseBle();
                        theActivity.notifyDataSetChanged();
                        BaseApplication.isNotBindShow = true;
                        ToastUtil.show(theActivity.context, "解绑成功");
                        EventBus.getDefault().post("EVENT_STRING_OF_RESUME_GET_HOME_TIPS_WINDOW");
                    } else {
                        ToastUtil.show(theActivity.context, "解绑失败");
                    }

                    break;
                // A failed request only shows a toast; the list and database stay unchanged.
                case Constant.UNDEVICE_FAIL:
                    // 解绑失败
                    ToastUtil.show(theActivity.context, "解绑失败");
                    break;
            }
        }
    }
}
