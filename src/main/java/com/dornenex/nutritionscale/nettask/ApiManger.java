/*
 * Static wrappers that forward community actions to CommunityApi, using an endpoint from ApiUrls
 * and the caller's Handler for the result. Report and praise look up the current user's main uid
 * and phone number through SettingManager, so their callers pass only a Context.
 */
package com.dornenex.nutritionscale.nettask;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dornenex.nutritionscale.entity.ClockInEntity;
import com.dornenex.nutritionscale.utils.SettingManager;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.CommunityApi;

public class ApiManger {

    public static void delClockIn(List<ClockInEntity> stateList, int idx, Handler handler) {
        CommunityApi.deleteClockIn(ApiUrls.DELETE_CLOCK_IN, stateList, idx, handler);
    }

    public static void report(Context context, String mainId, String senderId, String decs, String reason, Handler handler) {
        SettingManager manager = SettingManager.getInstance(context);
        CommunityApi.reportContent(ApiUrls.REPORT_CONTENT, manager.getMainUid(), manager.getPhoneNumber(), mainId, senderId, decs, reason, handler);
    }

    public static void praise(Context context, ClockInEntity mClockInEntity, Handler handler) {
        SettingManager manager = SettingManager.getInstance(context);
        CommunityApi.praiseResource(ApiUrls.PRAISE_RESOURCE, manager.getMainUid(), manager.getPhoneNumber(), mClockInEntity, handler);
    }

    //打卡点赞消息
    public static void hitCardPraiseMessage(String queryType, String clockId, int page, int pageSize, Handler handler) {
        // The page numbers are turned into strings before the call. Any exception thrown while the
        // request is built or sent is caught and printed rather than passed to the caller.
        try {
            String mpage = String.valueOf(page);
            String mpageSize = String.valueOf(pageSize);
            if (TextUtils.isEmpty(mpage)) {
                mpage = "0";
            } else if (TextUtils.isEmpty(mpageSize)) {
                mpageSize = "10";
            }
            // This URL is BASE_URL plus a fixed path, while the other calls use ready-made ApiUrls
            // constants.
            CommunityApi.getClockInPraises(ApiUrls.BASE_URL + "api/community/praiseList", queryType, clockId, mpage, mpageSize, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
