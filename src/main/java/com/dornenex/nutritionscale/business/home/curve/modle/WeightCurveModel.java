/*
 * Loads a user's scale records for a date range and time-of-day window, and turns them into
 * parallel value and timestamp lists for the weight curve. The constructor keeps the per-user
 * preferences, which supply the user id for each query. loadCurveData widens the two day strings
 * to full-day bounds and converts them to milliseconds. It then asks FatDataRepository to fill two
 * record lists and reports the result through the callback, on the calling thread, as either
 * onSuccess or onEmpty.
 */
package com.dornenex.nutritionscale.business.home.curve.modle;

import android.content.Context;

import com.dornenex.nutritionscale.business.home.curve.vo.FiveDataList;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import unnamed.IWeightCurveModel;
import unnamed.FatDataRepository;
import unnamed.LogUtils;
import unnamed.UserPrefs;
import unnamed.DateUtil;

public class WeightCurveModel implements IWeightCurveModel {

    public final UserPrefs dataManager;

    public WeightCurveModel(Context context) {
        dataManager = UserPrefs.getInstance(context);
    }

    @Override
    public void loadCurveData(String startDate, String endDate, int startTime, int endTime, int dataPoint, DataCallback callback) {
        // The start day gets its first second and the end day its last second, so both end days
        // are fully inside the range; a single day string used for both covers exactly that day.
        startDate = startDate+" 00:00:00";
        endDate = endDate+" 23:59:59";

        LogUtils.log("startDate = " + startDate + " endDate = " + endDate);

        LogUtils.log("startTime = " + startTime+" endTime = "+endTime);

        // 参数转时间戳
        long formatStartTime = 0, formatEndTime = System.currentTimeMillis();

        // If either parse fails, the defaults stay in place. A failed start parse leaves 0 and a
        // failed end parse leaves the current time, so the query falls back to a wider range
        // instead of stopping.
        try {
            formatStartTime = DateUtil.parseToMillis(startDate, "yyyy-MM-dd HH:mm:ss");
            formatEndTime = DateUtil.parseToMillis(endDate, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        FiveDataList.ObjBean fiveDataList = new FiveDataList.ObjBean();
        List<Double> listWeight = new ArrayList<>();
        List<String> listWeightTime = new ArrayList<>();
        List<Double> listBmi = new ArrayList<>();
        List<String> listBmiTime = new ArrayList<>();
        List<Double> listFat = new ArrayList<>();
        List<String> listFatTime = new ArrayList<>();
        List<Double> listMuscle = new ArrayList<>();
        List<String> listMuscleTime = new ArrayList<>();
        List<Double> listWaterContent = new ArrayList<>();
        List<String> listWaterContentTime = new ArrayList<>();
        List<Integer> weightAccuracyTypes = new ArrayList<>();


        List<HistoricalResult.ObjBean.ListBean> fatItemList = new ArrayList<>();
        List<HistoricalResult.ObjBean.ListBean> weightItemList = new ArrayList<>();
        // Both lists are passed in empty and only read afterwards, so this call is what fills
        // them; the millisecond bounds go in as strings.
        FatDataRepository.filterDailyFatData(dataManager.getUserId(), formatStartTime + "",
                formatEndTime + "", startTime,endTime, fatItemList, weightItemList);

        // Only fatItemList decides the outcome: when it is empty, onEmpty is sent even if
        // weightItemList has records.
        if (fatItemList.size() > 0) {

            // Weight, BMI and accuracy type come only from fatItemList, one entry per record. The
            // matching time list gets the same record's createTime, so value and time share each
            // index.
            for (int i = 0; i < fatItemList.size(); i++) {
                HistoricalResult.ObjBean.ListBean BodyFatInfoData = fatItemList.get(i);

                LogUtils.log("fatInfoData = creatTime = "+BodyFatInfoData.getCreateTime()+" BodyFat = "+BodyFatInfoData.getFat());
                listWeight.add(BodyFatInfoData.getWeightKg());// 体重
                listWeightTime.add(BodyFatInfoData.getCreateTime());
                listBmi.add(BodyFatInfoData.getBmi()); // bmi
                listBmiTime.add(BodyFatInfoData.getCreateTime());
                weightAccuracyTypes.add(BodyFatInfoData.getAccuracyType());

            }
            if (weightItemList.size() > 0) {
                for (int i = 0; i < weightItemList.size(); i++) {
                    HistoricalResult.ObjBean.ListBean BodyFatInfoData = weightItemList.get(i);

                    LogUtils.log("fatInfoData = creatTime = "+BodyFatInfoData.getCreateTime()+" BodyFat = "+BodyFatInfoData.getFat());

                    // Records with no positive fat reading are skipped entirely, so fat, muscle
                    // and water lists can be shorter than the weight list while staying
                    // index-aligned with their own time lists.
                    if (BodyFatInfoData.getFat() > 0) {
                        listFat.add(BodyFatInfoData.getFat());
                        listFatTime.add(BodyFatInfoData.getCreateTime());
                        listMuscle.add(BodyFatInfoData.getMuscle());
                        listMuscleTime.add(BodyFatInfoData.getCreateTime());
                        listWaterContent.add(BodyFatInfoData.getWatercontent());
                        listWaterContentTime.add(BodyFatInfoData.getCreateTime());
                    }
                }
            }
            // 体重
            fiveDataList.setWeightDouble(listWeight);
            fiveDataList.setWeightTime(listWeightTime);
            // bmi
            fiveDataList.setBmi(listBmi);
            fiveDataList.setBmiTime(listBmiTime);
            // 体脂率
            fiveDataList.setFat(listFat);
            fiveDataList.setFatTime(listFatTime);
            // 肌肉量
            fiveDataList.setMuscle(listMuscle);
            fiveDataList.setMuscleTime(listMuscleTime);
            // 水分含量
            fiveDataList.setWaterContent(listWaterContent);
            fiveDataList.setWaterContentTime(listWaterContentTime);

            fiveDataList.setWeightAccuracyTypes(weightAccuracyTypes);

            callback.onSuccess(fiveDataList);

        }else {
            callback.onEmpty();
        }
    }
}
