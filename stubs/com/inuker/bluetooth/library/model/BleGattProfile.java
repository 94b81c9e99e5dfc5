// Stands in for BluetoothKit (com.inuker.bluetooth:library), which no public Maven repository serves.
package com.inuker.bluetooth.library.model;

import java.util.List;

public class BleGattProfile {
    public List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    public List<BleGattService> getServices() {
        return services;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (BleGattService service : services) {
            sb.append(service).append('\n');
        }
        return sb.toString();
    }
}
