/*
 * Builds framed commands with encode and writes them through a BleClient. Each send posts a
 * timeout on the main-thread handler, and the timeout races the write callback. A flag shared by
 * the two lets only whichever comes first report. A generation counter, raised by clearAll,
 * silences both the timeout and the callback of every earlier send. Builder copies its settings
 * into a new sender; initDevice and setStopped change the device and the drop switch afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleSendState;
import com.norveto.ppscale.vo.PPUserGender;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.UUID;

/**
 * Writes commands to a connected scale's write characteristic. A command is 0xFD, the command
 * code, the payload length, the payload and the XOR of all bytes before it. Each write is reported
 * to the send-state listener: success, failure (also when no answer comes within the timeout), or
 * no connection. While stopped, commands are dropped.
 */
public class ScaleCommandSender {
    /**
     * Command codes, written as the second byte of each frame. sendUserData uses 0x11 instead of
     * 0x10 when inScale is true.
     */
    public static final int CMD_USER = 0x10;
    public static final int CMD_USER_IN_SCALE = 0x11;
    public static final int CMD_UNIT = 0x12;
    public static final int CMD_UNIT_CHANGE = 0x13;
    public static final int CMD_QUERY = 0x20;
    public static final int CMD_QUERY_CA = 0x21;
    public static final int CMD_INFO = 0x22;
    public static final int CMD_START = 0x30;
    public static final int CMD_TIME = 0x40;

    public PPDeviceModel device;
    public UUID serviceUuid;
    public UUID characteristicUuid;
    public BleClient bleClient;
    public PPUserModel userModel;
    /**
     * Seconds before an unanswered write is reported as failed. It is multiplied by 1000 when the
     * timeout is posted.
     */
    public int timeoutSeconds = 15;
    public boolean stopped = false;
    public ScaleSendStateListener sendStateListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each send captures this value. Once clearAll raises it, a send made earlier no longer
     * matches and reports nothing.
     */
    public int generation = 0;

