// Stands in for BluetoothKit (com.inuker.bluetooth:library), which no public Maven repository serves.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
