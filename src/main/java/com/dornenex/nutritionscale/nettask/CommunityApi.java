/*
 * Wraps the community server's form-POST endpoints for an Android client. Most static methods copy
 * their String arguments into a parameter map, post it to the URL the caller passes, and turn the
 * typed reply into one integer-coded result handed to the caller's Handler through MessageUtils. A
 * reply counts as a success only when it is non-null and either its isStatus() flag is true or its
 * getStatus() equals 200; most transport errors are reported as -1. Some methods also change
 * caller-owned state on success: the list-taking follow overload and praise write server values
 * back into entities, and delClockIn, messageCenterDel and cancelKnowledgeCollection remove
 * entries from the caller's list before the message goes out. uploadClockIn alone drives OkHttp
 * directly for a multipart upload, and weighingDataShow passes the reply to a callback the caller
 * supplies instead of a Handler.
 */
package com.dornenex.nutritionscale.nettask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.dornenex.nutritionscale.entity.BannerResponseSuccess;
import com.dornenex.nutritionscale.entity.CancelKnowledgeCollectionResponseSuccess;
import com.dornenex.nutritionscale.entity.CarouselBanner;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CommunityClockInCommnetListResponseSuccess;
import com.dornenex.nutritionscale.entity.CommunityKnowledgeDetailsResponseSuccess;
import com.dornenex.nutritionscale.entity.CommunityPersonData;
import com.dornenex.nutritionscale.entity.CommunityPersonalDataCardList;
import com.dornenex.nutritionscale.entity.CommunityPraiseResponse;
import com.dornenex.nutritionscale.entity.CommunityVideoDetail;
import com.dornenex.nutritionscale.entity.CommunityVideoList;
import com.dornenex.nutritionscale.entity.DelClockInResponseSuccess;
import com.dornenex.nutritionscale.entity.FocusOnListEntity;
import com.dornenex.nutritionscale.entity.GetCommunityClockInPraiseListResponseSuccess;
import com.dornenex.nutritionscale.entity.GetKnowledgeCollectionResponseSuccess;
import com.dornenex.nutritionscale.entity.GetNewKnowledgeShowListResponseSuccess;
import com.dornenex.nutritionscale.entity.GetNewOrHotClockInResponseSuccess;
import com.dornenex.nutritionscale.entity.GetPersonInfoResponseSuccess;
import com.dornenex.nutritionscale.entity.GetUserFansResponseSuccess;
import com.dornenex.nutritionscale.entity.GetUserFollowResponseSuccess;
import com.dornenex.nutritionscale.entity.GetWeightSignInResponseSuccess;
import com.dornenex.nutritionscale.entity.HotLabels;
import com.dornenex.nutritionscale.entity.Knowledge;
import com.dornenex.nutritionscale.entity.KnowledgeCollection;
import com.dornenex.nutritionscale.entity.KnowledgeDetailList;
import com.dornenex.nutritionscale.entity.MessageCenterCommetResponseSuccess;
import com.dornenex.nutritionscale.entity.MessageCenterDelResponseSuccess;
import com.dornenex.nutritionscale.entity.MessageCenterFansResponseSuccess;
import com.dornenex.nutritionscale.entity.MessageCenterNoticeResponseSuccess;
import com.dornenex.nutritionscale.entity.MessageCenterPraiseResponseSuccess;
import com.dornenex.nutritionscale.entity.PublishedClockinInfoResponseSuccess;
import com.dornenex.nutritionscale.entity.ReportResponseSuccess;
import com.dornenex.nutritionscale.entity.SendCommentResponseSuccess;
import com.dornenex.nutritionscale.entity.SendCommunityCollectionResponseSuccess;
import com.dornenex.nutritionscale.entity.TheLatestPunch;
import com.dornenex.nutritionscale.inteface.IKnowledge;
import com.dornenex.nutritionscale.inteface.IMessage;
import com.dornenex.nutritionscale.inteface.IPraiseInfo;
import com.dornenex.nutritionscale.nettask.okhttp.OkHttpUtils;
import com.dornenex.nutritionscale.nettask.okhttp.PostFormBuilderRewrite;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.MessageUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *发现
 */
public class CommunityApi {
    /**
     * The constructor is private, so the only instance is the one Holder creates. Nearly every
     * method here is static; the instance is used as the request tag in uploadClockIn and as the
     * receiver needed to call gsonFormat.
     */
    private CommunityApi() {
    }

    /**
     * Holder idiom: the JVM runs Holder's static initialiser once, on the first access from
     * getSingleton, so the instance is created lazily and concurrent first callers all see the
     * same object without any explicit lock.
     */
    private static class Holder {
        private static CommunityApi singleton = new CommunityApi();
    }

    /**
     * Returns that one shared instance. Repeated calls give the same reference, so it can be
     * compared by identity, as it is when used as an OkHttp request tag.
     */
    public static CommunityApi getSingleton() {
        return CommunityApi.Holder.singleton;
    }

