// Stand-in for the ViseBle BLE library (com.vise.xiaoyaoyou:baseble, not served): scan, connect, read,
// write and notify over the Android Bluetooth LE API, with the callbacks on the main thread.
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.callback.scan.PeriodScanCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class ViseBluetooth {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static ViseBluetooth instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<ICharacteristicCallback> notifyCallbacks = new CopyOnWriteArraySet<>();
    private Context context;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private IConnectCallback connectCallback;
    private ICharacteristicCallback readCallback;
    private ICharacteristicCallback writeCallback;
    private boolean connected;
    private int scanTimeout = 10000;
    private Runnable scanTimeoutTask;

    public static synchronized ViseBluetooth getInstance() {
        if (instance == null) instance = new ViseBluetooth();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public boolean isConnected() {
        return connected;
    }

    /** scan length in ms; 0 or less scans until stopScan */
    public ViseBluetooth setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    public void startScan(final PeriodScanCallback callback) {
        if (bluetoothAdapter == null || callback == null) return;
        if (scanTimeoutTask != null) main.removeCallbacks(scanTimeoutTask);
        scanTimeoutTask = null;
        if (scanTimeout > 0) {
            scanTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    bluetoothAdapter.stopLeScan(callback);
                    callback.scanTimeout();
                }
            };
            main.postDelayed(scanTimeoutTask, scanTimeout);
        }
        bluetoothAdapter.startLeScan(callback);
    }

    public void stopScan(PeriodScanCallback callback) {
        if (scanTimeoutTask != null) main.removeCallbacks(scanTimeoutTask);
        scanTimeoutTask = null;
        if (bluetoothAdapter != null && callback != null) bluetoothAdapter.stopLeScan(callback);
    }

    public void connect(BluetoothLeDevice device, boolean autoConnect, IConnectCallback callback) {
        connectCallback = callback;
        if (device == null || device.getDevice() == null || context == null) {
            fail(callback, "no device to connect to");
            return;
        }
        bluetoothGatt = device.getDevice().connectGatt(context, autoConnect, gattCallback);
        if (bluetoothGatt == null) fail(callback, "connectGatt failed");
    }

    public void disconnect() {
        if (bluetoothGatt != null) bluetoothGatt.disconnect();
    }

    /** disconnects, closes the connection and forgets every callback */
    public void clear() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        connected = false;
        notifyCallbacks.clear();
        readCallback = null;
        writeCallback = null;
    }

    public void removeBleCallback(ICharacteristicCallback callback) {
        notifyCallbacks.remove(callback);
        if (readCallback == callback) readCallback = null;
        if (writeCallback == callback) writeCallback = null;
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data, ICharacteristicCallback callback) {
        if (bluetoothGatt == null || characteristic == null) {
            characteristicFailure(callback, "not connected");
            return;
        }
        writeCallback = callback;
        characteristic.setValue(data);
        if (!bluetoothGatt.writeCharacteristic(characteristic)) {
            writeCallback = null;
            characteristicFailure(callback, "write not started");
        }
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic, ICharacteristicCallback callback) {
        if (bluetoothGatt == null || characteristic == null) {
            characteristicFailure(callback, "not connected");
            return;
        }
        readCallback = callback;
        if (!bluetoothGatt.readCharacteristic(characteristic)) {
            readCallback = null;
            characteristicFailure(callback, "read not started");
        }
    }

    public void enableCharacteristicNotification(BluetoothGattCharacteristic characteristic, ICharacteristicCallback callback, boolean isIndication) {
        if (bluetoothGatt == null || characteristic == null) {
            characteristicFailure(callback, "not connected");
            return;
        }
        notifyCallbacks.add(callback);
        bluetoothGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    private void fail(final IConnectCallback callback, final String why) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectFailure(new BleException(why));
            }
        });
    }

    private void characteristicFailure(final ICharacteristicCallback callback, final String why) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new BleException(why));
            }
        });
    }

    private void characteristicResult(final ICharacteristicCallback callback, final BluetoothGattCharacteristic characteristic,
                                      int status, final String what) {
        if (callback == null) return;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            characteristicFailure(callback, what + " failed, gatt status " + status);
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(characteristic);
            }
        });
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                final boolean wasConnected = connected;
                connected = false;
                gatt.close();
                if (bluetoothGatt == gatt) bluetoothGatt = null;
                final IConnectCallback callback = connectCallback;
                if (callback == null) return;
                if (wasConnected) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDisconnect();
                        }
                    });
                } else {
                    fail(callback, "connection failed, gatt status " + status);
                }
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            final IConnectCallback callback = connectCallback;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
                return;
            }
            connected = true;
            if (callback == null) return;
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectSuccess(gatt, status);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            ICharacteristicCallback callback = readCallback;
            readCallback = null;
            characteristicResult(callback, characteristic, status, "read");
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            ICharacteristicCallback callback = writeCallback;
            writeCallback = null;
            characteristicResult(callback, characteristic, status, "write");
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            for (ICharacteristicCallback callback : notifyCallbacks) {
                characteristicResult(callback, characteristic, BluetoothGatt.GATT_SUCCESS, "notify");
            }
        }
    };
}
