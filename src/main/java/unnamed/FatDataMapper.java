package unnamed;

import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a body record into the form fields of the body-data uploads, and stamps a new record with
 * its date, time, upload flag and id.
 */
public class FatDataMapper {

    /**
     * uid is the record's account, phoneNum the signed-in account; the other fields carry the
     * record's values under the server's names.
     */
    public static Map<String, String> toParams(HistoricalResult.ObjBean.ListBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(bean.getAccountUid()));
        params.put("phoneNum", UserPrefs.getInstance().getPhoneNumber());
        params.put("timeStamp", bean.getCreateTime());
        params.put("weightKg", bean.getWeightKg() + "");
        params.put("fat", bean.getFat() + "");
        params.put("muscleKg", bean.getMuscle() + "");
        params.put("visceralfat", bean.getVisceralfat() + "");
        params.put("metabolize", bean.getMetabolize() + "");
        params.put("watercontent", bean.getWatercontent() + "");
        params.put("boneKg", bean.getBones() + "");
        params.put("bmi", bean.getBmi() + "");
        params.put("protein", bean.getProtein() + "");
        params.put("nofatWeightKg", bean.getNofatWeight() + "");
        params.put("obsLevel", bean.getObsLevel() + "");
        params.put("subFat", bean.getSubFat() + "");
        params.put("bodyAge", bean.getBodyAge() + "");
        params.put("bodyScore", bean.getBodyScore() + "");
        params.put("bodyType", bean.getBodyType() + "");
        params.put("standardWeightKg", bean.getStandardWeight() + "");
        params.put("impedance", bean.getImpedance() + "");
        params.put("infoId", bean.getInfoId());
        params.put("age", bean.getAge() + "");
        params.put("sex", bean.getSex() + "");
        params.put("height", bean.getHeight() + "");
        return params;
    }

    public static Map<String, String> toMap(HistoricalResult.ObjBean.ListBean bean) {
        return toParams(bean);
    }

    /**
     * isOnline is 0 for a record being uploaded now and 1 for one kept locally until a later
     * upload; id becomes the record's infoId.
     */
    public static void fillRecord(HistoricalResult.ObjBean.ListBean bean, String date, String time, int isOnline, String id) {
        bean.setCreateDate(date);
        bean.setCreateTime(time);
        bean.setIsOnline(isOnline);
        bean.setInfoId(id);
    }
}
