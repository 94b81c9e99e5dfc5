/*
 * Loads a user's stored body-measurement history for a date range and splits it into parallel
 * value and timestamp lists for weight, BMI, body fat, muscle and water content, handed to a
 * callback. The uid comes from the DataManager singleton fetched in the constructor, and
 * HistoryRepository.filterDailyFatData fills two output lists: one read for weight and BMI, the
 * other for the fat-based series. The callback gets onSuccess or onNoData, chosen only by whether
 * the weight list is empty, and is called before loadCurveData returns.
 */
package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.business.home.curve.vo.FiveDataList;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 负责曲线数据的加载与业务逻辑处理
 */
public class CurveDataLoader implements CurveDataProvider {
    public final DataManager dataManager;

    public CurveDataLoader(Context context) {
        this.dataManager = DataManager.getInstance(context);
    }

    @Override
    public void loadCurveData(String startDate, String endDate, int startTime, int endTime, int bgType, CurveDataCallback callback) {
        // Appends clock times so the range runs from the first second of the start day to the last
        // second of the end day; both inputs must be yyyy-MM-dd to match the parse pattern below.
        String startDateString = startDate + " 00:00:00";
        String endDateString = endDate + " 23:59:59";

        LogUtil.d("startDate = " + startDateString + " endDate = " + endDateString);
        LogUtil.d("startTime = " + startTime + " endTime = " + endTime);

        // Fallback bounds if parsing fails: a failed start leaves start at 0 and stop at now,
        // since the end is then never parsed; a failed end keeps the parsed start and stops at
        // now.
        long startTimeLong = 0;
        long stopTimeLong = System.currentTimeMillis();
        try {
            startTimeLong = DateUtils.parse(startDateString, "yyyy-MM-dd HH:mm:ss");
            stopTimeLong = DateUtils.parse(endDateString, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        FiveDataList.ObjBean resultObj = new FiveDataList.ObjBean();

        List<Double> weightList = new ArrayList<>();
        List<String> weightDate = new ArrayList<>();
        List<Double> bmiList = new ArrayList<>();
        List<String> bmiDate = new ArrayList<>();
        List<Double> bodyFatList = new ArrayList<>();
        List<String> bodyFatDate = new ArrayList<>();
        List<Double> muscleList = new ArrayList<>();
        List<String> muscleDate = new ArrayList<>();
        List<Double> waterContentList = new ArrayList<>();
        List<String> waterContentDate = new ArrayList<>();
        List<Integer> weightAccuracyTypes = new ArrayList<>();

        List<HistoricalResult.ObjBean.ListBean> weightList0 = new ArrayList<>();
        List<HistoricalResult.ObjBean.ListBean> fatList0 = new ArrayList<>();

        // Bounds are passed as millisecond strings, startTime and endTime go through unchanged,
        // and the call fills weightList0 and fatList0 in place.
        HistoryRepository.filterDailyFatData(dataManager.getUid(), String.valueOf(startTimeLong), String.valueOf(stopTimeLong),
                startTime, endTime, weightList0, fatList0);

        // An empty weight list sends onNoData even if fatList0 has entries, because fat data is
        // only read inside this branch.
        if (weightList0.size() > 0) {
            for (int i = 0; i < weightList0.size(); i++) {
                HistoricalResult.ObjBean.ListBean fatInfoData = weightList0.get(i);
                LogUtil.d("fatInfoData = creatTime = " + fatInfoData.getCreateTime() + " BodyFat = " + fatInfoData.getFat());
                weightList.add(fatInfoData.getWeightKg());
                weightDate.add(fatInfoData.getCreateTime());
                //bmi参考weight对应的时间
                bmiList.add(fatInfoData.getBmi());
                bmiDate.add(fatInfoData.getCreateTime());
                // Accuracy types stay index-aligned with weightList and weightDate, one entry per
                // weight record.
                weightAccuracyTypes.add(fatInfoData.getAccuracyType());
            }

            if (fatList0.size() > 0) {
                for (int j = 0; j < fatList0.size(); j++) {
                    HistoricalResult.ObjBean.ListBean fatInfoData = fatList0.get(j);
                    LogUtil.d("fatInfoData = creatTime = " + fatInfoData.getCreateTime() + " BodyFat = " + fatInfoData.getFat());
                    // Records with fat of 0 or less are skipped, and their muscle and water values
                    // go with them, so all three series share the same timestamps; e.g. fat values
                    // 20.5, 0, 19.8 add entries only for the first and third record.
                    if (fatInfoData.getFat() > 0) {
                        bodyFatList.add(fatInfoData.getFat());
                        bodyFatDate.add(fatInfoData.getCreateTime());

                        muscleList.add(fatInfoData.getMuscle());
                        muscleDate.add(fatInfoData.getCreateTime());

                        waterContentList.add(fatInfoData.getWatercontent());
                        waterContentDate.add(fatInfoData.getCreateTime());
                    }
                }
            }

            // All ten lists are set together, so the fat, muscle and water lists may be empty
            // while the weight and BMI lists are not.
            resultObj.setWeightDouble(weightList);
            resultObj.setWeightTime(weightDate);

            resultObj.setBmi(bmiList);
            resultObj.setBmiTime(bmiDate);

            resultObj.setFat(bodyFatList);
            resultObj.setFatTime(bodyFatDate);

            resultObj.setMuscle(muscleList);
            resultObj.setMuscleTime(muscleDate);

            resultObj.setWaterContent(waterContentList);
            resultObj.setWaterContentTime(waterContentDate);

            resultObj.setWeightAccuracyTypes(weightAccuracyTypes);

            callback.onSuccess(resultObj);
        } else {
            callback.onNoData();
        }
    }
}
