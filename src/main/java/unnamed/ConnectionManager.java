package unnamed;

import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleDefine;
import com.norveto.ppscale.vo.PPScaleSendState;
import com.norveto.ppscale.vo.PPUserModel;

/**
 * Owns the scale connection (BleScaleController) and passes the scan side's requests to it.
 * active is set by connect and cleared by disconnect or a change of the Bluetooth switch;
 * isConnected needs it and a live link.
 */
public class ConnectionManager {

    /**
     * A connect attempt: started, then finished. A successful link or a canceled attempt both
     * finish it.
     */
    public interface ConnectCallback {
        void onConnectStarted();

        void onConnectFinished();

        default void onSuccess() {
            onConnectFinished();
        }

        default void cancel() {
            onConnectFinished();
        }
    }

    public final BleScaleController controller = new BleScaleController();
    public volatile boolean active = false;

    public void setBleClient(BleClient client) {
        controller.setBleClient(client);
    }

    public void setBleOptions(BleOptions options) {
        controller.setBleOptions(options);
    }

    public void setSettings(PPUserModel user) {
        controller.setUserModel(user);
    }

    public void setStateListener(SwitchListener listener) {
        controller.setWorkStateListener(listener);
    }

    public void setSendStateListener(ScaleSendStateListener listener) {
        controller.setSendStateListener(listener);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isConnected() {
        return active && controller.isConnected();
    }

    public void connect(PPDeviceModel device, ConnectCallback callback) {
        active = true;
        if (callback != null) {
            callback.onConnectStarted();
        }
        controller.setConnectTask(callback);
        controller.connectDevice(device, callback);
    }

    public void cancelConnect() {
        controller.cancelConnectTask();
    }

    public void disconnect() {
        active = false;
        controller.disconnectDevice();
    }

    /**
     * Stops and clears the command sender and releases the connecting guard.
     */
    public void reset() {
        controller.clearConnection();
        controller.connecting = false;
    }

    public void sendUnit(PPUnitType unit) {
        controller.setUnit(unit);
    }

    public void changeUnit(PPUnitType unit) {
        controller.applyUnit(unit);
    }

    /**
     * Sends the person on the scale, for a scale that works out body composition itself
     * (inScale) or one that only needs height, age and sex. Torre scales get it through their own
     * protocol.
     */
    public void sendUserData(PPUserModel user, boolean inScale) {
        controller.setUserModel(user);
        PPDeviceModel device = controller.currentDevice;
        if (device != null && device.deviceProtocolType == PPScaleDefine.PPDeviceProtocolType.PPDeviceProtocolTypeTorre) {
            TorreProtocolManager.getInstance().sendUserData(user);
        } else if (device != null && controller.commandSender != null) {
            controller.commandSender.setStopped(false);
            controller.commandSender.sendUserData(user, inScale);
        } else if (controller.sendStateListener != null) {
            controller.sendStateListener.onSendState(PPScaleSendState.PP_DEVICE_NO_CONNECT);
        }
    }
}
