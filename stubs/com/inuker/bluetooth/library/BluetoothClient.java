// Stands in for BluetoothKit's BluetoothClient (com.inuker.bluetooth:library, which no public Maven
// repository serves) and for the body-fat scale behind it, which this machine does not have.
// The scale is set by Java system properties, read each time a scan starts:
//   scale.name       advertised name, one of the names in unnamed.ScaleModels (default "BodyFat Scale1")
//   scale.address    its Bluetooth address (default "C8:47:8C:00:00:01")
//   scale.weight     the weight of the person standing on it, in kg (default 65.0)
//   scale.impedance  the two-leg impedance it measures, in ohm (default 500)
// A scan wakes the scale (someone steps on). It advertises its name and a manufacturer-data block
// (address, protocol 3, measurement frame, battery) until it is connected; once the app listens to
// its data characteristic it sends the settling weight and then the locked weight with impedance,
// as frames of the scale protocol (family, status, weight 0.01 kg, impedance ohm, unit, heart rate,
// functions, properties, XOR). A broadcast-only scale sends the same frames in its advertisements.
// After one locked reading it goes back to sleep until the next scan.
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothClient {
    public static final UUID SERVICE_DATA = uuid16(0xfff0);
    public static final UUID CHAR_FFF1 = uuid16(0xfff1);
    public static final UUID CHAR_FFF2 = uuid16(0xfff2);
    public static final UUID CHAR_FFF4 = uuid16(0xfff4);
    public static final UUID SERVICE_BATTERY = uuid16(0x180f);
    public static final UUID CHAR_BATTERY = uuid16(0x2a19);
    public static final UUID SERVICE_INFO = uuid16(0x180a);
    public static final UUID CHAR_MODEL = uuid16(0x2a24);
    public static final UUID CHAR_SOFTWARE = uuid16(0x2a28);

    static final List<String> WEIGHT_ONLY = Arrays.asList("Weight Scale", "Weight Scale2", "FWScale");
    static final List<String> BROADCAST = Arrays.asList("Weight Scale2");
    static final List<String> TORRE = Arrays.asList("CF568", "FUTULA");
    static final List<String> KITCHEN = Arrays.asList("KFScale", "Kitchen Scale1");

    final Handler handler = new Handler(Looper.getMainLooper());
    final List<BluetoothStateListener> stateListeners = new CopyOnWriteArrayList<>();
    final List<BleConnectStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    final List<Runnable> pendingRequests = new CopyOnWriteArrayList<>();
    final List<Runnable> weighing = new CopyOnWriteArrayList<>();

    volatile boolean bluetoothOn = true;
    volatile boolean connected = false;
    boolean awake = false;
    boolean searching = false;
    SearchResponse searchResponse;
    Runnable advertiser;
    Runnable searchEnd;
    BleNotifyResponse dataListener;

    String name = "BodyFat Scale1";
    String address = "C8:47:8C:00:00:01";
    double weightKg = 65.0;
    int impedance = 500;
    int battery = 87;
    /** step of the weighing shown in the advertisements of a broadcast scale */
    int broadcastStep = 0;

    /**
     * The context is ignored and no adapter or GATT code stands behind this client, unlike
     * BluetoothKit, which builds its client on the phone's Bluetooth service.
     */
    public BluetoothClient(Context context) {
    }

    // ---- the scale's settings and frames

    void readSettings() {
        name = System.getProperty("scale.name", "BodyFat Scale1");
        address = System.getProperty("scale.address", "C8:47:8C:00:00:01").toUpperCase(Locale.US);
        weightKg = Double.parseDouble(System.getProperty("scale.weight", "65.0"));
        impedance = Integer.parseInt(System.getProperty("scale.impedance", "500"));
    }

    int family() {
        if (WEIGHT_ONLY.contains(name)) {
            return 0xCA;
        }
        return TORRE.contains(name) ? 0xCC : 0xCF;
    }

    int funcMask() {
        int mask = 0x01;
        if (family() != 0xCA && !KITCHEN.contains(name)) {
            mask |= 0x02;
        }
        if (name.startsWith("HeartRate")) {
            mask |= 0x04;
        }
        return mask;
    }

    /** bits 0-1 connect type (1 direct, 2 broadcast), bits 2-4 calculation (3 alternate, 4 none), bits 5-6 accuracy (3: 0.1 kg) */
    int props() {
        int connect = BROADCAST.contains(name) ? 2 : 1;
        int calc = family() == 0xCA || KITCHEN.contains(name) ? 4 : 3;
        return connect | (calc << 2) | (3 << 5);
    }

    byte[] frame(int status, double kg, int ohm) {
        int raw = KITCHEN.contains(name) ? (int) Math.round(kg * 10000) : (int) Math.round(kg * 100);
        raw = Math.max(0, Math.min(0xFFFF, raw));
        byte[] f = new byte[11];
        f[0] = (byte) family();
        f[1] = (byte) status;
        f[2] = (byte) (raw >> 8);
        f[3] = (byte) raw;
        f[4] = (byte) (ohm >> 8);
        f[5] = (byte) ohm;
        f[6] = (byte) (KITCHEN.contains(name) ? 4 : 0);
        f[7] = 0;
        f[8] = (byte) funcMask();
        f[9] = (byte) props();
        int xor = 0;
        for (int i = 0; i < 10; i++) {
            xor ^= f[i] & 0xFF;
        }
        f[10] = (byte) xor;
        return f;
    }

    /**
     * Flags (connectable scales only), manufacturer data (company 0xFFFF: address, protocol 3,
     * frame, and the battery level except on weight-only scales), complete local name.
     */
    byte[] scanRecord(byte[] frame) {
        byte[] nameBytes = name.getBytes(Charset.forName("UTF-8"));
        byte[] record = new byte[3 + 24 + 2 + nameBytes.length];
        int i = 0;
        if (!BROADCAST.contains(name)) {
            record[i++] = 2;
            record[i++] = 0x01;
            record[i++] = 0x06;
        }
        boolean withBattery = family() != 0xCA;
        record[i++] = (byte) (withBattery ? 23 : 22);
        record[i++] = (byte) 0xFF;
        record[i++] = (byte) 0xFF;
        record[i++] = (byte) 0xFF;
        String[] parts = address.split(":");
        for (int k = 0; k < 6; k++) {
            record[i++] = (byte) Integer.parseInt(parts[k], 16);
        }
        record[i++] = 0x03;
        record[i++] = 0x00;
        System.arraycopy(frame, 0, record, i, 11);
        i += 11;
        if (withBattery) {
            record[i++] = (byte) battery;
        }
        record[i++] = (byte) (nameBytes.length + 1);
        record[i++] = 0x09;
        System.arraycopy(nameBytes, 0, record, i, nameBytes.length);
        i += nameBytes.length;
        return Arrays.copyOf(record, i);
    }

    int impedanceMeasured() {
        return family() == 0xCA || KITCHEN.contains(name) ? 0 : impedance;
    }

    /** Frame of a broadcast scale's n-th advertisement: settling weights, then the locked reading. */
    byte[] broadcastFrame(int step) {
        double[] ramp = {0.35, 0.7, 0.95};
        if (step < ramp.length) {
            return frame(0x00, weightKg * ramp[step], 0);
        }
        return frame(0x01, weightKg, impedanceMeasured());
    }

    // ---- scanning

    public void search(SearchRequest request, final SearchResponse response) {
        // Nothing is scanned: the simulated scale is reported every 500 ms until the request's
        // duration ends, where BluetoothKit runs the request's scan tasks on the phone's adapter.
        handler.removeCallbacks(advertiser);
        handler.removeCallbacks(searchEnd);
        readSettings();
        awake = true;
        broadcastStep = 0;
        searching = true;
        searchResponse = response;
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onSearchStarted();
            }
        });
        advertiser = new Runnable() {
            @Override
            public void run() {
                if (!searching || searchResponse != response) {
                    return;
                }
                if (bluetoothOn && awake && !connected) {
                    byte[] frame;
                    if (BROADCAST.contains(name)) {
                        frame = broadcastFrame(broadcastStep++);
                        if (broadcastStep > 5) {
                            // the locked reading has been shown a few times: the scale sleeps
                            awake = false;
                        }
                    } else {
                        frame = frame(0x00, 0, 0);
                    }
                    response.onDeviceFounded(new SearchResult(address, name, -58, scanRecord(frame)));
                }
                handler.postDelayed(this, 500);
            }
        };
        handler.postDelayed(advertiser, 200);
        searchEnd = new Runnable() {
            @Override
            public void run() {
                if (searching && searchResponse == response) {
                    searching = false;
                    handler.removeCallbacks(advertiser);
                    response.onSearchStopped();
                }
            }
        };
        handler.postDelayed(searchEnd, request.getDuration());
    }

    public void stopSearch() {
        handler.removeCallbacks(advertiser);
        handler.removeCallbacks(searchEnd);
        if (searching) {
            searching = false;
            final SearchResponse response = searchResponse;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    response.onSearchCanceled();
                }
            });
        }
    }

    // ---- connection

    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        // Only the simulated scale's address connects, and only while it is awake; the options
        // give nothing but the failure delay, where BluetoothKit retries the GATT connection and
        // service discovery as the options say.
        if (!bluetoothOn || !address.equalsIgnoreCase(mac) || !awake) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                }
            }, options == null ? 1000 : options.getConnectTimeout());
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    response.onResponse(Constants.REQUEST_SUCCESS, profile());
                    return;
                }
                connected = true;
                for (BleConnectStatusListener l : statusListeners) {
                    l.onConnectStatusChanged(mac, Constants.STATUS_CONNECTED);
                }
                response.onResponse(Constants.REQUEST_SUCCESS, profile());
            }
        }, 150);
    }

    BleGattProfile profile() {
        List<BleGattService> services = new ArrayList<>();
        services.add(new BleGattService(SERVICE_DATA, Arrays.asList(new BleGattCharacter(CHAR_FFF1),
                new BleGattCharacter(CHAR_FFF2), new BleGattCharacter(CHAR_FFF4))));
        services.add(new BleGattService(SERVICE_BATTERY, Arrays.asList(new BleGattCharacter(CHAR_BATTERY))));
        services.add(new BleGattService(SERVICE_INFO, Arrays.asList(new BleGattCharacter(CHAR_MODEL),
                new BleGattCharacter(CHAR_SOFTWARE))));
        return new BleGattProfile(services);
    }

    public void disconnect(final String mac) {
        if (!connected || !address.equalsIgnoreCase(mac)) {
            return;
        }
        connected = false;
        dataListener = null;
        for (Runnable r : weighing) {
            handler.removeCallbacks(r);
        }
        weighing.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BleConnectStatusListener l : statusListeners) {
                    l.onConnectStatusChanged(mac, Constants.STATUS_DISCONNECTED);
                }
            }
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        // The mac is ignored, so each listener hears about every connection, unlike BluetoothKit,
        // which keeps status listeners per device address.
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public int getConnectStatus(String mac) {
        return connected && address.equalsIgnoreCase(mac) ? Constants.STATUS_DEVICE_CONNECTED : Constants.STATUS_DEVICE_DISCONNECTED;
    }

    public void clearRequest(String mac, int type) {
        // Mac and type are ignored and every pending answer is cancelled, where BluetoothKit
        // clears only requests of the given type (all of them for 0) for that device.
        for (Runnable r : pendingRequests) {
            handler.removeCallbacks(r);
        }
        pendingRequests.clear();
    }

    void answer(final Runnable r) {
        Runnable wrapped = new Runnable() {
            @Override
            public void run() {
                pendingRequests.remove(this);
                r.run();
            }
        };
        pendingRequests.add(wrapped);
        handler.postDelayed(wrapped, 20);
    }

    // ---- characteristics

    public void read(String mac, UUID service, final UUID character, final BleReadResponse response) {
        // Answers after 20 ms from fixed values (battery level, the advertised name as model, a
        // fixed software string) and fails any other characteristic, where BluetoothKit reads the
        // device's actual characteristic.
        final boolean ok = connected && address.equalsIgnoreCase(mac);
        answer(new Runnable() {
            @Override
            public void run() {
                if (!ok) {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                } else if (CHAR_BATTERY.equals(character)) {
                    response.onResponse(Constants.REQUEST_SUCCESS, new byte[]{(byte) battery});
                } else if (CHAR_MODEL.equals(character)) {
                    response.onResponse(Constants.REQUEST_SUCCESS, name.getBytes(Charset.forName("UTF-8")));
                } else if (CHAR_SOFTWARE.equals(character)) {
                    response.onResponse(Constants.REQUEST_SUCCESS, "1.0.0".getBytes(Charset.forName("UTF-8")));
                } else {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                }
            }
        });
    }

    /**
     * The scale takes commands 0xFD, command, length, payload, XOR of the bytes before it, and
     * answers 0 to a well-formed one.
     */
    public void write(String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        // Checks the bytes against the scale's command frame and fails a malformed one, whereas
        // BluetoothKit's write reports only whether the GATT write went through, whatever the
        // bytes.
        boolean ok = connected && address.equalsIgnoreCase(mac) && value != null && value.length >= 4
                && (value[0] & 0xFF) == 0xFD && (value[2] & 0xFF) == value.length - 4;
        if (ok) {
            int xor = 0;
            for (int i = 0; i < value.length - 1; i++) {
                xor ^= value[i] & 0xFF;
            }
            ok = xor == (value[value.length - 1] & 0xFF);
        }
        final int code = ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
        answer(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    response.onResponse(code);
                }
            }
        });
    }

    public void notify(String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        // Only the first notify on the data characteristic (fff1 for the TORRE names, fff4
        // otherwise) starts a weighing; later ones succeed but deliver nothing until disconnect
        // clears dataListener, where BluetoothKit passes on whatever the device notifies.
        final boolean ok = connected && address.equalsIgnoreCase(mac);
        answer(new Runnable() {
            @Override
            public void run() {
                response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
                UUID data = TORRE.contains(name) ? CHAR_FFF1 : CHAR_FFF4;
                if (ok && SERVICE_DATA.equals(service) && data.equals(character) && dataListener == null) {
                    dataListener = response;
                    startWeighing(service, character);
                }
            }
        });
    }

    /** Settling weights every 300 ms, then the locked weight with the impedance. */
    void startWeighing(final UUID service, final UUID character) {
        final double[] ramp = {0.35, 0.7, 0.95, 1.0};
        for (int k = 0; k <= ramp.length; k++) {
            final int step = k;
            Runnable send = new Runnable() {
                @Override
                public void run() {
                    weighing.remove(this);
                    BleNotifyResponse listener = dataListener;
                    if (listener == null || !connected) {
                        return;
                    }
                    byte[] f = step < ramp.length ? frame(0x00, weightKg * ramp[step], 0)
                            : frame(0x01, weightKg, impedanceMeasured());
                    if (step == ramp.length) {
                        awake = false;
                    }
                    listener.onNotify(service, character, f);
                }
            };
            weighing.add(send);
            handler.postDelayed(send, 300L * (k + 1));
        }
    }

    // ---- the phone's Bluetooth switch

    public boolean isBluetoothOpened() {
        // Returns the flag, not the adapter's state as BluetoothKit does.
        return bluetoothOn;
    }

    public boolean openBluetooth() {
        // Only flips the flag and always returns true, where BluetoothKit asks the adapter to
        // enable and returns its answer.
        setBluetooth(true);
        return true;
    }

    void setBluetooth(final boolean on) {
        if (bluetoothOn == on) {
            return;
        }
        bluetoothOn = on;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothStateListener l : stateListeners) {
                    l.onBluetoothStateChanged(on);
                }
            }
        });
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    static UUID uuid16(int id) {
        return UUID.fromString(String.format(Locale.US, "0000%04x-0000-1000-8000-00805f9b34fb", id));
    }
}
