/*
 * Wraps the app's account, profile, third-party login and upload HTTP calls as static methods.
 * Most methods build a form POST through OkHttpUtils; getQQUnionid sends a GET, and upImage uses
 * its own OkHttpClient for a multipart POST. Some methods pass the caller's StringCallback or
 * RetCallBack straight to execute and leave parsing to the caller. Others read the reply
 * themselves and post a Message to the caller's Handler, whose what code (mostly from Constant,
 * some raw numbers) and obj carry the outcome. RetCallBack subclasses receive the reply already
 * turned into the named bean class, while StringCallback subclasses read the status field from the
 * raw JSON with fastjson. The only state written outside a call is BaseApplication.isRegistered,
 * which register and qqLogin set.
 */
package com.dornenex.nutritionscale.nettask;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.QQLoginBean;
import com.dornenex.nutritionscale.entity.QQLoginSuccessBean;
import com.dornenex.nutritionscale.entity.Result;
import com.dornenex.nutritionscale.entity.SubUserBean;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.UserInfoBean;
import com.dornenex.nutritionscale.entity.UserListResult;
import com.dornenex.nutritionscale.nettask.okhttp.OkHttpUtils;
import com.dornenex.nutritionscale.nettask.okhttp.PostFormBuilderRewrite;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds no fields and every method is static; unitSwitch is the only one that returns its built
 * RequestCall instead of executing it.
 */
public class UserTask {

