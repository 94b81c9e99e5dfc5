/*
 * Static wrappers that turn community actions (feeds, clock-ins, comments, likes, follows,
 * reports, collections, message-centre lists and uploads) into HTTP calls. Most methods pack their
 * string arguments into a HashMap, send it through the HttpClientUtils request builder, and parse
 * the reply into an entity class through JsonResponseCallback. The success branch checks that
 * entity's own status flag and forwards the entity, or a piece of it, with a numeric what code
 * through MessageDispatcher; otherwise it sends null with an error code. Every call returns at
 * once and the caller's Handler hears the outcome later, except fetchSignData, which hands the
 * caller's own callback to the request. Several methods also change caller-owned lists or objects
 * when the reply arrives, so those must still be the live instances by then.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.entity.BannerResponseSuccess;
import com.dornenex.nutritionscale.entity.CancelKnowledgeCollectionResponseSuccess;
import com.dornenex.nutritionscale.entity.CarouselBanner;
import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.entity.CommunityAttention;
import com.dornenex.nutritionscale.entity.CommunityClockInCommnetListResponseSuccess;
import com.dornenex.nutritionscale.entity.CommunityClockInDetails;
import com.dornenex.nutritionscale.entity.CommunityClockInDetailsLikeUserIcon;
import com.dornenex.nutritionscale.entity.CommunityHitCardCommentMessage;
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
import com.dornenex.nutritionscale.inteface.IPraiseInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * All request methods are static and touch no fields, so calls share no state; the single instance
 * exists only to serve as the OkHttp tag on upload requests.
 */