    public void setSendStateListener(ScaleSendStateListener listener) {
        this.sendStateListener = listener;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void initDevice(PPDeviceModel device) {
        this.device = device;
    }

    /**
     * A non-null user replaces the stored one. With null, the last stored user is reused; with
     * none stored, a default-built PPUserModel is sent. The payload bytes are the rounded height,
     * the age, 1 for male else 0, and 1 for athlete mode else 0. Each is cut to one byte, so 300
     * becomes 44.
     */
    public void sendUserData(PPUserModel user, boolean inScale) {
        if (user != null) {
            userModel = user;
        }
        PPUserModel u = userModel != null ? userModel : new PPUserModel.Builder().build();
        send(inScale ? CMD_USER_IN_SCALE : CMD_USER, new byte[]{(byte) Math.round(u.userHeight), (byte) u.age,
                (byte) (u.sex == PPUserGender.PPUserGenderMale ? 1 : 0), (byte) (u.isAthleteMode ? 1 : 0)});
    }

    public void sendUnit(PPUnitType unit) {
        send(CMD_UNIT, new byte[]{(byte) unit.getType()});
    }

    public void sendUnitChange(PPUnitType unit) {
        send(CMD_UNIT_CHANGE, new byte[]{(byte) unit.getType()});
    }

    /**
     * The query, info and start commands carry an empty payload, which gives a four-byte frame.
     */
    public void queryScale() {
        send(CMD_QUERY, new byte[0]);
    }

    public void queryCaScale() {
        send(CMD_QUERY_CA, new byte[0]);
    }

    public void requestInfo() {
        send(CMD_INFO, new byte[0]);
    }

    public void start() {
        send(CMD_START, new byte[0]);
    }

    /**
     * Forgets the writes still waiting for an answer; their answers are no longer reported.
     */
    public void clearAll() {
        // Raising the generation makes earlier timeouts and callbacks return silently even if they
        // run later. Removing all handler callbacks also drops their pending timeouts.
        generation++;
        handler.removeCallbacksAndMessages(null);
        if (bleClient != null) {
            bleClient.cancelTask();
        }
    }

    /**
     * Frame layout: 0xFD, the command, the payload length cut to one byte, the payload, then the
     * XOR of all earlier bytes. For example, encode(0x12, {0x01}) gives FD 12 01 01 EF, because
     * FD^12^01^01 = EF.
     */
    public static byte[] encode(int cmd, byte[] payload) {
        byte[] out = new byte[payload.length + 4];
        out[0] = (byte) 0xFD;
        out[1] = (byte) cmd;
        out[2] = (byte) payload.length;
        System.arraycopy(payload, 0, out, 3, payload.length);
        int xor = 0;
        // The loop stops one short of the end, so the checksum byte itself is left out of the XOR.
        for (int i = 0; i < out.length - 1; i++) {
            xor ^= out[i] & 0xFF;
        }
        out[out.length - 1] = (byte) xor;
        return out;
    }

    public void send(int cmd, byte[] payload) {
        if (stopped) {
            return;
        }
        // A missing device, a missing client or any connect status other than 2 reports no
        // connection. In that case nothing is written and no timeout is posted.
        if (device == null || bleClient == null || bleClient.getConnectStatus(device.getDeviceMac()) != 2) {
            report(PPScaleSendState.PP_DEVICE_NO_CONNECT);
            return;
        }
        final int gen = generation;
        // A one-element array, so the timeout and the write callback, both anonymous classes, can
        // share one mutable flag.
        final boolean[] answered = new boolean[1];
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (!answered[0] && gen == generation) {
                    answered[0] = true;
                    report(PPScaleSendState.PP_SEND_FAIL);
                }
            }
        };
        // The timeout is posted before the write, so a callback that arrives immediately can still
        // find and remove it.
        handler.postDelayed(timeout, timeoutSeconds * 1000L);
        Logger2.info("send cmd " + Integer.toHexString(cmd));
        bleClient.write(device.getDeviceMac(), serviceUuid, characteristicUuid, encode(cmd, payload), new BleClient.WriteCallback() {
            @Override
            public void onResponse(int code) {
                // Ignores a callback that comes after the timeout has already reported, or one
                // from a send made before clearAll.
                if (answered[0] || gen != generation) {
                    return;
                }
                answered[0] = true;
                handler.removeCallbacks(timeout);
                // Code 0 counts as success; any other code is reported as a failure.
                report(code == 0 ? PPScaleSendState.PP_SEND_SUCCESS : PPScaleSendState.PP_SEND_FAIL);
            }
        });
    }

    /**
     * With no listener set, the state is dropped.
     */
    public void report(PPScaleSendState state) {
        if (sendStateListener != null) {
            sendStateListener.onSendState(state);
        }
    }

    public static class Builder {
        public PPDeviceModel device;
        public UUID serviceUuid;
        public UUID characteristicUuid;
        public BleClient bleClient;
        public PPUserModel userModel;
        public int timeoutSeconds = 15;

        public void setDevice(PPDeviceModel device) {
            this.device = device;
        }

        public void setServiceUuid(UUID serviceUuid) {
            this.serviceUuid = serviceUuid;
        }

        public void setCharacteristicUuid(UUID characteristicUuid) {
            this.characteristicUuid = characteristicUuid;
        }

        public void setBleClient(BleClient bleClient) {
            this.bleClient = bleClient;
        }

        public void setUserModel(PPUserModel userModel) {
            this.userModel = userModel;
        }

        /**
         * Seconds to wait for the scale's answer; 0 or less keeps 15.
         */
        public void setTimeout(int seconds) {
            if (seconds > 0) {
                this.timeoutSeconds = seconds;
            }
        }

        /**
         * Fields never set stay null; stopped, generation and the send-state listener keep their
         * defaults.
         */
        public ScaleCommandSender build() {
            ScaleCommandSender sender = new ScaleCommandSender();
            sender.device = device;
            sender.serviceUuid = serviceUuid;
            sender.characteristicUuid = characteristicUuid;
            sender.bleClient = bleClient;
            sender.userModel = userModel;
            sender.timeoutSeconds = timeoutSeconds;
            return sender;
        }
    }
}
