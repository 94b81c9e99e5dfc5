// Stands in for BluetoothKit (com.inuker.bluetooth:library), which no public Maven repository serves.
// The builder and its setters carry the short names the callers use.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    /** total scan time in ms */
    public int duration;
    public int times;

    public SearchRequest(b builder) {
        this.duration = builder.duration;
        this.times = builder.times;
    }

    public int getDuration() {
        return duration * Math.max(1, times);
    }

    /** Builder */
    public static class b {
        public int duration = 10000;
        public int times = 1;

        /** searchBluetoothLeDevice(duration, times) */
        public b c(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        /** searchBluetoothLeDevice(duration) */
        public b b(int duration) {
            this.duration = duration;
            this.times = 1;
            return this;
        }

        /** build */
        public SearchRequest a() {
            return new SearchRequest(this);
        }
    }
}
