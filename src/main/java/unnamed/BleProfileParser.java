/*
 * Walks a discovered GATT profile service by service and, by matching prefixes of UUID strings,
 * tells a callback which characteristics to enable notifications on, write to or read.
 * dispatchProfile and dispatchBmdjProfile report to a BleEventCallback and dispatchProfileCallback
 * to a ProfileCallback, while dispatchProfile and dispatchProfileCallback check the OTA flag of
 * the shared BluetoothState singleton to decide which services count. needsConnection separately
 * decides, from a device model and optional BleOptions, whether a connection is required. Every
 * callback call is guarded, so a null listener or callback only turns dispatch into a walk with
 * logging.
 */
package unnamed;

import android.text.TextUtils;

import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleDefine;

import java.util.List;

public class BleProfileParser {

    /**
     * What gets reported depends on OTA mode. Normal mode reports fff4 and fff1 under fff0,
     * battery and device info. OTA mode reports only fff1 (through onOtaNotify) and the f000ffc0
     * characteristics. A null listener skips every callback.
     */
    public static void dispatchProfile(BleGattProfile gattProfile, BleEventCallback listener) {
        Logger2.log(String.format("profile----------------------:\n%s", gattProfile));
        // gattProfile must be non-null; its services are iterated in the order getServices returns
        // them.
        List<BleGattService> serviceList = gattProfile.getServices();
        for (BleGattService service : serviceList) {
            String targetUUID = service.getUUID().toString();
            // The prefixes are lowercase, so they match only lowercase UUID strings; "0000fff0"
            // matches the full 128-bit form of a 16-bit UUID, whose string starts with 0000
            // followed by the four hex digits.
            if (targetUUID.startsWith("0000fff0")) {
                // The OTA flag is read again for each service rather than once per call.
                if (!BluetoothState.getInstance().isOtaMode()) {
                    for (BleGattCharacter character : service.getCharacters()) {
                        String targetResponse = character.getUuid().toString();
                        // The two tests are separate ifs, but no UUID string starts with both
                        // prefixes, so each characteristic fires at most one callback.
                        if (targetResponse.startsWith("0000fff4")) {
                            if (listener != null)
                                listener.enableNotify(service.getUUID(), character.getUuid());
                        }
                        if (targetResponse.startsWith("0000fff1")) {
                            if (listener != null)
                                listener.onWritableCharacteristic(service.getUUID(), character.getUuid());
                        }
                    }
                } else {
                    // In OTA mode fff1 goes to onOtaNotify instead of
                    // onWritableCharacteristic.
                    for (BleGattCharacter character : service.getCharacters()) {
                        String targetResponse = character.getUuid().toString();
                        if (targetResponse.startsWith("0000fff4")) {
                        }
                        if (targetResponse.startsWith("0000fff1")) {
                            if (listener != null)
                                listener.onOtaNotify(service.getUUID(), character.getUuid());
                        }
                    }
                }
            } else if (targetUUID.startsWith("0000180f")) {
                //Battery Service
                if (!BluetoothState.getInstance().isOtaMode()) {
                    for (BleGattCharacter character : service.getCharacters()) {
                        String targetResponse = character.getUuid().toString();
                        // contains rather than startsWith, so "2a19" matches anywhere in the
                        // string, for example in "00002a19-0000-1000-8000-00805f9b34fb".
                        if (targetResponse.contains("2a19")) {
                            if (listener != null)
                                listener.readBattery(service.getUUID(), character.getUuid());
                        }
                    }
                }
            } else if (targetUUID.startsWith("0000180a")) {
                //Device Information Service
                if (!BluetoothState.getInstance().isOtaMode()) {
                    for (BleGattCharacter character : service.getCharacters()) {
                        String targetResponse = character.getUuid().toString();
                        // An else-if chain: each characteristic reaches at most one of the three
                        // read callbacks, and characteristics with other UUIDs are ignored.
                        if (targetResponse.startsWith("00002a24")) {
                            if (listener != null)
                                listener.readModelNumber(service.getUUID(), character.getUuid());
                        } else if (targetResponse.startsWith("00002a28")) {
                            if (listener != null)
                                listener.readSoftwareRevision(service.getUUID(), character.getUuid());
                        } else if (targetResponse.startsWith("00002a25")) {
                            if (listener != null)
                                listener.onSerialNumber(service.getUUID(), character.getUuid());
                        }
                    }
                }
            } else if (targetUUID.startsWith("f000ffc0")) {
                // Unlike the other services, this one is handled only in OTA mode, so outside OTA
                // mode its characteristics produce no callbacks.
                if (BluetoothState.getInstance().isOtaMode()) {
                    for (BleGattCharacter character : service.getCharacters()) {
                        String targetResponse = character.getUuid().toString();
                        if (targetResponse.startsWith("f000ffc1")) {
                            // The log line sits inside the null check, so nothing is logged when
                            // there is no listener.
                            if (listener != null) {
                                Logger2.log("targetResponseOTA1 " + character.getUuid().toString());
                                listener.onOtaImageIdentify(service.getUUID(), character.getUuid());
                            }
                        } else if (targetResponse.startsWith("f000ffc2")) {
                            if (listener != null) {
                                Logger2.log("targetResponseOTA2 " + character.getUuid().toString());
                                listener.onOtaImageBlock(service.getUUID(), character.getUuid());
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Unlike dispatchProfile, only the battery service is gated on OTA mode being off; fff0 and
     * 180a are dispatched in either mode, and fff4 is not reported here.
     */
    public static void dispatchProfileCallback(BleGattProfile gattProfile, ProfileCallback callback) {

        List<BleGattService> serviceList = gattProfile.getServices();
        for (BleGattService service : serviceList) {
            String targetUUID = service.getUUID().toString();
            if (targetUUID.startsWith("0000fff0")) {
                for (BleGattCharacter character : service.getCharacters()) {

                    String targetResponse = character.getUuid().toString();
                    if (targetResponse.startsWith("0000fff1")) {
                        if (callback != null) callback.onFff1Characteristic(service.getUUID(), character.getUuid());
                    }
                    if (targetResponse.startsWith("0000fff2")) {
                        if (callback != null) callback.onFff2Characteristic(service.getUUID(), character.getUuid());
                    }
                    if (targetResponse.startsWith("0000fff3")) {
                        if (callback != null) callback.onFff3Characteristic(service.getUUID(), character.getUuid());
                    }
                }
            } else if (targetUUID.startsWith("0000180f")) {
                //Battery Service
                if (!BluetoothState.getInstance().isOtaMode()) {
                    for (BleGattCharacter character : service.getCharacters()) {

                        String targetResponse = character.getUuid().toString();
                        if (targetResponse.contains("2a19")) {
                            if (callback != null) callback.onBatteryCharacteristic(service.getUUID(), character.getUuid());
                        }

                    }
                }
            } else if (targetUUID.startsWith("0000180a")) {
                // Every characteristic of the 180a service is forwarded, whatever its UUID.
                for (BleGattCharacter character : service.getCharacters()) {
                    if (callback != null) callback.onDeviceInfoCharacteristic(service.getUUID(), character.getUuid());
                }
            }
        }
    }

    /**
     * Returns true at the first rule that matches, in this order: options enabled, BMDJ feature,
     * CC device with a MAC, in-scale calculation, flags equal to 1 on a connectable device, direct
     * connect type. bleOptions may be null, but deviceModel is dereferenced unless the first rule
     * returns early.
     */
    public static boolean needsConnection(PPDeviceModel deviceModel, BleOptions bleOptions) {
        if (bleOptions != null && bleOptions.getEnabled())
            return true;

        // A bitmask test that holds only when every bit of the BMDJ type value is set; if that
        // value were 4 and deviceFuncType 5, then 5 & 4 = 4 matches, while deviceFuncType 3 gives
        // 0 and does not.
        if ((deviceModel.deviceFuncType & PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeBMDJ.getType())
                == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeBMDJ.getType() &&
                bleOptions != null && bleOptions.getFeatures() == BleOptions.ScaleFeatures.FEATURES_BMDJ) {
            return true;
        } else if (deviceModel.deviceType == PPScaleDefine.PPDeviceType.PPDeviceTypeCC && bleOptions != null && !TextUtils.isEmpty(bleOptions.getMac())) {
            return true;
        } else if (deviceModel.deviceCalcuteType == PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeInScale) {
            return true;
        } else if (bleOptions != null && bleOptions.getFlags() == 1 && deviceModel.deviceConnectAbled) {
            return true;
        } else if (deviceModel.deviceConnectType == PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeDirect) {
            return true;
        } else if (deviceModel.deviceCalcuteType == PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeInScale) {
            return true;
        }

        return false;
    }

    /**
     * Enables notification only on fff5 characteristics under the fff0 service and ignores OTA
     * mode; the listener check is part of the match, so the per-characteristic log is skipped too
     * when listener is null.
     */
    public static void dispatchBmdjProfile(BleGattProfile gattProfile, BleEventCallback listener) {
        Logger2.log(String.format("monitirBMDJResponse：profile----------------------:\n%s", gattProfile));
        List<BleGattService> serviceList = gattProfile.getServices();
        for (BleGattService service : serviceList) {
            String targetUUID = service.getUUID().toString();
            if (targetUUID.startsWith("0000fff0")) {
                for (BleGattCharacter character : service.getCharacters()) {
                    String targetResponse = character.getUuid().toString();
                    if (targetResponse.startsWith("0000fff5") && listener != null) {

                        Logger2.log(String.format("service.getUUID()----------------------:%s\ncharacter.getUuid()----------------------:%s", service.getUUID(), character.getUuid()));
                        listener.enableNotify(service.getUUID(), character.getUuid());
                    }
                }
            }
        }
    }
}