public class CommunityApi {
    /**
     * 获取评论消息,Retrieves the comment message 
     * @param requestUrl
     * @param uid
     * @param pageNo
     * @param pageSize
     * @param type
     * @param handler
     */
    public static void getMessageCenterComments(String requestUrl, String uid, String pageNo, String pageSize, String type, final Handler handler){
        // HashMap allows null values, so a null argument is still put under its key; how it is
        // then encoded is left to HttpClientUtils.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", type);
        // The request is queued rather than run in place, so this method returns before any reply;
        // the anonymous JsonResponseCallback parses the body into
        // MessageCenterCommetResponseSuccess before onSuccess sees it.
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<MessageCenterCommetResponseSuccess>(MessageCenterCommetResponseSuccess.class) {
            @Override
            public void onSuccess(MessageCenterCommetResponseSuccess result, int id) {
                // A parsed body whose status flag is false counts as a failure here, and so does a
                // null result; both reach the Handler as RESPONSE_ERROR with no payload.
                if (result != null && result.isStatus()) {
                    MessageDispatcher.send(handler, result, 39);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                // Transport failures carry no exception details to the Handler, so the screen
                // cannot tell a network error from a refused request.
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * Delete Messages 删除消息
     * @param url
     * @param userId
     * @param type
     * @param data
     * @param selectPositions
     * @param handler
     */
    public static void deleteMessages(final String url, final String userId, final String type, final List<? extends MessageItem> data, final List<Integer> selectPositions, final Handler handler) {
        // Ids are joined in the order of selectPositions, not list order: positions [2, 0] over
        // items with ids 11, 12, 13 give "13,11".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectPositions.size(); i++) {
            // A position at or past data.size() is skipped rather than read, so a stale selection
            // cannot throw IndexOutOfBoundsException here.
            if(selectPositions.get(i) < data.size()) {
                MessageItem msg = data.get(selectPositions.get(i));
                sb.append(msg.getId());
            }
            // A comma is written after every index except the last, so a single selection yields a
            // bare id with no separator.
            if (i < selectPositions.size() - 1){
                sb.append(",");
            }
        }
        String msgIds = sb.toString();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        // The whole comma-joined string is sent as one value under the bracketed key; the server
        // side is expected to split it.
        params.put("msgIds[]", msgIds);
        HttpClientUtils.createRequestBuilder().params(params).url(url).build().enqueue(new JsonResponseCallback<MessageCenterDelResponseSuccess>(MessageCenterDelResponseSuccess.class) {
            @Override
            public void onSuccess(MessageCenterDelResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // Items are gathered first and removed in one removeAll call, because removing
                    // by index inside the loop would shift later positions onto the wrong items.
                    List<MessageItem> selectedItems = new ArrayList<>();
                    for (int position : selectPositions) {
                        if (position < data.size()) {
                            selectedItems.add(data.get(position));
                        }
                    }
                    // removeAll drops every element equal to a selected one, so the list passed in
                    // must be modifiable and still be the one shown when the reply arrives.
                    data.removeAll(selectedItems);
                    if (result.getTips() != null) {
                        // This Bundle shadows the list parameter named data inside this block,
                        // which is why the list is trimmed before it is declared.
                        Bundle data = new Bundle();
                        data.putString("tips", result.getTips());
                        // When the server supplies a tips string it travels in the Bundle under
                        // "tips" with code 97; without one, code 96 is sent with no payload.
                        MessageDispatcher.sendWithBundle(handler, null, data, 97);
                    } else {
                        MessageDispatcher.send(handler, null, 96);
                    }
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     *  获取通知消息,Access notification message 
     * @param requestUrl
     * @param uid
     * @param pageNo
     * @param pageSize
     * @param type
     * @param handler
     */
    public static void getMessageNotices(String requestUrl, String uid, String pageNo, String pageSize, String type, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", type);
        // Same paging parameters as the comment request, but the reply is parsed as
        // MessageCenterNoticeResponseSuccess and success uses code 41.
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<MessageCenterNoticeResponseSuccess>(MessageCenterNoticeResponseSuccess.class) {
            @Override
            public void onSuccess(MessageCenterNoticeResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    MessageDispatcher.send(handler, result, 41);
                } else {
                    // A refused notice request reports code 0 rather than RESPONSE_ERROR, so the
                    // Handler can tell a status-false reply from a network failure.
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });

    }

    /**
     *  最新打卡,The latest punch
     * @param requestUrl
     * @param pageNo
     * @param pageSize
     * @param token
     * @param handler
     */
    public static void getLatestPunch(String requestUrl, String pageNo, String pageSize, String token, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("token", token);
        // TheLatestPunch signals success with a numeric status instead of a boolean flag, so the
        // check below compares against 200.
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<TheLatestPunch>(TheLatestPunch.class) {
            @Override
            public void onSuccess(TheLatestPunch result, int id) {
                if (result != null && result.getStatus() == 200) {
                    // Only the content part is forwarded, not the whole TheLatestPunch wrapper, so
                    // the Handler must cast obj to that content type.
                    MessageDispatcher.send(handler, result.getContent(), 18);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });

    }

    /**
     *  点赞 ,give the thumbs - up 
     * @param requestUrl
     * @param loginUserInfoId
     * @param loginPhoneNum
     */
    public static void praiseResource(String requestUrl, String loginUserInfoId, String loginPhoneNum, final IPraiseInfo sendOb, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("loginUserInfoId", loginUserInfoId);
        params.put("loginPhoneNum", loginPhoneNum);
        // Concatenating with "" turns the resource id and type, whatever their types, into the
        // strings the params map needs.
        params.put("resourceId", "" + sendOb.getResourceId());
        params.put("type", "" + sendOb.getType());
        params.put("toUserInfoId", sendOb.getToUserInfoId() + "");
        params.put("toPhoneNum", sendOb.getToPhoneNum());
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityPraiseResponse>(CommunityPraiseResponse.class) {
            @Override
            public void onSuccess(CommunityPraiseResponse result, int id) {
                // The praise result is written back into the caller's IPraiseInfo before the
                // Handler is told, so a screen redrawn on code 81 already sees the new state,
                // count and liker images.
                if (result != null && result.isStatus()) {
                    sendOb.setPraiseState(result.getObj().getPraiseState());
                    sendOb.setPraiseCount(result.getObj().getPraiseCount());
                    sendOb.setPraiseUserImageArr(result.getObj().getPraiseImageArr());
                    // The message payload is just the new praise state, not the response, so the
                    // Handler must read the count from sendOb itself.
                    MessageDispatcher.send(handler, result.getObj().getPraiseState(), 81);
                } else {
                    // Code 82 covers a null or status-false reply; a transport failure still goes
                    // out as RESPONSE_ERROR.
                    MessageDispatcher.send(handler, null, 82);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 打卡,clock in 
     * @param requestUrl
     * @param userInfoId
     * @param content
     * @param resourceUrl
     * @param videoImageUrl
     * @param isOpen
     * @param width
     * @param height
     */
    public static void publishClockIn(final String requestUrl, String userInfoId, String content, final String resourceUrl, String videoImageUrl, String isOpen, String width, String height, final Handler handler){
        // Width and height arrive as strings and are sent unchanged; nothing here checks that they
        // are numbers.
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId", userInfoId);
        params.put("content", content);
        params.put("resourceUrl", resourceUrl);
        params.put("isOpen", isOpen);
        params.put("videoImageUrl", videoImageUrl);
        params.put("width", width);
        params.put("height", height);

        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<PublishedClockinInfoResponseSuccess>(PublishedClockinInfoResponseSuccess.class) {
            @Override
            public void onSuccess(PublishedClockinInfoResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // The whole PublishedClockinInfoResponseSuccess travels with code 4; a refused
                    // publish gets its own code, 103, rather than the generic error.
                    MessageDispatcher.send(handler, result, 4);
                } else {
                    MessageDispatcher.send(handler, null, 103);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     *  举报,report 
     * @param reportUrl
     * @param loginUserInfoId
     * @param loginPhoneNum
     * @param toUserInfoId
     * @param toPhoneNum
     * @param resourceId
     * @param type
     */
    public static void reportContent(String reportUrl, String loginUserInfoId, String loginPhoneNum, String toUserInfoId, String toPhoneNum, String resourceId, String type, final Handler handler){
        // The reporter and the reported user are each identified by both an info id and a phone
        // number; report() below leaves both info ids empty.
        Map<String, String> params = new HashMap<>();
        params.put("loginUserInfoId", loginUserInfoId);
        params.put("loginPhoneNum", loginPhoneNum);
        params.put("toUserInfoId", toUserInfoId);
        params.put("toPhoneNum", toPhoneNum);
        params.put("resourceId", resourceId);
        params.put("type", type);
        HttpClientUtils.createRequestBuilder().params(params).url(reportUrl).build().enqueue(new JsonResponseCallback<ReportResponseSuccess>(ReportResponseSuccess.class) {
            @Override
            public void onSuccess(ReportResponseSuccess result, int id) {
                // Code 38 carries the whole ReportResponseSuccess to the Handler.
                if (result != null && result.isStatus()) {
                    MessageDispatcher.send(handler, result, 38);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     *  发表评论,To comment 
     * @param requestUrl
     * @param loginUserInfoId
     * @param loginPhoneNum
     * @param resourceId
     * @param type
     * @param toUserInfoId
     * @param toPhoneNum
     * @param content
     * @param handler
     */
    public static void sendComment(String requestUrl, String loginUserInfoId, String loginPhoneNum, String resourceId,String type, String toUserInfoId, String toPhoneNum, String content, final Handler handler){
        // Shared by comments() below, which reuses this request for clock-in comments and passes
        // an empty toUserInfoId.
        Map<String, String> params = new HashMap<>();
        params.put("loginUserInfoId", loginUserInfoId);
        params.put("loginPhoneNum", loginPhoneNum);
        params.put("resourceId", resourceId);
        params.put("type", type);
        params.put("toUserInfoId", toUserInfoId);
        params.put("toPhoneNum", toPhoneNum);
        params.put("content", content);
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<SendCommentResponseSuccess>(SendCommentResponseSuccess.class) {
            @Override
            public void onSuccess(SendCommentResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // The full SendCommentResponseSuccess goes with code 21, so the Handler can
                    // read whatever comment data the server echoed back.
                    MessageDispatcher.send(handler, result, 21);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 知识库收藏知识,Collection knowledge base knowledge 
     * @param requestUrl
     * @param knowledgeId
     * @param uid
     * @param type
     * @param createAccount
     * @param handler
     */
    public static void collectKnowledge(String requestUrl, String knowledgeId, String uid, String type, String createAccount, final Handler handler){
        // collection() below calls this with a clock-in id as knowledgeId and the phone number as
        // both uid and createAccount.
        Map<String, String> params = new HashMap<>();
        params.put("knowledgeId", knowledgeId);
        params.put("uid", uid);
        params.put("type", type);
        params.put("createAccount", createAccount);
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<SendCommunityCollectionResponseSuccess>(SendCommunityCollectionResponseSuccess.class) {
            @Override
            public void onSuccess(SendCommunityCollectionResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    MessageDispatcher.send(handler, result, 24);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 社区通用点赞,The community in general like
     * @param requestUrl
     * @param loginUserInfoId
     * @param loginPhoneNum
     * @param resourceId
     * @param type
     * @param toUserInfoId
     * @param toPhoneNum
     * @param handler
     */
    public static void praiseCommunityItem(String requestUrl, String loginUserInfoId, String loginPhoneNum, String resourceId, String type, String toUserInfoId, String toPhoneNum, final Handler handler){
        // Sends the same fields as praiseResource but works on plain strings and leaves no object
        // to update, so the caller must apply the new state from the response itself.
        Map<String, String> params = new HashMap<>();
        params.put("loginUserInfoId", loginUserInfoId);
        params.put("loginPhoneNum", loginPhoneNum);
        params.put("resourceId", resourceId);
        params.put("type", type);
        params.put("toUserInfoId", toUserInfoId);
        params.put("toPhoneNum", toPhoneNum);
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityPraiseResponse>(CommunityPraiseResponse.class) {
            @Override
            public void onSuccess(CommunityPraiseResponse result, int id) {
                if (result != null && result.isStatus()) {
                    // The full CommunityPraiseResponse goes with code 81; the failure code 82
                    // matches praiseResource, so both paths can share one Handler.
                    MessageDispatcher.send(handler, result, 81);
                } else {
                    MessageDispatcher.send(handler, null, 82);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 获取视频详情，To obtain the video details 
     * @param requestUrl
     * @param courseId
     * @param uid
     * @param token
     * @param handler
     */
    public static  void getVideoDetail(String requestUrl,String courseId,String uid,String token,final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("courseId",courseId);
        params.put("uid",uid);
        params.put("token",token);
        // onFailure is declared before onSuccess here; the order of the overrides has no effect on
        // which one is called.
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityVideoDetail>(CommunityVideoDetail.class) {
            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onSuccess(CommunityVideoDetail response, int id) {
                if(response != null && response.isStatus()) {
                    // Only getObj() is forwarded with code 49, while getVideoList sends its whole
                    // response with the same code, so a Handler serving both must know which
                    // request it made.
                    MessageDispatcher.send(handler, response.getObj(), 49);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }
        });
    }

    /**
     * 发现界面的视频列表,The discovery interface of the video list 
     * @param requestUrl
     * @param pageSize
     * @param pageNo
     * @param type
     * @param uid
     * @param token
     * @param handler
     */
    public static  void getVideoList(String requestUrl,String pageSize,String pageNo,String type,String uid,String token,final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("type", type);
        params.put("uid", uid);
        params.put("token",token);
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityVideoList>(CommunityVideoList.class) {
            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onSuccess(CommunityVideoList response, int id) {
                // Unlike getVideoDetail, a refused list request reports RESPONSE_ERROR rather than
                // 0.
                if(response != null && response.isStatus()) {
                    MessageDispatcher.send(handler, response, 49);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }

            }
        });
    }

    /**
     * 上传视频接口,Upload video interface
     * @param requestUrl
     * @param file
     * @param imgVideoFile
     * @param handler
     */
    public static void upLoadVideo(String requestUrl, File file, File imgVideoFile, final Handler handler) {
        // A fresh OkHttpClient is built for each upload; newBuilder below derives the client that
        // actually sends the request.
        OkHttpClient client = new OkHttpClient();
        // FORM type makes the body multipart/form-data, the encoding file uploads need.
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        int hasVideoImage = 0;
        // With either file null no part is added, and OkHttp's MultipartBody.Builder.build()
        // rejects a body with no parts, so callers must pass both files.
        if (file != null && imgVideoFile != null) {
            // The suffix is whatever follows the last dot: "clip.mp4" gives lastIndexOf 4 and so
            // "mp4"; a name with no dot gives -1 + 1 = 0 and the whole name.
            String fileSuffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String imgSuffix = imgVideoFile.getName().substring(imgVideoFile.getName().lastIndexOf(".") + 1);
            // MediaType.parse builds the part's content type from the fixed prefix and the suffix,
            // for example "path/mp4"; a string it cannot parse yields null and the part is sent
            // without a type.
            RequestBody fileBody = RequestBody.create(MediaType.parse("path/" + fileSuffix), file);
            RequestBody fileBody1 = RequestBody.create(MediaType.parse("imgFile/" + imgSuffix), imgVideoFile);
            // A cover file whose name is exactly "noVideoImgPath" means there is no cover: only
            // the video part is sent and hasVideoImage stays 0.
            if (imgVideoFile.getName().equals("noVideoImgPath")) {
                requestBody.addFormDataPart("file", file.getName(), fileBody);
            } else {
                requestBody.addFormDataPart("file", file.getName(), fileBody);
                requestBody.addFormDataPart("imgVideoFile", imgVideoFile.getName(), fileBody1);
                // The logged kb figure is integer division of the reported size, so 5000 gives 4,
                // not 4.88.
                long byteRet = ImageUtils.getFileSize(file);
                if (file != null) {
                    LogUtils.info("file.getName() = " + file.getName() + " file byte size = " + byteRet + " kb size = " + byteRet / 1024L);
                }
                if (imgVideoFile != null) {
                    LogUtils.info("imag.getName = " + imgVideoFile.getName());
                }
                // Recording that a cover went along lets the reply choose between codes 6 and 5
                // below.
                hasVideoImage = 1;
            }
        }
        Request.Builder hrb = new Request.Builder();
        hrb.url(requestUrl);
        hrb.post(requestBody.build());
        // The singleton is set as the request tag, so every upload carries the same tag and a
        // lookup by that tag finds all of them at once.
        hrb.tag(getInstance());
        Request httpRequest = hrb.build();
        // newBuilder reuses the first client's connection pool and dispatcher while letting only
        // the write timeout change for this upload.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.writeTimeout(888888L, TimeUnit.SECONDS);
        // The anonymous Callback may only capture effectively final locals, and hasVideoImage is
        // reassigned above, so its value is copied into a final variable first.
        final int finalHasVideoImage = hasVideoImage;
        clientBuilder.build().newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback on its own background thread; obtainMessage and
                // sendMessage move the result onto the Handler's thread.
                Message message = handler.obtainMessage();
                try {
                    // body().string() reads the whole reply into memory and can be called only
                    // once per response.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    LogUtils.debug("*****社区--发现--视频response*******" + jsonObject.toString());
                    // getInt throws JSONException when "msg" is missing or not numeric, which the
                    // catch below turns into code 0.
                    if (jsonObject.getInt("msg") == 200) {
                        // 6: uploaded together with a video cover image, 5: video file only
                        message.what = finalHasVideoImage == 1 ? 6 : 5;
                        // The parsed JSONObject itself is the payload, not an entity class as in
                        // the other methods.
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

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure reports RESPONSE_ERROR with no payload, matching the other
                // methods in this class.
                Message message = handler.obtainMessage();
                message.what = Constant.RESPONSE_ERROR;
                handler.sendMessage(message);
                LogUtils.debug("*****社区--发现--视频onFailure*******");
            }
        });
    }

    /**
     * Argument names and request keys differ: content goes out as signButton, dataTable as
     * compareButton and imgAddress as dataButton.
     */
    public static void fetchSignData(final String requestUrl, String userInfoId,String type,String content,String dataTable,String imgAddress,JsonResponseCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId",userInfoId);
        params.put("type",type);
        params.put("signButton",content);
        params.put("compareButton",dataTable);
        params.put("dataButton",imgAddress);
        // The caller's callback receives the parsed reply directly, so status checks and any
        // Handler messaging are its job.
        HttpClientUtils.createRequestBuilder().url(requestUrl).params(params).build().enqueue(callback);
    }

    /**
     * 获取粉丝消息，Fans access to information 
     * @param requestUrl
     * @param uid
     * @param pageNo
     * @param pageSize
     * @param type
     * @param handler
     */
    public static void getMessageFans(String requestUrl, String uid, String pageNo, String pageSize, String type, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("uid", uid);
        params.put("type", type);

        // Success uses code 41, the same code getMessageNotices sends, so a Handler serving both
        // must know which list it asked for.
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).url(requestUrl).build().enqueue(new JsonResponseCallback<MessageCenterFansResponseSuccess>(MessageCenterFansResponseSuccess.class) {
            @Override
            public void onSuccess(MessageCenterFansResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    MessageDispatcher.send(handler, result, 41);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });

    }

    /**
     *  获取点赞消息,Access to point praise 
     * @param requestUrl
     * @param uid
     * @param pageNo
     * @param pageSize
     * @param type
     * @param handler
     */
    public static void getMessagePraises(String requestUrl, String uid, String pageNo, String pageSize, String type, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", type);

        // Reply parsed as MessageCenterPraiseResponseSuccess; success uses code 40.
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<MessageCenterPraiseResponseSuccess>(MessageCenterPraiseResponseSuccess.class) {
            @Override
            public void onSuccess(MessageCenterPraiseResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    MessageDispatcher.send(handler, result, 40);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 上传运动记录,Upload exercise records 
     * @param url
     * @param sscId
     * @param name
     * @param createAccount
     * @param accountUid
     * @param usedTime 运动时间,Movement time
     * @param kcal
     * @param type
     * @param handler
     */
    public static void uploadExerciseRecord(String url, String sscId, String name, String createAccount, String accountUid, String usedTime, String kcal, String type, Handler handler) {
        // usedTime and kcal are sent as given; nothing here checks units or ranges.
        Map<String, String> params = new HashMap<>();
        params.put("sscId", sscId);
        params.put("name", name);
        params.put("createAccount", createAccount);
        params.put("accountUid", accountUid);
        params.put("usedTime", usedTime);
        params.put("kcal", kcal);
        params.put("type", type);

        // ResponseCallback hands over the raw body string, which this method never inspects.
        HttpClientUtils.createRequestBuilder().url(url).params(params).build().enqueue(new ResponseCallback() {
            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }

            @Override
            public void onSuccess(String response, int id) {
                // Any reply that reaches onSuccess counts as done, whatever the body says, so code
                // 70 only means the server answered.
                MessageDispatcher.send(handler, null, 70);
            }
        });
    }

    /**
     * 批量取消收藏,Cancel batch favorites 
     * @param url
     * @param data
     * @param selectPositions
     * @param handler
     */
    public static void cancelKnowledgeCollections(String url, List<? extends IKnowledge> data, List<Integer> selectPositions, final Handler handler) {
        // Collection ids are joined like the message ids in deleteMessages: positions [1] over
        // items with collection ids 4 and 9 give "9".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectPositions.size(); i++) {
            if(selectPositions.get(i) < data.size()) {
                IKnowledge msg = data.get(selectPositions.get(i));
                // Concatenating with "" turns the collection id into a string before appending.
                sb.append(msg.getCollectionId() + "");
            }
            if (i < selectPositions.size() - 1){
                sb.append(",");
            }
        }
        String msgIds = sb.toString();
        Map<String, String> params = new HashMap<>();
        // Only the joined ids are sent; this request carries no user parameter.
        params.put("collectIds[]", msgIds);


        HttpClientUtils.createRequestBuilder().url(url).params(params).build().enqueue(new JsonResponseCallback<CancelKnowledgeCollectionResponseSuccess>(CancelKnowledgeCollectionResponseSuccess.class) {
            @Override
            public void onSuccess(CancelKnowledgeCollectionResponseSuccess result, int id) {
                // On success the collected items are removed from the caller's list before code 87
                // is sent, so the Handler can simply refresh the adapter.
                if (result != null && result.isStatus()) {
                    List<IKnowledge> selectedItems = new ArrayList<>();
                    for (int position : selectPositions) {
                        if (position < data.size()) {
                            selectedItems.add(data.get(position));
                        }
                    }
                    data.removeAll(selectedItems);
                    MessageDispatcher.send(handler, null, 87);
                } else {
                    // A refused cancel reports 0, while a transport failure reports
                    // RESPONSE_ERROR.
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });

        JSONArray jsonArray = new JSONArray();
        long[] knowledgeIds =  new long[selectPositions.size()];
        for(int i = 0;i<selectPositions.size();i++){
            if(selectPositions.get(i) < data.size()) {
                jsonArray.put(data.get(selectPositions.get(i)).getKnowledgeId());
                knowledgeIds[i]=data.get(selectPositions.get(i)).getKnowledgeId();
            }
        }

    }

    /**
     * 获取发现界面轮播图,Find the carousel interface
     * @param requestUrl
     * @param token
     * @param handler
     */
    public static void getCarouselBanners(String requestUrl, String token, final Handler handler){
        // The only parameter is the token, so the reply depends on the session alone.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);

        HttpClientUtils.createRequestBuilder().url(requestUrl).params(params).build().enqueue(new JsonResponseCallback<CarouselBanner>(CarouselBanner.class) {
            @Override
            public void onSuccess(CarouselBanner result, int id) {
                // CarouselBanner uses a numeric status; both a non-200 status and a null content
                // list are reported as code 0.
                if (result != null && result.getStatus() == 200) {
                    List<CarouselBanner.ContentBean> content = result.getContent();
                    if (content != null) {
                        // The Handler receives the list of ContentBean items with code 25, not the
                        // CarouselBanner wrapper.
                        MessageDispatcher.send(handler, content, 25);
                    } else {
                        MessageDispatcher.send(handler, null, 0);
                    }
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });

    }

    /**
     * 获取关注列表,Access to attention list 
     * @param requestUrl
     * @param pageNo
     * @param pageSize
     * @param uid
     * @param handler
     */
    public static void getFocusOnList(String requestUrl, String pageNo, String pageSize, String uid, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("uid", uid);


        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<FocusOnListEntity>(FocusOnListEntity.class) {
            @Override
            public void onSuccess(FocusOnListEntity result, int id) {
                if (result != null && result.isStatus()) {

                    // The clock-in list goes as the message payload while isPush and total ride in
                    // the Bundle, so one message carries both the page and the totals used for
                    // paging.
                    List<ClockInEntity> clockIns = result.getObj().getList();
                    Message msg = handler.obtainMessage();
                    msg.what = 73;
                    msg.obj = clockIns;
                    Bundle data = new Bundle();
                    // Bundle keys "isPush" and "total" are what the Handler must read back;
                    // renaming them here breaks the receiver.
                    data.putInt("isPush", result.getObj().getIsPush());
                    data.putInt("total", result.getObj().getTotal());
                    msg.setData(data);
                    handler.sendMessage(msg);
                } else {
                    // A refused focus-list request reports 80, while transport failures still
                    // report RESPONSE_ERROR.
                    MessageDispatcher.send(handler, null, 80);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 删除打卡圈的数据 ,Circle clock in the data
     * @param requestUrl
     * @param data
     * @param position
     * @param handler
     */
    public static void deleteClockIn(String requestUrl, final List<ClockInEntity> data, final int position, final Handler handler){
        // The try block covers only what happens before the call is queued: a bad position makes
        // data.get throw, the trace is printed, and no request or message follows.
        try{
            ClockInEntity clockInEntity = data.get(position);
            // Appending "" turns the numeric ids into the strings the params map requires.
            String userInfoId = clockInEntity.getUserInfoId()+"";
            String hitCardId = clockInEntity.getHitCardId()+"";
            Map<String, String> params = new HashMap<>();
            params.put("userInfoId", userInfoId);
            params.put("hitCardId", hitCardId);


            HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<DelClockInResponseSuccess>(DelClockInResponseSuccess.class) {
                @Override
                public void onSuccess(DelClockInResponseSuccess result, int id) {
                    if (result != null && result.isStatus()){
                        // position is an int, so remove(int) drops the entry at that index rather
                        // than an object equal to it; the list must not have been reordered since
                        // the call.
                        data.remove(position);
                        // The list is already shortened when code 85 reaches the Handler, so the
                        // adapter only needs notifying.
                        MessageDispatcher.send(handler, result, 85);
                    } else {
                        MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                    }
                }

                @Override
                public void onFailure(Call request, Exception e, int id) {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            });


        }catch (Exception e){
            // Reached only by synchronous failures before enqueue; reply errors are handled in the
            // callback's own branches.
            e.printStackTrace();
        }

    }

    /**
     * 关注、取关当前用户,Follow the concern and the current user 
     * @param requestUrl
     * @param loginUserInfoId
     * @param loginPhoneNum
     * @param toUserInfoId
     * @param toPhoneNum
     * @param handler
     */
    public static void followUser(final String requestUrl, String loginUserInfoId, String loginPhoneNum, String toUserInfoId, String toPhoneNum, final Handler handler) {

        // The same endpoint both follows and unfollows; which one happens is decided by the server
        // and reported back in the response.
        Map<String, String> params = new HashMap<>();
        params.put("loginUserInfoId", loginUserInfoId);
        params.put("loginPhoneNum", loginPhoneNum);
        params.put("toUserInfoId", toUserInfoId);
        params.put("toPhoneNum", toPhoneNum);


        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityAttention>(CommunityAttention.class) {
            @Override
            public void onSuccess(CommunityAttention result, int id) {
                if (result != null && result.isStatus()) {
                    // Code 22 carries the full CommunityAttention; code 69 marks a refusal and is
                    // also the failure code of getPersonData.
                    MessageDispatcher.send(handler, result, 22);
                } else {
                    MessageDispatcher.send(handler, null, 69);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 关注、取关当前用户,加更新数据,Concerns, cancel the concern of the current user, plus to update data
     * @param requestUrl
     * @param loginUserInfoId
     * @param loginPhoneNum
     * @param handler
     */
    public static void followUserAndUpdate(final String requestUrl, String loginUserInfoId, String loginPhoneNum,final List<ClockInEntity> data,final ClockInEntity clockInEntity, final Handler handler) {

        // The target's id and phone number come from the passed clock-in entry instead of separate
        // arguments.
        Map<String, String> params = new HashMap<>();
        params.put("loginUserInfoId", loginUserInfoId);
        params.put("loginPhoneNum", loginPhoneNum);
        params.put("toUserInfoId", clockInEntity.getUserInfoId()+"");
        params.put("toPhoneNum", clockInEntity.getPhoneNum());


        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityAttention>(CommunityAttention.class) {
            @Override
            public void onSuccess(CommunityAttention result, int id) {
                if (result != null && result.isStatus()) {
                    LogUtils.debug("======关注======"+result.getObj());
                    // A null or empty list skips the update but still sends code 22, so this
                    // method also works with no list at hand.
                    if(data!=null && !data.isEmpty()){
                        // The new follow state is read once from the response and applied to every
                        // card whose author id matches.
                        int followState=result.getObj().getFollowState();
                        for (int i=0;i<data.size();i++){
                            // Every card by the same author is updated, not just the tapped one:
                            // three cards by user 7 all get the new state.
                            if(data.get(i).getUserInfoId()==clockInEntity.getUserInfoId()){
                                data.get(i).setFollowState(followState);
                            }
                        }
                    }
                    // The list is updated before the message goes out, so the Handler can redraw
                    // straight from it.
                    MessageDispatcher.send(handler, result, 22);
                } else {
                    MessageDispatcher.send(handler, null, 69);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 社区获取广告图接口，Community access to advertising figure interface 
     * @param requestUrl
     * @param page
     * @param handler
     */
    public static void getBanners(String requestUrl, String page, final Handler handler){
        // The page argument is sent under the key type.
        Map<String, String> params = new HashMap<>();
        params.put("type", page);

        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<BannerResponseSuccess>(BannerResponseSuccess.class) {
            @Override
            public void onSuccess(BannerResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // Success uses code 71 with the whole BannerResponseSuccess; a refusal uses
                    // 72.
                    MessageDispatcher.send(handler, result, 71);
                } else {
                    MessageDispatcher.send(handler, null, 72);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                // The stack trace is printed first, then the same RESPONSE_ERROR as elsewhere is
                // sent.
                e.printStackTrace();
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 获取用户信息，Access to user information 
     * @param url
     * @param userId
     * @param loginAccount
     * @param token
     * @param handler
     */
    public static void getPersonData(String url, String userId, String loginAccount, String token, final Handler handler){
        // Builds its request with url() before params(); the other methods show that the order of
        // these builder calls does not matter to them.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("loginAccount", loginAccount);
        params.put("token", token);

        HttpClientUtils.createRequestBuilder().url(url).params(params).build().enqueue(new JsonResponseCallback<CommunityPersonData>(CommunityPersonData.class) {
            @Override
            public void onSuccess(CommunityPersonData result, int id) {
                if (result != null && result.isStatus()) {
                    // Code 54 carries the whole CommunityPersonData; a refusal shares code 69 with
                    // the follow requests.
                    MessageDispatcher.send(handler, result, 54);
                } else {
                    MessageDispatcher.send(handler, null, 69);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 获取用户信息，Access to user information 
     * @param url
     * @param userInfoId
     * @param loginUserId
     * @param pageNo
     * @param pageSize
     * @param type
     * @param handler
     */
    public static void getPersonInfo(String url, String userInfoId, String loginUserId, String pageNo, String pageSize, String type, final Handler handler){
        // One paged request returns both the profile and a page of that user's items, chosen by
        // type.
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId", userInfoId);
        params.put("loginUserId", loginUserId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", type);

        HttpClientUtils.createRequestBuilder().url(url).params(params).build().enqueue(new JsonResponseCallback<GetPersonInfoResponseSuccess>(GetPersonInfoResponseSuccess.class) {
            @Override
            public void onSuccess(GetPersonInfoResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // Success 83 and refusal 84 form their own pair, separate from the generic
                    // error.
                    MessageDispatcher.send(handler, result, 83);
                } else {
                    MessageDispatcher.send(handler, null, 84);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 获取打卡圈的评论列表，Access to the circle clock in the comment list 
     * @param url
     * @param id
     * @param type
     * @param pageNo
     * @param pageSize
     * @param handler
     */
    public static void getClockInComments(String url, String id, String type, String pageNo, String pageSize, final Handler handler){
        // id names the clock-in whose comments are wanted; type tells the server what kind of
        // resource it is.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        HttpClientUtils.createRequestBuilder().params(params).url(url).build().enqueue(new JsonResponseCallback<CommunityClockInCommnetListResponseSuccess>(CommunityClockInCommnetListResponseSuccess.class) {
            @Override
            public void onSuccess(CommunityClockInCommnetListResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // The comment list is the payload and total goes in the Bundle under "total";
                    // code 36 is shared with getHitCardCommentMessage.
                    Message msg = handler.obtainMessage();
                    msg.what = 36;
                    msg.obj = result.getObj().getList();
                    Bundle data = new Bundle();
                    data.putInt("total", result.getObj().getTotal());
                    msg.setData(data);
                    handler.sendMessage(msg);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * Get the personal information data card 获取个人信息数据卡片
     * @param url
     * @param account
     * @param pageNo
     * @param pageSize
     * @param token
     * @param handler
     */
    public static void getPersonalDataCards(String url, String account, String pageNo, String pageSize, String token, final Handler handler) {

        // Only account, pageNo and pageSize are put into the request.
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        HttpClientUtils.createRequestBuilder().url(url).params(params).build().enqueue(new JsonResponseCallback<CommunityPersonalDataCardList>(CommunityPersonalDataCardList.class) {
            @Override
            public void onSuccess(CommunityPersonalDataCardList result, int id) {
                if (result != null && result.isStatus()) {
                    // Only getObj() is forwarded with code 55.
                    MessageDispatcher.send(handler, result.getObj(), 55);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 获取用户收藏列表,Users to access list 
     * @param url
     * @param pageNo
     * @param pageSize
     * @param userInfoId
     * @param type
     * @param handler
     */
    public static void getKnowledgeCollection(String url, String pageNo, String pageSize, String userInfoId, String type, final Handler handler){
        // Paging plus userInfoId and type select one user's collected items.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("userInfoId", userInfoId);
        params.put("type", type);

        HttpClientUtils.createRequestBuilder().url(url).params(params).build().enqueue(new JsonResponseCallback<GetKnowledgeCollectionResponseSuccess>(GetKnowledgeCollectionResponseSuccess.class) {
            @Override
            public void onSuccess(GetKnowledgeCollectionResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // Code 53 carries getObj(); a refusal gives 0.
                    MessageDispatcher.send(handler, result.getObj(), 53);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 获取新知识列表,Access to the new knowledge list
     * @param requestUrl
     * @param pageNo
     * @param pageSize
     * @param uid
     * @param handler
     */
    public static void getNewKnowledgeList(String requestUrl, String pageNo, String pageSize, String uid, final Handler handler){
        // uid is sent alongside paging, so the server can personalise the list.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("uid", uid);


        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<GetNewKnowledgeShowListResponseSuccess>(GetNewKnowledgeShowListResponseSuccess.class) {
            @Override
            public void onSuccess(GetNewKnowledgeShowListResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // Like getClockInComments, the list is the payload and the total rides in the
                    // Bundle, here with code 32.
                    List<Knowledge> knowledgeList = result.getObj().getList();
                    Message msg = handler.obtainMessage();
                    msg.what = 32;
                    msg.obj = knowledgeList;
                    Bundle data = new Bundle();
                    data.putInt("total", result.getObj().getTotal());
                    msg.setData(data);
                    handler.sendMessage(msg);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * Fetches either the hot or the newest clock-in feed from one endpoint; the int type both
     * picks the feed on the server and picks the success code on return.
     */
    public static void getNewOrHotClockIn(String requestUrl, String pageNo, String pageSize, String userInfoId, String phoneNum, final int type, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("userInfoId", userInfoId);
        params.put("phoneNum", phoneNum);
        // type is sent as its decimal string, so 1 becomes "1".
        params.put("type", type + "");

        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<GetNewOrHotClockInResponseSuccess>(GetNewOrHotClockInResponseSuccess.class) {
            @Override
            public void onSuccess(GetNewOrHotClockInResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // Only type 1 maps to GET_FIND_HOT_LIST_SUCCESS; every other value, for
                    // example 0 or 2, maps to GET_FIND_NEWEST_LIST_SUCCESS.
                    if(type == 1){
                        MessageDispatcher.send(handler, result.getObj(), Constant.GET_FIND_HOT_LIST_SUCCESS);
                    }else{
                        MessageDispatcher.send(handler, result.getObj(), Constant.GET_FIND_NEWEST_LIST_SUCCESS);
                    }
                } else {
                    // A refused feed request reports RESPONSE_ERROR, the same as a transport
                    // failure.
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * Holder for the single instance; the JVM creates it when the holder class is first used,
     * which here happens through getInstance.
     */
    public static class InstanceHolder {
        /**
         * The field is public and not final, so any code can replace it, and later tags then use
         * the new value.
         */
        public static CommunityApi instance = new CommunityApi();

        public static CommunityApi getInstance() {
            return instance;
        }
    }

    /**
     * The public constructor lets other code create further instances besides the shared one.
     */
    public CommunityApi() {  }

    /**
     * Returns the holder's instance; upLoadVideo uses it as the request tag.
     */
    public static CommunityApi getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * An alias for getInstance, returning the same object.
     */
    public static CommunityApi getSingleton() {
        return getInstance();
    }

    /**
     * 打卡详情,The details of one clock in (old form: status 200 and content)
     * @param requestUrl
     * @param hid
     * @param phoneNum
     * @param type
     * @param uid
     * @param token
     * @param handler
     */
    public static void clockInDetails(String requestUrl, String hid, String phoneNum, String type, String uid, String token, final Handler handler){
        // Parameters are sent under their own short names, hid for the clock-in id and uid for the
        // user.
        Map<String, String> params = new HashMap<>();
        params.put("hid", hid);
        params.put("phoneNum", phoneNum);
        params.put("type", type);
        params.put("uid", uid);
        params.put("token", token);
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityClockInDetails>(CommunityClockInDetails.class) {
            @Override
            public void onSuccess(CommunityClockInDetails result, int id) {
                // CommunityClockInDetails uses a numeric status, so success is status 200; the
                // whole entity goes with code 20.
                if (result != null && result.getStatus() == 200) {
                    MessageDispatcher.send(handler, result, 20);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 打卡点赞用户头像,The users who liked a clock in, one page
     * @param requestUrl
     * @param id
     * @param type
     * @param pageNo
     * @param pageSize
     * @param phoneNum
     * @param token
     * @param handler
     */
    public static void hitCardPraiseMessage(String requestUrl, String id, String type, String pageNo, String pageSize, String phoneNum, String token, final Handler handler){
        // Requests one page of the users who liked a clock-in; phoneNum and token travel with the
        // paging values.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("phoneNum", phoneNum);
        params.put("token", token);
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityClockInDetailsLikeUserIcon>(CommunityClockInDetailsLikeUserIcon.class) {
            @Override
            public void onSuccess(CommunityClockInDetailsLikeUserIcon result, int id) {
                // This entity signals success through msg rather than status, and only getObj()
                // goes with code 35.
                if (result != null && result.getMsg() == 200) {
                    MessageDispatcher.send(handler, result.getObj(), 35);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 打卡评论列表,The comments of a clock in, one page
     * @param requestUrl
     * @param id
     * @param type
     * @param pageNo
     * @param pageSize
     * @param token
     * @param handler
     */
    public static void getHitCardCommentMessage(String requestUrl, String id, String type, String pageNo, String pageSize, String token, final Handler handler){
        // Paged comments for one clock-in, parsed as CommunityHitCardCommentMessage.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("token", token);
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityHitCardCommentMessage>(CommunityHitCardCommentMessage.class) {
            @Override
            public void onSuccess(CommunityHitCardCommentMessage result, int id) {
                // Every outcome, including a network failure, uses code 36; only a null payload
                // separates failure from success, so the Handler must check obj before using it.
                if (result != null && result.getMsg() == 200) {
                    MessageDispatcher.send(handler, result.getObj(), 36);
                } else {
                    MessageDispatcher.send(handler, null, 36);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, 36);
            }
        });
    }

    /**
     * 打卡评论,To comment on a clock in
     */
    public static void comments(String requestUrl, String hid, String loginPhoneNum, String toPhoneNum, String content, String type, String loginUserInfoId, String token, Handler handler){
        // Passes hid as the resource id and an empty toUserInfoId; the token argument does not
        // reach the request.
        sendComment(requestUrl, loginUserInfoId, loginPhoneNum, hid, type, "", toPhoneNum, content, handler);
    }

    /**
     * 关注打卡的作者,Follow the author of a clock in
     */
    public static void follow(String requestUrl, String loginPhoneNum, String toPhoneNum, String loginUserInfoId, String token, Handler handler){
        // Passes an empty toUserInfoId, so the target is named only by phone number; the token is
        // not forwarded.
        followUser(requestUrl, loginUserInfoId, loginPhoneNum, "", toPhoneNum, handler);
    }

    /**
     * 打卡点赞、取消点赞,Like or unlike a clock in
     * @param requestUrl
     * @param hid
     * @param loginPhoneNum
     * @param toPhoneNum
     * @param type
     * @param loginUserInfoId
     * @param token
     * @param handler
     */
    public static void praise(String requestUrl, String hid, String loginPhoneNum, String toPhoneNum, String type, String loginUserInfoId, String token, final Handler handler){
        // Same keys as praiseCommunityItem except toUserInfoId, which this request does not carry.
        Map<String, String> params = new HashMap<>();
        params.put("loginUserInfoId", loginUserInfoId);
        params.put("loginPhoneNum", loginPhoneNum);
        params.put("resourceId", hid);
        params.put("type", type);
        params.put("toPhoneNum", toPhoneNum);
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityPraiseResponse>(CommunityPraiseResponse.class) {
            @Override
            public void onSuccess(CommunityPraiseResponse result, int id) {
                if (result != null && result.isStatus()) {
                    // Success uses code 23 here rather than the 81 of the other like requests, and
                    // a refusal reports RESPONSE_ERROR rather than 82.
                    MessageDispatcher.send(handler, result, 23);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }

    /**
     * 收藏,Collect (the collect request with the clock in's id)
     */
    public static void collection(String requestUrl, String hid, String phoneNum, String type, String token, Handler handler){
        // The phone number fills both the uid and the createAccount slots of collectKnowledge; the
        // token is not forwarded.
        collectKnowledge(requestUrl, hid, phoneNum, type, phoneNum, handler);
    }

    /**
     * 举报打卡,Report a clock in
     */
    public static void report(String reportUrl, String loginPhoneNum, String toPhoneNum, String hid, String type, String token, Handler handler){
        // Both user info ids go out empty, so the reporter and the reported author are known only
        // by phone number.
        reportContent(reportUrl, "", loginPhoneNum, "", toPhoneNum, hid, type, handler);
    }

    /**
     * 删除打卡,Delete an own clock in
     * @param requestUrl
     * @param hid
     * @param phoneNum
     * @param token
     * @param handler
     */
    public static void delHitCard(String requestUrl, String hid, String phoneNum, String token, final Handler handler){
        // The phone number is sent under the userInfoId key, the same key deleteClockIn fills with
        // a numeric id.
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId", phoneNum);
        params.put("hitCardId", hid);
        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<DelClockInResponseSuccess>(DelClockInResponseSuccess.class) {
            @Override
            public void onSuccess(DelClockInResponseSuccess result, int id) {
                // A refusal reaches the screen too, which tells it apart by msg.
                if (result != null) {
                    MessageDispatcher.send(handler, result, 52);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }


    /**
     * 获取用户粉丝列表,Access to user fans list 
     * @param requestUrl
     * @param userInfoId
     * @param loginUserId
     * @param pageNo
     * @param pageSize
     * @param type
     * @param handler
     */
    public static void getUserFans(String requestUrl, String userInfoId, String loginUserId, String pageNo, String pageSize, String type, final Handler handler){
        // Paged fans of userInfoId, with loginUserId also sent alongside.
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId", userInfoId);
        params.put("loginUserId", loginUserId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", type);
        HttpClientUtils.createRequestBuilder().url(requestUrl).params(params).build().enqueue(new JsonResponseCallback<GetUserFansResponseSuccess>(GetUserFansResponseSuccess.class) {
            @Override
            public void onSuccess(GetUserFansResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // The whole GetUserFansResponseSuccess goes with code 57; a refusal gives 0.
                    MessageDispatcher.send(handler, result, 57);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });

    }

    /**
     * Same parameters as getUserFans, but the reply is parsed as GetUserFollowResponseSuccess.
     */
    public static void getUserFollows(String requestUrl, String userInfoId, String loginUserId, String pageNo, String pageSize, String type, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("userInfoId", userInfoId);
        params.put("loginUserId", loginUserId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", type);
        HttpClientUtils.createRequestBuilder().url(requestUrl).params(params).build().enqueue(new JsonResponseCallback<GetUserFollowResponseSuccess>(GetUserFollowResponseSuccess.class) {
            @Override
            public void onSuccess(GetUserFollowResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // Only the inner list is forwarded with code 56, and both a refusal and a
                    // transport failure report 101.
                    MessageDispatcher.send(handler, result.getObj().getList(), 56);
                } else {
                    MessageDispatcher.send(handler, null, 101);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, 101);
            }
        });

    }

    /**
     * Paged weight sign-in records for the logged-in user.
     */
    public static void getWeightSignIn(String requestUrl, String pageNo, String pageSize, String loginUserInfoId, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("loginUserInfoId", loginUserInfoId);


        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<GetWeightSignInResponseSuccess>(GetWeightSignInResponseSuccess.class) {
            @Override
            public void onSuccess(GetWeightSignInResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // Code 8 carries getObj(); a refusal gives 0.
                    MessageDispatcher.send(handler, result.getObj(), 8);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }


    /**
     * 获取打卡圈评论点赞列表,Access to ping like list in the community clock in circle 
     * @param requestUrl
     * @param id
     * @param type
     * @param pageNo
     * @param pageSize
     * @param handler
     */
    public static void getClockInPraises(String requestUrl, String id, String type, String pageNo, String pageSize, final Handler handler){
        // Paged likers of one clock-in item named by id and type.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<GetCommunityClockInPraiseListResponseSuccess>(GetCommunityClockInPraiseListResponseSuccess.class) {
            @Override
            public void onSuccess(GetCommunityClockInPraiseListResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    List<GetCommunityClockInPraiseListResponseSuccess.ObjBean.ListBean> praiseList = result.getObj().getList();
                    // An empty page is reported as code 0 and the method returns, so the Handler
                    // treats no likers the same as a refusal and never gets a message with an
                    // empty list.
                    if (praiseList.isEmpty()) {
                        MessageDispatcher.send(handler, null, 0);
                        return;
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 35;
                    // Code 35 matches hitCardPraiseMessage, but here the payload is the raw list
                    // and the total travels in the Bundle.
                    msg.obj = praiseList;
                    Bundle data = new Bundle();
                    data.putInt("total", result.getObj().getTotal());
                    msg.setData(data);
                    handler.sendMessage(msg);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });

    }

    public static void getHotLabels(String requestUrl, String pageNo, String pageSize, String labelId, String token, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // labelId is sent under the key labeId.
        params.put("labeId", labelId);
        params.put("token", token);

        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<HotLabels>(HotLabels.class) {
            @Override
            public void onSuccess(HotLabels result, int id) {
                // HotLabels uses a numeric status; the whole entity goes with code 19.
                if (result != null && result.getStatus() == 200) {
                    MessageDispatcher.send(handler, result, 19);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });

    }

    public static void getKnowledgeCollections(String requestUrl, String token, final Handler handler){
        Map<String, String> params = new HashMap<>();
        params.put("token", token);

        // Like getCarouselBanners, a 200 status with a null content list still reports 0.
        HttpClientUtils.createRequestBuilder().url(requestUrl).params(params).build().enqueue(new JsonResponseCallback<KnowledgeCollection>(KnowledgeCollection.class) {
            @Override
            public void onSuccess(KnowledgeCollection result, int id) {
                if (result != null && result.getStatus() == 200) {
                    List<KnowledgeCollection.ContentBean> content = result.getContent();
                    if (content != null) {
                        // Code 34 carries the list of ContentBean items, not the wrapper.
                        MessageDispatcher.send(handler, content, 34);
                    } else {
                        MessageDispatcher.send(handler, null, 0);
                    }
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });

    }

    public static void getKnowledgeDetailList(String requestUrl, String collTypeId, String token, final Handler handler){
        Map<String, String> params = new HashMap<>();
        // collTypeId picks which collection type's details come back.
        params.put("collTypeId", collTypeId);
        params.put("token", token);

        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<KnowledgeDetailList>(KnowledgeDetailList.class) {
            @Override
            public void onSuccess(KnowledgeDetailList result, int id) {
                if (result != null && result.getStatus() == 200) {
                    // The whole KnowledgeDetailList goes with code 33.
                    MessageDispatcher.send(handler, result, 33);
                } else {
                    MessageDispatcher.send(handler, null, 0);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });

    }

    /**
     * 获取知识详情,Access to knowledge detail 
     * @param requestUrl
     * @param knowledgeId
     * @param uid
     * @param type
     * @param handler
     */
    public static void getKnowledgeDetails(String requestUrl, String knowledgeId, String uid, String type, final Handler handler){
        Map<String, String> params = new HashMap<>();
        // type is sent with the knowledge and user ids, letting the server vary the details
        // returned.
        params.put("knowledgeId", knowledgeId);
        params.put("uid", uid);
        params.put("type", type);

        HttpClientUtils.createRequestBuilder().params(params).url(requestUrl).build().enqueue(new JsonResponseCallback<CommunityKnowledgeDetailsResponseSuccess>(CommunityKnowledgeDetailsResponseSuccess.class) {
            @Override
            public void onSuccess(CommunityKnowledgeDetailsResponseSuccess result, int id) {
                if (result != null && result.isStatus()) {
                    // Code 51 carries the whole response; both a refusal and a transport failure
                    // report RESPONSE_ERROR.
                    MessageDispatcher.send(handler, result, 51);
                } else {
                    MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call request, Exception e, int id) {
                MessageDispatcher.send(handler, null, Constant.RESPONSE_ERROR);
            }
        });
    }
}
