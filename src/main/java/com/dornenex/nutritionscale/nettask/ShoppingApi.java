/*
 * Posts the given user id under the key accountUid to the platform info query URL. The caller's
 * RetCallBack is passed straight to execute, so that callback handles parsing and errors.
 */
package com.dornenex.nutritionscale.nettask;

import com.dornenex.nutritionscale.constants.CommonData;
import com.dornenex.nutritionscale.nettask.okhttp.OkHttpUtils;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;

import java.util.HashMap;
import java.util.Map;

public class ShoppingApi {

    public static void getPlatformInfoQuery(String userInfoId, RetCallBack retCallBack) {

        Map<String, String> map = new HashMap<>();
        map.put("accountUid", userInfoId);
        OkHttpUtils.post()
                .params(map)
                .url(CommonData.PLATF_FIRM_INFO_QUERT)
                .build()
                .execute(retCallBack);


    }
}
