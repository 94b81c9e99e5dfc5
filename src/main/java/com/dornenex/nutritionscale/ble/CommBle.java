/*
 * Static helpers for a BLE scale: finding a characteristic in the service whose UUID carries fff0,
 * cutting outgoing bytes into 20-byte chunks, reading fields from hex-string frames and building
 * the hex unit-setting command. Two more helpers look up the bound device in preferences or
 * through DeviceService. Frames are handled as hex strings of two characters per byte, so string
 * offsets are byte offsets doubled.
 */
package com.dornenex.nutritionscale.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.constants.AppConstants;
import com.dornenex.nutritionscale.db.service.DeviceService;
import com.dornenex.nutritionscale.entity.MacEntity;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.utils.SPUtil;
import com.dornenex.nutritionscale.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import org.xutils.common.util.LogUtil;

public class CommBle {

    /**
     * Tests characters 4 to 7 of each service UUID string, so 0000fff0-0000-1000-8000-00805f9b34fb
     * matches, and splices uuid into the same base form, e.g. fff1 gives
     * 0000fff1-0000-1000-8000-00805f9b34fb. Only the first matching service is searched; null is
     * returned when no service matches or that service lacks the characteristic.
     */
    public static BluetoothGattCharacteristic getCharacteristic(List<BluetoothGattService> gattServices, String uuid) {
        BluetoothGattCharacteristic characteristic = null;
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                String suuid = gattService.getUuid().toString();
                LogUtil.e("****uuid*****" + suuid);
                String sUuid = suuid.substring(4, 8);
                if (sUuid.endsWith("fff0")) {
                    String serUuid =  "0000" + uuid + "-0000-1000-8000-00805f9b34fb";
                    characteristic = gattService.getCharacteristic(UUID.fromString(serUuid));
                    break;
                }
            }
        }
        return characteristic;
    }

    /**
     * Splits data in order into chunks of at most 20 bytes, e.g. 45 bytes give 20, 20 and 5. Null
     * yields an empty queue, while an empty array yields one empty chunk because the do-while body
     * runs once.
     */
    public static Queue<byte[]> splitPacketFor20Byte(byte data[]) {
        Queue<byte[]> dataInfoQueue = new LinkedList<byte[]>();
        if (data != null) {
        	byte[] values = null;
            int currentLength = 0;
            do {
            	byte[] strTemp = new byte[data.length - currentLength];
                System.arraycopy(data, currentLength, strTemp, 0,
                		data.length - currentLength);

                if (strTemp.length <= 20) {
                    values = new byte[strTemp.length];
                    System.arraycopy(strTemp, 0, values, 0, strTemp.length);
                    currentLength += strTemp.length;
                } else {
                    values = new byte[20];
                    System.arraycopy(data, currentLength, values, 0, 20);
                    currentLength += 20;
                }
                dataInfoQueue.offer(values);
            } while (currentLength < data.length);
        }
        return dataInfoQueue;
    }

    public static String getScaleData(String value) {
        // Takes characters 38 to 59, the 11 bytes from byte 19 onward; a non-empty value shorter
        // than 60 characters throws StringIndexOutOfBoundsException, and an empty or null value
        // gives an empty string.
        String result = !TextUtils.isEmpty(value) ? value.substring(38, 60) : "";
        return result;
    }

    public static boolean isLockData(String value) {
        boolean flag = false;
        if (!TextUtils.isEmpty(value)) {
            // Characters 18 and 19 hold byte 9, and only "00" there returns true; the value needs
            // at least 20 characters.
            String temp = value.substring(18, 20);
            LogUtil.e("****isLockData*****" + temp);
            if ("00".equals(temp)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 体重单位设置：斤 0x03，其他 0x00
     */
    public static String getSendDataBaby(UserModel babyBean) {
        String temp = "00";
        if (babyBean == null) {
            return temp;
        }

        // Only AppConstants.UNIT_JIN selects unit byte 03; every other unit sends 00.
        if (babyBean.getWeightUnit().equals(AppConstants.UNIT_JIN)) {
            temp = "03";
        } else {
            temp = "00";
        }

        String data = "fd37" ;

        String data2 = "00";
        String data3 = "00";
        String data4 = "00";
        String data5 = "00";
        String data6 = "00";
        String data7 = "00";
        String data8 = "00";

        // Checksum is the XOR of fd, 37, the unit byte and 00; zero bytes leave an XOR unchanged,
        // so the seven padding bytes need no terms. fd XOR 37 is ca, so unit 00 gives ca and unit
        // 03 gives c9.
        int sign2 = StringUtils.hexToTen("fd") ^ StringUtils.hexToTen("37") ^ StringUtils.hexToTen(temp) ^ StringUtils.hexToTen("00");

        // toHexString gives lowercase digits without padding; for the unit bytes used here the
        // sign stays between c0 and cf, so the frame is 22 characters, which is 11 bytes.
        String sign3 = Integer.toHexString(sign2);

        String dataTem = data + temp + data2 + data3 + data4 + data5 + data6 + data7 + data8 + sign3;

        LogUtil.e("****发送新秤数据："+dataTem);

        return dataTem;
    }


    /**
     * Maps danwei 1 to 01, 2 to 03 and 4 to 8 to 04 to 08; every other value, including 0 and 3,
     * sends 00. The frame and checksum are built as in getSendDataBaby, e.g. danwei 2 gives
     * fd370300000000000000c9.
     */
    public static String getSendData(int danwei) {
        String temp = "00";

        if (danwei == 1) {
            temp = "01";
        } else if (danwei == 2) {
            temp = "03";
        } else if (danwei == 4) {
            temp = "04";
        } else if (danwei == 5) {
            temp = "05";
        } else if (danwei == 6) {
            temp = "06";
        } else if (danwei == 7) {
            temp = "07";
        } else if (danwei == 8) {
            temp = "08";
        }

        String data = "fd37";

        String data2 = "00";
        String data3 = "00";
        String data4 = "00";
        String data5 = "00";
        String data6 = "00";
        String data7 = "00";
        String data8 = "00";

        int sign2 = StringUtils.hexToTen("fd") ^ StringUtils.hexToTen("37") ^ StringUtils.hexToTen(temp) ^ StringUtils.hexToTen("00");

        String sign3 = Integer.toHexString(sign2);

        String dataTem = data + temp + data2 + data3 + data4 + data5 + data6 + data7 + data8 + sign3;

        LogUtil.e("****发送新秤数据："+dataTem);

        return dataTem;
    }

    /**
     * 获取已绑定的mac
     */

    public static String getBindMac(Context context) {
        String sMac = "";
        // Reads the MacEntity JSON stored under key mac; Gson returns null for the empty default,
        // so an empty string comes back when nothing is stored or when the stored entry has no
        // address.
        String result = (String) SPUtil.get(context, "mac", "");
        Gson gson = new Gson();
        MacEntity macEntity = gson.fromJson(result, MacEntity.class);
        if (macEntity != null) {
            String mac = macEntity.getMac_address();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }
        }
        return sMac;
    }

    /**
     * 判断设备是否绑定
     */
    public static boolean isBindDevice(DeviceService deviceService, int deviceType, String mac) {
        boolean booleanResult = false;
        // Without a service the answer is false; otherwise the device counts as bound when
        // getDevice finds a record for this type and mac.
        if (deviceService != null) {
            booleanResult =  deviceService.getDevice(deviceType, mac) != null;
            LogUtil.e("****设备是否绑定："+booleanResult);
        }
        return booleanResult;
    }
}
