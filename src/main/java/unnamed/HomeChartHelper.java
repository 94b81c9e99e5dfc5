/*
 * Prepares the home screen's weight line chart and calorie column chart, and sends data kept while
 * offline. Calorie data is shown first from the cache and then requested again, with the answer
 * going to the caller's Handler. Weight points are built from stored records or from server chart
 * rows and then drawn by drawWeightChart. uploadLocalData and refreshData do nothing without a
 * network connection. dayLabel turns the dates of all three inputs into short axis labels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.entity.CaloricEntity;
import com.dornenex.nutritionscale.entity.ChartDataResult;
import com.dornenex.nutritionscale.entity.KaloHistoryResult;
import com.dornenex.nutritionscale.entity.WeightEntity;
import com.dornenex.nutritionscale.entity.dbmodule.Device;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.view.diagram.HotColumnDiagramView1;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The home screen's two charts (weight curve, calorie intake against burn) and the pushing of what
 * was stored while offline: body records not yet uploaded and scales bound without a connection.
 */
public class HomeChartHelper {

    /**
     * Shows the calorie columns cached from the last answer at once, then asks for fresh ones;
     * the answer comes to the handler as 10410.
     */
    public static void loadCaloricChart(Context context, Handler handler, ArrayList<CaloricEntity> list, HotColumnDiagramView1 view) {
        String uid = UserPrefs.getInstance(context).getUid();
        // The cache key joins a fixed prefix, the user's uid and the type "0" that is also sent
        // below; e.g. uid 42 gives "FOOD_SPORT_TENDENCY_3420".
        String cached = CacheManager.getInstance(context).getAsString("FOOD_SPORT_TENDENCY_3" + uid + "0");
        if (!TextUtils.isEmpty(cached)) {
            // A cached entry that cannot be parsed is skipped, and the fresh request below still
            // runs.
            try {
                showCaloricChart(new Gson().fromJson(cached, KaloHistoryResult.class), list, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", "0");
        params.put("chart", "3");
        params.put("starRow", "0");
        params.put("endRow", "30");
        NutritionApi.getCalorieHistory(context, ApiUrls.kaloHistoryUrl, params, handler);
    }

    public static void showCaloricChart(KaloHistoryResult result, ArrayList<CaloricEntity> list, HotColumnDiagramView1 view) {
        // The caller's list is cleared and refilled on every call, so it matches the last result
        // shown; a null result or a null day list leaves it empty.
        list.clear();
        if (result != null && result.getKcallist() != null) {
            // Days are put in date order before they become columns, and each column is labelled
            // by dayLabel.
            List<KaloHistoryResult.KcallistBean> sorted = HistoryUtils.sortByDate(result.getKcallist());
            for (KaloHistoryResult.KcallistBean bean : sorted) {
                list.add(new CaloricEntity(bean.getFoodKalol(), bean.getSportKalol(), dayLabel(bean.getCreateTime())));
            }
        }
        if (view != null) {
            // The view also takes HomeFragment's shared bmrValue, read at the moment of drawing.
            view.setData(list, 5000, HomeFragment.bmrValue);
            view.scrollToLatest();
        }
    }

    /**
     * One point per stored record, in the records' order; a null list empties the curve.
     */
    public static void convertHistoryData(List<HistoricalResult.ObjBean.ListBean> list, List<WeightEntity> entityList) {
        entityList.clear();
        if (list == null) {
            return;
        }
        for (HistoricalResult.ObjBean.ListBean bean : list) {
            // The day comes from createDate, or from createTime when createDate is empty; the
            // weight is narrowed to float.
            String date = !TextUtils.isEmpty(bean.getCreateDate()) ? bean.getCreateDate() : bean.getCreateTime();
            WeightEntity entity = new WeightEntity((float) bean.getWeightKg(), dayLabel(date));
            entityList.add(entity);
        }
    }

    public static void convertChartData(List<ChartDataResult.ListBean> list, List<WeightEntity> entityList) {
        entityList.clear();
        // The list must not be null; each chart row becomes one point labelled with the day of its
        // createTime.
        for (ChartDataResult.ListBean bean : list) {
            entityList.add(new WeightEntity(bean.getWeightKg(), dayLabel(bean.getCreateTime())));
        }
    }

    public static void drawWeightChart(Context context, LineChartView chart, List<WeightEntity> entityList) {
        if (chart == null) {
            return;
        }
        List<PointValue> values = new ArrayList<>();
        List<AxisValue> labels = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            WeightEntity entity = entityList.get(i);
            // x is the point's position in the list, so points are evenly spaced in list order
            // whatever their dates; the label at the same x carries the day.
            values.add(new PointValue(i, (float) entity.getWeight()));
            // A null date gives an empty label rather than the text "null".
            labels.add(new AxisValue(i).setLabel(entity.getCreateDate() == null ? "" : entity.getCreateDate()));
        }
        Line line = new Line(values).setColor(Color.parseColor("#FF8A3D")).setCubic(true).setHasPoints(true).setHasLabels(true);
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        // Only the bottom axis is set, and it carries the day labels.
        data.setAxisXBottom(new Axis(labels).setHasLines(false).setTextColor(Color.GRAY));
        chart.setLineChartData(data);
    }

    /**
     * Uploads the records not yet on the server in one request; the handler hears 10351 once they
     * are stored as uploaded, 1006 on failure.
     */
    public static void uploadLocalData(Context context, List<HistoricalResult.ObjBean.ListBean> list, Handler handler) {
        // With an empty list or no connection nothing is sent, and the records stay marked as not
        // uploaded until a later call.
        if (list == null || list.isEmpty() || !BadgeUtils.isNetworkConnected(context)) {
            return;
        }
        List<Map<String, String>> records = new ArrayList<>();
        for (HistoricalResult.ObjBean.ListBean bean : list) {
            // Each record becomes its FatDataMapper field map, and the whole batch goes as one
            // JSON array in the weightlist field.
            records.add(FatDataMapper.toParams(bean));
        }
        Map<String, String> params = new HashMap<>();
        params.put("weightlist", JSON.toJSONString(records));
        params.put("phoneNum", UserPrefs.getInstance(context).getPhoneNumber());
        // The records themselves are passed along so that saveOfflineBeanList can store them as
        // uploaded once the server accepts them.
        NutritionApi.saveOfflineBeanList(ApiUrls.UPLOAD_WEIGHTS_URL, params, handler, list);
    }

    /**
     * Binds on the server the scales that were bound locally while offline (flagOnline 1). A
     * scale the server accepts, or already has, is marked bound; any other answer drops it.
     */
    public static void refreshData(Context context) {
        final DeviceDao dao = DeviceDao.getInstance(context);
        List<Device> devices = dao.getOnlineDevices();
        if (devices == null || devices.isEmpty() || !BadgeUtils.isNetworkConnected(context)) {
            return;
        }
        String phone = UserPrefs.getInstance(context).getPhoneNumber();
        for (final Device device : devices) {
            Map<String, String> params = new HashMap<>();
            params.put("phoneNum", phone);
            params.put("name", device.getDeviceName());
            // A device type outside 1 to 4 sends no scaleType field at all.
            String scaleType = scaleType(device.getDeviceType());
            if (scaleType != null) {
                params.put("scaleType", scaleType);
            }
            params.put("address", device.getDeviceAddress());
            // Each bind request carries the current time in milliseconds.
            params.put("timeStamp", "" + System.currentTimeMillis());
            HttpClient.post(ApiUrls.bindDeviceUrl, params, new ResponseCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject json = JSON.parseObject(response);
                        // Success is a true status or a msg of 200 or 5005; the flag is set to 0,
                        // so the scale is no longer among those waiting to be bound.
                        if (json.getBooleanValue("status") || json.getIntValue("msg") == 200 || json.getIntValue("msg") == 5005) {
                            dao.updateOnlineFlag(device, 0);
                        } else {
                            dao.deleteDevice(device.getDeviceAddress());
                        }
                    } catch (Exception e) {
                        // A reply that cannot be parsed changes nothing, so the scale keeps its
                        // flag and is tried again on the next call.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Device types 1 to 4 as the server's scale types.
     */
    public static String scaleType(int deviceType) {
        switch (deviceType) {
            case 1:
                return "ca";
            case 2:
                return "cf";
            case 3:
                return "ce";
            case 4:
                return "cb";
            default:
                return null;
        }
    }

    /**
     * "MM-dd" of a "yyyy-MM-dd ..." date or of a time in milliseconds.
     */
    public static String dayLabel(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Text of ten or more digits and nothing else is read as a time in milliseconds and
        // formatted.
        if (date.matches("\\d{10,}")) {
            return DateUtils.formatTimestamp(Long.parseLong(date), "MM-dd");
        }
        // A "yyyy-MM-dd" prefix keeps characters 5 to 9, e.g. "yyyy-MM-dd HH:mm" becomes "MM-dd".
        if (date.length() >= 10 && date.charAt(4) == '-') {
            return date.substring(5, 10);
        }
        // Any other text, including text shorter than ten characters, is used as it is.
        return date;
    }
}
