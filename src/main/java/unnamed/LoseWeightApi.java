/*
 * Static helpers, each of which builds a form POST to one fixed endpoint and enqueues it
 * asynchronously, so every method returns before any reply arrives. Results reach callers in three
 * ways: through a callback the caller supplies, as Message objects sent to an Android Handler with
 * a Constant code (getLoseWeightInfo and getLoseWeightRecordInfo), or only in the log
 * (updateTmrSwitch). Numeric arguments become form values through string concatenation. The class
 * holds no state, so the calls need no particular order.
 */
package unnamed;

import android.os.Handler;

import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.LoseWeightInfo;
import com.dornenex.nutritionscale.entity.LoseWeightRecordInfo;
import okhttp3.Call;

public class LoseWeightApi {

    //提交用户减肥方案参数
    public static void submitWeightPlan(String userInfoId, double weightKg, double targetWeightKg, int cycleDay, int calory  , JsonResponseCallback callback) {

        // The builder is cast to PostRequestBuilder, so every parameter goes out as a form field.
        // Any other builder type would throw ClassCastException here.
        RequestBuilder builder = HttpClientUtils.newRequestBuilder();
        builder.url(ApiUrls.SUBMIT_WEIGHT_PLAN_URL);
        PostRequestBuilder formBuilder = (PostRequestBuilder) builder;
        formBuilder.addParams("userInfoId", userInfoId);

        // Doubles are turned into text by concatenation, e.g. 72.5 gives "72.5" and 70 gives
        // "70.0", so the endpoint receives Java's double formatting.
        formBuilder.addParams("weightKg", weightKg + "");

        formBuilder.addParams("targetWeightKg", targetWeightKg + "");
        formBuilder.addParams("cycleDay", cycleDay + "");
        formBuilder.addParams("calory", calory + "");

        // The callback is passed on as given, so the caller decides how the JSON reply is parsed
        // and handled.
        formBuilder.build().enqueue(callback);


    }