    /**
     * Sends the phone number and the two message settings as form fields, and the reply goes
     * unparsed to the caller's callback. msgType becomes a string by concatenation, e.g. 2 becomes
     * "2". The key msgtTemplate goes out exactly as written here.
     */
    public static void getVerify(String phone, String msgTemplate, int msgType, StringCallback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.URL_CODE)
                .addParams("phone", phone)
                .addParams("msgtTemplate", msgTemplate)
                .addParams("msgType", msgType + "")
                .build()
                .execute(callback);
    }

    /**
     * Posts the caller's form map to the caller's url and maps the ThirdPartyEntity reply to
     * handler messages. Status true gives LOGIN_SUCCESS with the entity as obj. Status false or a
     * null entity gives LOGIN_FAIL with obj null, and a failed request gives RESPONSE_ERROR. Each
     * outcome also shows a toast on context.
     */
    public static void login(final Context context, String url,
                             Map<String, String> map, final Handler handler) {
        // The cast relies on OkHttpUtils.post() returning a PostFormBuilderRewrite; any other
        // builder type would throw ClassCastException here, before any request is made.
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(
                url);
        // params(map) supplies every form field at once, so the field names are chosen entirely by
        // the caller.
        RequestCall build = builder.params(map).build();

        build.execute(new RetCallBack<ThirdPartyEntity>(ThirdPartyEntity.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The try keeps an exception from the toast or the message send from escaping into
                // the HTTP library's callback.
                try {
                    e.printStackTrace();
                    ToastUtil.show(context, "亲，网络好像出问题了～");
                    MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(ThirdPartyEntity response, int id) {
                try {
                    if (response != null) {
                        if (response.isStatus()) {
                            // The message is posted before the toast, so the handler already has
                            // the entity if building the toast string throws.
                            MessageUtils.sendMessage(handler, response, Constant.LOGIN_SUCCESS);
                            ToastUtil
                                    .show(context, context.getString(R.string.loginSuccess));
                        } else {
                            MessageUtils.sendMessage(handler, null, Constant.LOGIN_FAIL);
                            // On a refused login the server's tips text is what the user sees.
                            ToastUtil.show(context, response.getTips());
                        }
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.LOGIN_FAIL);
                        ToastUtil.show(context, "登录失败,请稍候重试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 无密码登录
    public static void loginWithoutPassword(final Context context, String url,
                                            Map<String, String> map, final Handler handler) {
        // Uses the same url-and-map request and the same message and toast mapping as login.
        // Unlike login, these callbacks have no try block, and a successful entity is also written
        // to the debug log.
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(
                url);
        RequestCall build = builder.params(map).build();

        build.execute(new RetCallBack<ThirdPartyEntity>(ThirdPartyEntity.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtil.show(context, "亲，网络好像出问题了～");
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(ThirdPartyEntity response, int id) {
                if (response != null) {
                    if (response.isStatus()) {
                        LogUtil.d("response = " + response.toString());
                        MessageUtils.sendMessage(handler, response, Constant.LOGIN_SUCCESS);
                        ToastUtil.show(context, context.getString(R.string.loginSuccess));
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.LOGIN_FAIL);
                        ToastUtil.show(context, response.getTips());
                    }
                } else {
                    MessageUtils.sendMessage(handler, null, Constant.LOGIN_FAIL);
                    ToastUtil.show(context, "登录失败,请稍后重试!");
                }
            }
        });
    }

    /**
     * Posts only the token and reads the raw status boolean: true gives LOGOUT_SUCCESS, false
     * gives LOGOUT_FAIL and a failed request gives RESPONSE_ERROR. obj is left empty in every
     * case.
     */
    public static void logout(String token, final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(CommonData.URL_LOGOUT);
        com.zhy.http.okhttp.request.RequestCall build = builder.params(params).build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // obtainMessage takes a Message from the global pool with its target already set
                // to this handler.
                Message msg = handler.obtainMessage();
                msg.what = Constant.RESPONSE_ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                JSONObject jsonRes = JSON.parseObject(response);
                // getBoolean returns a Boolean, and unboxing it into a primitive requires the
                // reply to be a JSON object that carries a status field.
                boolean status = jsonRes.getBoolean("status");
                if (status) {
                    msg.what = Constant.LOGOUT_SUCCESS;
                } else {
                    msg.what = Constant.LOGOUT_FAIL;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Sends a GET carrying the access token held in the platform's local db, plus a unionid field
     * set to "1".
     */
    public static void getQQUnionid(Platform platform) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", platform.getDb().getToken());
        params.put("unionid", "1");

        // The cast expects OkHttpUtils.get() to return a GetBuilder.
        GetBuilder builder = (GetBuilder) OkHttpUtils.get().url("https://graph.qq.com/oauth2.0/me");
        com.zhy.http.okhttp.request.RequestCall build = builder.params(params).build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * Follows the same flow as logout against the token-check address. Status true gives
     * CHECK_TOKEN_SUCCESS, false gives CHECK_TOKEN_FAIL, and a failed request gives
     * RESPONSE_ERROR, all with no obj.
     */
    public static void checkToken(String token, final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(CommonData.URL_CHECK_TOKEN);
        com.zhy.http.okhttp.request.RequestCall build = builder.params(params).build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Message msg = handler.obtainMessage();
                msg.what = Constant.RESPONSE_ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                JSONObject jsonRes = JSON.parseObject(response);
                boolean status = jsonRes.getBoolean("status");
                if (status) {
                    msg.what = Constant.CHECK_TOKEN_SUCCESS;
                } else {
                    msg.what = Constant.CHECK_TOKEN_FAIL;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Posts the registration map. Status true sends REGISTER_SUCCESS with the entity and sets
     * BaseApplication.isRegistered. A false status, a null entity or a failed request all give
     * REGISTER_FAIL with obj null, and none of them touches the flag.
     */
    public static void register(final Context context, String url,
                                Map<String, String> map, final Handler handler) {
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(
                url);
        RequestCall build = builder.params(map).build();

        build.execute(new RetCallBack<ThirdPartyEntity>(ThirdPartyEntity.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.REGISTER_FAIL);
            }

            @Override
            public void onResponse(ThirdPartyEntity entity, int id) {
                if (entity != null) {
                    if (entity.isStatus()) {
                        MessageUtils.sendMessage(handler, entity, Constant.REGISTER_SUCCESS);
                        BaseApplication.isRegistered = true;
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.REGISTER_FAIL);
                        // A toast is shown only when tips has text; TextUtils.isEmpty is true for
                        // both null and "", so neither produces an empty toast.
                        if (!TextUtils.isEmpty(entity.getTips())) {
                            ToastUtil.show(context, entity.getTips());
                        }
                    }
                } else {
                    MessageUtils.sendMessage(handler, null, Constant.REGISTER_FAIL);
                }
            }
        });
    }

    /**
     * Uses raw codes instead of Constant. Status true gives 1002 with the entity as obj. Status
     * false, a null entity or a request error give 1001 with obj null, and only the status-false
     * case shows the server's tips.
     */
    public static void bindMobile(final Context context, String url,
                                  Map<String, String> map, final Handler handler) {
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(
                url);
        RequestCall build = builder.params(map).build();

        build.execute(new RetCallBack<ThirdPartyEntity>(ThirdPartyEntity.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, 1001);
            }

            @Override
            public void onResponse(ThirdPartyEntity entity, int id) {
                if (entity != null) {
                    if (entity.isStatus()) {
                        MessageUtils.sendMessage(handler, entity, 1002);
                    } else {
                        MessageUtils.sendMessage(handler, null, 1001);
                        ToastUtil.show(context, entity.getTips());
                    }
                } else {
                    MessageUtils.sendMessage(handler, null, 1001);
                }
            }
        });
    }

    /**
     * Sends the eMail argument under the account key, together with the new password and the
     * message code; the reply goes unparsed to the caller's callback.
     */
    public static void forgetPwd(String eMail, String pwd, String msgCode, StringCallback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.FORGOT_PASSWORD)
                .addParams("account", eMail)
                .addParams("password", pwd)
                .addParams("msgCode", msgCode)
                .build()
                .execute(callback);
    }

    /**
     * Unlike logout and checkToken, reads status as an Integer and treats only 1 as success. Any
     * other number gives UPDATE_PWD_FAIL, and so does a failed request.
     */
    public static void updatePassWord(String url, Map<String, String> params,
                                      final Handler handler) {
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(
                url);
        RequestCall build = builder.params(params).build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // new Message() does not draw from the pool, and sendMessage still sets this
                // handler as the target before queueing.
                Message msg = new Message();
                msg.what = Constant.UPDATE_PWD_FAIL;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = new Message();
                JSONObject jsonRes = JSON.parseObject(response);
                Gson gson = new Gson();
                Integer status = jsonRes.getInteger("status");
                // The == compares after unboxing, e.g. status 1 gives UPDATE_PWD_SUCCESS while 0
                // or 2 give UPDATE_PWD_FAIL.
                if (status == 1) {
                    msg.what = Constant.UPDATE_PWD_SUCCESS;
                } else {
                    msg.what = Constant.UPDATE_PWD_FAIL;

                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Posts the main user's profile edit to a fixed address. obj is null for every outcome, so the
     * caller learns only the what code and no data from the reply.
     */
    public static void saveUserInfo(Map<String, String> params, final Handler handler) {
        PostFormBuilderRewrite build = (PostFormBuilderRewrite) OkHttpUtils
                .post()
                .url(CommonData.ADD_MAIN_USER_EDIT_USER_INFO);
        RequestCall rebuild = build.params(params).build();
        rebuild.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("***e-->" + e.getMessage());
                // A network error or a false status gives -1; a true status gives 1005 with obj null.
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                // Here status is read as a boolean, unlike the integer check in updatePassWord.
                JSONObject jsonRes = JSON.parseObject(response);
                boolean success = jsonRes.getBoolean("status");
                if (success) {
                    MessageUtils.sendMessage(handler, null, Constant.SAVE_USER_INFO_SUCCESS);
                } else {
                    MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
                }
            }
        });
    }

    /**
     * Posts the detailed profile. Only a non-null ThirdPartyEntity with status true sends
     * SAVE_USER_INFO_SUCCESS, and unlike saveUserInfo that message carries the entity as obj. A
     * false status, a null entity and a failed request all send RESPONSE_ERROR.
     */
    public static void saveUserInfoDetail(Map<String, String> params, final Handler handler) {
        PostFormBuilderRewrite build = (PostFormBuilderRewrite) OkHttpUtils
                .post()
                .url(CommonData.SAVE_USER_INFO_DETAIL);
        RequestCall rebuild = build.params(params).build();
        rebuild.execute(new RetCallBack<ThirdPartyEntity>(ThirdPartyEntity.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                LogUtil.e("***e-->" + e.getMessage());
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(ThirdPartyEntity response, int id) {
                if (response != null) {
                    if (response.isStatus()) {
                        MessageUtils.sendMessage(handler, response, Constant.SAVE_USER_INFO_SUCCESS);
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
                    }
                } else {
                    MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
                }
            }
        });
    }

    /**
     * Parses the reply into SubUserBean and posts the new sub-user to the handler on success.
     */
    public static void createSubUser(Map<String, String> params, final Handler handler) {
        PostFormBuilderRewrite build = (PostFormBuilderRewrite) OkHttpUtils
                .post()
                .url(CommonData.ADD_SUB_USER);
        RequestCall rebuild = build.params(params).build();
        rebuild.execute(new RetCallBack<SubUserBean>(SubUserBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(SubUserBean response, int id) {
                // The && short-circuits, so isStatus is called only on a non-null bean. A null
                // bean or a false status gives SAVE_SUB_USER_INFO_FAIL, while a request error
                // gives RESPONSE_ERROR, so the handler can tell a refusal from a failed request.
                if (response != null && response.isStatus()) {
                    MessageUtils.sendMessage(handler, response, Constant.SAVE_SUB_USER_INFO_SUCCESS);
                } else {
                    MessageUtils.sendMessage(handler, null, Constant.SAVE_SUB_USER_INFO_FAIL);
                }
            }
        });
    }

    /**
     * Posts to the caller's url and treats any non-null UserInfoBean as success without looking at
     * a status field; obj carries the bean on success and is null on failure.
     */
    public static void updateUserInfo(String url, Map<String, String> params, final Handler handler) {
        PostFormBuilderRewrite build = (PostFormBuilderRewrite) OkHttpUtils
                .post()
                .url(url);
        RequestCall rebuild = build.params(params).build();
        rebuild.execute(new RetCallBack<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(UserInfoBean response, int id) {
                if (response != null) {
                    MessageUtils.sendMessage(handler, response, Constant.UPDATE_USER_INFO_SUCCESS);
                } else {
                    MessageUtils.sendMessage(handler, null, Constant.UPDATE_USER_INFO_FAIL);
                }
            }
        });
    }

    /**
     * Checks only the integer status. 1 sends GET_USER_INFO_SUCCESS with no obj, so the user data
     * in the reply is not handed on; any other status or a failed request sends
     * GET_USER_INFO_FAIL.
     */
    public static void getUserInfo(String url, Map<String, String> params,
                                   final Handler handler) {
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(
                url);
        RequestCall call = builder.params(params).build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Message msg = new Message();
                msg.what = Constant.GET_USER_INFO_FAIL;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = new Message();
                JSONObject jsonRes = JSON.parseObject(response);
                Gson gson = new Gson();
                Integer status = jsonRes.getInteger("status");
                if (status == 1) {
                    msg.what = Constant.GET_USER_INFO_SUCCESS;
                } else {
                    msg.what = Constant.GET_USER_INFO_FAIL;
                }
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * 根据用户ID来进行对用户数据的查询
     */
    public static void getUserList(String token, StringCallback callback) {
        // The token argument is sent under the uid key.
        OkHttpUtils
                .post()
                .url(CommonData.SEARCH_ALL_USER)
                .addParams("uid", token)
                .build()
                .execute(callback);
    }

    /**
     * The account's users (main user and members); the handler gets 2008 with the list, or -1 on
     * a network error or a reply that does not parse.
     */
    public static void getUserList(String url, Map<String, String> params, final Handler handler) {
        // Calls params directly on the builder without the PostFormBuilderRewrite cast that the
        // other map-based methods use.
        OkHttpUtils.post().url(url).params(params).build().execute(new RetCallBack<UserListResult>(UserListResult.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(UserListResult response, int id) {
                // The early return keeps the success message from ever carrying a null list.
                if (response == null) {
                    MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
                    return;
                }
                MessageUtils.sendMessage(handler, response, Constant.GET_USER_LIST_SUCCESS);
            }
        });
    }

    /**
     * Sends a single uid field; whether the delete worked is left to the callback to read.
     */
    public static void deleteUserById(String uid, StringCallback callback) {
        OkHttpUtils
                .post()
                .url(CommonData.DELETE_USER)
                .addParams("uid", uid)
                .build()
                .execute(callback);
    }

    /**
     * Reads the integer status; any value other than 1 sends UPDATE_VERSION_FAIL, and a failed
     * request sends the same code.
     */
    public static void updateVersion(String url, Map<String, String> params,
                                     final Handler handler) {
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(
                url);
        RequestCall call = builder.params(params).build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Message msg = new Message();
                msg.what = Constant.UPDATE_VERSION_FAIL;
                handler.sendMessage(msg);

            }

            @Override
            public void onResponse(String response, int id) {
                // The try catches parse and unboxing errors from the reply so they stay inside the
                // callback; in that case no message reaches the handler.
                try {

                    Message msg = new Message();

                    JSONObject jsonRes = JSON.parseObject(response);
                    Gson gson = new Gson();
                    Integer status = jsonRes.getInteger("status");
                    if (status == 1) {

                    } else {
                        msg.what = Constant.UPDATE_VERSION_FAIL;
                    }
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the caller's map to the caller's url; a failed request sends the raw code 2007.
     */
    public static void updateScaleType(String url, Map<String, String> params,
                                       final Handler handler) {
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(
                url);
        RequestCall call = builder.params(params).build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Message msg = new Message();
                msg.what = 2007;
                handler.sendMessage(msg);

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = new Message();
                JSONObject jsonRes = JSON.parseObject(response);
                Gson gson = new Gson();
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Sends the file through postFile and reports raw codes: 1018 when status reads as "1",
     * otherwise 1019, and 1019 for a failed request as well.
     */
    public static void uploadFile(String url, File file, final Handler handler) {
        OkHttpUtils
                .postFile()
                .url(url)
                .file(file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = 1019;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message msg = new Message();
                        JSONObject res = JSON.parseObject(response);
                        // getString turns a JSON number into text, so both 1 and "1" in the reply
                        // match below.
                        String status = res.getString("status");
                        // Calling equals on the literal also handles a missing status, which is
                        // null here and so gives 1019.
                        if ("1".equals(status)) {
                            msg.what = 1018;
                        } else {
                            msg.what = 1019;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Posts the caller's map and reads the reply's msg field. When msg is not "fail",
     * content.hasAccount decides which bean the whole reply is parsed into with Gson.
     */
    public static void qqLogin(String url, Map<String, String> map, final Handler handler) {
        PostFormBuilderRewrite builder = (PostFormBuilderRewrite) OkHttpUtils.post().url(
                url);
        RequestCall build = builder.params(map).build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = handler.obtainMessage();
                msg.what = Constant.RESPONSE_ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                JSONObject jobj = JSONObject.parseObject(response);
                String result = jobj.getString("msg");
                // A msg of "fail" skips parsing and the message goes out with obj null; equals is
                // called on the field, so the reply needs a msg value.
                if (!result.equals("fail")) {
                    JSONObject jsonContent = jobj.getJSONObject("content");
                    // The || checks run left to right, so getInteger is reached only when content
                    // exists and hasAccount is present. E.g. hasAccount 1 picks QQLoginBean, while
                    // 0, a missing field or missing content picks QQLoginSuccessBean and sets
                    // isRegistered.
                    if (jsonContent == null || jsonContent.get("hasAccount") == null || jsonContent.getInteger("hasAccount") != 1) {
                        BaseApplication.isRegistered = true;
                        QQLoginSuccessBean bean = new Gson().fromJson(response, QQLoginSuccessBean.class);
                        msg.obj = bean;
                    } else {
                        QQLoginBean bean = new Gson().fromJson(response, QQLoginBean.class);
                        msg.obj = bean;
                    }

                }
                // what stays at obtainMessage's default, so the handler tells the outcomes apart
                // by the class of obj, or by obj being null for fail.
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param openId    第三方登录唯一标识
     * @param unionId   第三方登录统一标识（没有可不传）
     * @param thirdType 登录类型
     * @param callback  Stringcallback回调函数
     */
    public static void thirdPartyLogin(String openId, String unionId, int thirdType, StringCallback callback) {
        // Nulls become empty strings before the form is built, so both keys go out with a string
        // value.
        if (openId == null) {
            openId = "";
        }
        if (unionId == null) {
            unionId = "";
        }
        OkHttpUtils
                .post()
                .url(CommonData.URL_THIRD_PARTY_LOGIN)
                .addParams("openId", openId)
                .addParams("unionId", unionId)
                .addParams("thirdType", thirdType + "")
                .build()
                .execute(callback);
    }

    /**
     * 第三方账号是否绑定账号
     */
    public static void getThirdBind(String uid, StringCallback callback) {
        // Sends only uid; the caller's callback reads which accounts are bound.
        OkHttpUtils
                .post()
                .url(CommonData.URL_GET_THIRD_PART_BIND)
                .addParams("uid", uid)
                .build()
                .execute(callback);
    }

    /**
     * 解绑第三方账号，
     */
    public static void unBindThird(String account, int thirdType, StringCallback callback) {
        // Identifies the binding by account and thirdType alone; thirdType is sent as its decimal
        // string, e.g. 3 becomes "3".
        OkHttpUtils
                .post()
                .url(CommonData.URL_UNBIND_THIRD)
                .addParams("account", account)
                .addParams("thirdType", thirdType + "")
                .build()
                .execute(callback);
    }

    /**
     * back is used raw, so the bean class the reply is parsed into is chosen where the caller
     * creates the RetCallBack.
     */
    public static void bindThird(String openId, String unionId, int thirdType, String account, String nickName, RetCallBack back) {
        OkHttpUtils.post()
                .url(CommonData.URL_BIND_THIRD)
                .addParams("openId", openId)
                .addParams("unionId", unionId)
                .addParams("thirdType", thirdType + "")
                .addParams("account", account)
                .addParams("nickName", nickName)
                .build()
                .execute(back);
    }

    /**
     * 修改单位接口
     *
     * @param uid      用户Id（要修改谁的uid）
     * @param unitType 要改为什么单位
     * @param userType 用户类型
     */
    public static RequestCall unitSwitch(String uid, int unitType, int userType) {
        // Builds the request but does not execute it; the caller runs the returned RequestCall.
        // connTimeOut(5000) sets a 5000 ms connect timeout for this call only.
        RequestCall requestCall = OkHttpUtils.post().url(CommonData.EDIT_USER_UNIT_TYPE)
                .addParams("uid", uid).addParams("unitType", unitType + "")
                .addParams("userType", userType + "")
                .build().connTimeOut(5000);
        return requestCall;
    }

    public static void getDietitianInfo(StringCallback callback) {
        // Posts with no form fields and hands the raw reply to the callback.
        OkHttpUtils.post().url(CommonData.GET_DIETITIAN_INFO).build().execute(callback);
    }

    /**
     * score is sent as its decimal string, e.g. 4 becomes "4".
     */
    public static void addUserToAppScore(String userInfoId, int score, StringCallback callback) {
        OkHttpUtils.post().url(CommonData.ADD_USER_TO_APP_SCORE)
                .addParams("userInfoId", userInfoId)
                .addParams("score", score + "")
                .build().execute(callback);

    }

    /**
     * Both ids go out as separate fields; the reply is left to the callback.
     */
    public static void getUserToAppScore(String userInfoId, String subUserInfoId, StringCallback callback) {
        OkHttpUtils.post().url(CommonData.GET_USER_TO_APP_SCORE)
                .addParams("userInfoId", userInfoId)
                .addParams("subUserInfoId", subUserInfoId)
                .build().execute(callback);

    }

    /**
     * Does not use OkHttpUtils and builds one multipart POST, sending the file at path under the
     * form field img with the filename HeadPortrait.jpg.
     */
    public static void upImage(String path, final Handler handler) {
        // A new client per call shares no connection pool or settings with other requests.
        OkHttpClient client = new OkHttpClient();
        File file = new File(path);

        // RequestBody.create reads the file only when the request is written, so a path that
        // cannot be opened surfaces through onFailure rather than here.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("img", "HeadPortrait.jpg", RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        Request request = new Request.Builder()
                .url(CommonData.UPLOAD_HEAD_IMAGE)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        // enqueue runs these callbacks on an OkHttp background thread, so the handler is what
        // carries the result back to its own looper.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure sends UPLOAD_FAIL with no obj.
                Message msg = handler.obtainMessage();
                msg.what = Constant.UPLOAD_FAIL;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // body().string() reads the whole body and closes it. A body that cannot be read
                // or parsed is reported as 1021.
                try {
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    JSONObject jsonRes = JSON.parseObject(result);
                    Gson gson = new Gson();
                    // On status true the same text is parsed a second time with Gson into Result,
                    // which goes out as obj with UPLOAD_SUCCESS.
                    boolean success = jsonRes.getBoolean("status");
                    if (success) {
                        Result entity = gson.fromJson(result,
                                Result.class);
                        msg.obj = entity;
                        msg.what = Constant.UPLOAD_SUCCESS;
                    } else {
                        msg.what = Constant.UPLOAD_FAIL;
                    }
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(Constant.UPLOAD_FAIL);
                }
            }
        });


    }
}
