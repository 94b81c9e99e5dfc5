/*
 * Static helpers that send form POST requests through HttpClientUtils and turn the replies into
 * Handler messages or caller callbacks. Most methods follow the same steps: get a
 * PostRequestBuilder, set url and params, build an HttpCall and enqueue it. ResponseCallback
 * variants parse the text with fastjson for a status or msg field, decode payloads with Gson and
 * report through MessageDispatcher with a Constant code. JsonResponseCallback variants receive an
 * already decoded bean. Several replies are also written to CacheManager, and those methods
 * reassign the public static cache field, so it holds whichever instance was fetched last.
 * Body-data uploads set isOnline to 0 and store the records through FatDataRepository only after a
 * true status.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.AddFoodsPairingSuccessBean;
import com.dornenex.nutritionscale.entity.ChartDataResult;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;
import com.dornenex.nutritionscale.entity.ConsumeAndIngestion;
import com.dornenex.nutritionscale.entity.FoodBean;
import com.dornenex.nutritionscale.entity.FoodDetailBean;
import com.dornenex.nutritionscale.entity.FoodPlanBean;
import com.dornenex.nutritionscale.entity.KaloHistoryResult;
import com.dornenex.nutritionscale.entity.RecipeBean;
import com.dornenex.nutritionscale.entity.SportAdviceBean;
import com.dornenex.nutritionscale.entity.SportBean;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;

/**
 * Holds no per-instance state: every member is static, and the only shared mutable value is the
 * cache field.
 */
public class NutritionApi {

    /**
     * Shared CacheManager reference. saveFoodRecommendCache, getSportTendency, getCalorieHistory,
     * getConsumeAndIngestion and getCourseDetail each overwrite it with
     * CacheManager.getInstance(context) before writing, so its value is whatever instance was
     * fetched last. It stays null until one of them or setCache runs.
     */
    public static CacheManager cache;


    /**
     * Sends params as a POST to url and hands the reply to the caller's callback, which decides
     * how to parse it. The request is tagged with url, the same string cancelRequest passes on.
     */
    public static void postRequest(String url, Map<String, String> params, final JsonResponseCallback callback){
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        // The casts that follow require newPostBuilder to return a PostRequestBuilder; any other
        // type would throw ClassCastException.
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        ((PostRequestBuilder)requestBuilder).tag(url);
        PostRequestBuilder builder = ((PostRequestBuilder)requestBuilder);
        HttpCall httpCall = builder.build();
        httpCall.enqueue(callback);
    }


