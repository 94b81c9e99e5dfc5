package com.dornenex.nutritionscale.business.home.bodydata;

import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.BaseApplication;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.device.ScaleSteps;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.norveto.ppscale.vo.PPDeviceModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.BodyDataParser;
import unnamed.DateUtils;
import unnamed.FatDataMapper;
import unnamed.FatDataRepository;
import unnamed.NutritionApi;
import unnamed.UserPrefs;

/** A signed-in user and the weighings the body-data screens show. */
final class BodySteps {

    private BodySteps() {
    }

    /** A new account, signed in, with the profile the scale needs (170 cm, 30 years, male). */
    static UserPrefs newUser() throws Exception {
        return ScaleSteps.newUser();
    }

    /** The moment daysAgo days back, at hour:minute. */
    static long at(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * A weighing on the scale at that moment, kept as the home screen keeps one: the record is built
     * from the reading, stored on the phone and uploaded; returns once the server has it.
     */
    static HistoricalResult.ObjBean.ListBean weigh(double kg, int impedance, long time) {
        HistoricalResult.ObjBean.ListBean record = BodyDataParser.build(kg, impedance, BaseApplication.currentUser,
                new PPDeviceModel("", "Manual"));
        FatDataMapper.fillRecord(record, DateUtils.formatTimestamp(time, "yyyy-MM-dd HH:mm:ss"), String.valueOf(time), 0,
                record.getInfoId());
        Map<String, String> params = FatDataMapper.toParams(record);
        FatDataRepository.saveFatData(record);
        List<Integer> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(msg.what);
            }
        };
        NutritionApi.saveOfflineBean(ApiUrls.UPLOAD_BODY_DATA_URL, params, handler, record);
        waitFor("the upload", () -> !answers.isEmpty());
        assertTrue("uploaded " + answers, answers.contains(1111));
        return record;
    }

    /** The infoIds of the user's records on the server, newest first. */
    static List<String> serverRecords(UserPrefs prefs) throws Exception {
        JSONObject reply = JSON.parseObject(AccountSteps.post("api/body/history", "uid", prefs.getUid()));
        List<String> ids = new ArrayList<>();
        if (reply.getBooleanValue("status")) {
            JSONArray list = reply.getJSONObject("obj").getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                ids.add(list.getJSONObject(i).getString("infoId"));
            }
        }
        return ids;
    }
}