    //更新闹钟提醒开关
    public static void updateTmrSwitch(String tmrId, String timeSlot, int isOpen) {

        RequestBuilder builder = HttpClientUtils.newRequestBuilder();
        builder.url(ApiUrls.UPDATE_TMR_SWITCH_URL);
        PostRequestBuilder formBuilder = (PostRequestBuilder) builder;
        formBuilder.addParams("tmrId", tmrId);
        formBuilder.addParams("timeSlot", timeSlot);
        formBuilder.addParams("isOpen", isOpen + "");

        // This method takes no callback, so the caller cannot learn whether the switch update
        // worked; both outcomes are only logged.
        formBuilder.build().enqueue(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                LogUtils.log("***e-->" + e.getMessage() + "***id-->" + id);
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.log("***response-->" + response + "***id-->" + id);
            }
        });


    }

    //提交称重数据
    public static void submitWeightForTsp(String weightKg, String tspId, ResponseCallback callback) {

        RequestBuilder builder = HttpClientUtils.newRequestBuilder();
        builder.url(ApiUrls.SUBMIT_WEIGHT_FOR_TSP_URL);
        PostRequestBuilder formBuilder = (PostRequestBuilder) builder;
        // weightKg arrives here as a String and is sent unchanged, unlike submitWeightPlan, which
        // formats a double.
        formBuilder.addParams("weightKg", weightKg);
        formBuilder.addParams("tspId", tspId);

        formBuilder.build().enqueue(callback);

    }

    public static void getLoseWeightInfo(String tspId, final Handler handler) {

        // On a null tspId nothing is sent and the handler gets no message at all, neither success
        // nor failure.
        if (tspId == null) {
            LogUtils.log("getLoseWeightInfo(): tspId=null");
            return;
        }

        RequestBuilder builder = HttpClientUtils.newRequestBuilder();
        builder.url(ApiUrls.GET_LOSE_WEIGHT_INFO_URL);
        PostRequestBuilder formBuilder = (PostRequestBuilder) builder;
        formBuilder.addParams("tspId", tspId);

        formBuilder.build().enqueue(new JsonResponseCallback<LoseWeightInfo>(LoseWeightInfo.class) {
            @Override
            public void onError(Call call, Exception e, int id) {

                // A transport error sends a null object with the same failure code as a rejected
                // reply, so the receiver cannot tell the two apart.
                MessageDispatcher.send(handler, null, Constant.GET_LOSE_WEIGHT_FAILURE);
            }

            @Override
            public void onResponse(LoseWeightInfo response, int id) {

                // A reply counts as success only if it parsed to a non-null object whose status is
                // true; the handler then gets the getObj() payload rather than the wrapper.
                if (response != null && response.isStatus()) {

                    MessageDispatcher.send(handler, response.getObj(), Constant.GET_LOSE_WEIGHT_INFO);

                } else {

                    MessageDispatcher.send(handler, null, Constant.GET_LOSE_WEIGHT_FAILURE);
                    
                }
            }
        });
    }

    public static void getLoseWeightRecordInfo(String userInfoId, final Handler handler) {


        RequestBuilder builder = HttpClientUtils.newRequestBuilder();
        builder.url(ApiUrls.GET_LOSE_WEIGHT_RECORD_INFO_URL);
        PostRequestBuilder formBuilder = (PostRequestBuilder) builder;
        formBuilder.addParams("userInfoId", userInfoId);

        formBuilder.build().enqueue(new JsonResponseCallback<LoseWeightRecordInfo>(LoseWeightRecordInfo.class) {
            @Override
            public void onError(Call call, Exception e, int id) {

                // Failures here are sent with GET_LOSE_WEIGHT_INFO_FAILURE, not the
                // GET_LOSE_WEIGHT_FAILURE code that getLoseWeightInfo uses.
                MessageDispatcher.send(handler, null, Constant.GET_LOSE_WEIGHT_INFO_FAILURE);
            }

            @Override
            public void onResponse(LoseWeightRecordInfo response, int id) {

                // Same success rule as getLoseWeightInfo: non-null and status true, with getObj()
                // passed to the handler.
                if (response != null && response.isStatus()) {

                    MessageDispatcher.send(handler, response.getObj(), Constant.GET_LOSE_WEIGHT_RECORD_INFO);

                } else {

                    MessageDispatcher.send(handler, null, Constant.GET_LOSE_WEIGHT_INFO_FAILURE);
                    
                }
            }
        });
    }

    public static void getTspStatusWithTimeout(String userInfoId, ResponseCallback callback) {

        RequestBuilder builder = HttpClientUtils.newRequestBuilder();
        builder.url(ApiUrls.GET_TSP_STATUS_URL);
        PostRequestBuilder formBuilder = (PostRequestBuilder) builder;
        formBuilder.addParams("userInfoId", userInfoId);

        // The built call is kept in a variable so its timeout can be set before enqueue; this is
        // the only method in the class that sets one.
        HttpCall httpCall = formBuilder.build();
        httpCall.timeout(5000L);
        httpCall.enqueue(callback);

    }

    //根据uid获取用户信息
    public static void getUserByUid(String uid,ResponseCallback callback){



        RequestBuilder builder = HttpClientUtils.newRequestBuilder();
        builder.url(ApiUrls.GET_USER_BY_UID_URL);
        PostRequestBuilder formBuilder = (PostRequestBuilder) builder;
        formBuilder.addParams("uid", uid);
        formBuilder.build().enqueue(callback);


    }

    //提交慢步走步数
    public static void submitWalkingSteps(UserPrefs userPrefs, double weightKg, int stepNum, ResponseCallback callback) {

        RequestBuilder builder = HttpClientUtils.newRequestBuilder();
        builder.url(ApiUrls.SUBMIT_WALKING_STEPS_URL);
        PostRequestBuilder formBuilder = (PostRequestBuilder) builder;
        // The activity name and type "2" are fixed, so every submission from this method is
        // recorded as the same activity.
        formBuilder.addParams("name", "慢步走");
        // Profile fields are read from userPrefs at call time, so the request carries whatever the
        // preferences hold at that moment.
        formBuilder.addParams("createAccount", userPrefs.getPhoneNumber());
        formBuilder.addParams("accountUid", userPrefs.getUid());
        formBuilder.addParams("type", "2");
        // Sex and height are concatenated with "", so they go out in whatever string form their
        // types produce.
        formBuilder.addParams("sex", userPrefs.getSex() + "");
        formBuilder.addParams("weight", weightKg + "");

        formBuilder.addParams("height", userPrefs.getHeight() + "");
        formBuilder.addParams("stepNum", stepNum + "");
        formBuilder.build().enqueue(callback);
    }

    public static void getTspInfo(String tspId, ResponseCallback callback) {

        RequestBuilder builder = HttpClientUtils.newRequestBuilder();
        builder.url(ApiUrls.GET_TSP_INFO_URL);
        PostRequestBuilder formBuilder = (PostRequestBuilder) builder;
        formBuilder.addParams("tspId", tspId);

        formBuilder.build().enqueue(callback);

    }

}
