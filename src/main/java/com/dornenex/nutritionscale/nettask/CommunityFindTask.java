/*
 * Sends a set of HTTP requests through OkHttpUtils and reports each outcome to a caller-supplied
 * Android Handler as a Message whose what code marks success or failure. Each method builds a GET
 * (find) or POST request from the given URL and params, then in the callback parses the body with
 * fastjson to read a status field. For some calls it also converts the same body with Gson into an
 * entity placed in message.obj. The Context given at construction is shared by all methods and is
 * used only for network-error toasts. Results arrive asynchronously, so callers act on the codes
 * in their Handler rather than on a return value.
 */
package com.dornenex.nutritionscale.nettask;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.AddUserResult;
import com.dornenex.nutritionscale.entity.CommunityFind;
import com.dornenex.nutritionscale.nettask.okhttp.OkHttpUtils;
import com.dornenex.nutritionscale.utils.LogUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 社区发现接口调用
 */
public class CommunityFindTask {

    /**
     * Log tag passed to both LogUtils and android.util.Log by every method in this class.
     */
    private static String TAG = "UserTask";
    /**
     * Used only to show toasts from the network-error callbacks, which run after a request
     * finishes, so it must still be usable when a response or failure comes back.
     */
    private Context context;

    public CommunityFindTask(Context context) {
        super();
        this.context = context;
    }