    /**
     * Uploads one body-data record. Only after the server answers status true does it set isOnline
     * to 0, store the record locally through FatDataRepository and report
     * SAVE_BODY_DATA_SUCCESS_EXTRA. A false status reports SAVE_BODY_DATA_FAIL_EXTRA and leaves
     * the local copy untouched.
     */
    public static void saveOfflineBean(String url, Map<String,String> params, final Handler handler, final HistoricalResult.ObjBean.ListBean bean) {
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                // On a transport failure the exception text travels as the message object. The
                // false-status branch below sends null with the same fail code.
                MessageDispatcher.send(handler,e.toString(),Constant.SAVE_BODY_DATA_FAIL_EXTRA);
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    // An empty body returns without any message, so the handler hears nothing for
                    // that request.
                    if (TextUtils.isEmpty(response)){
                        return;
                    }
                    // A reply that is not JSON or has no status ends in the catch below, which
                    // only prints the exception and sends no message.
                    boolean status = JSON.parseObject(response).getBoolean("status");
                    if (status){
                        // The flag is set before saving so the stored record carries the value 0.
                        bean.setIsOnline(0);
                        FatDataRepository.saveFatData(bean);
                        MessageDispatcher.send(handler,null,Constant.SAVE_BODY_DATA_SUCCESS_EXTRA);
                    }else{
                        MessageDispatcher.send(handler,null,Constant.SAVE_BODY_DATA_FAIL_EXTRA);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Batch form of saveOfflineBean. On status true a new thread sets isOnline to 0 on every bean
     * in beans, saves the whole list and then sends SAVE_BODYLIST_DATA_SUCCESS from that thread.
     * Status false sends SAVE_BODYLIST_DATA_FAIL.
     */
    public static void saveOfflineBeanList(String url, Map<String,String> params, final Handler handler, final List<HistoricalResult.ObjBean.ListBean> beans) {
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                // Transport failures report the literal code 1006 with no payload rather than a
                // named constant.
                MessageDispatcher.send(handler,null,1006);

            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    if (TextUtils.isEmpty(response)){
                        return;
                    }
                    if (response != null){
                        boolean status = JSON.parseObject(response).getBoolean("status");
                        if (status ){
                            // Marking and saving run on a fresh thread, so onResponse returns
                            // before the list is written. The success message follows
                            // saveFatDataList. The beans list is shared with that thread, so the
                            // caller should leave it unchanged until the message arrives.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.info("SAVE_BODYLIST_DATA_SUCCESS  离线身体数据成功");
                                    for (HistoricalResult.ObjBean.ListBean bean:
                                            beans) {
                                        bean.setIsOnline(0);
                                    }
                                    FatDataRepository.saveFatDataList(beans);
                                    MessageDispatcher.send(handler,null,Constant.SAVE_BODYLIST_DATA_SUCCESS);
                                }
                            }).start();
                        }else{
                            MessageDispatcher.send(handler,null,Constant.SAVE_BODYLIST_DATA_FAIL);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Same steps as postRequest: POST with params, tagged by url, with the reply handed to
     * callback.
     */
    public static void postRequestDirect(String url, Map<String, String> params, final JsonResponseCallback callback){
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        ((PostRequestBuilder)requestBuilder).tag(url);
        PostRequestBuilder builder = ((PostRequestBuilder)requestBuilder);
        HttpCall httpCall = builder.build();
        httpCall.enqueue(callback);
    }

    /**
     * Returns the shared field as is; it is null until setCache or one of the caching methods has
     * run.
     */
    public static CacheManager getCache() {
        return cache;
    }

    /**
     * Replaces the shared field and returns the same reference it was given, so the call can be
     * used inline.
     */
    public static CacheManager setCache(CacheManager cache) {
        NutritionApi.cache = cache;
        return cache;
    }

    /*
    *
    * 保存食物推荐，存入缓存
    * */
    public static void saveFoodRecommend(Context context, String mealTime, String response) {
        // Delegates unchanged to saveFoodRecommendCache. fetchFoodPlan calls this with the raw
        // reply before checking its status.
        saveFoodRecommendCache(context, mealTime, response);
    }

    /**
     * 添加配食信息到服务器
     * @param foodJson
     * @param handler
     */
    public static void addFoodsPairing(String foodJson, final Handler handler) {
        // foodJson is sent as a single form field named foodJson, and its text is passed through
        // unchanged.
        Map<String, String> params = new HashMap<String, String>();
        params.put("foodJson", foodJson);
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(ApiUrls.addFoodsPairingUrl);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder) requestBuilder).build();
        // JsonResponseCallback is given the bean class, so onResponse receives a decoded
        // AddFoodsPairingSuccessBean instead of text.
        httpCall.enqueue(new JsonResponseCallback<AddFoodsPairingSuccessBean>(AddFoodsPairingSuccessBean.class) {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null,Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(AddFoodsPairingSuccessBean response, int id) {
                LogUtils.info("###addFoodsPairing():response=" + response);
                // A null bean and a false status both map to ADD_FOOD_PAIRING_FAIL. Only success
                // carries the bean to the handler.
                if(response != null && response.isStatus()){
                    MessageDispatcher.send(handler,response, Constant.ADD_FOOD_PAIRING_SUCCESS);
                }else{
                    MessageDispatcher.send(handler,null, Constant.ADD_FOOD_PAIRING_FAIL);
                }
            }
        });
    }

