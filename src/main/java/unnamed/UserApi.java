/*
 * Builds POST requests for account, login, settings and profile endpoints, and reports results
 * either to a caller-supplied ResponseCallback or as message codes sent to an Android Handler. The
 * Handler-based methods parse the body into an entity through JsonResponseCallback and test its
 * status flag or msg. They attach the entity to the message only on success, and failures carry a
 * null object. uploadHeadPortrait bypasses the shared builder and uses its own OkHttpClient with a
 * multipart form. createUnitRequest returns the built call without executing it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.Result;
import com.dornenex.nutritionscale.entity.SubUserBean;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.UserInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** User account requests; results are passed to the given handler as message codes. */
public class UserApi {
    /**
     * The handler gets the SubUserBean with SAVE_SUB_USER_INFO_SUCCESS only when the bean is
     * non-null and its status is true. Otherwise it gets SAVE_SUB_USER_INFO_FAIL, or
     * RESPONSE_ERROR when the request itself fails.
     */
    public static void fetchSubUsers(Map<String, String> params, final Handler handler) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(ApiUrls.SUB_USER_LIST);
        // The cast throws ClassCastException unless newBuilder returns a PostRequestBuilder, and
        // each request method here relies on it to add form fields.
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.params(params);
        request.build().execute(new JsonResponseCallback<SubUserBean>(SubUserBean.class) {
            @Override
            public void onError(Call httpRequest, Exception exception, int id) {
                exception.printStackTrace();
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(SubUserBean subUserBean, int id) {
                // A null bean is handled like a false status, so the success code never arrives
                // with a null object.
                if (subUserBean != null && subUserBean.isStatus()) {
                    MessageDispatcher.send(handler, subUserBean, Constant.SAVE_SUB_USER_INFO_SUCCESS);
                } else {
                    MessageDispatcher.send(handler, null, Constant.SAVE_SUB_USER_INFO_FAIL);
                }
            }
        });
    }

