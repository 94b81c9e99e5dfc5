// Stands in for BluetoothKit (com.inuker.bluetooth:library), which no public Maven repository serves.
// Members carry the short names the callers use: a() address, b() name, b rssi, c scan record.
package com.inuker.bluetooth.library.search;

public class SearchResult {
    public String address;
    public String name;
    public int b;
    public byte[] c;

    public SearchResult(String address, String name, int rssi, byte[] scanRecord) {
        this.address = address;
        this.name = name;
        this.b = rssi;
        this.c = scanRecord;
    }

    /** getAddress */
    public String a() {
        return address;
    }

    /** getName */
    public String b() {
        return name;
    }
}
