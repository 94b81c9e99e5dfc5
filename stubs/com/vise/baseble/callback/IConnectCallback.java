// Stand-in for the ViseBle BLE library (com.vise.xiaoyaoyou:baseble, not served). Connection callback, called on the main thread.
package com.vise.baseble.callback;

import android.bluetooth.BluetoothGatt;

import com.vise.baseble.exception.BleException;

public interface IConnectCallback {
    void onConnectSuccess(BluetoothGatt gatt, int status);

    void onConnectFailure(BleException exception);

    void onDisconnect();
}
