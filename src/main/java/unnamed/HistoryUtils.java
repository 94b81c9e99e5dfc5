/*
 * Helpers for weight and calorie history records and for coloring TextViews by a light value from
 * 0 to 3. importWeightRecords turns a third-party user's weight entries into history records,
 * filling common fields through fillListBean and ordering them with sortByCreateTime. It then
 * renumbers their uids and replaces the account's stored records through FatDataRepository. Each
 * sort helper reorders the given list in place and returns that same list. The two setLight
 * methods map the light value onto a background color, or onto a text color and labels.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.KaloHistoryResult;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.norveto.ppscale.vo.PPDeviceModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public class HistoryUtils {

    /**
     * Optional values are read by position: values[0] is the creation time in millis as a string,
     * else the current time; values[1] is the info id, else a random UUID; values[2] is the
     * creating account, else an empty string. A null array, a missing position and an empty entry
     * all take the fallback.
     */
    public static HistoricalResult.ObjBean.ListBean fillListBean(HistoricalResult.ObjBean.ListBean listBean, UserModel userModel
            , int isOnline, long uid, String... values) {
        listBean.setUid(uid);
        listBean.setAccountUid(userModel.getUid());
        listBean.setCreateAccount(values != null && values.length > 2 && !TextUtils.isEmpty(values[2]) ? values[2] : "");
        listBean.setCreateTime(values != null && values.length > 0 && !TextUtils.isEmpty(values[0]) ? values[0] : String.valueOf(System.currentTimeMillis()));
        // Must follow setCreateTime, because the date string is derived from the time just stored.
        listBean.setCreateDate(DateUtils.formatMillis(listBean.getCreateTime()));
        listBean.setInfoId(values != null && values.length > 1 && !TextUtils.isEmpty(values[1]) ? values[1] : UUID.randomUUID().toString());
        listBean.setIsnewblood(0);
        listBean.setIsOnline(isOnline);
        return listBean;
    }

    public static List<HistoricalResult.ObjBean.ListBean> normalizeList(List<HistoricalResult.ObjBean.ListBean> listBeanList, String prefix) {
        List<HistoricalResult.ObjBean.ListBean> userHistoricalList = new ArrayList<>();
        if (listBeanList != null && listBeanList.isEmpty()) {
        }
        return listBeanList;
    }

    public static List<HistoricalResult.ObjBean.ListBean> processList(List<HistoricalResult.ObjBean.ListBean> listBeanList, String prefix) { return normalizeList(listBeanList, prefix); }

    public static boolean isNumeric(String str) {
        // matches() requires the whole string to consist of digits 0-9; a sign, decimal point or
        // space makes it false.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static void importWeightRecords(ThirdPartyEntity.ObjBean.UserInfoBean userInfoBean, UserModel model) {
        List<ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean> weightArrBeanList = userInfoBean.getWeightArr();
        List<HistoricalResult.ObjBean.ListBean> arrayList = new ArrayList<>();
        // A null or empty list returns without touching stored records, so existing data is
        // deleted only when there are entries to replace it.
        if (weightArrBeanList != null && weightArrBeanList.size() > 0) {
            FatDataRepository.deleteFatDataByAccountUid(String.valueOf(model.getUid()));
            // Read after the delete, so the starting uid reflects only the records that remain
            // stored.
            long lastUid = FatDataRepository.getLastUid();
            for (int i = 0; i < weightArrBeanList.size(); i++) {
                ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean weightBean = weightArrBeanList.get(i);
                PPDeviceModel ppDeviceModel = new PPDeviceModel("", "Manual");
                HistoricalResult.ObjBean.ListBean listBean = BodyDataParser.build(weightBean.getWeightKg(), weightBean.getImpedance(), model, ppDeviceModel);
                // lastUid is only a placeholder here; every record's uid is reassigned after
                // sorting.
                listBean = fillListBean(listBean, model, 0, lastUid
                        , weightBean.getTimeStamp(), weightBean.getInfoId(), userInfoBean.getPhoneNum());
                if (listBean != null) {
                    arrayList.add(listBean);
                }
            }
            // Sorting before renumbering makes uids ascend with creation time: with lastUid 10 and
            // three records, the earliest gets 10, then 11 and 12.
            arrayList = HistoryUtils.sortByCreateTime(arrayList);
            for (HistoricalResult.ObjBean.ListBean listBean : arrayList) {
                listBean.setUid(lastUid++);
            }
            FatDataRepository.saveFatDataList(arrayList);
        }

    }

    public static void setLightBackground(Context context, TextView textView, int lightValue) {
        // The cast requires the view's background to be a GradientDrawable, otherwise a
        // ClassCastException is thrown; values outside 0 to 3 leave its color unchanged.
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        switch (lightValue) {
            case 0:
                drawable.setColor(ColorUtils.getColor(context, android.R.color.transparent));
                break;
            case 1:
                drawable.setColor(ColorUtils.getColor(context, R.color.health_light_green));
                break;
            case 2:
                drawable.setColor(ColorUtils.getColor(context, R.color.health_light_yellow));
                break;
            case 3:
                drawable.setColor(ColorUtils.getColor(context, R.color.health_light_red));
                break;
        }
    }

    public static void setLightText(Context context, TextView lightText, TextView lightNo, int lightValue) {
        // For values outside 0–3, lightNo keeps the text it already had.
        switch (lightValue) {
            case 0:
                // Transparent text makes the label invisible even though its text is still set.
                lightText.setTextColor(ColorUtils.getColor(context, android.R.color.transparent));
                lightText.setText(R.string.no_light_food);
                lightNo.setText("");
                break;
            case 1:
                lightText.setTextColor(ColorUtils.getColor(context, R.color.health_light_green));
                lightText.setText(R.string.green_light_food);
                lightNo.setText("推荐食用");
                break;
            case 2:
                lightText.setTextColor(ColorUtils.getColor(context, R.color.health_light_yellow));
                lightText.setText(R.string.yellow_light_food);
                lightNo.setText("适量食用");
                break;
            case 3:
                lightText.setTextColor(ColorUtils.getColor(context, R.color.health_light_red));
                lightText.setText(R.string.red_light_food);
                lightNo.setText("少量食用");
                break;
        }
    }

    public static List<HistoricalResult.ObjBean.ListBean> sortByTime(List<HistoricalResult.ObjBean.ListBean> listBeanList) { return sortByCreateTime(listBeanList); }

    public static List<HistoricalResult.ObjBean.ListBean> sortByCreateTime(List<HistoricalResult.ObjBean.ListBean> listBeanList) {
        // When both records have a createTime, both are parsed as longs; otherwise both use
        // createDate parsed with the full date-time pattern, so the two are always compared on the
        // same basis.
        Collections.sort(listBeanList, new Comparator<HistoricalResult.ObjBean.ListBean>() {
            @Override
            public int compare(HistoricalResult.ObjBean.ListBean listBean, HistoricalResult.ObjBean.ListBean t1) {
                long time1 = 0;
                long time2 = 0;
                if (!TextUtils.isEmpty(listBean.getCreateTime()) && !TextUtils.isEmpty(t1.getCreateTime())) {
                    try {
                        time1 = Long.parseLong(listBean.getCreateTime());
                        time2 = Long.parseLong(t1.getCreateTime());
                    } catch (NumberFormatException e) {
                        // Parsing stops at the first failure, leaving that value and any not yet
                        // parsed at 0; for example "500" against "abc" compares 500 with 0.
                        e.printStackTrace();
                    }
                } else {
                    try {
                        time1 = DateUtils.parseDate(listBean.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                        time2 = DateUtils.parseDate(t1.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Long.compare avoids the overflow that subtracting two millisecond values and
                // narrowing to int could cause.
                return Long.compare(time1, time2);
            }
        });
        return listBeanList;
    }

    /**
     * Sorts in place: ascending by getY(), and on ties descending by getX().
     */
    public static List<Entry> sortEntries(List<Entry> list) {
        Collections.sort(list, new Comparator<Entry>() {

            @Override
            public int compare(Entry entry, Entry t1) {
                // For example, entries (x=1,y=5), (x=3,y=5) and (x=2,y=4) end up ordered as (2,4),
                // (3,5), (1,5).
                if (entry.getY() > t1.getY()) {
                    return 1;
                } else if (entry.getY() < t1.getY()) {
                    return -1;
                } else if (entry.getY() == t1.getY()) {

                    if (entry.getX() < t1.getX()) {
                        return 1;
                    } else if (entry.getX() > t1.getX()) {
                        return -1;
                    }
                }
                return 0;
            }
        });
        return list;
    }

    public static List<KaloHistoryResult.KcallistBean> sortByDate(List<KaloHistoryResult.KcallistBean> listBeanList) {
        Collections.sort(listBeanList, new Comparator<KaloHistoryResult.KcallistBean>() {
            @Override
            public int compare(KaloHistoryResult.KcallistBean listBean, KaloHistoryResult.KcallistBean t1) {
                long time1 = 0;
                long time2 = 0;
                // When either createTime is null, both times stay 0, so the pair compares equal
                // and, because Collections.sort is stable, keeps its existing order.
                if (listBean.getCreateTime() != null && t1.getCreateTime() != null) {
                    try {
                        // Only the day is parsed, so records from the same day compare equal and
                        // keep their relative order.
                        time1 = DateUtils.parseDate(listBean.getCreateTime(), "yyyy-MM-dd");
                        time2 = DateUtils.parseDate(t1.getCreateTime(), "yyyy-MM-dd");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                return Long.compare(time1, time2);
            }
        });
        return listBeanList;
    }

}
