package unnamed;

import com.dornenex.nutritionscale.business.home.curve.vo.FiveDataList;

/**
 * Source of the curve data: the records between two days, within an hour window, as per-metric
 * lists. The callback gets the lists, or onEmpty when there is no record.
 */
public interface IWeightCurveModel {

    void loadCurveData(String startDate, String endDate, int startTime, int endTime, int dataPoint, DataCallback callback);

    interface DataCallback {
        void onSuccess(FiveDataList.ObjBean data);

        void onEmpty();
    }
}