    /**
     * Posts params and judges the reply by its integer msg field alone. msg 200 sends
     * ADD_FOOD_CONSUME_SUCCESS; any other value or a missing msg sends ADD_FOOD_CONSUME_FAIL. An
     * empty body sends nothing, and a transport error sends RESPONSE_ERROR with the exception
     * text.
     */
    public static void postAndCheckMsg(String url, Map<String, String> params, final Handler handler){
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,e.toString(),Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try{

                    if (TextUtils.isEmpty(response)){
                        return;
                    }

                    JSONObject object = JSON.parseObject(response);
                    // The null check comes first because getInteger yields an Integer, and
                    // comparing null with 200 would unbox it. For example, {"msg":200} succeeds,
                    // while {"msg":500} or a body without msg fails.
                    if (object.getInteger("msg") != null && object.getInteger("msg") == 200){
                        MessageDispatcher.send(handler,null,Constant.ADD_FOOD_CONSUME_SUCCESS);
                    }else{
                        MessageDispatcher.send(handler,null,Constant.ADD_FOOD_CONSUME_FAIL);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes the URL to HttpClientUtils.cancel. The methods that tag their request use the same
     * url string as the tag: postRequest and its copies, postRequestAlt and getFood.
     */
    public static void cancelRequest(String url){
        // Null or empty URLs are ignored instead of being passed on.
        if (!TextUtils.isEmpty(url)) {
            HttpClientUtils.getInstance().cancel(url);
        }
    }

    /**
     * Reports through the DELETE_HIS_BODY_DATA codes. The reply counts as success when status is
     * true or when msg equals DELETE_HISTORY_NO_RECORD, so a record that is already absent is
     * reported as DELETE_HIS_BODY_DATA_SUCCESS.
     */
    public static void postWithStatusCheck(String url, Map<String, String> params, final Handler handler){
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null,Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try{

                    if (TextUtils.isEmpty(response)){
                        return;
                    }
                    JSONObject object = JSON.parseObject(response);
                    // status is tested first, and msg is read only when status is false. If a
                    // field needed for the test is missing, the exception lands in the catch,
                    // which prints it and sends no message.
                    if (object.getBoolean("status") || object.getInteger("msg") == Constant.DELETE_HISTORY_NO_RECORD){
                        MessageDispatcher.send(handler,null, Constant.DELETE_HIS_BODY_DATA_SUCCESS);
                    }else{
                        MessageDispatcher.send(handler,null, Constant.DELETE_HIS_BODY_DATA_FAIL);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same msg-equals-200 test as postAndCheckMsg, but it reports
     * DELETE_ONE_FOOD_OR_SPORT_DATA_SUCCESS or DELETE_ONE_FOOD_OR_SPORT_DATA_FAIL. A transport
     * error sends RESPONSE_ERROR with the exception text.
     */
    public static void postWithMsgResult(String url, Map<String,String> params, final Handler handler) {
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,e.toString(),Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try{

                    if (TextUtils.isEmpty(response)){
                        return;
                    }
                    JSONObject object = JSON.parseObject(response);
                    if (object.getInteger("msg") != null && object.getInteger("msg") == 200){
                        MessageDispatcher.send(handler,null,Constant.DELETE_ONE_FOOD_OR_SPORT_DATA_SUCCESS);
                    }else{
                        MessageDispatcher.send(handler,null,Constant.DELETE_ONE_FOOD_OR_SPORT_DATA_FAIL);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 食物推荐列表缓存
     * @param context
     * @param mealTime
     * @param response
     */
    public static void saveFoodRecommendCache(Context context, String mealTime, String response) {
        // Stores the raw reply under one key per meal slot, each with its own lifetime argument. A
        // null mealTime throws inside the try and is only printed, so nothing is cached.
        try{
            //食物推荐
            cache = CacheManager.getInstance(context);
            // The lifetime argument is 6 * 60 * 60 = 21600 for mealTime 1, 4 * 60 * 60 = 14400 for
            // 2 and 2 * 60 * 60 = 7200 for 4.
            if (mealTime.equals("1")){//早餐
                cache.putWithExpiry("FOOD_RECOMMEND_BREAKFAST", response,  6 * 60 * 60);
            }else if (mealTime.equals("2")){//午餐
                cache.putWithExpiry("FOOD_RECOMMEND_LUNCH", response, 4 * 60 * 60);
            }else if(mealTime.equals("4")){//加餐
                cache.putWithExpiry("FOOD_RECOMMEND_MEAL", response, 2 * 60 * 60);
            }else{//晚餐
                // Any other value, including 3 or an unlisted string, falls through to the dinner
                // key with 12 * 60 * 60 = 43200, so it writes the dinner entry.
                cache.putWithExpiry("FOOD_RECOMMEND_DINNER", response, 12 * 60 * 60);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void postRequestAlt(String url, Map<String, String> params, final JsonResponseCallback callback){
        // Same as postRequest, except that it uses the map builder.
        RequestBuilder requestBuilder = HttpClientUtils.newMapBuilder();
        // The result of newMapBuilder is cast to PostRequestBuilder below, so it must be of that
        // type or the cast throws ClassCastException.
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        ((PostRequestBuilder)requestBuilder).tag(url);
        PostRequestBuilder builder = ((PostRequestBuilder)requestBuilder);
        HttpCall httpCall = builder.build();
        httpCall.enqueue(callback);
    }


    /**
     * Same steps as postRequest.
     */
    public static void postRequestPlain(String url, Map<String, String> params, final JsonResponseCallback callback){
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        ((PostRequestBuilder)requestBuilder).tag(url);
        PostRequestBuilder builder = ((PostRequestBuilder)requestBuilder);
        HttpCall httpCall = builder.build();
        httpCall.enqueue(callback);
    }

    /**
     * Unread counts of the message centre (comments, follows, notices, praises) for the user.
     */
    public static void getBadgeCount(String userInfoId, JsonResponseCallback callback){
        // Builds a fresh map with userInfoId as its only field and sends it through postRequest,
        // so the request is tagged with GET_BADGE_COUNT.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userInfoId", userInfoId);
        postRequest(ApiUrls.GET_BADGE_COUNT, params, callback);
    }

    /**
     * Same pattern for the user-info URL: one userInfoId field, with the reply passed to callback
     * untouched.
     */
    public static void fetchUserInfo(String userInfoId, final JsonResponseCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("userInfoId", userInfoId);
        postRequest(ApiUrls.userInfoUrl, params, callback);
    }

    /**
     * On status true the obj field is cached as a string under FOOD_SPORT_TENDENCY plus uid plus
     * type, then decoded with Gson into ChartDataResult and sent with GET_CHART_DATA_SUCCESS.
     * Status false sends GET_CHART_DATA_FAIL, and transport errors send the literal code 1038.
     */
    public static void getSportTendency(final Context context, String url, final Map<String, String> params, final Handler handler) {
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null, 1038);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)){
                        return;
                    }
                    JSONObject object = JSON.parseObject(response);
                    if (object.getBoolean("status")){
                        String res = object.getString("obj");
                        Gson gson = new Gson();
                        // type is read at reply time from the same params map that was sent. The
                        // cache key therefore matches the request as long as the caller leaves the
                        // map unchanged in between.
                        String type = params.get("type");
                        String uid = UserPrefs.getInstance(context).getUid();
                        cache = CacheManager.getInstance(context);
                        // The key is a plain concatenation with no separator: uid 42 and type 1
                        // give FOOD_SPORT_TENDENCY421. The write comes before decoding, so a body
                        // Gson cannot parse is still cached.
                        cache.put("FOOD_SPORT_TENDENCY" + uid + type, res);
                        ChartDataResult chartDataResult = gson.fromJson(res, ChartDataResult.class);
                        MessageDispatcher.send(handler,chartDataResult, Constant.GET_CHART_DATA_SUCCESS);
                    }else{
                        MessageDispatcher.send(handler,null, Constant.GET_CHART_DATA_FAIL);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like getSportTendency, but it decodes obj into KaloHistoryResult and caches it under
     * FOOD_SPORT_TENDENCY_3 plus uid plus type. A null url, params or handler returns at once
     * without sending anything.
     */
    public static void getCalorieHistory(final Context context, String url, final Map<String, String> params, final Handler handler) {
        if (url == null || params == null || handler == null) {
            return;
        }

        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null, Constant.GET_SPORT_DATA_FAIL);
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    if (response == null || response.isEmpty() || handler == null){
                        return;
                    }
                    if (TextUtils.isEmpty(response)){
                        return;
                    }
                    JSONObject object = JSON.parseObject(response);

                    // object != null covers a parse that yields null. A missing status still
                    // throws when unboxed, and the catch only prints it.
                    if (object != null && object.getBoolean("status")){
                        String res = object.getString("obj");
                        Gson gson = new Gson();
                        String type = params.get("type");
                        String uid = UserPrefs.getInstance(context).getUid();
                        cache = CacheManager.getInstance(context);
                        cache.put("FOOD_SPORT_TENDENCY_3" + uid + type, res);
                        KaloHistoryResult kaloHistoryResult = gson.fromJson(res, KaloHistoryResult.class);
                        MessageDispatcher.send(handler,kaloHistoryResult, Constant.GET_SPORT_DATA_SUCCESS);
                    }else{
                        // A false status reports GET_CHART_DATA_FAIL, while transport errors
                        // report GET_SPORT_DATA_FAIL. A handler for this call needs to treat both
                        // codes as failure.
                        MessageDispatcher.send(handler,null, Constant.GET_CHART_DATA_FAIL);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same steps as postRequest.
     */
    public static void postRequestSimple(String url, Map<String, String> params, final JsonResponseCallback callback){
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        ((PostRequestBuilder)requestBuilder).tag(url);
        PostRequestBuilder builder = ((PostRequestBuilder)requestBuilder);
        HttpCall httpCall = builder.build();
        httpCall.enqueue(callback);
    }

    /**
     * Posts params and decodes the reply into FoodDetailBean. Success sends
     * GET_FOOD_DETAIL_SUCCESS with the bean.
     */
    public static void getFoodDetail(String url, Map<String,String> params, final Handler handler) {
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new JsonResponseCallback<FoodDetailBean>(FoodDetailBean.class) {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null,Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(FoodDetailBean response, int id) {
                if (response != null && response.isStatus()){
                    MessageDispatcher.send(handler,response, Constant.GET_FOOD_DETAIL_SUCCESS);
                }else{
                    // The failure message carries the response object too, which is null when
                    // decoding produced nothing; the other bean callbacks send null on failure.
                    MessageDispatcher.send(handler,response, Constant.GET_FOOD_DETAIL_FAIL);
                }
            }
        });
    }
    /**
     * Fetches a food list and also returns the enqueued HttpCall, so the caller keeps a handle on
     * it. The request is tagged with url and given timeout 15000L before enqueueing.
     */
    public static HttpCall getFood(String url, Map<String,String> params, final Handler handler) {
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        ((PostRequestBuilder)requestBuilder).tag(url);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.timeout(15000L);
        httpCall.enqueue(new JsonResponseCallback<FoodBean>(FoodBean.class) {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null,Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(FoodBean response, int id) {
                if (response != null && response.isStatus()){
                    int msg = response.getMsg();
                    // With status true, msg picks the outcome. 200 sends GET_FOOD_LIST_SUCCESS
                    // with the bean, 1008 sends the literal code 4097 with no payload, and any
                    // other msg sends GET_FOOD_LIST_FAIL. A false status or a null bean also sends
                    // GET_FOOD_LIST_FAIL.
                    switch (msg){
                        case 200:
                            MessageDispatcher.send(handler,response, Constant.GET_FOOD_LIST_SUCCESS);
                            break;
                        case 1008:
                            MessageDispatcher.send(handler,null, 4097);
                            break;
                        default:
                            MessageDispatcher.send(handler,null, Constant.GET_FOOD_LIST_FAIL);
                    }
                }else{
                    MessageDispatcher.send(handler,null, Constant.GET_FOOD_LIST_FAIL);
                }
            }
        });
        return  httpCall;
    }
    /**
     * 获取食物计划，并缓存推荐结果
     */
    public static void fetchFoodPlan(Context context, String mealTime, UserPrefs userPrefs, String time, String calory, boolean isFirstUrl, Handler handler){
        // Sends uid, calory and mealTime. isFirstUrl chooses foodPlanUrl when true and
        // foodPlanAltUrl when false.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("uid", userPrefs.getUid());
        params.put("calory", calory);
        params.put("mealTime", mealTime);
        String url = isFirstUrl ? ApiUrls.foodPlanUrl : ApiUrls.foodPlanAltUrl;
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null,Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    if (TextUtils.isEmpty(response)){
                        return;
                    }
                    // The raw reply is cached for mealTime before status is checked, so a failed
                    // or malformed answer is stored under that meal key too.
                    saveFoodRecommend(context, mealTime, response);
                    boolean status = JSON.parseObject(response).getBoolean("status");
                    if (status) {
                        // On status true the whole reply, not only obj, is decoded into
                        // FoodPlanBean.
                        FoodPlanBean foodPlanBean = new Gson().fromJson(response, FoodPlanBean.class);
                        MessageDispatcher.send(handler,foodPlanBean, Constant.GET_FOOD_PLAN_SUCCESS);
                    }else{
                        MessageDispatcher.send(handler,null, Constant.GET_FOOD_PLAN_FAIL);
                    }
                }catch (Exception e){
                    // Parse and decode failures here still notify the handler with
                    // GET_FOOD_PLAN_FAIL rather than staying silent.
                    e.printStackTrace();
                    MessageDispatcher.send(handler,null, Constant.GET_FOOD_PLAN_FAIL);
                }
            }
        });
    }


    /**
     * Posts params and decodes the reply into RecipeBean. Status true sends
     * GET_FOOD_RECIPE_SUCCESS with the bean; anything else sends GET_FOOD_RECIPE_FAIL with null.
     */
    public static void getRecipe(String url,Map<String, String> params, final Handler handler) {
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new JsonResponseCallback<RecipeBean>(RecipeBean.class){
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null,Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(RecipeBean response, int id) {
                if (response != null && response.isStatus()){
                    MessageDispatcher.send(handler,response, Constant.GET_FOOD_RECIPE_SUCCESS);
                }else{
                    MessageDispatcher.send(handler,null, Constant.GET_FOOD_RECIPE_FAIL);
                }
            }
        });
    }

    /**
     * Reads body history from the local store on the calling thread, without any request, and
     * reports it through the GET_HIS_BODY_DATA codes.
     */
    public static void loadLocalHistory(String uid, final Handler handler) {

        // The arguments 0 and 7 go to FatDataRepository.getFatDataPage as given. A null or empty
        // result sends GET_HIS_BODY_DATA_FAIL.
        List<HistoricalResult.ObjBean.ListBean> list = FatDataRepository.getFatDataPage(uid, 0, 7);
        if (list != null && !list.isEmpty()) {
            // The list is wrapped in a new HistoricalResult and ObjBean. Only obj.list is set
            // here, and no other field is filled.
            HistoricalResult result = new HistoricalResult();
            HistoricalResult.ObjBean obj = new HistoricalResult.ObjBean();
            obj.setList(list);
            result.setObj(obj);
            MessageDispatcher.send(handler,result, Constant.GET_HIS_BODY_DATA_SUCCESS);
        }else{
            MessageDispatcher.send(handler,null, Constant.GET_HIS_BODY_DATA_FAIL);
        }
    }

    /**
     * Caches the reply, then on msg 200 decodes the whole body into ConsumeAndIngestion and sends
     * QUERY_FOOD_CONSUME_INGESTION_SUCCESS. Other msg values and parse errors send
     * QUERY_FOOD_CONSUME_INGESTION_FAIL, and transport errors send RESPONSE_ERROR with the
     * exception text.
     */
    public static void getConsumeAndIngestion(final Context context, String url, Map<String, String> params, final Handler handler) {
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtils.info("###getOneDayConsumeAndIngestion()->onError():e=" + e.toString());
                e.printStackTrace();
                MessageDispatcher.send(handler,e.toString(),Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body is only logged, and no message is sent.
                if (TextUtils.isEmpty(response)){
                    LogUtils.info("###getOneDayConsumeAndIngestion()->onResponse():response error");
                    return;
                }else{
                    LogUtils.info("###getOneDayConsumeAndIngestion()->onResponse():response=" + response);
                    // The whole response is cached under its date before its msg is checked or
                    // parsed, so failed replies are stored too. The null check only skips the
                    // write.
                    cache = CacheManager.getInstance(context);
                    if (cache != null){
                        // A request without a time param makes the key FOOD_SPORT_PLANnull,
                        // because string concatenation renders null as text.
                        cache.put("FOOD_SPORT_PLAN" + params.get("time"), response);
                    }
                    try{
                        JSONObject object = JSON.parseObject(response);
                        if (object.getInteger("msg") != null && object.getInteger("msg") == 200){
                            Gson gson = new Gson();
                            ConsumeAndIngestion consumeAndIngestion = gson.fromJson(response, ConsumeAndIngestion.class);
                            MessageDispatcher.send(handler,consumeAndIngestion, Constant.QUERY_FOOD_CONSUME_INGESTION_SUCCESS);
                        }else{
                            MessageDispatcher.send(handler,null, Constant.QUERY_FOOD_CONSUME_INGESTION_FAIL);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        MessageDispatcher.send(handler,null, Constant.QUERY_FOOD_CONSUME_INGESTION_FAIL);
                    }
                }
            }
        });
    }

    /**
     * Same steps as postRequest.
     */
    public static void postRequestWithCallback(String url, Map<String,String> params, JsonResponseCallback callback){
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        ((PostRequestBuilder)requestBuilder).tag(url);
        PostRequestBuilder builder = ((PostRequestBuilder)requestBuilder);
        HttpCall httpCall = builder.build();
        httpCall.enqueue(callback);
    }

    /**
     * 获取食物类别
     */

    public static void fetchByType(String type, JsonResponseCallback callback){
        // Sends type as the only field through addParam instead of a map, and sets no tag on the
        // request.
        RequestBuilder builder = HttpClientUtils.newPostBuilder();
        builder.url(ApiUrls.foodTypeUrl);
        ((PostRequestBuilder)builder).addParam("type", type);
        HttpCall httpCall = ((PostRequestBuilder) builder).build();
        httpCall.enqueue(callback);
    }
    /**
     * 根绝课程详情的Id 获取视频课程信息
     */
    public static void getCourseDetail(final Context context, String courseId, final Handler handler){
        // Wraps courseId in a one-field map and posts it to courseDetailUrl.
        Map<String, String> params = new HashMap<String, String>();
        params.put("courseId",courseId);
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(ApiUrls.courseDetailUrl);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new ResponseCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null,Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)){
                        return;
                    }
                    cache = CacheManager.getInstance(context);
                    // Every course detail is cached under the single key SPORT_ADVICE_DETAIL with
                    // 60 * 60 * 24 = 86400, whatever its courseId, so each call replaces the
                    // previous reply. The write comes before the status check.
                    cache.putWithExpiry("SPORT_ADVICE_DETAIL", response, 60 * 60 * 24);


                    JSONObject object = JSON.parseObject(response);
                    if (object.getBoolean("status")){
                        Gson gson = new Gson();
                        // obj comes back as a fastjson value. It is serialized to JSON text with
                        // Gson and decoded again so that Gson's field mapping fills
                        // VideoItemsBean.
                        String json = gson.toJson(object.get("obj"));
                        CommunityVideoDetail.ObjBean.VideoItemsBean videoItemsBean = gson.fromJson(json, CommunityVideoDetail.ObjBean.VideoItemsBean.class);
                        MessageDispatcher.send(handler,videoItemsBean, Constant.GET_RECOMMEND_SPORT_DETAIL_SUCCESS);
                    }else{
                        MessageDispatcher.send(handler,null, Constant.GET_RECOMMEND_SPORT_DETAIL_FAIL);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Parse and decode failures report GET_RECOMMEND_SPORT_DETAIL_FAIL instead of
                    // staying silent.
                    MessageDispatcher.send(handler,null, Constant.GET_RECOMMEND_SPORT_DETAIL_FAIL);
                }
            }
        });
    }

