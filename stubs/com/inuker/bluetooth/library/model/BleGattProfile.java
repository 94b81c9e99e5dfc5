// Stands in for BluetoothKit (com.inuker.bluetooth:library), which no public Maven repository serves.
// Getters carry the short names the callers use.
package com.inuker.bluetooth.library.model;

import java.util.List;

public class BleGattProfile {
    public List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    /** getServices */
    public List<BleGattService> b() {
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
