// Stand-in for the ViseBle BLE library (com.vise.xiaoyaoyou:baseble, not served). Read, write and notification callback of a characteristic, called on the main thread.
package com.vise.baseble.callback.data;

import android.bluetooth.BluetoothGattCharacteristic;

import com.vise.baseble.exception.BleException;

public interface ICharacteristicCallback {
    void onSuccess(BluetoothGattCharacteristic characteristic);

    void onFailure(BleException exception);
}
