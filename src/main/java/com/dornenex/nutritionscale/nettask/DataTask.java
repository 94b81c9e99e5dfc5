/*
 * Sends form requests through OkHttpUtils and reports each outcome either to a caller-supplied
 * RetCallBack or, in most methods, to an Android Handler through MessageUtils.sendMessage, with a
 * success or failure code per endpoint. Handler-based methods take one of two paths: RetCallBack
 * turns the body into a bean whose status flag is checked, or StringCallback reads the raw text
 * with fastjson, checks "msg" or "status" and then maps it with Gson. Some replies, whole or in
 * part, are also written to CacheManager under keys built from the uid, type, time, meal or a
 * fixed name. Requests tagged with their own url can later be dropped through cacelServiceByTag.
 */
package com.dornenex.nutritionscale.nettask;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.AddFoodsPairingSuccessBean;
import com.dornenex.nutritionscale.entity.ChartDataResult;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;
import com.dornenex.nutritionscale.entity.ConsumeAndIngestion;
import com.dornenex.nutritionscale.entity.FoodBean;
import com.dornenex.nutritionscale.entity.FoodComposition;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.entity.FoodPlanBean;
import com.dornenex.nutritionscale.entity.KaloHistoryResult;
import com.dornenex.nutritionscale.entity.NewDataResult;
import com.dornenex.nutritionscale.entity.RecentlyFoodAndSportDataBean;
import com.dornenex.nutritionscale.entity.RecipeBean;
import com.dornenex.nutritionscale.entity.SportAdviceBean;
import com.dornenex.nutritionscale.entity.SportBean;
import com.dornenex.nutritionscale.entity.FatDataInfo;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.nettask.okhttp.OkHttpUtils;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.dornenex.nutritionscale.utils.SettingManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import unnamed.CacheManager;

import okhttp3.Call;

/**
 * Every member is static and the constructor is private, so the class is used only through its
 * static calls and is never instantiated.
 */
public class DataTask {

    /**
     * A shared cache field. Each callback reassigns it from CacheManager.get(context) right before use,
     * so no method relies on an earlier call having set it.
     */
    private static CacheManager aCache;

    private DataTask() {
    }

