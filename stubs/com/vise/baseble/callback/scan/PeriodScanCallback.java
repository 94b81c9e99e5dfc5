// Stand-in for the ViseBle BLE library (com.vise.xiaoyaoyou:baseble, not served). Scan callback: every advertisement becomes a BluetoothLeDevice; scanTimeout
// is called when a scan with a timeout ends.
package com.vise.baseble.callback.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.vise.baseble.model.BluetoothLeDevice;

public abstract class PeriodScanCallback implements BluetoothAdapter.LeScanCallback {
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        onDeviceFound(new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis()));
    }

    public abstract void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    public abstract void scanTimeout();
}
