// Stands in for BluetoothKit (com.inuker.bluetooth:library), which no public Maven repository serves.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    /** total scan time in ms */
    public int duration;
    public int times;

    public SearchRequest(Builder builder) {
        this.duration = builder.duration;
        this.times = builder.times;
    }

    public int getDuration() {
        return duration * Math.max(1, times);
    }

    public static class Builder {
        public int duration = 10000;
        public int times = 1;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public Builder searchBluetoothLeDevice(int duration) {
            this.duration = duration;
            this.times = 1;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(this);
        }
    }
}