    /**
     * Posts only the uid and passes the caller's callback straight through, so parsing and error
     * handling are left to the caller.
     */
    public static void fetchUserInfo(String uid, ResponseCallback responseCallback) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(ApiUrls.USER_INFO);
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.addParam("uid", uid);
        request.build().execute(responseCallback);
    }

    /**
     * The three values go out as separate form fields exactly as given, with no null or empty
     * check here.
     */
    public static void loginWithCode(String account, String password, String msgCode, ResponseCallback responseCallback) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(ApiUrls.LOGIN_BY_CODE);
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.addParam("account", account);
        request.addParam("password", password);
        request.addParam("msgCode", msgCode);
        request.build().execute(responseCallback);
    }

    /**
     * Posts an empty form and leaves the raw response to the caller's callback.
     */
    public static void fetchConfig(ResponseCallback responseCallback) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(ApiUrls.CONFIG);
        ((PostRequestBuilder) builder).build().execute(responseCallback);
    }

    public static void fetchUserSettings(String uid, ResponseCallback responseCallback) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(ApiUrls.USER_SETTINGS);
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.addParam("uid", uid);
        request.build().execute(responseCallback);
    }

    /**
     * Posts to a caller-chosen url. A request failure shows a toast and sends RESPONSE_ERROR, a
     * null entity or a false status sends LOGIN_FAIL, and a true status sends the entity with
     * LOGIN_SUCCESS.
     */
    public static void loginThirdParty(final Context context, String url, Map<String, String> params, final Handler handler) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(url);
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.params(params);
        request.build().execute(new JsonResponseCallback<ThirdPartyEntity>(ThirdPartyEntity.class) {
            @Override
            public void onError(Call httpRequest, Exception exception, int id) {
                // Both callbacks wrap their work in try/catch, so an exception thrown by a toast
                // or the handler is printed rather than leaving the callback.
                try {
                    ToastUtils.show(context, "亲，网络好像出问题了～");
                    exception.printStackTrace();
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(ThirdPartyEntity thirdPartyEntity, int id) {
                try {
                    if (thirdPartyEntity == null) {
                        // This branch uses the show overload without a Context, unlike the error
                        // path.
                        ToastUtils.show("登录失败,请稍候重试!");
                        MessageDispatcher.send(handler, null, Constant.LOGIN_FAIL);
                    } else if (thirdPartyEntity.isStatus()) {
                        ToastUtils.show(context.getString(R.string.loginSuccess));
                        MessageDispatcher.send(handler, thirdPartyEntity, Constant.LOGIN_SUCCESS);
                    } else {
                        ToastUtils.show(thirdPartyEntity.getTips());
                        MessageDispatcher.send(handler, null, Constant.LOGIN_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the same codes as loginThirdParty, but it has no try/catch guard, passes the Context
     * to every toast and logs the entity on success. If a toast call throws here, the message
     * after it is not sent.
     */
    public static void loginThirdPartyWithLog(final Context context, String url, Map<String, String> params, final Handler handler) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(url);
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.params(params);
        request.build().execute(new JsonResponseCallback<ThirdPartyEntity>(ThirdPartyEntity.class) {
            @Override
            public void onError(Call httpRequest, Exception exception, int id) {
                exception.printStackTrace();
                ToastUtils.show(context, "亲，网络好像出问题了～");
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(ThirdPartyEntity thirdPartyEntity, int id) {
                if (thirdPartyEntity == null) {
                    ToastUtils.show(context, "登录失败,请稍后重试!");
                    MessageDispatcher.send(handler, null, Constant.LOGIN_FAIL);
                } else if (thirdPartyEntity.isStatus()) {
                    LogUtils.info("response = " + thirdPartyEntity.toString());
                    ToastUtils.show(context, context.getString(R.string.loginSuccess));
                    MessageDispatcher.send(handler, thirdPartyEntity, Constant.LOGIN_SUCCESS);
                } else {
                    ToastUtils.show(context, thirdPartyEntity.getTips());
                    MessageDispatcher.send(handler, null, Constant.LOGIN_FAIL);
                }
            }
        });
    }

    /**
     * Reports REGISTER_SUCCESS or REGISTER_FAIL instead of the login codes and shows no toast when
     * the request fails.
     */
    public static void loginAndSetFlag(final Context context, String url, Map<String, String> params, final Handler handler) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(url);
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.params(params);
        request.build().execute(new JsonResponseCallback<ThirdPartyEntity>(ThirdPartyEntity.class) {
            @Override
            public void onError(Call httpRequest, Exception exception, int id) {
                exception.printStackTrace();
                MessageDispatcher.send(handler, null, Constant.REGISTER_FAIL);
            }

            @Override
            public void onResponse(ThirdPartyEntity thirdPartyEntity, int id) {
                if (thirdPartyEntity == null) {
                    MessageDispatcher.send(handler, null, Constant.REGISTER_FAIL);
                } else if (thirdPartyEntity.isStatus()) {
                    MessageDispatcher.send(handler, thirdPartyEntity, Constant.REGISTER_SUCCESS);
                    // This global flag changes only on a true status and is never reset here.
                    BaseApplication.isTestEnvironment = true;
                } else {
                    MessageDispatcher.send(handler, null, Constant.REGISTER_FAIL);
                    // A refusal with empty tips returns early, so no blank toast appears; the fail
                    // message has already been sent either way.
                    if (TextUtils.isEmpty(thirdPartyEntity.getTips())) {
                        return;
                    }
                    ToastUtils.show(context, thirdPartyEntity.getTips());
                }
            }
        });
    }

    /**
     * Reads the raw body with fastjson rather than an entity class. A false status sends no
     * message at all, so the handler hears only of success or request errors.
     */
    public static void checkBooleanStatus(Map<String, String> params, final Handler handler) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(ApiUrls.CHECK_STATUS);
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.params(params);
        request.build().execute(new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The body must be a JSON object that has a status key for this test to run.
                if (JSON.parseObject(response).getBoolean("status")) {
                    MessageDispatcher.send(handler, null, Constant.SAVE_USER_INFO_SUCCESS);
                }
            }

            @Override
            public void onError(Call httpRequest, Exception exception, int id) {
                LogUtils.error("***e-->" + exception.getMessage());
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * A null entity and a false status are both reported as RESPONSE_ERROR, the code also used for
     * request failures, so the handler cannot tell them apart.
     */
    public static void fetchThirdPartyInfo(Map<String, String> params, final Handler handler) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(ApiUrls.THIRD_PARTY_INFO);
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.params(params);
        request.build().execute(new JsonResponseCallback<ThirdPartyEntity>(ThirdPartyEntity.class) {
            @Override
            public void onError(Call httpRequest, Exception exception, int id) {
                exception.printStackTrace();
                LogUtils.error("***e-->" + exception.getMessage());
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(ThirdPartyEntity thirdPartyEntity, int id) {
                if (thirdPartyEntity == null || !thirdPartyEntity.isStatus()) {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                } else {
                    MessageDispatcher.send(handler, thirdPartyEntity, Constant.SAVE_USER_INFO_SUCCESS);
                }
            }
        });
    }

    /**
     * Builds the call without running it, so the caller decides when and how to execute it.
     */
    public static HttpCall createUnitRequest(String uid, int unitType, int userType) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(ApiUrls.UNIT_REQUEST);
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.addParam("uid", uid);
        // Concatenation with an empty string sends the int as decimal text; unitType 2 becomes
        // "2".
        request.addParam("unitType", unitType + "");
        request.addParam("userType", userType + "");
        HttpCall build = request.build();
        // The 5000 timeout is set on this call only, before it is handed back.
        build.setTimeout(5000L);
        return build;
    }

    /**
     * Sends the file at path as the form field img with the file name HeadPortrait.jpg. A handler
     * that is not null gets UPLOAD_SUCCESS with a parsed Result, or UPLOAD_FAIL.
     */
    public static void uploadHeadPortrait(String path, final Handler handler) {
        // A new client is built for each upload, so this request does not go through
        // HttpClientUtils.
        OkHttpClient okHttpClient = new OkHttpClient();
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("img", "HeadPortrait.jpg", RequestBody.create(MediaType.parse("image/png"), file));
        MultipartBody build = builder.build();
        Request.Builder builder2 = new Request.Builder();
        builder2.url(ApiUrls.UPLOAD_HEAD_PORTRAIT);
        builder2.post(build);
        // OkHttp runs these callbacks on a worker thread, and Handler.sendMessage carries the
        // result over to the handler's own thread.
        okHttpClient.newCall(builder2.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Each use of the handler is guarded because it may be null; the upload still
                // runs, but no result is delivered.
                if (handler != null) {
                    Message obtainMessage = handler.obtainMessage();
                    obtainMessage.what = Constant.UPLOAD_FAIL;
                    handler.sendMessage(obtainMessage);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read once into a string because it is parsed twice: fastjson
                    // reads status, then Gson maps the same text to Result.
                    String string = response.body().string();
                    if (handler != null) {
                        Message obtainMessage = handler.obtainMessage();
                        JSONObject parseObject = JSON.parseObject(string);
                        Gson gson = new Gson();
                        if (parseObject.getBoolean("status")) {
                            obtainMessage.obj = gson.fromJson(string, Result.class);
                            obtainMessage.what = Constant.UPLOAD_SUCCESS;
                        } else {
                            obtainMessage.what = Constant.UPLOAD_FAIL;
                        }
                        handler.sendMessage(obtainMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        handler.sendEmptyMessage(Constant.UPLOAD_FAIL);
                    }
                }
            }
        });
    }

    /**
     * Sends 1018 for a body whose msg is the success code, 1019 for a null body or a refusal,
     * and -1 on a request error.
     */
    public static void fetchUserProfile(String url, Map<String, String> params, final Handler handler) {
        RequestBuilder builder = HttpClientUtils.newBuilder();
        builder.url(url);
        PostRequestBuilder request = (PostRequestBuilder) builder;
        request.params(params);
        // Unlike the other entity callbacks, this one decides success by the msg field, not by a
        // status flag.
        request.build().execute(new JsonResponseCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onError(Call httpRequest, Exception exception, int id) {
                exception.printStackTrace();
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(UserInfoBean userInfoBean, int id) {
                // msg is compared with the decimal text of CODE_MASSAGE, and calling equals on the
                // constant side makes a null msg count as a failure instead of throwing.
                if (userInfoBean != null && String.valueOf(Constant.CODE_MASSAGE).equals(userInfoBean.getMsg())) {
                    MessageDispatcher.send(handler, userInfoBean, Constant.UPDATE_USER_INFO_SUCCESS);
                } else {
                    MessageDispatcher.send(handler, null, Constant.UPDATE_USER_INFO_FAIL);
                }
            }
        });
    }
}
