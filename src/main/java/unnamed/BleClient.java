/*
 * Wraps BluetoothKit's client and forwards its search, connect, read, notify and write responses
 * to the app's own callback interfaces. The phone's Bluetooth on/off events fan out to every
 * listener in switchListeners. Link-state events fan out per address to the set in stateCallbacks;
 * the library gets one listener per address, registered when that address gets its first callback.
 * connect records lastAddress, which cancelTask later uses to drop that address's pending
 * requests.
 */
package unnamed;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The scale layer's Bluetooth client, over BluetoothKit's BluetoothClient. Switch listeners and
 * per-address state callbacks are kept in sets, so one listener registered twice hears each event
 * once.
 */
public class BleClient {
    public final BluetoothClient client;
    /**
     * Copy-on-write, so the constructor's listener can iterate it while listeners are added from
     * other threads.
     */
    public final Set<BleSwitchListener> switchListeners = new CopyOnWriteArraySet<>();
    /**
     * Guarded by synchronizing on the map itself. Keys are addresses exactly as passed, so "AA:BB"
     * and "aa:bb" get separate sets, each with its own library listener.
     */
    public final Map<String, Set<BleStateCallback>> stateCallbacks = new HashMap<>();
    /**
     * Set only by connect, so it stays null until the first connect and cancelTask does nothing
     * before then.
     */
    public String lastAddress;

    public BleClient(Context context) {
        client = new BluetoothClient(context);
        // Registered once, in the constructor; every later switch listener is reached through this
        // one library listener.
        client.registerBluetoothStateListener(new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                for (BleSwitchListener l : switchListeners) {
                    l.onSwitchChanged(openOrClosed);
                }
            }
        });
    }

    public boolean isBluetoothOpened() {
        return client.isBluetoothOpened();
    }

    public void openBluetooth() {
        client.openBluetooth();
    }

    public void registerStateListener(BleSwitchListener listener) {
        switchListeners.add(listener);
    }

    /**
     * Adds to the same set as registerStateListener; the two calls behave the same.
     */
    public void registerSwitchListener(BleSwitchListener listener) {
        switchListeners.add(listener);
    }

    public void search(SearchRequest request, final BleSearchListener listener) {
        client.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                listener.onSearchStarted();
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                listener.onDeviceFounded(device);
            }

            @Override
            public void onSearchStopped() {
                listener.onSearchStopped();
            }

            @Override
            public void onSearchCanceled() {
                listener.onSearchCanceled();
            }
        });
    }

    public void stopSearch() {
        client.stopSearch();
    }

    /**
     * The callback hears the connect result as onGattProfile(code, profile).
     */
    public void connect(String mac, BleConnectOptions options, final BleStateCallback callback) {
        // Recorded before the result arrives, so even a connect that fails becomes the target of
        // cancelTask.
        lastAddress = mac;
        client.connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                // The result code and profile are passed through unchanged; the profile reaches
                // the callback typed as Object.
                callback.onGattProfile(code, profile);
            }
        });
    }

    /**
     * The callback hears every change of the link to this address as onConnectStatus.
     */
    public void registerConnectStatus(String mac, BleStateCallback callback) {
        addStateCallback(mac, callback);
    }

    /**
     * Same as registerConnectStatus: the callback hears the link state of this address, once
     * however often it is registered.
     */
    public void registerBleState(String mac, BleStateCallback callback) {
        addStateCallback(mac, callback);
    }

    public final void addStateCallback(final String mac, BleStateCallback callback) {
        // Decided inside the lock, so when two threads add the first callbacks of a new address at
        // once, only one sees first and registers the library listener.
        boolean first;
        synchronized (stateCallbacks) {
            Set<BleStateCallback> set = stateCallbacks.get(mac);
            first = set == null;
            if (first) {
                set = new CopyOnWriteArraySet<>();
                stateCallbacks.put(mac, set);
            }
            set.add(callback);
        }
        // The library call is made outside the lock. Callbacks added to the set afterwards are
        // still reached, because the listener looks the set up on each event.
        if (first) {
            client.registerConnectStatusListener(mac, new BleConnectStatusListener() {
                @Override
                public void onConnectStatusChanged(String address, int status) {
                    // The library is asked for this address only; the check also drops any event
                    // whose address differs, ignoring letter case.
                    if (!mac.equalsIgnoreCase(address)) {
                        return;
                    }
                    Set<BleStateCallback> callbacks;
                    // Only the map lookup needs the lock. The set is copy-on-write, so it can be
                    // iterated outside the lock while other callbacks are being added.
                    synchronized (stateCallbacks) {
                        callbacks = stateCallbacks.get(mac);
                    }
                    for (BleStateCallback cb : callbacks) {
                        cb.onConnectStatus(address, status);
                    }
                }
            });
        }
    }

    /**
     * 2 connected, 1 connecting, 0 disconnected.
     */
    public int getConnectStatus(String mac) {
        return client.getConnectStatus(mac);
    }

    public void disconnect(String mac) {
        client.disconnect(mac);
    }

    /**
     * Drops the reads and writes not yet answered on the last connected address.
     */
    public void cancelTask() {
        if (lastAddress != null) {
            // Clears the pending requests of lastAddress only; requests to any other address are
            // left as they are.
            client.clearRequest(lastAddress, 0);
        }
    }

    public void readCharacteristic(String mac, UUID service, UUID character, final ReadCallback callback) {
        // Like the notify and write adapters below, this passes the library's code and data to the
        // app callback unchanged.
        client.read(mac, service, character, new BleReadResponse() {
            @Override
            public void onResponse(int code, byte[] data) {
                callback.onResponse(code, data);
            }
        });
    }

    public void listenNotify(String mac, UUID service, UUID character, final NotifyCallback callback) {
        client.notify(mac, service, character, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                callback.onNotify(service, character, value);
            }

            @Override
            public void onResponse(int code) {
                callback.onResponse(code);
            }
        });
    }

    /**
     * The app-side result of a write: the library's response code for that write.
     */
    public interface WriteCallback {
        void onResponse(int code);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, final WriteCallback callback) {
        client.write(mac, service, character, value, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                callback.onResponse(code);
            }
        });
    }
}
