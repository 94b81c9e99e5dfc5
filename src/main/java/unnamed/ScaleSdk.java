/*
 * Wraps a scan controller taken for the params' context and forwards each call to it, to its
 * client or to its connection manager. The constructor hands the params to the controller's setup,
 * so the SDK is configured before any scan or connect call. ScaleInitParams is the builder: set
 * the listeners, BLE options, address list and user, then call build(). applyParams can be called
 * again to hand new params to the same controller.
 */
package unnamed;

import android.content.Context;

import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.List;

/**
 * The scale SDK the app talks to: built from ScaleInitParams, it scans, connects and sends through
 * the scan manager and the connection manager.
 */
public class ScaleSdk {
    public final ScaleSearchManager controller;

    public static void setDebugMode(boolean debug) {
        Logger2.setEnabled(debug);
    }

    public ScaleSdk(ScaleInitParams params) {
        // The context is the one ScaleInitParams stored, which is the application context whenever
        // one exists.
        this.controller = ScaleSearchManager.getInstance(params.context);
        applyParams(params);
    }

    public void applyParams(ScaleInitializer.ScaleInitParams params) {
        // Each call runs setup again, so later params replace what the controller was given
        // before, as far as setup replaces them.
        controller.setup(params);
    }

    /**
     * Scans for scales; scales found are not added by themselves.
     */
    public void startSearch() {
        controller.searchDevice(false);
    }

    /**
     * Stops the scan and any connect in progress.
     */
    public void stopSearch() {
        controller.stopSearch();
    }

    /**
     * Stops only the scan.
     */
    public void stopScan() {
        // This goes past the controller to its client directly, which is why a connect under way
        // is left running, unlike stopSearch.
        controller.getClient().stopSearch();
    }

    public void connectDevice(PPDeviceModel device) {
        controller.connectDevice(device);
    }

    public void disconnect() {
        controller.disconnect();
    }

    public void setSendStateListener(ScaleSendStateListener listener) {
        controller.setSendStateListener(listener);
    }

    public void sendUserData(PPUserModel user) {
        // The second argument is false here and true in sendInScaleUserData, and that flag is all
        // that tells the two sends apart.
        controller.connectionManager.sendUserData(user, false);
    }

    public void sendInScaleUserData(PPUserModel user) {
        controller.connectionManager.sendUserData(user, true);
    }

    public static class ScaleInitParams extends ScaleInitializer.ScaleInitParams {
        public final Context context;

        public ScaleInitParams(Context context) {
            // The application context is preferred so the params, and the controller built from
            // them, keep no activity alive. The given context is the fallback when
            // getApplicationContext returns null.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setConfig(SdkConfig config) {
            // The SdkConfig goes into the base params' listeners field.
            this.listeners = config;
        }

        public void setBleOptions(BleOptions options) {
            this.bleOptions = options;
        }

        public void setBleStateListener(SwitchListener listener) {
            this.stateListener = listener;
        }

        public void setDeviceAddressList(List<String> addresses) {
            this.macList = addresses;
        }

        public void setUser(PPUserModel user) {
            this.settings = user;
        }

        /**
         * Each call makes a new ScaleSdk, and so runs setup on the controller once more.
         */
        public ScaleSdk build() {
            return new ScaleSdk(this);
        }
    }
}
