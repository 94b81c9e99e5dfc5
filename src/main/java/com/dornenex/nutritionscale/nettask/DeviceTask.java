/*
 * Sends device bind, offline-upload, unbind and device-list requests as form POSTs built from a
 * caller-supplied URL and parameter map. Bind and upload pass the caller's callback straight to
 * execute. Unbind and list parse the reply into UnBindEntity or DeviceEntity and report to a
 * Handler using Constant codes. In each chain, the builder returned by url(...) is cast to
 * PostFormBuilderRewrite and then given the map through params(map).
 */
package com.dornenex.nutritionscale.nettask;

import android.content.Context;
import android.os.Handler;

import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.DeviceEntity;
import com.dornenex.nutritionscale.entity.UnBindEntity;
import com.dornenex.nutritionscale.nettask.okhttp.OkHttpUtils;
import com.dornenex.nutritionscale.nettask.okhttp.PostFormBuilderRewrite;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class DeviceTask {

    /**
     * @param url     url路径
     * @param map     参数的map集合
     * @param retCallBack callback回调
     */
    public static void bindDevice(String url, Map<String, String> map, RetCallBack retCallBack) {
        ((PostFormBuilderRewrite) OkHttpUtils.post()
                .url(url))
                .params(map)
                .build()
                .execute(retCallBack);
    }

    /**
     * 把离线称重的数据上传到服务器
     * @param url     url路径
     * @param map     参数的map集合
     * @param stringCallback  StringCallback的回调
     */
    public static void uploadOfflineDevice(String url, Map<String, String> map, StringCallback stringCallback) {
        ((PostFormBuilderRewrite) OkHttpUtils.post()
                .url(url))
                .params(map)
                .build()
                .execute(stringCallback);
    }

    /**
     * 取消绑定的网络请求
     * @param context   上下文
     * @param url       url路径
     * @param map       参数的map集合
     * @param handler   handler回调
     */
    public static void unBindDevice(final Context context, String url, Map<String, String> map, final Handler handler) {
        ((PostFormBuilderRewrite) OkHttpUtils.post()
                .url(url))
                .params(map)
                .build()
                .execute(new RetCallBack<UnBindEntity>(UnBindEntity.class) {
                    // A failed unbind request logs the exception, shows a network toast and sends
                    // RESPONSE_ERROR with no payload. The handler is therefore told about
                    // transport failures as well as unsuccessful replies.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
                    }

                    @Override
                    public void onResponse(UnBindEntity response, int id) {
                        // Success requires a non-null response whose status string equals "true".
                        // A null response or any other status sends UNDEVICE_FAIL with a null
                        // payload instead of the entity.
                        if (response != null && response.getStatus().equals("true")) {
                            // 解绑成功
                            MessageUtils.sendMessage(handler, response, Constant.UNDEVICE_SUCCESS);
                        } else {
                            // 解绑失败
                            MessageUtils.sendMessage(handler, null, Constant.UNDEVICE_FAIL);
                        }
                    }
                });
    }

    /**
     * 获取用户绑定的设备
     * @param context    上下文
     * @param url       url路径
     * @param map       参数的map集合
     * @param handler   handler回调
     */
    public static void getDeviceList(final Context context, String url, Map<String, String> map, final Handler handler) {
        ((PostFormBuilderRewrite) OkHttpUtils.post()
                .url(url))
                .params(map)
                .build()
                .execute(new RetCallBack<DeviceEntity>(DeviceEntity.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike unBindDevice, a failed request here only logs and shows a toast.
                        // The handler hears only from onResponse.
                        e.printStackTrace();
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                    }

                    @Override
                    public void onResponse(DeviceEntity response, int id) {
                        // Here the status is a boolean read through isStatus(). The parsed
                        // DeviceEntity reaches the handler only on success; otherwise
                        // GET_DEVICE_LIST_FAIL is sent with null.
                        if (response != null && response.isStatus()) {
                            // 查询设备成功
                            MessageUtils.sendMessage(handler, response, Constant.GET_DEVICE_LIST_SUCCESS);
                        } else {
                            // 查询设备失败
                            MessageUtils.sendMessage(handler, null, Constant.GET_DEVICE_LIST_FAIL);
                        }
                    }
                });
    }
}
