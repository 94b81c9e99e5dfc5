// Stands in for BluetoothKit (com.inuker.bluetooth:library), which no public Maven repository serves.
// The builder and its setters carry the short names the callers use.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    public int connectRetry;
    public int connectTimeout;
    public int serviceDiscoverRetry;
    public int serviceDiscoverTimeout;

    public BleConnectOptions(b builder) {
        this.connectRetry = builder.connectRetry;
        this.connectTimeout = builder.connectTimeout;
        this.serviceDiscoverRetry = builder.serviceDiscoverRetry;
        this.serviceDiscoverTimeout = builder.serviceDiscoverTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /** Builder */
    public static class b {
        public int connectRetry = 0;
        public int connectTimeout = 30000;
        public int serviceDiscoverRetry = 0;
        public int serviceDiscoverTimeout = 30000;

        /** setConnectRetry */
        public b f(int retry) {
            connectRetry = retry;
            return this;
        }

        /** setConnectTimeout (ms) */
        public b g(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** setServiceDiscoverRetry */
        public b h(int retry) {
            serviceDiscoverRetry = retry;
            return this;
        }

        /** setServiceDiscoverTimeout (ms) */
        public b i(int timeout) {
            serviceDiscoverTimeout = timeout;
            return this;
        }

        /** build */
        public BleConnectOptions e() {
            return new BleConnectOptions(this);
        }
    }
}
