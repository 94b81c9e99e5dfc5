// Stands in for BluetoothKit (com.inuker.bluetooth:library), which no public Maven repository serves.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