    /**
     * 获取运动详情
     * @param params
     */
    public static void getSportDetail(String url, Map<String, String> params, final Handler handler) {

        // Posts the caller's params and decodes the reply into SportBean. Success sends
        // GET_SPORT_LIST_SUCCESS with the bean; a null bean or a false status sends
        // GET_SPORT_LIST_FAIL.
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(url);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder) requestBuilder).build();
        httpCall.enqueue(new JsonResponseCallback<SportBean>(SportBean.class) {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null,Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(SportBean response, int id) {
                if (response != null && response.isStatus()){
                    MessageDispatcher.send(handler,response, Constant.GET_SPORT_LIST_SUCCESS);
                }else{
                    MessageDispatcher.send(handler,null, Constant.GET_SPORT_LIST_FAIL);
                }
            }
        });
    }

    /**
     * 获取运动建议
     */
    public static void getSportAdvice(UserPrefs userPrefs, final Handler handler){
        // uid and tspId are read from userPrefs at call time, and a null value goes into the map
        // as is.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", userPrefs.getUid());
        params.put("tspId", userPrefs.getTspId());
        RequestBuilder requestBuilder = HttpClientUtils.newPostBuilder();
        requestBuilder.url(ApiUrls.sportAdviceUrl);
        ((PostRequestBuilder)requestBuilder).params(params);
        HttpCall httpCall = ((PostRequestBuilder)requestBuilder).build();
        httpCall.enqueue(new JsonResponseCallback<SportAdviceBean>(SportAdviceBean.class) {
            @Override
            public void onError(Call request, Exception e, int id) {
                e.printStackTrace();
                MessageDispatcher.send(handler,null,Constant.RESPONSE_ERROR);
            }

            @Override
            public void onResponse(SportAdviceBean response, int id) {
                // Only a decoded bean with status true is forwarded, under
                // GET_RECOMMEND_SPORT_SUCCESS; anything else sends GET_RECOMMEND_SPORT_FAIL with
                // null.
                if (response != null && response.isStatus()){
                    MessageDispatcher.send(handler,response, Constant.GET_RECOMMEND_SPORT_SUCCESS);
                }else{
                    MessageDispatcher.send(handler,null, Constant.GET_RECOMMEND_SPORT_FAIL);
                }
            }
        });
    }

}