    /**
     * cancel request which has this tag.
     */
    public static void cacelServiceByTag(String tag) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches cancelTag.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Only requests built with .tag(url) can match here, such as those from post, get,
        // getBadgeCount and getFoodList. Methods that build without a tag, like getFoodDetail or
        // getChartData, cannot be cancelled through this call.
        OkHttpUtils.getInstance().cancelTag(tag);
    }


    /**
     * A POST of params to url, tagged with that same url. Parsing, status checks and error
     * handling are all left to retCallBack; this method adds no handling of its own.
     */
    public static void getPkResultPage(String url, Map<String, String> params, RetCallBack retCallBack) {
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(url)
                .build()
                .execute(retCallBack);
    }

    /**
     * Same request shape as getPkResultPage: a POST tagged with its url, and the reply goes to
     * retCallBack unchanged.
     */
    public static void getAiScanList(String url, Map<String, String> params, RetCallBack retCallBack) {
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(url)
                .build()
                .execute(retCallBack);
    }


    /**
     * 收藏动作或取消收藏
     */
    public static void setFavoriteState(String url, Map<String, String> params, RetCallBack retCallBack) {
        // Tagged with url, so cacelServiceByTag(url) can cancel it while it is in flight. The
        // outcome reaches retCallBack without any checks here.
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(url)
                .build()
                .execute(retCallBack);
    }

    /**
     * Same tagged POST pattern; all result handling belongs to retCallBack.
     */
    public static void getEatHistory(String url, Map<String, String> params, RetCallBack retCallBack) {
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(url)
                .build()
                .execute(retCallBack);
    }

    /**
     * Generic POST, which getBadgeCount also goes through. Because the tag is the url itself,
     * every request in flight to the same url shares one tag, and a single cacelServiceByTag(url)
     * cancels all of them together.
     */
    public static void post(String url, Map<String, String> params, RetCallBack retCallBack) {
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(url)
                .build()
                .execute(retCallBack);
    }

    /**
     * GET counterpart of post. It takes the same params map and uses the url as the tag.
     */
    public static void get(String url, Map<String, String> params, RetCallBack retCallBack) {
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .tag(url)
                .build()
                .execute(retCallBack);
    }

    /**
     * 查询食物列表
     */
    public static void getFoodList(String url, Map<String, String> params, final Handler handler) {
        // Unlike most Handler-based methods here, this request is tagged with url, so it can be
        // cancelled by tag. It also sets a 15000L connect timeout on the built call before
        // executing.
        OkHttpUtils.post().url(url).params(params).tag(url).build().connTimeOut(15000L).execute(new RetCallBack<FoodBean>(FoodBean.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A request error reaches the handler as RESPONSE_ERROR with no payload.
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(FoodBean resultbean, int id) {
                // Three separate cases lead to GET_FOOD_LIST_FAIL: a null bean, a false status, or
                // a msg other than 200 and 1008.
                if (null != resultbean) {
                    if (resultbean.isStatus()) {
                        // A true status is not enough; msg decides the result. For example, msg
                        // 200 forwards the bean as GET_FOOD_LIST_SUCCESS, msg 1008 sends code 4097
                        // with no bean, and msg 500 falls to the default failure.
                        switch (resultbean.getMsg()) {
                            case 200:
                                MessageUtils.sendMessage(handler, resultbean, Constant.GET_FOOD_LIST_SUCCESS);
                                break;
                            case 1008:
                                MessageUtils.sendMessage(handler, null, 4097);
                                break;
                            default:
                                MessageUtils.sendMessage(handler, null, Constant.GET_FOOD_LIST_FAIL);
                                break;
                        }
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.GET_FOOD_LIST_FAIL);
                    }
                } else {
                    MessageUtils.sendMessage(handler, null, Constant.GET_FOOD_LIST_FAIL);
                }

            }
        });
    }

    /**
     * 食物详细数据
     */
    public static void getFoodDetail(String url, Map<String, String> params, final Handler handler) {
        // Built without a tag or a timeout override, so cacelServiceByTag cannot stop it.
        OkHttpUtils.post().url(url).params(params).build().execute(new RetCallBack<FoodDetailBean>(FoodDetailBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(FoodDetailBean resultbean, int id) {

                // On failure the bean itself is still sent with GET_FOOD_DETAIL_FAIL, so the
                // payload may be null or a bean with a false status. The receiver has to
                // null-check it.
                if ((resultbean == null) || !resultbean.isStatus()) {
                    MessageUtils.sendMessage(handler, resultbean, Constant.GET_FOOD_DETAIL_FAIL);
                } else {
                    MessageUtils.sendMessage(handler, resultbean, Constant.GET_FOOD_DETAIL_SUCCESS);
                }

            }
        });

    }

    /**
     * 获取食谱
     */
    public static void getFoodRecipe(String url, Map<String, String> params, final Handler handler) {
        OkHttpUtils.post().url(url).params(params).build().execute(new RetCallBack<RecipeBean>(RecipeBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(RecipeBean resultbean, int id) {

                // Unlike getFoodDetail, a failed reply sends null instead of the bean, so only the
                // success code carries a RecipeBean.
                if ((resultbean == null) || !resultbean.isStatus()) {
                    MessageUtils.sendMessage(handler, null, Constant.GET_FOOD_RECIPE_FAIL);
                } else {
                    MessageUtils.sendMessage(handler, resultbean, Constant.GET_FOOD_RECIPE_SUCCESS);
                }

            }
        });

    }

    /**
     * 用户选择后添加这条运动或者添加一堆饮食记录
     */
    public static void addUserConsumeRecord(String url, Map<String, String> params, final Handler handler) {
        // Reads the raw body instead of a bean because only the msg field is used. No object is
        // passed to the handler on either outcome.
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The exception text is sent as the payload here, whereas the bean-based methods
                // send RESPONSE_ERROR with null.
                MessageUtils.sendMessage(handler, e.toString(), Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty or null body returns without sending anything, so the handler may
                    // never hear back about this request.
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    JSONObject o = JSON.parseObject(response);
                    Integer msg = o.getInteger("msg");
                    // msg is read as an Integer. A missing msg gives null, and the null check
                    // sends it to the failure code instead of letting the unboxing throw. Only 200
                    // counts as success.
                    if ((msg != null) && (msg == 200)) {
                        MessageUtils.sendMessage(handler, null, Constant.ADD_FOOD_CONSUME_SUCCESS);
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.ADD_FOOD_CONSUME_FAIL);
                    }

                } catch (Exception e) {
                    // A body that is not JSON ends up here. The exception is only printed, so no
                    // code reaches the handler.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取食物和运动信息
     */
    public static void getOneDayConsumeAndIngestion(final Context context, String url, Map<String, String> params, final Handler handler) {
        // params is captured by the callback and read only when the reply arrives, to build the
        // cache key. A change the caller makes to the map in the meantime changes the key.
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("###getOneDayConsumeAndIngestion()->onError():e=" + e.toString());
                e.printStackTrace();
                MessageUtils.sendMessage(handler, e.toString(), Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body is logged and dropped: nothing is cached and no message is sent.
                if (TextUtils.isEmpty(response)) {
                    LogUtil.e("###getOneDayConsumeAndIngestion()->onResponse():response error");
                    return;
                }

                LogUtil.e("###getOneDayConsumeAndIngestion()->onResponse():response=" + response);
                // The raw body is cached under "FOOD_SPORT_PLAN" and its date before "msg" is
                // checked, so a rejected reply also replaces that date's last good one in the cache.
                aCache = CacheManager.get(context);
                // A null cache only skips storing; parsing and notifying still go on.
                if (aCache != null) {
                    // If "time" is missing from params, the key ends in the text "null", because
                    // string concatenation turns a null value into that word.
                    aCache.put("FOOD_SPORT_PLAN" + params.get("time"), response);
                }

                // Any exception from the parse or its lookups is caught below and reported as
                // 1042.
                try {
                    JSONObject o = JSON.parseObject(response);

                    Integer msg = o.getInteger("msg");
                    // fastjson is used only to read msg. Only msg 200 leads to the whole body
                    // being mapped with Gson into ConsumeAndIngestion.
                    if ((msg != null) && (msg == 200)) {
                        ConsumeAndIngestion consumeAndIngestion = new Gson().fromJson(response, ConsumeAndIngestion.class);
                        MessageUtils.sendMessage(handler, consumeAndIngestion, Constant.QUERY_FOOD_CONSUME_INGESTION_SUCCESS);
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.QUERY_FOOD_CONSUME_INGESTION_FAIL);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    MessageUtils.sendMessage(handler, null, Constant.QUERY_FOOD_CONSUME_INGESTION_FAIL);
                }
            }
        });
    }

    /**
     * 添加食物配方
     */
    public static void addFoodPairing(String url, Map<String, String> params, final Handler handler) {
        // Reports only a code, with no payload. addFoodsPairing uses the same
        // ADD_FOOD_PAIRING_SUCCESS and FAIL codes but attaches its bean, so a receiver of these
        // codes may get either null or an AddFoodsPairingSuccessBean.
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, e.toString(), Constant.RESPONSE_ERROR);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    JSONObject o = JSON.parseObject(response);
                    Integer msg = o.getInteger("msg");

                    if ((msg != null) && (msg == 200)) {
                        MessageUtils.sendMessage(handler, null, Constant.ADD_FOOD_PAIRING_SUCCESS);
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.ADD_FOOD_PAIRING_FAIL);
                    }
                } catch (Exception e) {
                    // An unparsable body is only printed here, and no failure code is sent.
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * 获取食物配方
     */
    public static void getFoodPairing(String url, Map<String, String> params, final Handler handler) {
        // Success depends only on the bean being non-null; its status flag is not read, unlike in
        // getFoodDetail.
        OkHttpUtils.post().url(url).params(params).build().execute(new RetCallBack<FoodComposition>(FoodComposition.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(FoodComposition resultbean, int id) {

                if (null != resultbean) {
                    MessageUtils.sendMessage(handler, resultbean, Constant.GET_FOOD_PAIRING_SUCCESS);
                } else {
                    MessageUtils.sendMessage(handler, null, Constant.GET_FOOD_PAIRING_FAIL);
                }

            }
        });

    }

    /**
     * 添加食物
     */
    public static void addFoodDetail(String url, Map<String, String> params, final Handler handler) {
        // Untagged POST whose result codes are plain numbers, not named constants.
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, e.toString(), Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    JSONObject obj = JSON.parseObject(response);
                    // msg is read as a String, so both a numeric 200 and the text "200" match,
                    // because fastjson's getString turns a number into its text. A missing msg
                    // gives null, fails equals and sends 1095. Neither code carries a payload.
                    String msg = obj.getString("msg");
                    if (("200").equals(msg)) {
                        MessageUtils.sendMessage(handler, null, 1094);
                    } else {
                        MessageUtils.sendMessage(handler, null, 1095);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * 删除帐户食物信息
     */
    public static void deleteOneFoodPairData(String url, Map<String, String> params, final Handler handler) {
        // Same raw-body pattern as addUserConsumeRecord: an empty body or an unparsable reply
        // sends no message.
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, e.toString(), Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    JSONObject o = JSON.parseObject(response);

                    Integer msg = o.getInteger("msg");

                    // Null, or any msg other than 200, selects the failure code.
                    if ((msg != null) && (msg == 200)) {
                        MessageUtils.sendMessage(handler, null, Constant.DELETE_ONE_FOOD_OR_SPORT_DATA_SUCCESS);
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.DELETE_ONE_FOOD_OR_SPORT_DATA_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * 保存额外的身体数据
     */
    public static void saveBodyDataExtra(String url, Map<String, String> params, final Handler handler) {
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A network error sends SAVE_BODY_DATA_FAIL_EXTRA with the exception text. The
                // receiver therefore sees one code both for a refused save (null payload) and for
                // a failed connection (String payload).
                MessageUtils.sendMessage(handler, e.toString(), Constant.SAVE_BODY_DATA_FAIL_EXTRA);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    JSONObject o = JSON.parseObject(response);

                    // Success here comes from the status flag, not from msg. getBoolean returns a
                    // Boolean, so if status is absent, unboxing it into boolean throws and the
                    // catch only prints; no code is sent then.
                    boolean status = o.getBoolean("status");
                    if (status) {
                        MessageUtils.sendMessage(handler, null, Constant.SAVE_BODY_DATA_SUCCESS_EXTRA);
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.SAVE_BODY_DATA_FAIL_EXTRA);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * 重新上传数据
     */
    public static void saveBodyListData(String url, Map<String, String> params, final Handler handler) {
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Network errors send 1006 with no payload, not SAVE_BODYLIST_DATA_FAIL, so the
                // receiver has to handle this separate code as well.
                MessageUtils.sendMessage(handler, null, 1006);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    if (response != null) {
                        JSONObject o = JSON.parseObject(response);

                        // As in saveBodyDataExtra, the status flag alone picks the code, and an
                        // absent status ends in the catch with no message.
                        boolean status = o.getBoolean("status");

                        if (status) {
                            MessageUtils.sendMessage(handler, null, Constant.SAVE_BODYLIST_DATA_SUCCESS);
                        } else {
                            MessageUtils.sendMessage(handler, null, Constant.SAVE_BODYLIST_DATA_FAIL);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取称量历史记录
     */
    public static void getHistoricalData(String url, Map<String, String> params, final Handler handler) {
        // Sets a 10000L connect timeout on the built call, shorter than getFoodList's 15000L. No
        // tag is set, so it cannot be cancelled by url.
        OkHttpUtils.post().url(url).params(params).build().connTimeOut(10000L).execute(new RetCallBack<HistoricalResult>(HistoricalResult.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(HistoricalResult resultObj, int id) {

                // A null bean or a false status both give the failure code with null. Only success
                // carries the HistoricalResult.
                if ((resultObj == null) || !resultObj.isStatus()) {
                    MessageUtils.sendMessage(handler, null, Constant.GET_HIS_BODY_DATA_FAIL);
                } else {
                    MessageUtils.sendMessage(handler, resultObj, Constant.GET_HIS_BODY_DATA_SUCCESS);
                }

            }

        });
    }

    /**
     * Uploads one body record; the handler gets 1035 with the stored record (its server uid) or
     * 1034 when the server refuses it, -1 on a network error.
     */
    public static void saveBodyData(String url, Map<String, String> params, final Handler handler) {
        OkHttpUtils.post().url(url).params(params).build().execute(new RetCallBack<FatDataInfo>(FatDataInfo.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(FatDataInfo response, int id) {
                if (response != null && response.isStatus()) {
                    MessageUtils.sendMessage(handler, response, Constant.SAVE_BODY_DATA_SUCCESS);
                } else {
                    MessageUtils.sendMessage(handler, null, Constant.SAVE_BODY_DATA_FAIL);
                }
            }
        });
    }

    /**
     * 获取运动列表
     */
    public static void getSportList(String url, Map<String, String> params, final Handler handler) {
        // Same bean pattern as getHistoricalData but with the default timeout: a parsed SportBean
        // is forwarded only when its status is true.
        OkHttpUtils.post().url(url).params(params).build().execute(new RetCallBack<SportBean>(SportBean.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(SportBean resultObj, int id) {

                if ((resultObj == null) || !resultObj.isStatus()) {
                    MessageUtils.sendMessage(handler, null, Constant.GET_SPORT_LIST_FAIL);
                } else {
                    MessageUtils.sendMessage(handler, resultObj, Constant.GET_SPORT_LIST_SUCCESS);
                }

            }

        });

    }

    /**
     * 最近的饮食或运动
     */
    public static void getRecentlyFoodAndSport(String url, Map<String, String> params, final Handler handler) {
        OkHttpUtils.post().url(url).params(params).build().execute(new RetCallBack<RecentlyFoodAndSportDataBean>(RecentlyFoodAndSportDataBean.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(RecentlyFoodAndSportDataBean resultObj, int id) {

                // The bean is forwarded only when it is non-null and its status is true; otherwise
                // the failure code goes with null.
                if ((resultObj == null) || !resultObj.isStatus()) {
                    MessageUtils.sendMessage(handler, null, Constant.GET_ONE_FOOD_AND_SPORT_DATA_FAIL);
                } else {
                    MessageUtils.sendMessage(handler, resultObj, Constant.GET_ONE_FOOD_AND_SPORT_DATA_SUCCESS);
                }
            }
        });
    }

    /**
     * 获取最新一次的称重数据
     */
    public static void getLastData(String url, Map<String, String> params, final Handler handler) {
        OkHttpUtils.post().url(url).params(params).build().execute(new RetCallBack<NewDataResult>(NewDataResult.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(NewDataResult resultObj, int id) {

                // Same rule as the other bean methods: only a non-null NewDataResult with a true
                // status is sent, under GET_NEW_BODY_DATA_SUCCESS.
                if ((resultObj == null) || !resultObj.isStatus()) {
                    MessageUtils.sendMessage(handler, null, Constant.GET_NEW_BODY_DATA_FAIL);
                } else {
                    MessageUtils.sendMessage(handler, resultObj, Constant.GET_NEW_BODY_DATA_SUCCESS);
                }
            }

        });
    }

    /**
     * 删除历史记录
     */
    public static void deleteHistoricalData(String url, Map<String, String> params, final Handler handler) {
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    JSONObject o = JSON.parseObject(response);

                    boolean status = o.getBoolean("status");
                    // A false status still counts as success when msg equals
                    // DELETE_HISTORY_NO_RECORD, so deleting a record the server reports as absent
                    // looks the same as a real deletion. Because || short-circuits, msg is read
                    // only when status is false.
                    if (status || (o.getInteger("msg") == Constant.DELETE_HISTORY_NO_RECORD)) {
                        MessageUtils.sendMessage(handler, null, Constant.DELETE_HIS_BODY_DATA_SUCCESS);
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.DELETE_HIS_BODY_DATA_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * 获取运动和饮食趋势数据
     */
    public static void getChartData(final Context context, String url, final Map<String, String> params, final Handler handler) {
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A network error sends 1038 with no payload, a code apart from
                // GET_CHART_DATA_FAIL.
                MessageUtils.sendMessage(handler, null, 1038);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    JSONObject o = JSON.parseObject(response);

                    boolean status = o.getBoolean("status");
                    if (status) {
                        // Only the "obj" part of the reply is cached and parsed, not the whole
                        // body.
                        String objJson = o.getString("obj");
                        Gson gson = new Gson();
                        String type = params.get("type");
                        String uid = SettingManager.getInstance(context).getUid();
                        aCache = CacheManager.get(context);
                        // The key joins the prefix, the stored uid and the request's type; for
                        // example, uid "42" and type "1" give FOOD_SPORT_TENDENCY421. Writing
                        // happens only after a true status, so a refused reply leaves the last
                        // good value in the cache.
                        aCache.put("FOOD_SPORT_TENDENCY" + uid + type, objJson);
                        ChartDataResult chartData = gson.fromJson(objJson, ChartDataResult.class);
                        MessageUtils.sendMessage(handler, chartData, Constant.GET_CHART_DATA_SUCCESS);

                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.GET_CHART_DATA_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 获取卡路里历史趋势数据
     */
    public static void getChartData_3(final Context context, String url, final Map<String, String> params, final Handler handler) {
        // If url, params or handler is null, the method returns at once without sending a request
        // or any message.
        if (url == null || params == null || handler == null) {
            return;
        }

        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.GET_SPORT_DATA_FAIL);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (response == null || response.isEmpty() || handler == null) {
                        return;
                    }

                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    JSONObject jsonObject = JSON.parseObject(response);
                    // The JSON object is null-checked before status is read. A refused reply sends
                    // GET_CHART_DATA_FAIL, while a network error sends GET_SPORT_DATA_FAIL, so the
                    // receiver must handle both codes for this call.
                    if (jsonObject != null && jsonObject.getBoolean("status")) {
                        String objJson = jsonObject.getString("obj");
                        Gson gson = new Gson();
                        String type = params.get("type");
                        String uid = SettingManager.getInstance(context).getUid();
                        aCache = CacheManager.get(context);
                        // The FOOD_SPORT_TENDENCY_3 prefix gives these entries their own keys,
                        // apart from getChartData's FOOD_SPORT_TENDENCY ones for the same uid and
                        // type. The cached "obj" text is then mapped to KaloHistoryResult.
                        aCache.put("FOOD_SPORT_TENDENCY_3" + uid + type, objJson);
                        KaloHistoryResult kaloHistoryResult = gson.fromJson(objJson, KaloHistoryResult.class);
                        MessageUtils.sendMessage(handler, kaloHistoryResult, Constant.GET_SPORT_DATA_SUCCESS);

                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.GET_CHART_DATA_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 获取饮食食谱
     *
     * @param mealtype 饮食的餐段
     */
    public static void getFoodPlan(final Context context, final String mealtype, SettingManager sm, String detail, String restCal, boolean changePlan, final Handler handler) {

        // Builds its own form: the uid from sm, restCal sent as "calory", and mealtype sent as
        // "mealTime".
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", sm.getUid());
        params.put("calory", restCal);
        params.put("mealTime", mealtype);

        String url;
        // changePlan picks CHANGE_FOOD_PLANE, otherwise GET_FOOD_PLAN. Both replies go through the
        // same caching and parsing below.
        if (changePlan) {
            url = CommonData.CHANGE_FOOD_PLANE;
        } else {
            url = CommonData.GET_FOOD_PLAN;
        }
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    // The raw body is cached per meal before status is checked, so a refused plan
                    // also replaces that meal's cached reply. Because this call sits inside the
                    // try, an exception from foodRecommendCache, such as a null mealtype, is
                    // reported as GET_FOOD_PLAN_FAIL.
                    foodRecommendCache(context, mealtype, response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        FoodPlanBean foodPlanBean = new Gson().fromJson(response, FoodPlanBean.class);
                        MessageUtils.sendMessage(handler, foodPlanBean, Constant.GET_FOOD_PLAN_SUCCESS);
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.GET_FOOD_PLAN_FAIL);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    MessageUtils.sendMessage(handler, null, Constant.GET_FOOD_PLAN_FAIL);
                }

            }
        });
    }

    /**
     * 食物推荐缓存
     */
    private static void foodRecommendCache(Context context, String mealtype, String response) {
        aCache = CacheManager.get(context);
        // Each mealtype maps to one key: "1" breakfast, "2" lunch, "4" meal. Every other value,
        // "3" included, goes under FOOD_RECOMMEND_DINNER. Each key passes its own third argument
        // to put: 21600, 14400, 7200 and 43200 respectively.
        if (mealtype.equals("1")) {
            aCache.put("FOOD_RECOMMEND_BREAKFAST", response, 21600);
        } else if (mealtype.equals("2")) {
            aCache.put("FOOD_RECOMMEND_LUNCH", response, 14400);
        } else if (mealtype.equals("4")) {
            aCache.put("FOOD_RECOMMEND_MEAL", response, 7200);
        } else {
            aCache.put("FOOD_RECOMMEND_DINNER", response, 43200);
        }
    }

    /**
     * 运动推荐
     */
    public static void getSportRecommend(SettingManager sm, final Handler handler) {
        // Both params come from sm: the uid, and getCurrentLoseTspId sent as "tspId".
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", sm.getUid());
        params.put("tspId", sm.getCurrentLoseTspId());
        OkHttpUtils.post().url(CommonData.GET_HOME_SPORT_ADVICE_URL).params(params).build().execute(new RetCallBack<SportAdviceBean>(SportAdviceBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(SportAdviceBean resultObj, int id) {

                // A null bean or a false status gives GET_RECOMMEND_SPORT_FAIL with null;
                // otherwise the SportAdviceBean is the payload.
                if ((resultObj == null) || !resultObj.isStatus()) {
                    MessageUtils.sendMessage(handler, null, Constant.GET_RECOMMEND_SPORT_FAIL);
                } else {
                    MessageUtils.sendMessage(handler, resultObj, Constant.GET_RECOMMEND_SPORT_SUCCESS);
                }

            }

        });

    }

    /**
     * 得到运动建议的某一个视频
     */
    public static void getSportAdviceDetail(final Context context, String courseId, final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("courseId", courseId);
        OkHttpUtils.post().url(CommonData.GET_HOME_SPORT_ADVICE_DETAIL_URL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    aCache = CacheManager.get(context);
                    // The raw body is stored under one fixed key whatever the courseId, so each
                    // call replaces the previous course's entry. It is written before status is
                    // read, so refused replies are stored too.
                    aCache.put("SPORT_ADVICE_DETAIL", response, 86400);
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        Gson gson = new Gson();
                        // The "obj" value is serialized back to JSON text with Gson and then
                        // parsed as a VideoItemsBean, which turns the fastjson value into the
                        // nested bean type.
                        String objStr = gson.toJson(jsonObject.get("obj"));
                        CommunityVideoDetail.ObjBean.VideoItemsBean adviseBean =
                                gson.fromJson(objStr, CommunityVideoDetail.ObjBean.VideoItemsBean.class);
                        MessageUtils.sendMessage(handler, adviseBean, Constant.GET_RECOMMEND_SPORT_DETAIL_SUCCESS);
                    } else {
                        MessageUtils.sendMessage(handler, null, Constant.GET_RECOMMEND_SPORT_DETAIL_FAIL);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception here, including a missing status or an "obj" that does not fit
                    // the bean, still sends the failure code to the handler.
                    MessageUtils.sendMessage(handler, null, Constant.GET_RECOMMEND_SPORT_DETAIL_FAIL);
                }

            }
        });
    }

    /**
     * 添加配方
     */
    public static void addFoodsPairing(String foodJson, final Handler handler) {
        // foodJson is sent whole as one form field, so the caller builds the JSON text.
        Map<String, String> params = new HashMap<String, String>();
        params.put("foodJson", foodJson);

        OkHttpUtils.post().url(CommonData.ADD_FOODS_PAIRING).params(params).build().execute(new RetCallBack<AddFoodsPairingSuccessBean>(AddFoodsPairingSuccessBean.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                MessageUtils.sendMessage(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(AddFoodsPairingSuccessBean resultBean, int id) {
                LogUtil.e("###addFoodsPairing():response=" + resultBean);
                // Success sends the parsed bean under ADD_FOOD_PAIRING_SUCCESS, the same code
                // addFoodPairing sends with null.
                if (resultBean != null && resultBean.isStatus()) {
                    MessageUtils.sendMessage(handler, resultBean, Constant.ADD_FOOD_PAIRING_SUCCESS);
                } else {
                    MessageUtils.sendMessage(handler, null, Constant.ADD_FOOD_PAIRING_FAIL);
                }

            }

        });
    }

    /**
     * 得到减脂简介数据
     */
    public static void getSlimActionIntro(String type, RetCallBack callBack) {
        // Sends only "type", untagged, to LOSE_WEIGHT_PLAN. callBack receives the reply without
        // any checks here.
        OkHttpUtils.post().url(CommonData.LOSE_WEIGHT_PLAN).addParams("type", type).build().execute(callBack);
    }

    /**
     * 获取徽章数量
     */
    public static void getBadgeCount(String userInfoId, RetCallBack retCallBack) {
        // Goes through post, so the request is tagged with GET_BADGE_COUNT and can be cancelled by
        // that url.
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId", userInfoId);
        post(CommonData.GET_BADGE_COUNT, params, retCallBack);
    }

}
