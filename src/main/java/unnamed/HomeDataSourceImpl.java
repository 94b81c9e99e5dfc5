/*
 * Fetches the home screen's backend content, using a request body that holds only the signed-in
 * uid, built fresh for each call by userParams. Each method posts to its own endpoint and turns
 * the reply into calls on the caller's callback. fetchContent repacks the raw JSON fields into a
 * ContentVo. The notice, ad and slim-plan calls parse the reply into beans, and all but the ad
 * call separate a true status from a false status or an empty reply.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.common.net.ContentVo;
import com.dornenex.nutritionscale.business.home.vo.GetContentColumnInfoBean;
import com.dornenex.nutritionscale.entity.IndexNoticeBoardModule;
import com.dornenex.nutritionscale.entity.home.SlimPlanAcitivyBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The home screen's content from the backend: app configuration, notice board, floating ad and
 * slim-plan activity. A reply with a false status is a failure; a failed request is an error.
 */
public class HomeDataSourceImpl implements ContentLoader {

    public final Map<String, String> userParams() {
        // A new map on each call, so no request shares or changes another's parameters.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPrefs.getInstance().getUid());
        return params;
    }

    /**
     * The app configuration as JSON text.
     */
    @Override
    public void fetchContent(final DataObserver<String> callback) {
        HttpClient.post(ApiUrls.CONFIG, userParams(), new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                ContentVo<String> vo = new ContentVo<>();
                // Fields missing from the reply fall back to false, 0 or null, as fastjson's
                // getters do.
                try {
                    JSONObject json = JSON.parseObject(response);
                    vo.setStatus(json.getBooleanValue("status"));
                    vo.setMsg(json.getIntValue("msg"));
                    vo.setTips(json.getString("tips"));
                    // The obj field is kept as JSON text, whatever it holds, for the caller to
                    // parse.
                    vo.setObj(json.getString("obj"));
                } catch (Exception e) {
                    // A reply that cannot be read as a JSON object ends in onError alone; onNext
                    // and onComplete are not called.
                    callback.onError(e);
                    return;
                }
                // onNext and then onComplete run even when the status is false; the caller reads
                // the status from the ContentVo.
                callback.onNext(vo);
                callback.onComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void loadNotices(Context context, final NoticeCallback noticeCallback) {
        HttpClient.post(ApiUrls.INDEX_NOTICE_URL, userParams(), new JsonResponseCallback<IndexNoticeBoardModule>(IndexNoticeBoardModule.class) {
            @Override
            public void onResponse(IndexNoticeBoardModule response, int id) {
                // A null body or a false status goes to onFail, which is kept apart from onError,
                // the case where the request itself failed.
                if (response != null && response.isStatus()) {
                    noticeCallback.onSuccess(response);
                } else {
                    noticeCallback.onFail();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                noticeCallback.onError();
            }
        });
    }

    /**
     * A failed request is not reported; the ad simply does not show.
     */
    @Override
    public void getFloatingAdv(final ColumnCallback columnCallback) {
        HttpClient.post(ApiUrls.FLOATING_ADV_URL, userParams(), new JsonResponseCallback<GetContentColumnInfoBean>(GetContentColumnInfoBean.class) {
            @Override
            public void onResponse(GetContentColumnInfoBean response, int id) {
                // A false status and an empty reply both reach the callback as null, so it cannot
                // tell them apart.
                columnCallback.onSuccess(response != null && response.isStatus() ? response : null);
            }
        });
    }

    @Override
    public void getSlimPlanActivity(final SlimPlanCallback slimPlanCallback) {
        HttpClient.post(ApiUrls.SLIM_PLAN_ACTIVITY_URL, userParams(), new JsonResponseCallback<SlimPlanAcitivyBean>(SlimPlanAcitivyBean.class) {
            @Override
            public void onResponse(SlimPlanAcitivyBean response, int id) {
                // Same split as loadNotices: onSuccess only for a true status, onFail for a null
                // body or a false status.
                if (response != null && response.isStatus()) {
                    slimPlanCallback.onSuccess(response);
                } else {
                    slimPlanCallback.onFail();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request goes to onError, with no exception passed on.
                slimPlanCallback.onError();
            }
        });
    }
}