    /**
     * 社区发现
     *
     * @param params
     * @param handler
     */
    public void find(String url, Map<String, String> params, final Handler handler) {
        // This is the only GET in this class; every other method POSTs its params. Results go to
        // the handler as 9001 with a CommunityFind in obj, or as 9002.
        LogUtils.e(TAG, "获取验证码URL：" + url);
        // The anonymous callback keeps the final handler until the request completes, so the
        // handler must stay usable that long; find itself returns before any result arrives.
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure logs, toasts and reports 9002, the same code used
                        // for a null or unparsable body, so the handler cannot tell a network
                        // error from a bad reply.
                        e.printStackTrace();
                        Log.e(TAG, "亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        // Each callback builds its own Message, so one result never carries over
                        // another call's what or obj.
                        Message message = new Message();
                        message.what = 9002;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A body that is not valid JSON throws here and is printed, after which
                        // the handler gets 9002.
                        try {
                            LogUtils.e(TAG, "获取发现接口：" + response);
                            Message message = new Message();
                            // fastjson serves only as a gate here: a null result sends 9002;
                            // otherwise Gson parses the same string a second time to build the
                            // CommunityFind sent in obj.
                            if (JSON.parseObject(response) != null) {
                                message.what = 9001;
                                message.obj = new Gson().fromJson(response, CommunityFind.class);
                            } else {
                                message.what = 9002;
                            }
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message message = new Message();
                            message.what = 9002;
                            handler.sendMessage(message);
                        }

                    }
                });
    }


    /**
     * 打卡
     *
     * @param params
     * @param handler
     */
    public void daka(String url, Map<String, String> params, final Handler handler) {
        // POSTs the params and reports DAKA_SUCCESS or DAKA_FAIL with nothing in obj; the log
        // label is the same one saveUserInfo uses.
        LogUtils.e(TAG, "登录URL：" + url);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure toasts through the shared Context before reporting
                        // DAKA_FAIL; the callback's int id is only logged.
                        e.printStackTrace();
                        Log.e(TAG, "亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message message = new Message();
                        message.what = Constant.DAKA_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is logged before it is parsed, so a body that makes fastjson
                        // throw is still recorded.
                        LogUtils.e(TAG, "打卡接口：" + response);
                        Message message = new Message();
                        // There is no try/catch here, so if fastjson throws on the body, this
                        // callback sends no message at all.
                        JSONObject object = JSON.parseObject(response);
                        // daka and weightSign read the key "statu" and treat 200 as success, while
                        // the other POST calls read "status" and treat 1 as success; for example
                        // {"statu":500} yields DAKA_FAIL.
                        if (object.getInteger("statu") == 200) {
                            message.what = Constant.DAKA_SUCCESS;
                        } else {
                            message.what = Constant.DAKA_FAIL;
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 称重签到
     *
     * @param params
     * @param handler
     */
    public void weightSign(String url, Map<String, String> params, final Handler handler) {
        // Same flow as daka, with WEIGHT_SIGN_SUCCESS or WEIGHT_SIGN_FAIL as the only results and
        // no payload.
        LogUtils.e(TAG, "称重签到URL：" + url);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "亲，网络好像出问题了～" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message message = new Message();
                        message.what = Constant.WEIGHT_SIGN_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "称重签到接口：" + response);
                        Message message = new Message();
                        JSONObject object = JSON.parseObject(response);
                        // Uses the "statu" key and the value 200, as daka does.
                        if (object.getInteger("statu") == 200) {
                            message.what = Constant.WEIGHT_SIGN_SUCCESS;
                        } else {
                            message.what = Constant.WEIGHT_SIGN_FAIL;
                        }
                        handler.sendMessage(message);
                    }
                });
    }


    /**
     * 忘记密码
     *
     * @param params
     * @param handler
     */
    public void forgetPwd(String url, Map<String, String> params, final Handler handler) {
        // Reports FORGET_PWD_SUCCESS or FORGET_PWD_FAIL; the reply body itself is not forwarded.
        LogUtils.e(TAG, "忘记密码URL：" + url);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message message = new Message();
                        message.what = Constant.FORGET_PWD_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "忘记密码接口：" + response);
                        Message message = new Message();
                        JSONObject object = JSON.parseObject(response);
                        // Success means "status" equals 1; any other number, such as 0 or 200,
                        // maps to FORGET_PWD_FAIL.
                        if (object.getInteger("status") == 1) {
                            message.what = Constant.FORGET_PWD_SUCCESS;
                        } else {
                            message.what = Constant.FORGET_PWD_FAIL;
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 修改密码
     *
     * @param params
     * @param handler
     */

    public void updatePassWord(String url, Map<String, String> params, final Handler handler) {
        // Follows the same pattern as forgetPwd with the UPDATE_PWD codes; only the status decides
        // the result, and obj stays null.
        LogUtils.e(TAG, "修改密码URL：" + url);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message message = new Message();
                        message.what = Constant.UPDATE_PWD_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "修改密码接口：" + response);
                        Message message = new Message();
                        JSONObject object = JSON.parseObject(response);
                        Gson gson = new Gson();
                        if (object.getInteger("status") == 1) {
                            message.what = Constant.UPDATE_PWD_SUCCESS;
                        } else {
                            message.what = Constant.UPDATE_PWD_FAIL;
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 完善用户信息
     */
    public void saveUserInfo(String url, Map<String, String> params, final Handler handler) {
        // Sends the profile fields in params and, on success, hands the server's parsed reply to
        // the handler.
        LogUtils.e(TAG, "登录URL：" + url);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "完善用户信息亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message message = new Message();
                        message.what = Constant.SAVE_USER_INFO_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "完善用户信息接口：" + response);
                        Message message = new Message();
                        JSONObject object = JSON.parseObject(response);
                        // Only on status 1 is the body mapped by Gson to AddUserResult and placed
                        // in obj, so the handler should read obj only for SAVE_USER_INFO_SUCCESS;
                        // on failure obj is null.
                        if (object.getInteger("status") == 1) {
                            message.what = Constant.SAVE_USER_INFO_SUCCESS;
                            message.obj = new Gson().fromJson(response, AddUserResult.class);
                        } else {
                            message.what = Constant.SAVE_USER_INFO_FAIL;
                        }

                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String url, Map<String, String> params, final Handler handler) {
        // Reports only GET_USER_INFO_SUCCESS or GET_USER_INFO_FAIL; the user data in the reply is
        // not attached to the message.
        LogUtils.e(TAG, "获取用户信息URL：" + url);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "获取用户信息亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message message = new Message();
                        message.what = Constant.GET_USER_INFO_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "获取用户信息接口：" + response);
                        Message message = new Message();
                        JSONObject object = JSON.parseObject(response);
                        Gson gson = new Gson();
                        if (object.getInteger("status") == 1) {
                            message.what = Constant.GET_USER_INFO_SUCCESS;
                        } else {
                            message.what = Constant.GET_USER_INFO_FAIL;
                        }

                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 获取用户列表
     */
    public void getUserList(String url, Map<String, String> params, final Handler handler) {
        // A network error here reports GET_USER_LIST_FAIL, the same code getBabyUserList uses, so
        // a handler shared by both cannot tell which call failed.
        LogUtils.e(TAG, "获取用户列表URL：" + url);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "获取用户列表亲，网络好像出问题了～:" + id);
                        Message message = new Message();
                        message.what = Constant.GET_USER_LIST_FAIL;
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "获取用户列表息接口结果：" + response);
                        Message message = new Message();
                        JSONObject object = JSON.parseObject(response);
                        Gson gson = new Gson();
                        // Only the failure branch sets what; with status 1 the message keeps the
                        // Message default what of 0 and carries no list, so 0 is this call's
                        // success signal.
                        if (object.getInteger("status") != 1) {
                            message.what = Constant.GET_USER_LIST_FAIL;
                        }

                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 获取其他宝宝用户列表
     */
    public void getBabyUserList(String url, Map<String, String> params,
                                final Handler handler) {
        // Uses the same URL log label as getUserList; only the error and response log lines
        // mention Baby.
        LogUtils.e(TAG, "获取用户列表URL：" + url);
        OkHttpUtils.post().url(url).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "获取Baby用户列表亲，网络好像出问题了～:" + id);
                        Message message = new Message();
                        // A network error reports GET_USER_LIST_FAIL, while a bad status below
                        // reports GET_BADY_LIST_FAIL, so the two failure paths reach the handler
                        // under different codes.
                        message.what = Constant.GET_USER_LIST_FAIL;
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "获取Baby用户列表息接口结果：" + response);
                        Message message = new Message();
                        JSONObject object = JSON.parseObject(response);
                        Gson gson = new Gson();
                        // Only status 0 counts as failure; any other value, for example 1 or 2,
                        // sends a message with what left at 0.
                        if (object.getInteger("status") == 0) {
                            message.what = Constant.GET_BADY_LIST_FAIL;
                        }

                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 根据用户Id来删除用户
     */
    public void deleteUserById(String url, Map<String, String> params, final Handler handler) {
        // Sends the id in params and reports DELETE_USER_BYID_SUCCESS or DELETE_USER_BYID_FAIL
        // with nothing in obj.
        LogUtils.e(TAG, "根据用户Id来删除用户URL：" + url);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "根据用户Id来删除用户亲，网络好像出问题了～:" + id);
                        // Unlike most methods here, this path shows no toast; the user sees the
                        // failure only if the handler acts on DELETE_USER_BYID_FAIL.
                        Message message = new Message();
                        message.what = Constant.DELETE_USER_BYID_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "根据用户Id来删除用户URL接口：" + response);
                        Message message = new Message();
                        JSONObject object = JSON.parseObject(response);
                        // Status 1 is the only success value; no data from the reply is returned
                        // in obj.
                        if (object.getInteger("status") == 1) {
                            message.what = Constant.DELETE_USER_BYID_SUCCESS;
                        } else {
                            message.what = Constant.DELETE_USER_BYID_FAIL;
                        }
                        handler.sendMessage(message);
                    }
                });
    }


    /**
     * 更新版本
     */
    public void updateVersion(String url, Map<String, String> params, final Handler handler) {
        // POSTs the version query; only a failure code, or what 0 for success, reaches the
        // handler.
        LogUtils.e(TAG, "版本更新URL：" + url);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This path shows no toast either; a network error is reported only as
                        // UPDATE_VERSION_FAIL.
                        e.printStackTrace();
                        Log.e(TAG, "版本更新亲，网络好像出问题了～:" + id);
                        Message message = new Message();
                        message.what = Constant.UPDATE_VERSION_FAIL;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "版本更新URL接口：" + response);
                        // Parse errors are caught and printed, after which the handler gets
                        // 4003.
                        try {
                            // The Message is created inside the try, so the catch builds its own
                            // to report UPDATE_VERSION_FAIL.
                            Message message = new Message();
                            JSONObject object = JSON.parseObject(response);
                            Gson gson = new Gson();
                            // As in getUserList, success is signalled by leaving what at 0; any
                            // status other than 1 sets UPDATE_VERSION_FAIL, and no version data is
                            // attached.
                            if (object.getInteger("status") != 1) {
                                message.what = Constant.UPDATE_VERSION_FAIL;
                            }
                            handler.sendMessage(message);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            Message message = new Message();
                            message.what = Constant.UPDATE_VERSION_FAIL;
                            handler.sendMessage(message);
                        }

                    }
                });
    }

    /**
     * 更新秤类型
     */
    public void updateScaleType(String url, Map<String, String> params, final Handler handler) {
        // POSTs the new scale type; unlike the other methods, the content of the reply never
        // changes the message that is sent.
        LogUtils.e(TAG, "修改秤类型URL：" + url);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "修改秆类型亲，网络好像出问题了～:" + id);
                        Message message = new Message();
                        // The failure code is the literal 2007 rather than a Constant field, so
                        // the handler has to compare against that number.
                        message.what = 2007;
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "修改秤类型接口结果：" + response);
                        Message message = new Message();
                        // The parsed object is not examined: any body fastjson accepts produces a
                        // message with what 0, whatever its status. Because there is no try/catch,
                        // a body fastjson rejects throws before any message is sent.
                        JSON.parseObject(response);
                        new Gson();
                        handler.sendMessage(message);
                    }
                });
    }

}