    /*
     *社区--轮播图
     */
    public static void getBanner(final String serverCommunityUrl, final String type, final Handler handler) {
        // Sends "type" as the only form field. Outcomes: a transport error prints the stack trace
        // and reports -1 with no payload; a null reply or a false status reports 72; otherwise the
        // whole BannerResponseSuccess goes out with code 71. Each path makes exactly one
        // MessageUtils.sendMessage call, so the handler always receives one result per request
        // that reaches a callback.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("type", type);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<BannerResponseSuccess>(BannerResponseSuccess.class) {
                    // This onError also prints the stack trace before reporting -1; most other
                    // methods in this class report -1 without logging anything.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(BannerResponseSuccess response, int i) {
                        // The null test comes first and || short-circuits, so isStatus() is never
                        // called on a null reply.
                        if (response == null || !response.isStatus()) {
                            MessageUtils.sendMessage(handler, null, 72);
                        } else {
                            MessageUtils.sendMessage(handler, response, 71);
                        }

                    }
                });
    }

    /*
     *社区--发布打卡接口
     */
    public static void publishedClockInInfo(final String serverCommunityUrl, String userInfoId,
                                            String content, String resourceUrl,
                                            String videoImageUrl,
                                            String isOpen,
                                            String width, String height,
                                            final Handler handler) {
        // All seven arguments go to the server as strings exactly as given; width and height are
        // not measured or checked here. A transport error reports -1, a null reply or false status
        // reports 103, and a success sends the whole PublishedClockinInfoResponseSuccess with code
        // 4.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userInfoId", userInfoId);//用户id
        parameters.put("content", content);//打卡内容
        parameters.put("resourceUrl", resourceUrl);//资源URL
        parameters.put("isOpen", isOpen);//是否可见
        parameters.put("videoImageUrl", videoImageUrl);//视频
        parameters.put("width", width);//图片宽度
        parameters.put("height", height);//图片高度

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<PublishedClockinInfoResponseSuccess>(PublishedClockinInfoResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(PublishedClockinInfoResponseSuccess response, int i) {
                        if (response == null || !response.isStatus()) {
                            MessageUtils.sendMessage(handler, null, 103);
                        } else {
                            MessageUtils.sendMessage(handler, response, 4);
                        }
                    }

                });
    }

    /*
     *社区--发布视频打卡接口
     */
    public static void uploadClockIn(String serverCommunityUrl, File file, File imgFile,
                                     final Handler handler) {
        // codeTag records which multipart layout was built: it stays 0 when only the main file is
        // attached and becomes 1 when a video and its cover are attached. The callback reads it,
        // through finalCodeTag, to pick the message code.
        int codeTag = 0;
        // A fresh OkHttpClient is created on every call, separate from the client behind
        // OkHttpUtils, so that client's settings do not apply here. newBuilder below derives a
        // second client from this one with the long read timeout.
        OkHttpClient client = new OkHttpClient();
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM); //表单类型

        // If either file is null no part is added at all, and OkHttp's MultipartBody.Builder.build
        // rejects a body with no parts by throwing IllegalStateException, so the builder.build()
        // call below would throw before any request is made.
        if (file != null && imgFile != null) {
            //根据文件的后缀名，获得文件类型
            String fileType = file.getName().substring(file.getName().lastIndexOf(".") + 1); //获取文件的后缀名
            String imgFileType = imgFile.getName().substring(imgFile.getName().lastIndexOf(".") + 1);
            // The part media types are a fixed prefix plus that suffix, for example "path/mp4" for
            // the main file and "imgFile/jpg" for the cover. The file contents are read from disk
            // when the body is written, not at this point.
            RequestBody fileBody = RequestBody.create(MediaType.parse("path/" + fileType), file);
            RequestBody imgFileBody = RequestBody.create(MediaType.parse("imgFile/" + imgFileType), imgFile);

            // Only the cover file's name, not its path, is compared with the marker
            // "noVideoImgPath", by exact, case-sensitive equality. A match means the main file is
            // uploaded alone and codeTag stays 0; any other name attaches both files and sets
            // codeTag to 1.
            if (imgFile.getName().equals("noVideoImgPath")) { //非上传视频
                builder.addFormDataPart("file", file.getName(), fileBody);//添加文件
            } else {  //上传视频
                builder.addFormDataPart("file", file.getName(), fileBody);//添加视频流
                builder.addFormDataPart("imgVideoFile", imgFile.getName(), imgFileBody);//添加视频封面
                codeTag = 1;//标签
            }
        }

        // The request is tagged with the singleton instance, so every upload started by this
        // method carries the same tag object and can be found by it among OkHttp's calls.
        Request request = new Request.Builder()
                .url(serverCommunityUrl)
                .post(builder.build())
                .tag(getSingleton())
                .build();

        // The anonymous Callback can only capture effectively final locals; codeTag is reassigned
        // above, so its final value is copied into finalCodeTag for the callback to read.
        final int finalCodeTag = codeTag;
        // The read timeout is 888888 seconds, about 10.3 days (888888 / 86400), so a stalled read
        // keeps the call open that long before onFailure runs; connect and write timeouts keep
        // OkHttp's defaults. enqueue returns at once and the callbacks run on an OkHttp worker
        // thread, which is why every result is passed on through the handler to reach the
        // handler's own thread.
        client.newBuilder()
                .readTimeout(888888L, TimeUnit.SECONDS)//设置读取超时时间
                .build()
                .newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any failure that OkHttp reports here, such as no network, a timeout or a
                // cancelled call, reaches the handler as what = -1 with no obj; the log line
                // follows the send.
                Message message = handler.obtainMessage();
                message.what = -1;
                handler.sendMessage(message);
                LogUtil.e("*****社区--发现--视频onFailure*******");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The message obtained here is used only on the success path; the other paths send
                // a separate empty message with sendEmptyMessage.
                Message message = handler.obtainMessage();
                JSONObject jsonObject = null;

                try {
                    // body().string() reads the whole body and can be consumed only once. OkHttp
                    // calls onResponse for any HTTP status, including 4xx and 5xx, so success is
                    // decided solely by the "msg" field of the JSON, not by the HTTP code.
                    jsonObject = new JSONObject(response.body().string());
                    LogUtil.e("*****社区--发现--视频response*******" + jsonObject.toString());
                    // getInt throws JSONException when "msg" is missing or cannot be converted to
                    // an int, and a body that is not a JSON object throws in the constructor; both
                    // land in the catch and send code 0. For example {"msg":200} takes the success
                    // branch, while {"msg":500} sends 0.
                    int msg = jsonObject.getInt("msg");
                    if (msg == 200) {
                        message.what = (finalCodeTag == 1) ? 6 : 5;//6：视频，5：图片
                        // The whole parsed JSONObject is the payload, so the handler can read
                        // whatever fields the server returned, such as the URLs of the uploaded
                        // files.
                        message.obj = jsonObject;
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(0);
                    }

                } catch (JSONException e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     *社区--服务器获取签到数据
     */
    public static void getWeightSignIn(String serverCommunityUrl, String pageNo, String pageSize, String loginUserInfoId,
                                       final Handler handler) {
        // The paging values pass through as strings. On success the payload is response.getObj(),
        // not the wrapper, with code 8; a null reply or false status sends 0, and a transport
        // error sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("loginUserInfoId", loginUserInfoId);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<GetWeightSignInResponseSuccess>(GetWeightSignInResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(GetWeightSignInResponseSuccess response, int i) {
                        if (response == null || !response.isStatus()) {
                            MessageUtils.sendMessage(handler, null, 0);
                        } else {
                            MessageUtils.sendMessage(handler, response.getObj(), 8);
                        }
                    }

                });
    }

    /*
     *社区--上传称重后数据统计
     */
    public static void weighingDataShow(String serverCommunityUrl, String userInfoId, String type, String signButton, String compareButton,
                                        String dataButton, RetCallBack callBack) {
        // Unlike the handler-based methods, the caller supplies the RetCallBack, so parsing the
        // reply and reporting the outcome belong to the caller; this method only builds the
        // five-field form and starts the request.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userInfoId", userInfoId);
        parameters.put("type", type);
        parameters.put("signButton", signButton);
        parameters.put("compareButton", compareButton);
        parameters.put("dataButton", dataButton);

        // The cast requires OkHttpUtils.post().url(...) to return a PostFormBuilderRewrite; if it
        // returned any other type, a ClassCastException would be thrown here before any request is
        // sent.
        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);
        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(callBack);
    }


    /*
    * 社区-主页获取最新打卡列表
    * */
    public static void newestHitCard(String serverCommunityUrl, String pageNo, String pageSize, String token,
                                     final Handler handler) {
        // Success is judged by the numeric getStatus() == 200 instead of an isStatus() flag. On
        // success the payload is getContent() with code 18; a null reply and any other status both
        // send null with code 0, so the handler cannot tell them apart by code.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("token", token);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<TheLatestPunch>(TheLatestPunch.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(TheLatestPunch theLatestPunch, int i) {
                        if (theLatestPunch == null) {
                            MessageUtils.sendMessage(handler, null, 0);
                        } else if (theLatestPunch.getStatus() == 200) {
                            MessageUtils.sendMessage(handler, theLatestPunch.getContent(), 18);
                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }

                });
    }

    /**
     * Generic JSON helper: it creates a new Gson for each call, and any exception from parsing,
     * such as malformed JSON or a type mismatch, is caught, printed and turned into null. Gson
     * also returns null for a null json string, so a null result can mean either case. Because it
     * is an instance method, callers reach it through getSingleton().gsonFormat(...).
     */
    public <T> T gsonFormat(String json, Class<T> dataClass) {
        Gson gson = new Gson();
        T object;
        try {
            object = gson.fromJson(json, dataClass);
        } catch (Exception e) {
            object = null;
            e.printStackTrace();
        }
        return object;
    }

    /*
     *社区-点击热门标签查看打卡列表
     */
    public static void hotLabelHitCardList(String serverCommunityUrl, String pageNo, String pageSize, String labelId, String token,
                                           final Handler handler) {
        // The labelId argument is sent under the form key "labeId", not "labelId". With status 200
        // the whole HotLabels object goes out with code 19; a null reply or any other status sends
        // 0.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("labeId", labelId);
        parameters.put("token", token);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<HotLabels>(HotLabels.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(HotLabels hotLabels, int i) {
                        if (hotLabels == null) {
                            MessageUtils.sendMessage(handler, null, 0);
                        } else if (hotLabels.getStatus() == 200) {
                            MessageUtils.sendMessage(handler, hotLabels, 19);

                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }
                });
    }

    /*
     *社区--获取最新or热门打卡列表
     */
    public static void getNewOrHotClockInList(String serverCommunityUrl, String pageNo, String pageSize, String userInfoId, String phoneNum, final int type,
                                              final Handler handler) {
        // type is an int and is turned into a string by concatenation, so 1 becomes "1". Because
        // it is final, the callback can also read it to choose the message code.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageNo", pageNo);//每页第几页
        parameters.put("pageSize", pageSize);//每页条数
        parameters.put("userInfoId", userInfoId);//登录用户id
        parameters.put("phoneNum", phoneNum);//登录用户手机号
        parameters.put("type", type + "");//返回类型：1-->最新列表，其他-->热门列表

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<GetNewOrHotClockInResponseSuccess>(GetNewOrHotClockInResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(GetNewOrHotClockInResponseSuccess response, int i) {
                        // The message code comes from the type argument, not from the reply: 1
                        // sends getObj() with 98, and any other value, such as 2, sends getObj()
                        // with 100. A null reply or false status sends -1, the same code as a
                        // transport error.
                        if (response != null && response.isStatus()) {
                            if (type == 1) {//最新
                                MessageUtils.sendMessage(handler, response.getObj(), 98);
                            } else {//热门
                                MessageUtils.sendMessage(handler, response.getObj(), 100);
                            }

                        } else {
                            MessageUtils.sendMessage(handler, null, -1);
                        }
                    }
                });
    }

    /*
            * 社区-点击热门打卡列表：发表评论
            * */
    public static void sendComments(String serverCommunityUrl,
                                    String loginUserInfoId, String loginPhoneNum,
                                    String resourceId, String type,
                                    String toUserInfoId, String toPhoneNum, String content,
                                    final Handler handler) {
        // All seven fields pass through as given strings. On success the whole
        // SendCommentResponseSuccess goes out with code 21; a null reply or false status sends -1,
        // the same code a network error produces.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("loginUserInfoId", loginUserInfoId);//登录用户Id
        parameters.put("loginPhoneNum", loginPhoneNum);//登录用户手机号
        parameters.put("resourceId", resourceId);//评论打卡id
        parameters.put("type", type);//业务类型
        parameters.put("toUserInfoId", toUserInfoId);//评论用户Id
        parameters.put("toPhoneNum", toPhoneNum);//评论用户手机号
        parameters.put("content", content);//评论内容

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<SendCommentResponseSuccess>(SendCommentResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(SendCommentResponseSuccess response, int i) {
                        if (response != null && response.isStatus()) {
                            MessageUtils.sendMessage(handler, response, 21);
                        } else {
                            MessageUtils.sendMessage(handler, null, -1);
                        }
                    }
                });
    }

    /*
          * 社区-点击热门社区打卡列表-发表评论成功：获取最近评论信息
          * */
    public static void getHitCardCommentMessage(String serverCommunityUrl,
                                                String id, String type,
                                                String pageNo, String pageSize,
                                                final Handler handler) {
        // Here .url is set before .params, the reverse of most methods in this class. When the
        // status is true, getObj() must be non-null, since both its list and its total are read
        // without a check.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);//资源Id
        parameters.put("type", type);//业务类型
        parameters.put("pageNo", pageNo);//页码
        parameters.put("pageSize", pageSize);//每页条数

        OkHttpUtils
                .post()
                .url(serverCommunityUrl)
                .params(parameters)
                .build()
                .execute(new RetCallBack<CommunityClockInCommnetListResponseSuccess>(CommunityClockInCommnetListResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(CommunityClockInCommnetListResponseSuccess response, int i) {
                        if (response != null && response.isStatus()) {
                            // The message is built directly instead of through MessageUtils
                            // because it also carries a Bundle: the comment list is obj, code 36,
                            // and the overall count sits under "total", which lets the handler
                            // compare, say, a 10-item page with a total of 57.
                            Message message = handler.obtainMessage();
                            message.what = 36;
                            message.obj = response.getObj().getList();
                            Bundle bundle = new Bundle();
                            bundle.putInt("total", response.getObj().getTotal());
                            message.setData(bundle);
                            handler.sendMessage(message);

                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                        
                    }
                });
    }

    /*
          * 社区-点击热门打卡列表-关注：获取关注信息
          * */
    public static void follow(String serverCommunityUrl,
                              String loginUserInfoId, String loginPhoneNum,
                              String toUserInfoId, String toPhoneNum,
                              final Handler handler) {
        // The caller passes the target user's id and phone directly. On success the whole
        // CommunityAttention object goes out with code 22; a null reply or false status sends 69,
        // and a transport error sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("loginUserInfoId", loginUserInfoId);//登录用户Id
        parameters.put("loginPhoneNum", loginPhoneNum);//登录用户手机号
        parameters.put("toUserInfoId", toUserInfoId);//关注用户Id
        parameters.put("toPhoneNum", toPhoneNum);//关注用户手机号

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<CommunityAttention>(CommunityAttention.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(CommunityAttention communityAttention, int i) {
                        if (communityAttention != null && communityAttention.isStatus()) {
                            MessageUtils.sendMessage(handler, communityAttention, 22);
                        } else {
                            MessageUtils.sendMessage(handler, null, 69);
                        }
                    }
                });
    }

    /*
    * 社区-关注，成功后更新列表中同一用户的关注状态
    * */
    public static void follow(final String serverCommunityUrl,
                              String loginUserInfoId, String loginPhoneNum,
                              final List<ClockInEntity> clockInEntityList, final ClockInEntity clockInEntity,
                              final Handler handler) {
        // This overload takes the target from clockInEntity: its user id is turned into a string
        // by concatenation and its phone number is sent as is. clockInEntity is dereferenced here,
        // before any request, so it must not be null.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("loginUserInfoId", loginUserInfoId);//登录用户Id
        parameters.put("loginPhoneNum", loginPhoneNum);//登录用户手机号
        parameters.put("toUserInfoId", clockInEntity.getUserInfoId() + "");//关注用户Id
        parameters.put("toPhoneNum", clockInEntity.getPhoneNum());//关注用户手机号

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<CommunityAttention>(CommunityAttention.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(CommunityAttention communityAttention, int i) {
                        if (communityAttention != null && communityAttention.isStatus()) {
                            LogUtil.e("======关注======" + communityAttention.getObj());
                            // A null or empty list skips the update, but the success message with
                            // code 22 is still sent.
                            if (clockInEntityList != null && !clockInEntityList.isEmpty()) {
                                // One followState from the reply is applied to every entry by the
                                // same user, not only the one tapped: a feed holding three posts
                                // by user 42 gets all three updated, so the list shows one
                                // consistent state. The list is changed before the message is
                                // sent, so the handler already sees the updated entries.
                                int followState = communityAttention.getObj().getFollowState();
                                for (int j = 0; j < clockInEntityList.size(); j++) {
                                    if (clockInEntityList.get(j)
                                            .getUserInfoId() == clockInEntity
                                            .getUserInfoId()) {
                                        clockInEntityList.get(j).setFollowState(followState);
                                    }
                                }
                            }
                            MessageUtils.sendMessage(handler, communityAttention, 22);
                        } else {
                            MessageUtils.sendMessage(handler, null, 69);

                        }
                    }
                });
    }

    /*
          * 社区-点击热门打卡列表-点赞：获取点赞信息
          * */

    public static void praise(String serverCommunityUrl,
                              String loginUserInfoId, String loginPhoneNum,
                              final IPraiseInfo iPraiseInfo,
                              final Handler handler) {

        // The IPraiseInfo object supplies the resource id, type and target user; its numeric
        // getters are turned into strings by concatenation. The same object receives the server's
        // result in the callback, so it must stay the one the UI displays.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("loginUserInfoId", loginUserInfoId);//登录用户Id
        parameters.put("loginPhoneNum", loginPhoneNum);//登录用户手机号
        parameters.put("resourceId", iPraiseInfo.getResourceId() + "");//点赞打卡id
        parameters.put("type", iPraiseInfo.getType() + "");//业务类型
        parameters.put("toUserInfoId", iPraiseInfo.getToUserInfoId() + "");//被点赞用户ID
        parameters.put("toPhoneNum", iPraiseInfo.getToPhoneNum());//被点赞用户手机号

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<CommunityPraiseResponse>(CommunityPraiseResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(CommunityPraiseResponse communityPraiseResponse, int i) {
                        if (communityPraiseResponse != null && communityPraiseResponse.isStatus()) {
                            // The praise state, count and avatar array are written back into
                            // iPraiseInfo before the message is sent, so the handler can redraw
                            // straight from that object. The payload is only the praise state,
                            // boxed as an Integer, with code 81; a null reply or false status
                            // sends 82.
                            iPraiseInfo.setPraiseState(communityPraiseResponse.getObj().getPraiseState());
                            iPraiseInfo.setPraiseCount(communityPraiseResponse.getObj().getPraiseCount());
                            iPraiseInfo.setPraiseUserImageArr(communityPraiseResponse.getObj().getPraiseImageArr());
                            MessageUtils.sendMessage(handler, Integer.valueOf(communityPraiseResponse.getObj().getPraiseState()), 81);
                        } else {
                            MessageUtils.sendMessage(handler, null, 82);

                        }
                    }
                });
    }

    /*
          * 社区-点击热门打卡列表-点赞：获取点赞信息（存在不需要返回点赞头像列表的请求）
          * */
    public static void sendPraise(String serverCommunityUrl,
                                  String loginUserInfoId, String loginPhoneNum,
                                  String resourceId, String type,
                                  String toUserInfoId, String toPhoneNum,
                                  final Handler handler) {

        // Same request fields as praise, but given as plain strings and with no write-back: on
        // success the whole CommunityPraiseResponse goes out with code 81, a failed reply sends
        // 82, and a transport error sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("loginUserInfoId", loginUserInfoId);//登录用户Id
        parameters.put("loginPhoneNum", loginPhoneNum);//登录用户手机号
        parameters.put("resourceId", resourceId);//点赞打卡id
        parameters.put("type", type);//业务类型
        parameters.put("toUserInfoId", toUserInfoId);//被点赞用户ID
        parameters.put("toPhoneNum", toPhoneNum);//被点赞用户手机号

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<CommunityPraiseResponse>(CommunityPraiseResponse.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(CommunityPraiseResponse communityPraiseResponse, int i) {
                        if (communityPraiseResponse != null && communityPraiseResponse.isStatus()) {
                            MessageUtils.sendMessage(handler, communityPraiseResponse, 81);
                        } else {
                            MessageUtils.sendMessage(handler, null, 82);

                        }
                    }
                });
    }

    /*
          * 社区-点击热门打卡列表-收藏
          * */
    public static void sendCommunityCollection(String serverCommunityUrl,
                                               String knowledgeId, String uid,
                                               String type, String createAccount,
                                               final Handler handler) {
        // Four fields are sent for the resource being collected. On success the whole response
        // goes out with code 24; a null reply or false status sends -1, the same as a network
        // error.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("knowledgeId", knowledgeId);//资源Id
        parameters.put("uid", uid);//用户ID
        parameters.put("type", type);//资源类型
        parameters.put("createAccount", createAccount);//创建人账号

        OkHttpUtils
                .post()
                .url(serverCommunityUrl)
                .params(parameters)
                .build()
                .execute(new RetCallBack<SendCommunityCollectionResponseSuccess>(SendCommunityCollectionResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(SendCommunityCollectionResponseSuccess response, int i) {
                        if (response != null && response.isStatus()) {
                            MessageUtils.sendMessage(handler, response, 24);
                        } else {
                            MessageUtils.sendMessage(handler, null, -1);
                        }
                    }
                });
    }

    /*
          * 社区-点击热门打卡列表-点赞头像：获取点赞信息
          * */
    public static void hotCardPraiseMessage(String serverCommunityUrl,
                                            String id, String type,
                                            String pageNo, String pageSize,
                                            final Handler handler) {
        // Requests one page of the users who praised a resource; id and type name the resource,
        // and pageNo and pageSize choose the page.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);//点赞打卡id
        parameters.put("type", type);//业务类型
        parameters.put("pageNo", pageNo);//页码
        parameters.put("pageSize", pageSize);//每页条数
        OkHttpUtils
                .post()
                .url(serverCommunityUrl)
                .params(parameters)
                .build()
                .execute(new RetCallBack<GetCommunityClockInPraiseListResponseSuccess>(GetCommunityClockInPraiseListResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(GetCommunityClockInPraiseListResponseSuccess getCommunityClockInPraiseListResponseSuccess, int i) {
                        if (getCommunityClockInPraiseListResponseSuccess != null && getCommunityClockInPraiseListResponseSuccess.isStatus()) {
                            List<GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean> listBeanList =
                                    getCommunityClockInPraiseListResponseSuccess.getObj().getList();
                            // An empty list is reported with code 0, the same code as a failed
                            // reply, so an empty page reaches the handler like a failure. A
                            // non-empty list is sent as obj with code 35 and the overall count
                            // under "total".
                            if (listBeanList.isEmpty()) {
                                MessageUtils.sendMessage(handler, null, 0);
                            } else {
                                Message message = handler.obtainMessage();
                                message.what = 35;
                                message.obj = listBeanList;
                                Bundle bundle = new Bundle();
                                bundle.putInt("total", getCommunityClockInPraiseListResponseSuccess.getObj().getTotal());
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }

                        } else {
                            MessageUtils.sendMessage(handler, null, 0);

                        }
                    }
                });
    }

    /*
* 社区--轮播图
* */
    public static void carousel(String serverCommunityUrl, String token,
                                final Handler handler) {
        // Only the token is sent. Success needs both getStatus() == 200 and a non-null content
        // list; that list goes out with code 25, and every other case sends null with code 0.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", token);
        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);
        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(new RetCallBack<CarouselBanner>(CarouselBanner.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(CarouselBanner carouselBanner, int i) {
                        if (carouselBanner == null) {
                            MessageUtils.sendMessage(handler, null, 0);
                        } else if (carouselBanner.getStatus() == 200) {
                            List<CarouselBanner.ContentBean> contentBeanList = carouselBanner.getContent();
                            // A null content list is reported as 0 even when the status is 200,
                            // while an empty but non-null list is still sent with code 25.
                            if (contentBeanList != null) {
                                MessageUtils.sendMessage(handler, contentBeanList, 25);
                            } else {
                                MessageUtils.sendMessage(handler, null, 0);
                            }
                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }

                });
    }

    /*
     * 社区-知识合集
     * */
    public static void knowledgeCollection(String serverCommunityUrl, String token,
                                           final Handler handler) {
        // Only the token is sent. As in carousel, success needs getStatus() == 200 and a non-null
        // content list, which goes out with code 34; every other outcome except a transport error
        // sends 0.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", token);

        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);

        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(new RetCallBack<KnowledgeCollection>(KnowledgeCollection.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(KnowledgeCollection knowledgeCollection, int i) {
                        if (knowledgeCollection == null) {
                            MessageUtils.sendMessage(handler, null, 0);
                        } else if (knowledgeCollection.getStatus() == 200) {
                            List<KnowledgeCollection.ContentBean> knowledgeCollectionList = knowledgeCollection.getContent();
                            if (knowledgeCollectionList != null) {
                                MessageUtils.sendMessage(handler, knowledgeCollectionList, 34);
                            } else {
                                MessageUtils.sendMessage(handler, null, 0);
                            }
                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }

                });
    }

    /*      * 社区-知识合集-详细列表
          * */
    public static void knowledgeDetailList(String serverCommunityUrl, String collTypeId, String token,
                                           final Handler handler) {
        // Sends the collection type id and token. With status 200 the whole KnowledgeDetailList
        // object goes out with code 33; a null reply or any other status sends 0.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("collTypeId", collTypeId);
        parameters.put("token", token);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<KnowledgeDetailList>(KnowledgeDetailList.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(KnowledgeDetailList knowledgeDetailList, int i) {
                        if (knowledgeDetailList == null) {
                            MessageUtils.sendMessage(handler, null, 0);
                        } else if (knowledgeDetailList.getStatus() == 200) {
                            MessageUtils.sendMessage(handler, knowledgeDetailList, 33);
                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }

                });
    }

    /*
          * 社区-获取最新知识展示列表
          * */
    public static void getNewKnowledgeShowList(String serverCommunityUrl, String pageNo, String pageSize, String uid,
                                               final Handler handler) {
        // Requests one page of knowledge items for uid. On success the list from getObj() is obj,
        // code 32, with the overall count under "total"; the list is passed on as is, without a
        // null or empty check.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("uid", uid);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<GetNewKnowledgeShowListResponseSuccess>(GetNewKnowledgeShowListResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(GetNewKnowledgeShowListResponseSuccess getNewKnowledgeShowListResponseSuccess, int i) {
                        if (getNewKnowledgeShowListResponseSuccess != null && getNewKnowledgeShowListResponseSuccess.isStatus()) {
                            List<Knowledge> knowledgeList = getNewKnowledgeShowListResponseSuccess.getObj().getList();

                            Message message = handler.obtainMessage();
                            message.what = 32;
                            message.obj = knowledgeList;
                            Bundle bundle = new Bundle();
                            bundle.putInt("total", getNewKnowledgeShowListResponseSuccess.getObj().getTotal());
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }

                });
    }


    /*
	       * 社区--检查关注信息
	       * */
    public static void checkFollowInfo(String serverCommunityUrl,
                                       String pageNo, String pageSize, String uid,
                                       final Handler handler) {
        // Requests one page of the follow feed. On success the entry list is obj with code 73; a
        // null reply or false status sends 80 rather than 0 or -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("uid", uid);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<FocusOnListEntity>(FocusOnListEntity.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(FocusOnListEntity focusOnListEntity, int i) {
                        if (focusOnListEntity != null && focusOnListEntity.isStatus()) {
                            List<ClockInEntity> clockInEntityList = focusOnListEntity.getObj().getList();

                            Message message = handler.obtainMessage();
                            message.what = 73;
                            message.obj = clockInEntityList;
                            Bundle bundle = new Bundle();
                            // Both Bundle values are ints read from getObj(): "isPush" and
                            // "total". The handler has to read them by these exact keys.
                            bundle.putInt("isPush", focusOnListEntity.getObj().getIsPush());
                            bundle.putInt("total", focusOnListEntity.getObj().getTotal());
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            MessageUtils.sendMessage(handler, null, 80);
                        }
                    }

                });
    }


    /*
	       * 社区--举报
	       * */
    public static void report(String serverCommunityUrl,
                              String loginUserInfoId, String loginPhoneNum,
                              String toUserInfoId, String toPhoneNum,
                              String resourceId, String type,
                              final Handler handler) {
        // All six fields pass through as given. On success the whole ReportResponseSuccess goes
        // out with code 38; a null reply or false status sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("loginUserInfoId", loginUserInfoId);
        parameters.put("loginPhoneNum", loginPhoneNum);
        parameters.put("toUserInfoId", toUserInfoId);
        parameters.put("toPhoneNum", toPhoneNum);
        parameters.put("resourceId", resourceId);
        parameters.put("type", type);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<ReportResponseSuccess>(ReportResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(ReportResponseSuccess reportResponseSuccess, int i) {
                        if (reportResponseSuccess != null && reportResponseSuccess.isStatus()) {
                            MessageUtils.sendMessage(handler, reportResponseSuccess, 38);
                        } else {
                            MessageUtils.sendMessage(handler, null, -1);
                        }
                    }

                });
    }


    /*
	       * 社区--删除社区打卡
	       * */
    public static void delClockIn(final String serverCommunityUrl,
                                  final List<ClockInEntity> clockInEntityList,
                                  final int position,
                                  final Handler handler) {
        // The setup runs inside try: if clockInEntityList is null or position is outside it, the
        // exception is caught and printed, no request is sent and no message reaches the handler,
        // so the caller gets no result at all in that case.
        try {
            ClockInEntity clockInEntity = clockInEntityList.get(position);
            // The numeric ids of the entry are turned into strings by concatenation with "".
            String userInfoId = clockInEntity.getUserInfoId() + "";
            String hitCardId = clockInEntity.getHitCardId() + "";

            Map<String, String> parameters = new HashMap<>();
            parameters.put("userInfoId", userInfoId);
            parameters.put("hitCardId", hitCardId);

            OkHttpUtils
                    .post()
                    .params(parameters)
                    .url(serverCommunityUrl)
                    .build()
                    .execute(new RetCallBack<DelClockInResponseSuccess>(DelClockInResponseSuccess.class) {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            MessageUtils.sendMessage(handler, null, -1);
                        }

                        @Override
                        public void onResponse(DelClockInResponseSuccess delClockInResponseSuccess, int i) {
                            if (delClockInResponseSuccess != null && delClockInResponseSuccess.isStatus()) {
                                // The entry is removed by the same index read before the request,
                                // so the list must not be reordered or shortened while the request
                                // is pending, or a different entry would be removed. The removal
                                // happens before code 85 is sent, so the handler sees the
                                // shortened list.
                                clockInEntityList.remove(position);
                                MessageUtils.sendMessage(handler, delClockInResponseSuccess, 85);
                            } else {
                                MessageUtils.sendMessage(handler, null, -1);
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*
	       * 社区--消息中心内容显示
	       * */
    public static void messageCenterNotice(String serverCommunityUrl,
                                           String uid, String pageNo, String pageSize, String type,
                                           final Handler handler) {
        // Sends four fields for one page of notices. On success the whole response goes out with
        // code 41; a null reply or false status sends 0, and a transport error sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("uid", uid);
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("type", type);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<MessageCenterNoticeResponseSuccess>(MessageCenterNoticeResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(MessageCenterNoticeResponseSuccess messageCenterNoticeResponseSuccess, int i) {
                        if (messageCenterNoticeResponseSuccess != null && messageCenterNoticeResponseSuccess.isStatus()) {
                            MessageUtils.sendMessage(handler, messageCenterNoticeResponseSuccess, 41);
                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }

                });
    }


    /*
	       * 社区--消息中心-粉丝
	       * */
    public static void MessageCenterFans(String serverCommunityUrl,
                                         String uid, String pageNo, String pageSize, String type,
                                         final Handler handler) {
        // Same form fields as messageCenterNotice. On success the whole
        // MessageCenterFansResponseSuccess goes out with code 41; a null reply or false status
        // sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("uid", uid);
        parameters.put("type", type);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<MessageCenterFansResponseSuccess>(MessageCenterFansResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(MessageCenterFansResponseSuccess messageCenterFansResponseSuccess, int i) {
                        if (messageCenterFansResponseSuccess != null && messageCenterFansResponseSuccess.isStatus()) {
                            MessageUtils.sendMessage(handler, messageCenterFansResponseSuccess, 41);
                        } else {
                            MessageUtils.sendMessage(handler, null, -1);
                        }
                    }

                });
    }


    /*
	       * 社区--消息中心-点赞
	       * */
    public static void MessageCenterPraise(String serverCommunityUrl,
                                           String uid, String pageNo, String pageSize, String type,
                                           final Handler handler) {
        // Same four fields for the praise messages. On success the whole response goes out with
        // code 40; a null reply or false status sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("uid", uid);
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("type", type);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<MessageCenterPraiseResponseSuccess>(MessageCenterPraiseResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(MessageCenterPraiseResponseSuccess messageCenterPraiseResponseSuccess, int i) {
                        if (messageCenterPraiseResponseSuccess != null && messageCenterPraiseResponseSuccess.isStatus()) {
                            MessageUtils.sendMessage(handler, messageCenterPraiseResponseSuccess, 40);
                        } else {
                            MessageUtils.sendMessage(handler, null, -1);
                        }
                    }

                });
    }

    /*
	       * 社区--消息中心-评论
	       * */
    public static void messageCenterComments(String serverCommunityUrl,
                                             String uid, String pageNo, String pageSize, String type,
                                             final Handler handler) {
        // Same four fields for the comment messages. On success the whole response goes out with
        // code 39; a null reply or false status sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("uid", uid);
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("type", type);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<MessageCenterCommetResponseSuccess>(MessageCenterCommetResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(MessageCenterCommetResponseSuccess messageCenterCommetResponseSuccess, int i) {
                        if (messageCenterCommetResponseSuccess != null && messageCenterCommetResponseSuccess.isStatus()) {
                            MessageUtils.sendMessage(handler, messageCenterCommetResponseSuccess, 39);
                        } else {
                            MessageUtils.sendMessage(handler, null, -1);
                        }

                    }
                });
    }

    /*
	       * 社区--消息中心-点击我的-》删除
	       * */
    public static void messageCenterDel(String serverCommunityUrl, String userId, String type,
                                        final List<? extends IMessage> msgList, final List<Integer> positionList,
                                        final Handler handler) {
        // Joins the ids of the selected messages in positionList order: positions [2, 0] over
        // messages with ids 7, 8 and 9 give "9,7". A position at or past the list size adds no id.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < positionList.size(); i++) {
            if (positionList.get(i) < msgList.size()) {
                stringBuilder.append(msgList.get(positionList.get(i)).getId());
            }
            // The separator is written between entries only, never after the last one, so three
            // positions give two commas.
            if (i < positionList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        String msgIds = stringBuilder.toString();

        Map<String, String> parameters = new HashMap<>();
        parameters.put("userId", userId);
        parameters.put("type", type);
        // The whole joined string is sent as one value under the key "msgIds[]".
        parameters.put("msgIds[]", msgIds);

        OkHttpUtils
                .post()
                .params(parameters)
                .url(serverCommunityUrl)
                .build()
                .execute(new RetCallBack<MessageCenterDelResponseSuccess>(MessageCenterDelResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(MessageCenterDelResponseSuccess messageCenterDelResponseSuccess, int i) {
                        if (messageCenterDelResponseSuccess != null && messageCenterDelResponseSuccess.isStatus()) {
                            // Every position must still point to the same message when the
                            // response arrives. Positions past the end are skipped, as when the
                            // ids were joined.
                            List<IMessage> delList = new ArrayList<>();
                            for (int j : positionList) {
                                if (j < msgList.size()) {
                                    delList.add(msgList.get(j));
                                }
                            }
                            // removeAll removes by equals, and it runs only after every selected
                            // entry has been collected. The list changes before any message is
                            // sent, so the handler already sees it without the deleted messages.
                            msgList.removeAll(delList);
                            // When the reply carries tips, they go in a Bundle under "tips" with
                            // code 97 through the four-argument sendMessage; when tips is null,
                            // code 96 is sent with no Bundle.
                            String tips = messageCenterDelResponseSuccess.getTips();
                            if (tips != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("tips", tips);
                                MessageUtils.sendMessage(handler, null, bundle, 97);
                            } else {
                                MessageUtils.sendMessage(handler, null, 96);
                            }
                        } else {
                            MessageUtils.sendMessage(handler, null, -1);
                        }
                    }

                });
    }

    /*
     *运动视频列表
	 */

    public static void sportVideoList(final String serverCommunityUrl,
                                      String pageSize, String pageNo, String type, String uid, String token,
                                      final Handler handler) {
        // Sends five fields for one page of videos. On success the whole CommunityVideoList goes
        // out with code 49; a null reply or false status sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageSize", pageSize); //每页条数
        parameters.put("pageNo", pageNo);  // 第几页
        parameters.put("type", type);
        parameters.put("uid", uid);
        parameters.put("token", token);

        OkHttpUtils.post().params(parameters).url(serverCommunityUrl).build().execute(new RetCallBack<CommunityVideoList>(CommunityVideoList.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                MessageUtils.sendMessage(handler, null, -1);
            }

            @Override
            public void onResponse(CommunityVideoList communityVideoList, int i) {
                if (communityVideoList != null && communityVideoList.isStatus()) {
                    MessageUtils.sendMessage(handler, communityVideoList, 49);
                } else {
                    MessageUtils.sendMessage(handler, null, -1);
                }
            }
        });
    }

    /**
     * Sends courseId, uid and token. On success getObj() goes out with code 49, the same code
     * sportVideoList uses for a different payload type, so a handler that receives both must know
     * which request it started. A null reply or false status sends 0.
     */
    public static void sportVideoDetail(final String serverCommunityUrl,
                                        String courseId, String uid, String token,
                                        final Handler handler) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("courseId", courseId);
        parameters.put("uid", uid);
        parameters.put("token", token);

        OkHttpUtils.post().params(parameters).url(serverCommunityUrl).build().execute(new RetCallBack<CommunityVideoDetail>(CommunityVideoDetail.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                MessageUtils.sendMessage(handler, null, -1);
            }

            @Override
            public void onResponse(CommunityVideoDetail communityVideoDetail, int i) {
                if (communityVideoDetail == null) {
                    MessageUtils.sendMessage(handler, null, 0);
                } else if (communityVideoDetail.isStatus()) {
                    MessageUtils.sendMessage(handler, communityVideoDetail.getObj(), 49);
                } else {
                    MessageUtils.sendMessage(handler, null, 0);
                }
            }
        });
    }

    /*
     *知识的详情
	 */
    public static void knowledgeDetails(String serverCommunityUrl, String knowledgeId, String uid, String type,
                                        final Handler handler) {
        // Sends the knowledge id, user and type. On success the whole response goes out with code
        // 51; a null reply or false status sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("knowledgeId", knowledgeId);
        parameters.put("uid", uid);
        parameters.put("type", type);

        OkHttpUtils.post().params(parameters).url(serverCommunityUrl).build().execute(new RetCallBack<CommunityKnowledgeDetailsResponseSuccess>(CommunityKnowledgeDetailsResponseSuccess.class) {
            @Override
            public void onError(Call call, Exception e, int i) {
                MessageUtils.sendMessage(handler, null, -1);
            }

            @Override
            public void onResponse(CommunityKnowledgeDetailsResponseSuccess communityKnowledgeDetailsResponseSuccess, int i) {
                if (communityKnowledgeDetailsResponseSuccess != null && communityKnowledgeDetailsResponseSuccess.isStatus()) {
                    MessageUtils.sendMessage(handler, communityKnowledgeDetailsResponseSuccess, 51);
                } else {
                    MessageUtils.sendMessage(handler, null, -1);
                }
            }
        });
    }

    /**
     * Requests one page of the user's collected knowledge. On success getObj() goes out with code
     * 53; a null reply or false status sends 0, and a transport error sends -1.
     */
    public static void getKnowledgeCollection(final String serverCommunityUrl,
                                              String pageNo, String pageSize, String userInfoId, String type,
                                              final Handler handler) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("userInfoId", userInfoId);
        parameters.put("type", type);

        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);

        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(new RetCallBack<GetKnowledgeCollectionResponseSuccess>(GetKnowledgeCollectionResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(GetKnowledgeCollectionResponseSuccess getKnowledgeCollectionResponseSuccess, int i) {
                        if (getKnowledgeCollectionResponseSuccess != null && getKnowledgeCollectionResponseSuccess.isStatus()) {
                            MessageUtils.sendMessage(handler, getKnowledgeCollectionResponseSuccess.getObj(), 53);

                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }

                });
    }

    public static void cancelKnowledgeCollection(String serverCommunityUrl,
                                                 final List<? extends IKnowledge> knowledgeList,
                                                 final List<Integer> positionList,
                                                 final Handler handler) {
        // Joins the collection ids, not the knowledge ids, of the selected items: positions [1, 3]
        // over items with collection ids 11, 12, 13 and 14 give "12,14". A position at or past the
        // list size adds no id.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < positionList.size(); i++) {
            if(positionList.get(i)<knowledgeList.size()){
                stringBuilder.append((knowledgeList.get(positionList.get(i)).getCollectionId()) + "");
            }
            if (i < positionList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        String collectIds = stringBuilder.toString();

        Map<String, String> parameters = new HashMap<>();
        // The joined ids under "collectIds[]" are the only form field; no user id is sent with
        // this request.
        parameters.put("collectIds[]", collectIds);

        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);

        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(new RetCallBack<CancelKnowledgeCollectionResponseSuccess>(CancelKnowledgeCollectionResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(CancelKnowledgeCollectionResponseSuccess cancelKnowledgeCollectionResponseSuccess, int i) {
                        if (cancelKnowledgeCollectionResponseSuccess != null && cancelKnowledgeCollectionResponseSuccess.isStatus()) {
                            // The entries are collected first and then removed together with
                            // removeAll. This keeps the indexes in positionList valid while they
                            // are read. Positions past the end are skipped, as when the ids were
                            // joined.
                            List<IKnowledge> removeList = new ArrayList<>();
                            for (Integer position : positionList) {
                                if (position < knowledgeList.size()) {
                                    removeList.add(knowledgeList.get(position));
                                }
                            }

                            // After removeAll the handler gets code 87 with no payload; a null
                            // reply or false status sends 0, and a transport error sends -1.
                            knowledgeList.removeAll(removeList);
                            MessageUtils.sendMessage(handler, null, 87);

                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }
                });

        JSONArray knowledgeIdArray = new JSONArray();
        long[] knowledgeIds = new long[positionList.size()];
        for (int i = 0; i < positionList.size(); i++) {
            if (positionList.get(i) < knowledgeList.size()) {
                knowledgeIdArray.put(knowledgeList.get(positionList.get(i)).getKnowledgeId());
                knowledgeIds[i] = knowledgeList.get(positionList.get(i)).getKnowledgeId();
            }
        }
    }


    /**
     * This overload, with five parameters, sends userId, loginAccount and token. On success the
     * whole CommunityPersonData goes out with code 54; a null reply or false status sends 69.
     */
    public static void getCommunityUserInfo(String serverCommunityUrl,
                                      String userId, String loginAccount, String token,
                                      final Handler handler) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userId", userId);
        parameters.put("loginAccount", loginAccount);
        parameters.put("token", token);

        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);

        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(new RetCallBack<CommunityPersonData>(CommunityPersonData.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(CommunityPersonData communityPersonData, int i) {
                        if (communityPersonData != null && communityPersonData.isStatus()) {
                            MessageUtils.sendMessage(handler, communityPersonData, 54);

                        } else {
                            MessageUtils.sendMessage(handler, null, 69);
                        }
                    }

                });

    }

    /**
     * This overload, with seven parameters, sends paging and type as well. On success the whole
     * GetPersonInfoResponseSuccess goes out with code 83; a null reply or false status sends 84,
     * and a transport error sends -1.
     */
    public static void getCommunityUserInfo(String serverCommunityUrl,
                                      String userInfoId, String loginUserId, String pageNo, String pageSize,
                                      String type,
                                      final Handler handler) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userInfoId", userInfoId);
        parameters.put("loginUserId", loginUserId);
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("type", type);

        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);

        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(new RetCallBack<GetPersonInfoResponseSuccess>(GetPersonInfoResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(GetPersonInfoResponseSuccess getPersonInfoResponseSuccess, int i) {
                        if (getPersonInfoResponseSuccess != null && getPersonInfoResponseSuccess.isStatus()) {
                            MessageUtils.sendMessage(handler, getPersonInfoResponseSuccess, 83);

                        } else {
                            MessageUtils.sendMessage(handler, null, 84);
                        }
                    }

                });

    }

    /**
     * Requests one page of an account's posts. On success only getObj() goes out with code 55; a
     * null reply or false status sends 0.
     */
    public static void getHitCardList(String serverCommunityUrl,
                                String account, String pageNo, String pageSize, String token,
                                final Handler handler) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("account", account);
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("token", token);

        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);

        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(new RetCallBack<CommunityPersonalDataCardList>(CommunityPersonalDataCardList.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(CommunityPersonalDataCardList communityPersonalDataCardList, int i) {
                        if (communityPersonalDataCardList != null && communityPersonalDataCardList.isStatus()) {
                            MessageUtils.sendMessage(handler, communityPersonalDataCardList.getObj(), 55);

                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }

                });

    }

    /*
     *用户的关注列表
     */
    public static void getUserFollow(String serverCommunityUrl,
                                     String userInfoId, String loginUserId,
                                     String pageNo, String pageSize, String type,
                                     final Handler handler) {
        // Requests one page of the users that userInfoId follows. On success only
        // getObj().getList() goes out with code 56. Both a transport error and a failed reply send
        // 101, unlike most methods here, which use -1 for transport errors.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userInfoId", userInfoId);
        parameters.put("loginUserId", loginUserId);
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        parameters.put("type", type);

        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);

        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(new RetCallBack<GetUserFollowResponseSuccess>(GetUserFollowResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, 101);
                    }

                    @Override
                    public void onResponse(GetUserFollowResponseSuccess getUserFollowResponseSuccess, int i) {
                        if (getUserFollowResponseSuccess != null && getUserFollowResponseSuccess.isStatus()) {
                            MessageUtils.sendMessage(handler, getUserFollowResponseSuccess.getObj().getList(), 56);
                        } else {
                            MessageUtils.sendMessage(handler, null, 101);
                        }
                    }
                });

    }
    /**
     * 保存运动的记录
     */
    public static void addSportExpend(String serverCommunityUrl,
                                      String sscId, String name,
                                      String createAccount, String accountUid,
                                      String usedTime, String kcal, String type,
                                      final Handler handler) {
        // The seven fields pass through as given strings; usedTime and kcal are not parsed or
        // checked here.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("sscId", sscId);
        parameters.put("name", name);
        parameters.put("createAccount", createAccount);
        parameters.put("accountUid", accountUid);
        parameters.put("usedTime", usedTime);
        parameters.put("kcal", kcal);
        parameters.put("type", type);
        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);
        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    // The reply body is ignored: any reply that the library passes to onResponse
                    // sends code 70 with no payload, whatever status the server wrote in it.
                    @Override
                    public void onResponse(String s, int i) {
                        MessageUtils.sendMessage(handler, null, 70);
                    }
                });

    }
    public static void getUserFans(String serverCommunityUrl,
                                   String userInfoId, String loginUserId,
                                   String pageNo, String pageSize,String type,
                                   final Handler handler) {
        // Requests one page of the users who follow userInfoId. On success the whole
        // GetUserFansResponseSuccess goes out with code 57; a null reply or false status sends 0,
        // and a transport error sends -1.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("userInfoId", userInfoId);
        parameters.put("loginUserId", loginUserId);
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize",pageSize);
        parameters.put("type", type);

        PostFormBuilderRewrite postFormBuilderRewrite = (PostFormBuilderRewrite) OkHttpUtils.post().url(serverCommunityUrl);

        postFormBuilderRewrite
                .params(parameters)
                .build()
                .execute(new RetCallBack<GetUserFansResponseSuccess>(GetUserFansResponseSuccess.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MessageUtils.sendMessage(handler, null, -1);
                    }

                    @Override
                    public void onResponse(GetUserFansResponseSuccess response, int i) {
                        if (response!=null&&response.isStatus()) {

                            MessageUtils.sendMessage(handler, response, 57);

                        } else {
                            MessageUtils.sendMessage(handler, null, 0);
                        }
                    }

                });

    }



}
